package com.drabevan.arms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.arms";
  @Deprecated
  public static final String APPLICATION_ID = "com.drabevan.arms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean FEATURE_FLAG_H = false;
  public static final boolean FEATURE_FLAG_I = false;
  public static final boolean FEATURE_FLAG_J = false;
}
