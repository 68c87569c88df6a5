package com.kevin.ffmpeg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.kevin.ffmpeg";
  public static final String BUILD_TYPE = "release";
}
