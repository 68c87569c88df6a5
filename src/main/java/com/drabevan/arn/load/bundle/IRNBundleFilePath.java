/*
 * Gives the directory paths for bundle config files and bundle packages, with one implementation
 * per storage location.
 */
package com.drabevan.arn.load.bundle;

import org.jetbrains.annotations.NotNull;

/**
 * 配置文件和Bundle包存放路径
 *
 */
public interface IRNBundleFilePath {

    @NotNull
    String getConfigDirPath();

    @NotNull
    String getBundleDirPath();
}
