/*
 * Names of the entry module and entry JS file used when a bundle is launched, exposed as static
 * constants on a single stateless instance.
 */
package com.drabevan.arn.load.bundle;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 启动bundle相关常量配置
 */
public final class RNBundleLaunchConstants {

    private RNBundleLaunchConstants() {
    }

    @NotNull
    public static final RNBundleLaunchConstants INSTANCE = new RNBundleLaunchConstants();

    /**
     * 入口模块
     */
    @NotNull
    public static final String MAIN_MODULE = "rn_demo_0614";
    /**
     * 入口文件
     */
    @NotNull
    public static final String MAIN_JS = "index";
}
