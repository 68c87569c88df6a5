package com.drabevan.module.studio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.module.studio";
  public static final String BUILD_TYPE = "release";
}
