package com.drabevan.module.player;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.drabevan.module.player";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "maven";
}
