/*
 * Gives the directory paths for the prefab bundle set. Unlike the local implementation, these
 * paths are relative with no leading slash and no files-directory prefix.
 */
package com.drabevan.arn.load.bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Description : prefab 预制bundle文件路径
 *
 */
public final class RNPrefabAssetsBundleFilePath implements IRNBundleFilePath {

    private RNPrefabAssetsBundleFilePath() {
    }

    @NotNull
    public static final RNPrefabAssetsBundleFilePath INSTANCE = new RNPrefabAssetsBundleFilePath();

    @NotNull
    private static final String DIR_ROOT = "lumi/reactnative/prefab";

    @NotNull
    private static final String DIR_CONFIG = "config";

    @Override
    @NotNull
    public String getConfigDirPath() {
        // Returns lumi/reactnative/prefab/config, which the caller must resolve against whatever
        // root it reads from.
        return DIR_ROOT + "/" + DIR_CONFIG;
    }

    @NotNull
    private static final String DIR_BUNDLE = "bundle";

    @Override
    @NotNull
    public String getBundleDirPath() {
        // Returns lumi/reactnative/prefab/bundle, the sibling of the config path under the same
        // relative root.
        return DIR_ROOT + "/" + DIR_BUNDLE;
    }
}
