/*
 * Searches over BLE for a device advertising the Matter commissioning service UUID and reports the
 * match to a single registered callback. Each advertisement's service data gives a 12-bit
 * discriminator, which is compared with the wanted id. On a match the device is reported, the scan
 * is stopped, and the discriminator is reported. The scanner and scan callback are kept between
 * startScan and stopScan, so a stop ends the same scan that was started.
 */
package com.drabevan.lib.matter.discovery

import android.annotation.SuppressLint
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.ParcelUuid
import com.drabevan.lib.matter.api.IBluetoothScanCallback
import com.drabevan.module.matter.utils.MatterCheckUtils
import java.util.UUID

/**
 * BLE half of the Matter device search: scans for the Matter commissioning service and reports the
 * first advertisement whose discriminator matches (only its top 4 bits with a short discriminator).
 */
class BluetoothManager private constructor() {

    /**
     * Receives results and failures; set it before startScan, or those events go nowhere.
     */
    private var iBluetoothScanCallback: IBluetoothScanCallback? = null
    private var scanner: BluetoothLeScanner? = null
    private var scanCallback: ScanCallback? = null

    fun setBluetoothScanCallback(callback: IBluetoothScanCallback?) {
        iBluetoothScanCallback = callback
    }

    @SuppressLint("MissingPermission")
    fun startScan(context: Context, deviceId: Int, matter: Boolean) {
        val leScanner = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? android.bluetooth.BluetoothManager)
            ?.adapter?.bluetoothLeScanner
        // There is no Bluetooth service, adapter or LE scanner, so the failure is reported with
        // code -1 and no scan starts.
        if (leScanner == null) {
            iBluetoothScanCallback?.bleFailed(-1)
            return
        }
        val uuid = ParcelUuid(UUID.fromString(MatterCheckUtils.MATTER_CHIP_UUID))
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val data = result.scanRecord?.serviceData?.get(uuid) ?: return
                // Bytes 1 and 2 hold the discriminator, so shorter service data cannot match.
                if (data.size < 3) return
                // Little-endian, low 12 bits: data[1]=0x34, data[2]=0xF5 gives 0xF534 and 0x0fff,
                // which is 0x534.
                val discriminator = ((data[1].toInt() and 0xff) or ((data[2].toInt() and 0xff) shl 8)) and 0x0fff
                // In matter mode only bits 8 to 11 are compared: 0x534 matches any deviceId whose
                // bits 8 to 11 are 5.
                val found = if (matter) discriminator shr 8 == deviceId shr 8 else discriminator == deviceId
                if (found) {
                    iBluetoothScanCallback?.bleScanResult(result.device)
                    // The scan is stopped between the two reports, so bleConnected comes after
                    // scanning has ended.
                    stopScan(null)
                    iBluetoothScanCallback?.bleConnected(discriminator)
                }
            }

            override fun onScanFailed(errorCode: Int) {
                iBluetoothScanCallback?.bleFailed(errorCode)
            }
        }
        scanner = leScanner
        scanCallback = callback
        leScanner.startScan(
            listOf(ScanFilter.Builder().setServiceUuid(uuid).build()),
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            callback
        )
    }

    @SuppressLint("MissingPermission")
    fun stopScan(function: ((Boolean) -> Unit)?) {
        val callback = scanCallback
        // The callback is cleared first, so a second stop finds nothing to stop. Any exception
        // from stopping is dropped.
        scanCallback = null
        callback?.let { runCatching { scanner?.stopScan(it) } }
        // The callback gets true even when no scan was running.
        function?.invoke(true)
    }

    companion object {
        @Volatile
        private var instance: BluetoothManager? = null

        /**
         * Double-checked locking on the volatile field; it always returns an instance, never null.
         */
        fun getInstance(): BluetoothManager? {
            instance?.let { return instance }
            synchronized(BluetoothManager::class) {
                instance?.let { return instance }
                return BluetoothManager().also { instance = it }
            }
        }
    }
}
