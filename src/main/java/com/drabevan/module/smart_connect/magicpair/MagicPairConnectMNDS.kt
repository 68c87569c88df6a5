/*
 * Connects to a magic-pair device over the Wi-Fi network. An mDNS scan through WifiScanner yields
 * a broadcast entity, and connectDevice then opens a UDP link to that entity's IP address and port
 * through the injected AqaraUDPManager. The MPDataManager built on connect is kept so that
 * reconnectDevice can hand the same instance back after the UDP manager reconnects. Connection
 * state and disconnect are passed straight to the UDP manager, and isEnabled requires Wi-Fi to be
 * on and the location permissions to be granted.
 */
package com.drabevan.module.smart_connect.magicpair

import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.smart_connect.exception.DeviceScanException
import com.drabevan.module.smart_connect.icallback.CBOR_DATA_FORMAT
import com.drabevan.module.smart_connect.icallback.JSON_DATA_FORMAT
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairMDNSBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.callback.MPDataManager
import com.drabevan.module.smart_connect.model.wifi.AqaraUDPManager
import com.drabevan.module.smart_connect.model.wifi.WifiScanner
import io.reactivex.android.schedulers.AndroidSchedulers
import org.jetbrains.anko.wifiManager
import java.util.concurrent.TimeUnit

// 基于 wifi 网络的连接
class MagicPairConnectMNDS(private val aqaraUDPManager: AqaraUDPManager): IMagicPairConnect<MPDataManager> {

    /**
     * Holds the last manager created by connectDevice. It stays null until an mDNS entity has been
     * connected, and disconnected never clears it.
     */
    private var magicPairManager: MPDataManager? = null

    /**
     * Both values are lazy, so the application context is only touched on first use.
     */
    private val mWifiScanner by lazy { WifiScanner(app) }
    private val wifiManager: WifiManager by lazy { app.wifiManager }

    override fun connectDevice(
        deviceEntity: ABroadcastEntity,
        success: (MPDataManager) -> Unit,
        fail: (Int, String?) -> Unit
    ) {
        // A protocol value of 1 selects CBOR; any other value, such as 0 or 2, falls back to JSON.
        val transmissionProtocol = if(deviceEntity.TransmissionProtocol != 1) JSON_DATA_FORMAT else CBOR_DATA_FORMAT
        if (deviceEntity is MagicPairMDNSBroadcastEntity) {
            val manager = MPDataManager(aqaraUDPManager, transmissionProtocol)
            // The manager is stored before the connect attempt, so it is kept even if that attempt
            // fails.
            magicPairManager = manager
            aqaraUDPManager.connect(
                deviceEntity.ipAddress,
                deviceEntity.port,
                {
                    success.invoke(manager)
                },
                {
                    fail.invoke(it, "connect device failed")
                }
            )
        } else {
            // Only mDNS broadcast entities carry the IP address and port needed here; any other
            // entity type fails at once with code 10003.
            fail.invoke(10003, "deviceEntity is not MagicPairMDNSBroadcastEntity")
        }
    }

    override fun disconnected() {
        aqaraUDPManager.disconnected()
    }

    override fun isConnected(): Boolean {
        return aqaraUDPManager.isConnected()
    }

    override fun isEnabled(): Boolean {
        // Both conditions are required: Wi-Fi must be on and the location group permissions
        // must all be granted.
        return wifiManager.isWifiEnabled && app.isGranted(PermissionUtils.PERMISSIONS_GPS_GROUP.toList())
    }

    override fun reconnectDevice(
        success: (MPDataManager) -> Unit,
        fail: (Int, String?) -> Unit
    ): Boolean {
        return aqaraUDPManager.reconnect(
            {
                // Reconnect reuses the manager from the last connectDevice. If none was ever
                // created, the success path becomes a failure with code -1.
                val manager = magicPairManager
                if (manager != null) {
                    success.invoke(manager)
                } else {
                    fail.invoke(-1, "magicPairManager is null")
                }
            },
            {
                fail.invoke(it, null)
            }
        )
    }

    override fun scanAndConnectDevice(scanFilter: (ABroadcastEntity) -> Boolean, timeoutMillis: Long, scanSuccess: (ABroadcastEntity) -> Unit, connectSuccess: (MPDataManager) -> Unit, fail: (Int, String?) -> Unit) {
        super.scanAndConnectDevice(scanFilter, timeoutMillis, scanSuccess, connectSuccess, fail)
    }

    @SuppressLint("CheckResult")
    override fun scannerDeviceByScanKey(
        scanFilter: (ABroadcastEntity) -> Boolean,
        timeoutMillis: Long,
        success: (ABroadcastEntity) -> Unit,
        fail: (Int, String?) -> Unit
    ) {
        // The first entity that passes scanFilter ends the stream through take(1); if none arrives
        // within timeoutMillis, timeout raises an error. Callbacks run on the main thread, and the
        // subscription is not kept, so it cannot be disposed from here.
        mWifiScanner.findMagicPairDeviceByMDNS()
            .filter {
                scanFilter.invoke(it)
            }
            .take(1)
            .timeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    success.invoke(it)
                },
                {
                    it.printStackTrace()
                    // Scanner errors keep their own code and message; any other error, including
                    // the RxJava TimeoutException, is reported as 10024.
                    if ( it is DeviceScanException ) {
                        fail.invoke(it.errorCode, it.errorMessage)
                    } else {
                        fail.invoke(10024, null)
                    }
                }
            )
    }

    override fun stopScanner() {
        mWifiScanner.stopScan()
    }
}
