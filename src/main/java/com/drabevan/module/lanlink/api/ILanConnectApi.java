/*
 * Declares LAN connection control: connect by gateway address and device id or by a device entity,
 * disconnect, and check whether connected.
 */
package com.drabevan.module.lanlink.api;

import com.drabevan.lumidevsdk.bean.LANDeviceEntity;

import org.jetbrains.annotations.NotNull;

/**
 * lan 连接相关接口
 */
public interface ILanConnectApi {
    void connect(@NotNull String gatewayIp, int gatewayPort, @NotNull String did);

    void connect(@NotNull LANDeviceEntity deviceDetailInfo);

    void disconnect();

    boolean isLANConnected();

}
