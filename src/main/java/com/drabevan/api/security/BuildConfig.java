package com.drabevan.api.security;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.api.security";
  public static final String BUILD_TYPE = "debug";
}
