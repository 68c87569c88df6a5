/*
 * Scans for MagicPair devices over Bluetooth LE and connects to them through a shared
 * AqaraBleManager. A scan narrows the BleScanner's Flowable to the first broadcast entity that
 * matches, within a timeout. connectDevice then registers one MPDataManager against the MagicPair
 * service and characteristic UUIDs and opens a GATT connection to the scanned device. The most
 * recent manager is kept so reconnectDevice can return it. Every failure reaches the fail callback
 * as an integer code and an optional message.
 */
package com.drabevan.module.smart_connect.magicpair

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.icallback.CBOR_DATA_FORMAT
import com.drabevan.module.smart_connect.icallback.IDataFormat
import com.drabevan.module.smart_connect.icallback.JSON_DATA_FORMAT
import com.drabevan.module.smart_connect.exception.DeviceScanException
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.AqaraBleManager
import com.drabevan.module.smart_connect.model.ble.BleScanner
import com.drabevan.module.smart_connect.model.ble.callback.MPDataManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class MagicPairConnectBLE(
    private val aqaraBLEManager: AqaraBleManager
) : IMagicPairConnect<MPDataManager> {

    /**
     * Set by each connectDevice call that passes the entity type check, even if that call fails
     * later. reconnectDevice hands back this value.
     */
    private var magicPairManager: MPDataManager? = null

    override fun connectDevice(
        deviceEntity: ABroadcastEntity,
        success: (MPDataManager) -> Unit,
        fail: (Int, String?) -> Unit
    ) {
        // TransmissionProtocol 1 selects CBOR, and every other value selects JSON. The choice is
        // made before the type check below, but it is only used once that check passes.
        val dataFormat: IDataFormat = if (deviceEntity.TransmissionProtocol == 1) {
            CBOR_DATA_FORMAT
        } else {
            JSON_DATA_FORMAT
        }

        if (deviceEntity !is MagicPairBLEBroadcastEntity) {
            fail(10003, "deviceEntity is not MagicPairBLEBroadcastEntity")
            return
        }
        val aqaraBle: AqaraBleManager = this@MagicPairConnectBLE.aqaraBLEManager
        val manager: MPDataManager = MPDataManager(aqaraBLEManager,  dataFormat).also {
            this.magicPairManager = it
        }
        // Clearing the map first makes the manager created here its only entry.
        aqaraBle.serviceMap.clear()
        // The newer write and notify UUIDs go in as primary. The older notify and write UUIDs are
        // added below as extra read and write entries.
        aqaraBle.serviceMap[manager] = AqaraBleManager.BluetoothGattCharacteristicEntity(
            AqaraBleManager.MAGIC_PAIR_SERVICE_UUID,
            AqaraBleManager.MAGIC_PAIR_WRITE_UUID_NEW,
            AqaraBleManager.MAGIC_PAIR_NOTIFY_UUID_NEW
        ).also {
            it.readUUIDs
                .add(AqaraBleManager.MAGIC_PAIR_NOTIFY_UUID)
            it.writeUUIDs
                .add(AqaraBleManager.MAGIC_PAIR_WRITE_UUID)
        }

        // This check runs after serviceMap and magicPairManager have already been replaced, so a
        // null scan result still leaves them updated.
        if (deviceEntity.bleScanResult == null) {
            fail(10024, "deviceEntity bleScanResult is null")
            return
        }
        val scanResult: ScanResult? = deviceEntity.bleScanResult
        // If the scan result has no device, the method returns without calling success or fail.
        val device: BluetoothDevice = scanResult?.device ?: return

        // connect ble gatt
        aqaraBle.connectDevice(
            device,
            success = {
                success(manager)
            },
            fail = {
                fail(10008, null)
            }
        )
    }

    override fun isEnabled(): Boolean {
        return app.isGranted(
            (PermissionUtils.PERMISSIONS_GPS_GROUP + PermissionUtils.PERMISSIONS_BLE_GROUP).toList()
        )
    }

    override fun disconnected() {
        aqaraBLEManager.disconnected()
    }

    override fun isConnected(): Boolean {
        // The device counts as connected when isConnected is true or when the connection state
        // equals 1.
        return aqaraBLEManager.isConnected()
                || aqaraBLEManager.getConnectionState() == 1
    }

    /**
     * Returns the Boolean from aqaraBLEManager.reconnect. If reconnect succeeds before any
     * connectDevice call has set a manager, fail receives -1.
     */
    override fun reconnectDevice(success: (MPDataManager) -> Unit, fail: (Int, String?) -> Unit): Boolean {
        return aqaraBLEManager.reconnect(
            success = {
                magicPairManager?.let { manager ->
                    success(manager)
                } ?: kotlin.run {
                    fail(-1, "magicPairManager is null")
                }
            },
            fail = {
                fail(10008, null)
            }
        )
    }

    /**
     * Created on the first scan or stopScanner call, using the app context.
     */
    private val mBleScanner: BleScanner by lazy {
        BleScanner(app)
    }

    override fun stopScanner() {
        mBleScanner.stopScan()
    }

    @SuppressLint("CheckResult")
    override fun scannerDeviceByScanKey(
        scanFilter: (ABroadcastEntity) -> Boolean,
        timeout: Long,
        success: (ABroadcastEntity) -> Unit,
        fail: (Int, String?) -> Unit
    ) {
        val scanResult: Flowable<MagicPairBLEBroadcastEntity> = mBleScanner.findMagicPairDeviceByBLE()
        // take(1) ends the stream after the first matching entity, so success is called at most
        // once. With a timeout of 5000 and no match within 5 s, timeout raises an error that
        // reaches the error handler.
        scanResult.filter {ad ->
            return@filter scanFilter(ad)
        }
            .take(1)
            .timeout(timeout, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    success(it!!)
                },
                { throwable ->
                    throwable.printStackTrace()
                    // A DeviceScanException keeps its own code and message. Any other error, such
                    // as a timeout, becomes 10024.
                    if (throwable is DeviceScanException) {
                        fail(throwable.errorCode, throwable.errorMessage)
                    } else {
                        // other error
                        fail(10024, null)
                    }
                })
    }



}
