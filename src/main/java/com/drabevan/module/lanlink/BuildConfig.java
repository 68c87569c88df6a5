package com.drabevan.module.lanlink;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.drabevan.module.lanlink";
  public static final String BUILD_TYPE = "debug";
}
