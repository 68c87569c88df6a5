package com.drabevan.module.homeconfiguration;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.module.homeconfiguration";
  public static final String BUILD_TYPE = "debug";
  public static final boolean FEATURE_OFF = false;
  public static final boolean FEATURE_ON_E = true;
  public static final boolean FEATURE_ON_F = true;
}
