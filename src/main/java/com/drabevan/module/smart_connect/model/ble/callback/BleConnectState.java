package com.drabevan.module.smart_connect.model.ble.callback;

/**
 * 蓝牙连接状态回调
 */
public interface BleConnectState {

    //连接成功
    void connected();

    //连接断开
    void disconnect();
}
