package com.drabevan.external;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.external";
  @Deprecated
  public static final String APPLICATION_ID = "com.drabevan.external";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "1.0.1.34";
  public static final boolean BUGLY_TEST = false;
  public static final boolean BUGLY_ENABLE = true;
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final boolean ALOG_ENABLE = false;
  public static final boolean ALOG_LOCAL_ENABLE = false;
  public static final boolean FRAGMENTATION_DEBUG = false;
  public static final String DEFAULT_COUNTRY_CODE = "CN";
  public static final String AppID = "YOUR_APP_ID";
  public static final String AppKey = "YOUR_APP_KEY";
  public static final boolean USE_CANARY = false;
  public static final boolean TEST_H5 = false;
}
