/*
 * Scan lifecycle contract: start with a default timeout of 15, query state, then stop.
 */
package com.drabevan.module.lanlink.api

import com.drabevan.lumidevsdk.bean.LANDeviceEntity

interface ILanScanApi {
    fun isScanStarted(): Boolean
    fun startScan(
        timeout: Long = 15L,
        onDevice: (LANDeviceEntity) -> Unit,
        onError: (Int, String) -> Unit
    )

    fun stopScan()
}
