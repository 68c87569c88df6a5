package com.drabevan.card;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabevan.card";
  public static final String BUILD_TYPE = "debug";
  public static final boolean FLAG_DISABLED = false;
  public static final boolean FLAG_ENABLED = true;
  public static final boolean FLAG_ALSO_ENABLED = true;
}
