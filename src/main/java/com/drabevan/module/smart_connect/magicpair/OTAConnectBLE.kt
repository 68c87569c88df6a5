/*
 * Finds a BLE device for over-the-air updates and connects to it, then hands the injected
 * BleOTAManager to the caller. Construction registers that manager with the magic-pair service and
 * the OTA write and notify UUIDs in the passed-in manager's serviceMap. connectDevice first scans
 * broadcasts through scannerDeviceByScanKey, then connects the matched device through
 * AqaraBleManager. reconnectDevice reuses AqaraBleManager's own reconnect instead of scanning
 * again.
 */
package com.drabevan.module.smart_connect.magicpair

import android.annotation.SuppressLint
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.IBLEResult
import com.drabevan.module.smart_connect.model.ble.AqaraBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.callback.BleOTAManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class OTAConnectBLE(private val aqaraBLEManager: AqaraBleManager, internal val mBleOTAManager: BleOTAManager): IMagicPairConnect<BleOTAManager> {

    /**
     * Lazy, so the scanner is built with the app context only on first use.
     */
    private val mBleScanner: BleScanner by lazy {
        BleScanner(app)
    }

    init {
        // The map lives on the passed-in manager, so clearing drops any entries registered there
        // earlier and leaves only the OTA entry.
        aqaraBLEManager.serviceMap.clear()
        aqaraBLEManager.serviceMap[mBleOTAManager] = AqaraBleManager.BluetoothGattCharacteristicEntity(
            AqaraBleManager.MAGIC_PAIR_SERVICE_UUID,
            AqaraBleManager.AQARA_OTA_WRITE_UUID,
            AqaraBleManager.AQARA_OTA_NOTIFY_UUID
        )
    }

    override fun connectDevice(
        deviceEntity: ABroadcastEntity,
        success: (OTAManager: BleOTAManager) -> Unit,
        fail: (code: Int, errMsg: String?) -> Unit
    ) {
        // Waits up to 15000 ms for the broadcast whose Discriminator equals the target's. Scan
        // errors and timeouts go straight to fail, and a failed connect is reported as 10008.
        scannerDeviceByScanKey({
            it.Discriminator == deviceEntity.Discriminator
        }, 15000, {
            (it as IBLEResult).bleScanResult?.device?.let { device ->
                aqaraBLEManager.connectDevice(device = device, success = {
                    success(mBleOTAManager)
                }, fail = {
                    fail(10008, null)
                })
            }
        }, fail)
    }

    override fun disconnected() {
        aqaraBLEManager.disconnected()
    }

    /**
     * Counting state 1 means a connect still in progress also returns true.
     */
    override fun isConnected(): Boolean {
        // state 1: connection in progress
        return aqaraBLEManager.isConnected || aqaraBLEManager.connectionState == 1
    }

    override fun isEnabled(): Boolean {
        return app.isGranted((PermissionUtils.PERMISSIONS_GPS_GROUP + PermissionUtils.PERMISSIONS_BLE_GROUP).toList())
    }

    override fun reconnectDevice(
        success: (OTAManager: BleOTAManager) -> Unit,
        fail: (code: Int, errMsg: String?) -> Unit
    ): Boolean {
        // Returns whatever reconnect returns. On success, the same mBleOTAManager given at
        // construction is handed back.
        return aqaraBLEManager.reconnect(success = {
            mBleOTAManager?.run {
                success(this)
            }?: fail(-1, "magicPairManager is null")
        }, fail = {
            fail(10008, null)
        })
    }

    override fun scanAndConnectDevice(
        scanFilter: (result: ABroadcastEntity) -> Boolean,
        timeout: Long,
        scanSuccess: (result: ABroadcastEntity) -> Unit,
        success: (OTAManager: BleOTAManager) -> Unit,
        fail: (code: Int, errMsg: String?) -> Unit
    ) {
        super.scanAndConnectDevice(scanFilter, timeout, scanSuccess, success, fail)
    }

    @SuppressLint("CheckResult")
    override fun scannerDeviceByScanKey(
        scanFilter: (entity: ABroadcastEntity) -> Boolean,
        timeout: Long,
        success: (result: ABroadcastEntity) -> Unit,
        fail: (code: Int, errMsg: String?) -> Unit
    ) {
        // take(1) ends the stream at the first match, and timeout errors it otherwise. With 15000,
        // a match seen at 3 s succeeds, while no match by 15 s reaches fail as 10024.
        mBleScanner.findDevicesByBLE().filter {
            scanFilter(it)
        }.take(1).timeout(timeout, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            success(it)
        }, {
            it.printStackTrace()
            fail(10024, null)
        })
    }

    /**
     * If no scan ran yet, reading mBleScanner creates it just to stop it.
     */
    override fun stopScanner() {
        mBleScanner.stopScan()
    }

}
