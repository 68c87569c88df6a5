/*
 * Defines the codes that IDeviceDiscoveryCallback.onDiscoveryFailed refers to: 0 for success, 1 to
 * 4 for Bluetooth problems, and 5 for an NSD timeout. They overlap numerically with the error
 * codes in MatterConstants, which also start at 1, so a code is only meaningful together with the
 * callback it came from.
 */
package com.drabevan.lib.matter.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 扫描错误码常量
 * <p>
 * 定义设备发现过程中的各种错误码和成功码
 */
public final class DiscoveryErrorcodeConstant {
    /**
     * Single stateless instance; the codes are static and read through the class name.
     */
    public static final @NotNull DiscoveryErrorcodeConstant INSTANCE = new DiscoveryErrorcodeConstant();
    /**
     * Private, so INSTANCE remains the only object.
     */
    private DiscoveryErrorcodeConstant() {}

    // ==================== 成功码 ====================
    /** 操作成功 */
    public static final int SUCCESS = 0;

    // ==================== 错误码 ====================
    /** 蓝牙扫描超时 */
    public static final int ERROR_BLUETOOTH_TIMEOUT = 1;

    /** 设备不支持蓝牙 */
    public static final int ERROR_BLUETOOTH_NOT_SUPPORTED = 2;

    /** 蓝牙扫描失败 */
    public static final int ERROR_BLUETOOTH_SCAN_FAILED = 3;

    /** 蓝牙权限被拒绝 */
    public static final int ERROR_BLUETOOTH_PERMISSION_DENIED = 4;

    /** NSD 扫描超时 */
    public static final int ERROR_NSD_SCAN_TIMEOUT = 5;
}
