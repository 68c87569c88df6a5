package com.drabevan.commonui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.commonui";
  @Deprecated
  public static final String APPLICATION_ID = "com.drabevan.commonui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean FEATURE_TOGGLE_1 = false;
  public static final boolean FEATURE_TOGGLE_2 = false;
  public static final boolean FEATURE_TOGGLE_3 = false;
}
