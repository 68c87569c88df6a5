package com.drabevan.sdk.reactnative.api;

public final class BuildConfig {
  public static final boolean DEBUG_BUILD = false;
  public static final String LIBRARY_PACKAGE = "com.drabevan.sdk.reactnative.api";
  public static final String BUILD_TYPE_NAME = "release";
}
