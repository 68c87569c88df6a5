package com.drabevan.ota;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.ota";
  public static final String BUILD_TYPE = "release";
}
