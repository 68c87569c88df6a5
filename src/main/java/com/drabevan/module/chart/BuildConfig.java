package com.drabevan.module.chart;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.module.chart";
  public static final String BUILD_TYPE = "debug";
  public static final boolean CONFIG_SWITCH_ON = true;
  public static final boolean CONFIG_SWITCH_ON_EXTRA = true;
  public static final boolean CONFIG_SWITCH_OFF = false;
}
