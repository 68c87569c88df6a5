package com.drabevan.module.smart_connect

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.Looper
import com.drabevan.module.smart_connect.model.ble.BleScanner
import io.reactivex.observers.BaseTestConsumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Finding a BLE sub-device to add: the scanner reports only Lumi advertisements (maker 4c4d) of the asked
 * model whose frame control says "needs registering, not bound"; other makers, other models and bound
 * devices are passed over.
 */
@RunWith(RobolectricTestRunner::class)
class BleSubDeviceScanTest {

    /** flags, then maker data: 4c 4d, frame control (2, little-endian), model id (4, little-endian). */
    private fun advert(mac: String, maker: Int, frameControl: Int, model: Long): ScanResult {
        val bytes = byteArrayOf(2, 1, 6, 10, 0xFF.toByte(), (maker shr 8).toByte(), maker.toByte(),
            frameControl.toByte(), (frameControl shr 8).toByte(),
            model.toByte(), (model shr 8).toByte(), (model shr 16).toByte(), (model shr 24).toByte())
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        return ScanResult(device, ScanRecord.parseFromBytes(bytes), -60, System.nanoTime())
    }

    @Test
    fun findsTheUnboundSubDeviceOfTheAskedModel() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        // the stand-in radio's advertisements, heard once the scan starts
        val leScanner = shadowOf(adapter.bluetoothLeScanner)
        leScanner.addScanResult(advert("00:11:22:33:44:01", 0x4c4d, 0x0004, 0x00011234)) // bound
        leScanner.addScanResult(advert("00:11:22:33:44:02", 0x1234, 0, 0x00011234)) // another maker
        leScanner.addScanResult(advert("00:11:22:33:44:03", 0x4c4d, 0, 0x00019999)) // another model
        leScanner.addScanResult(advert("00:11:22:33:44:04", 0x4c4d, 0, 0x00011234))

        val found = BleScanner(app).findDeviceByBleModelIds(listOf("00011234")).test()
        found.awaitCount(1, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 5000)
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()

        found.assertNoErrors()
        assertEquals(listOf("00:11:22:33:44:04"), found.values().map { it.device.address })
        found.dispose()
    }
}
