package com.drabevan.common.service;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /**
   * Is the project in debug build?
   */
  public static final boolean DEBUG = true;

  /**
   * Project base package name
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.common.service";

  /**
   * Project build type
   */
  public static final String BUILD_TYPE = "debug";
}
