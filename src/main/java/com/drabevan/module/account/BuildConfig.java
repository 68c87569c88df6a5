package com.drabevan.module.account;

/**
 * 自动生成的属性配置文件
 *
 * Automatically generated attribute configuration file
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.drabevan.module.account";
    @Deprecated
    public static final String APPLICATION_ID = "com.drabevan.module.account";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    public static final boolean IS_FLAG_H_ENABLED = false;
    public static final boolean IS_FLAG_I_ENABLED = true;
    public static final boolean IS_FLAG_J_ENABLED = true;
}
