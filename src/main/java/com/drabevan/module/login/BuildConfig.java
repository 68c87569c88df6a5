package com.drabevan.module.login;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.module.login";
  public static final String BUILD_TYPE = "debug";
}
