package com.drabevan.module.smart_connect.magicpair.entities.magicpair

import android.bluetooth.le.ScanResult
import com.drabevan.module.smart_connect.calculateBleDistByRSSI
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.model.ble.getMultiProtocolResult

/**
 * 定义扫描结果规范
 */
interface IBLEResult {

    // 提供扫描到的ScanResult
    var bleScanResult: ScanResult?

    /**
     * 通过rssi获取 蓝牙距离: without a scan result there is no RSSI to work from, so the distance is null
     * rather than zero.
     */
    fun bleDistByRSSI(): Float? = bleScanResult?.calculateBleDistByRSSI()

    /**
     * 获取多协议设置: derived from the current scan result on each call, so it changes after the scan result is
     * set.
     */
    fun getMultiProtocolResult(): MultiProtocolEntity? = bleScanResult?.getMultiProtocolResult()

    /**
     * 是否支持多协议: one listed protocol gives false, two or more give true, a null entity gives false.
     */
    fun supportMultiProtocol(): Boolean = (getMultiProtocolResult()?.supportProtocol?.size ?: 0) > 1
}
