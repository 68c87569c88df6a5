package com.drabevan.module.data;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.module.data";
  public static final String BUILD_TYPE = "release";
}
