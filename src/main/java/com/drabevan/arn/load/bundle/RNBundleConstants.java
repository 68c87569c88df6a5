/*
 * Fixed file names and bundle ids used to locate bundles. It holds the config and project JSON
 * file names, the executable bundle suffix, the remote base bundle id, two further bundle ids, and
 * the local folder name for the base bundle.
 */
package com.drabevan.arn.load.bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Description : RN bundle 常量
 *
 */
public final class RNBundleConstants {

    private RNBundleConstants() {
    }

    /**
     * Members are all static, so this instance holds no state; the private constructor keeps it
     * the only one.
     */
    @NotNull
    public static final RNBundleConstants INSTANCE = new RNBundleConstants();

    /**
     * bundle 配置文件
     */
    @NotNull
    public static final String FILE_CONFIG_JSON = "rn_bundle_config.json";

    /**
     * project 配置文件
     */
    @NotNull
    public static final String FILE_PROJECT_JSON = "project.json";

    /**
     * bundle 后缀
     */
    @NotNull
    public static final String FILE_SUFFIX_EXECUTABLE_BUNDLE = ".bundle";

    /**
     * 基础bundle
     */
    @NotNull
    public static final String BUNDLE_REMOTE_BASE = "aqara.rn.base";
    /**
     * Bundle id constant with no doc comment; the string is used as it stands.
     */
    @NotNull
    public static final String BUNDLE_LOCK_ACCESS = "lumi.lock.netAccess";
    /**
     * Bundle id constant with no doc comment; the string is used as it stands.
     */
    @NotNull
    public static final String BUNDLE_MODULE_LOG = "aqara.module.log";
    /**
     * 本地存放基础bundle文件名称
     */
    @NotNull
    public static final String BUNDLE_LOCAL_BASE = "android_base";

}
