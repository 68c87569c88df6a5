package com.drabevan.lib.matter.api;

import org.jetbrains.annotations.NotNull;

/**
 * 设备发现回调接口
 * <p>
 * 用户实现的回调接口，用于接收设备发现的结果。
 */
public interface IDeviceDiscoveryCallback {

    /**
     * 蓝牙设备发现回调
     *
     * @param productId 蓝牙设备的 productId
     */
    void onBluetoothDiscovered(int productId);

    /**
     * NSD 设备发现回调
     *
     * @param matterDeviceName Matter 设备名称
     */
    void onNsdDiscovered(@NotNull String matterDeviceName, int nodeId);

    /**
     * 扫描失败，错误码定义见 {@link com.drabevan.lib.matter.constant.DiscoveryErrorcodeConstant}
     */
    void onDiscoveryFailed(int errorCode, int detail);
}
