package com.drabevan.module.alink;

public final class BuildConfig {
    public static final boolean DEBUG_ENABLED = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.module.alink";
    public static final String BUILD_TYPE = "debug";
    public static final boolean FLAG_D = false;
    public static final boolean FLAG_E = true;
    public static final boolean FLAG_F = true;
}
