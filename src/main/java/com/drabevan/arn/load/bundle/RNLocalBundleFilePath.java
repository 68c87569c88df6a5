/*
 * Builds the writable on-device locations for config files and updated bundles under the app's
 * internal files directory. Config files go in <files>/lumi/reactnative/config and bundles in
 * <files>/lumi/reactnative/bundle.
 */
package com.drabevan.arn.load.bundle;

import com.drabevan.arn.LumiReactNativeManager;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 静默更新之后的Bundle本地路径
 *
 */
public final class RNLocalBundleFilePath implements IRNBundleFilePath {

    private RNLocalBundleFilePath() {
    }

    @NotNull
    public static final RNLocalBundleFilePath INSTANCE = new RNLocalBundleFilePath();

    /**
     * Read once during class initialisation, so LumiReactNativeManager must already hold its
     * application context when this class is first used. The base path then stays fixed for the
     * rest of the process.
     */
    private static final String DIR_LOCAL = LumiReactNativeManager.Companion.getInstance().getApplicationContext()
            .getFilesDir().getAbsolutePath();

    @NotNull
    private static final String DIR_ROOT = "lumi/reactnative";

    @NotNull
    private static final String DIR_CONFIG = "config";

    @Override
    @NotNull
    public String getConfigDirPath() {
        // For example, a files directory of /x/files gives /x/files/lumi/reactnative/config.
        return DIR_LOCAL + "/" + DIR_ROOT + "/" + DIR_CONFIG;
    }

    @NotNull
    private static final String DIR_BUNDLE = "bundle";

    @Override
    @NotNull
    public String getBundleDirPath() {
        // With the same /x/files base this gives /x/files/lumi/reactnative/bundle, a sibling of
        // the config directory.
        return DIR_LOCAL + "/" + DIR_ROOT + "/" + DIR_BUNDLE;
    }
}
