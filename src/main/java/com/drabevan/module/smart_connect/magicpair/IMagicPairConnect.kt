/*
 * Declares a callback-driven contract for scanning, connecting, reconnecting and disconnecting BLE
 * devices described by broadcast entities, typed by the callback object that a connection yields.
 * Only scanAndConnectDevice has a body: it chains a scan into a connection, and one fail handler
 * serves both stages.
 */
package com.drabevan.module.smart_connect.magicpair

import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack

/**
 * T is what each success callback receives once a connection is made.
 */
interface IMagicPairConnect<T : BleDataCallBack> {

    //==================================   扫描   ========================================

    fun scannerDeviceByScanKey(
        scanFilter: (ABroadcastEntity) -> Boolean = { true },
        timeout: Long = 15000,
        scanResult: (ABroadcastEntity) -> Unit,
        fail: (error: Int, msg: String?) -> Unit
    )

    /**
     *   扫描并连接
     */
    fun scanAndConnectDevice(
        scanFilter: (ABroadcastEntity) -> Boolean = { true },
        timeout: Long = 15000,
        scanResult: (ABroadcastEntity) -> Unit,
        success: (b: T) -> Unit,
        fail: (error: Int, msg: String?) -> Unit
    ) {
        // The same fail lambda goes to both the scan and the connect, so only the error code and
        // message tell the stages apart.
        scannerDeviceByScanKey(scanFilter, timeout, {
            // The caller sees each match before any connection attempt begins.
            scanResult(it)
            Logs.d("搜索到设备：$it")
            // Each result delivered here starts its own connectDevice call, and no stopScanner
            // call comes first.
            connectDevice(it, {
                // This it is the connected T, shadowing the scanned entity.
                success(it)
            }, fail)
        }, fail)
    }

    /**
     *   停止扫描
     */
    fun stopScanner()

    /**
     *   重连
     */
    fun reconnectDevice(
        success: (b: T) -> Unit,
        fail: (error: Int, msg: String?) -> Unit
    ): Boolean

    //===================================   连接   =======================================

    /**
     *   连接设备
     */
    fun connectDevice(
        device: ABroadcastEntity,
        success: (b: T) -> Unit,
        fail: (error: Int, msg: String?) -> Unit
    )

    /**
     *   断开连接
     */
    fun disconnected()

    /**
     *   判断蓝牙是否可用
     */
    fun isEnabled(): Boolean

    /**
     *   判断设备是否连接
     */
    fun isConnected(): Boolean

}
