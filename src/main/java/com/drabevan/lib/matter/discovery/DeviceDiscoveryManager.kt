/*
 * Runs a Bluetooth scan and, five seconds later, an NSD scan for the same device id. Whichever
 * path finds the device first is reported to one IDeviceDiscoveryCallback; if both fail, a
 * combined failure is reported instead. startScan stops any earlier run, clears the failure state,
 * registers its own listeners on the BluetoothManager and NsdDiscoveryManager singletons, and
 * starts a TIMEOUT-second countdown. A success on either side calls stopScan, which disposes both
 * timers, stops both scanners and clears their listeners. A failure on one side is held until the
 * other side fails too.
 */
package com.drabevan.lib.matter.discovery

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.annotation.MainThread
import com.drabevan.lib.matter.api.IBluetoothScanCallback
import com.drabevan.lib.matter.api.IDeviceDiscoveryCallback
import com.drabevan.lib.matter.api.IDiscoveryManager
import com.drabevan.lib.matter.api.INsdDiscoveryCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *  设备搜索组合
 */
class DeviceDiscoveryManager private constructor() : IDiscoveryManager {
    /**
     * Receives the final result. It is read each time a result arrives, so it should be set
     * through setDeviceDiscoveryCallback before startScan.
     */
    private var iDeviceDiscoveryCallback: IDeviceDiscoveryCallback? = null

    /**
     * Seconds before startScan gives up with onDiscoveryFailed(-1, -1). It is read when startScan
     * builds the timer, so a change affects only later scans.
     */
    var TIMEOUT: Long = 60

    //倒计时定时器
    private var countDownDisposable: Disposable? = null

    //搜索Nsd定时器
    private var dnsDiscoveryDisposable: Disposable? = null

    //是否搜索蓝牙失败标识
    private var bluetoothScanFailed = false

    /**
     * Set by the NSD failure listener. Together with bluetoothScanFailed it decides when
     * scanFailed reports.
     */
    private var nsdDiscoveryFailed = false

    /**
     * The error codes are kept until both sides have failed, so they can be reported together;
     * reset puts them back to 0.
     */
    private var bluetoothErrorCode = 0

    private var nsdErrorCode = 0


    /**
     * Installs fresh listeners on both singletons. stopScan sets those listeners to null, so this
     * must run after stopScan on every start.
     */
    private fun initCallback() {
        BluetoothManager.getInstance()?.setBluetoothScanCallback(object : IBluetoothScanCallback {

            override fun bleFailed(errorCode: Int) {
                bluetoothScanFailed = true
                bluetoothErrorCode = errorCode
                scanFailed()
            }

            // A Bluetooth result cancels the pending NSD start and stops NSD, leaving only the
            // Bluetooth path. Success is reported later, in bleConnected.
            override fun bleScanResult(bluetoothDevice: BluetoothDevice) {
                dnsDiscoveryDisposable?.dispose()
                NsdDiscoveryManager.getInstance()?.stopScan(null)
            }

            override fun bleConnected(deviceId: Int) {
                iDeviceDiscoveryCallback?.onBluetoothDiscovered(deviceId)
                stopScan()
            }
        })
        NsdDiscoveryManager.getInstance()?.setNsdDiscoveryCallback(object : INsdDiscoveryCallback{
            override fun scanFailed(reason: Int) {
                nsdDiscoveryFailed=true
                nsdErrorCode = reason
                scanFailed()
            }

            override fun scanResult(name: String, host: String, port: Int) {
                iDeviceDiscoveryCallback?.onNsdDiscovered(host, port)
                stopScan()
            }

        })
    }

    private fun reset() {
        bluetoothScanFailed = false
        nsdDiscoveryFailed = false
        bluetoothErrorCode = 0
        nsdErrorCode = 0
    }

    /**
     * Reports only when both flags are set. For example, if Bluetooth fails with 3, nothing is
     * sent; when NSD then fails with 5, onDiscoveryFailed(3, 5) is sent.
     */
    private fun scanFailed() {
        if (bluetoothScanFailed && nsdDiscoveryFailed) {
            iDeviceDiscoveryCallback?.onDiscoveryFailed(bluetoothErrorCode, nsdErrorCode)
        }
    }

    fun setDeviceDiscoveryCallback(callback: IDeviceDiscoveryCallback?): DeviceDiscoveryManager {
        iDeviceDiscoveryCallback = callback
        return this
    }

    @MainThread
    override fun startScan(context: Context, deviceId: Int, matter: Boolean) {
        // Order matters: stopScan clears the singletons' listeners and reset clears the flags, so
        // initCallback has to come after both.
        stopScan()
        reset()
        initCallback()
        //倒计时结束，上报搜索超时
        countDownDisposable = Observable.timer(TIMEOUT, TimeUnit.SECONDS)
            .observeOn(Schedulers.io())
            .subscribe {
                // Stops both scans before reporting, so no late result can follow the timeout
                // report.
                stopScan()
                iDeviceDiscoveryCallback?.onDiscoveryFailed(-1, -1)
            }

        // If starting Bluetooth or scheduling the NSD timer throws, everything is stopped and
        // reported as onDiscoveryFailed(-1, -1).
        runCatching {
            BluetoothManager.getInstance()?.startScan(context, deviceId, matter)
            //延时5秒开始Nsd搜索
            dnsDiscoveryDisposable =
                Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Runs on the main thread after 5 seconds, unless a Bluetooth result or
                        // stopScan has disposed the timer first.
                        NsdDiscoveryManager.getInstance()?.startScan(context, deviceId, matter)
                    }
        }.onFailure {
            it.printStackTrace()
            stopScan()
            iDeviceDiscoveryCallback?.onDiscoveryFailed(-1, -1)
        }
    }

    /**
     * Disposes both timers, stops both scanners and detaches the listeners, so late events from
     * either scanner no longer reach this manager.
     */
    override fun stopScan(function: ((Boolean) -> Unit)?) {
        countDownDisposable?.dispose()
        dnsDiscoveryDisposable?.dispose()
        BluetoothManager.getInstance()?.stopScan(null)
        NsdDiscoveryManager.getInstance()?.stopScan(null)
        BluetoothManager.getInstance()?.setBluetoothScanCallback(null)
        NsdDiscoveryManager.getInstance()?.setNsdDiscoveryCallback(null)
        reset()
    }

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: DeviceDiscoveryManager? = null

        /**
         * Double-checked lazy creation: the first check skips locking once an instance exists, and
         * the check inside the lock stops two threads from each creating one.
         */
        fun getInstance(): DeviceDiscoveryManager? {
            instance?.let { return instance }
            synchronized(BluetoothManager::class) {
                instance?.let { return instance }
                return DeviceDiscoveryManager().also { instance = it }
            }
        }
    }


}
