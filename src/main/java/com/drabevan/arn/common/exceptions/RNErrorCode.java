/*
 * Integer result codes for the bundle loading code. Zero means success, and each failure kind has
 * its own value from 30000 upward, with 30000 as the catch-all for unexpected exceptions.
 */
package com.drabevan.arn.common.exceptions;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 错误码定义
 */
public final class RNErrorCode {
    private RNErrorCode() {
    }

    /**
     * The class holds only static constants, so this instance carries no state, and the private
     * constructor keeps it the only one.
     */
    @NotNull
    public static final RNErrorCode INSTANCE = new RNErrorCode();

    /**
     * 成功0
     */
    public static final int SUCCESS = 0;

    /**
     * 未知错误
     */
    public static final int ERROR_EXCEPTION = 30000;

    /**
     * bundle 在远程不存在
     */
    public static final int ERROR_BUNDLE_NOT_FOUND_IN_REMOTE = 30001;

    /**
     * bundle 在本地不存在
     */
    public static final int ERROR_BUNDLE_NOT_FOUND_IN_LOCAL = 30002;

    /**
     * 解压失败
     */
    public static final int ERROR_UNZIP_BUNDLE_FAIL = 30003;

    /**
     * 下载远程bundle失败
     */
    public static final int ERROR_DOWNLOAD_REMOTE_BUNDLE = 30004;

    /**
     * 更新远程bundle配置失败
     */
    public static final int ERROR_UPDATE_REMOTE_CONFIG = 30005;

    /**
     * 获取接入配置失败
     */
    public static final int ERROR_ACCESS_REQUEST_CONFIG = 30006;
}
