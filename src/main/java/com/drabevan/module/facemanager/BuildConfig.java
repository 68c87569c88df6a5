package com.drabevan.module.facemanager;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.drabevan.module.facemanager";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "maven";
}
