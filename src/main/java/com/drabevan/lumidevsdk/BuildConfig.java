package com.drabevan.lumidevsdk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "debug";
}
