package com.drabevan.arn;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.arn";
  public static final String BUILD_TYPE = "release";
}
