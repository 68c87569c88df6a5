package com.drabevan.api.automation;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.drabevan.api.automation";
    public static final String BUILD_TYPE = "debug";
}
