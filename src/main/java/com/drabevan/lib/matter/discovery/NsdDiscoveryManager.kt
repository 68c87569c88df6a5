/*
 * Discovers services of type _matterc._udp. through MdnsUtil and reports the first one whose
 * txtRecords match the requested device id to an INsdDiscoveryCallback. startScan asks stopScan to
 * end any earlier discovery, and in stopScan's completion opens a Flowable over the MdnsUtil
 * results, but only if no newer stop has run since; scanId tracks this. Each service found is
 * checked on an io thread, either by exact id equality or by the top four bits of a 12-digit
 * binary form. A separate 60-second timer reports scanFailed(5) and stops. A lifecycle observer
 * disposes the stream when a ComponentActivity pauses, stops or is destroyed.
 */
package com.drabevan.lib.matter.discovery

import android.annotation.SuppressLint
import android.content.Context
import android.net.nsd.NsdServiceInfo
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.drabevan.lib.matter.api.IDiscoveryManager
import com.drabevan.lib.matter.api.INsdDiscoveryCallback
import com.drabevan.module.smart_connect.model.wifi.MdnsUtil
import com.drabevan.module.smart_connect.model.wifi.txtRecords
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 *  Nsd advertise 搜索
 */
class NsdDiscoveryManager private constructor() : IDiscoveryManager {
    private val REG_TYPE = "_matterc._udp."
    private var DOMAIN = "local."

    private val REG_TYPE_SEPARATOR = Pattern.quote(".")

    private val TAG = "NsdDiscoveryManager"
    private val SCAN_TIMEOUT = 60L
    private var disposable: Disposable? = null
    private var timeoutDisposable: Disposable? = null
    private val lifecycleObserver = CommonLifecycleEventObserver()
    /**
     * Incremented by every stopScan. A pending stop completion compares it with the id its
     * startScan captured, so the completion of a superseded start does nothing.
     */
    @Volatile
    private var scanId = 0


    /**
     * Parses the string as a decimal Int, writes it in binary padded to at least 12 digits, and
     * keeps the first four. For example, 3840 becomes 111100000000 and gives 1111, while 15
     * becomes 000000001111 and gives 0000. Values above 4095 have more than 12 binary digits, so
     * their own leading four are taken. Null, empty or non-numeric input gives null.
     */
    fun getFourHighBitOfString(pairCode: String?): String? {
        if (pairCode == null || pairCode.isEmpty()) {
            return null
        }
        return try {
            Integer.toString(pairCode.toInt(), 2).padStart(12, '0').take(4)
        } catch (e: Exception) {
            null
        }
    }

    private var iNsdDiscoveryCallback: INsdDiscoveryCallback? = null
    fun setNsdDiscoveryCallback(callback: INsdDiscoveryCallback?) {
        iNsdDiscoveryCallback = callback
    }


    /**
     * Only a ComponentActivity context gets the lifecycle observer; other contexts get no
     * automatic cancel on pause or stop.
     */
    override fun startScan(context: Context, deviceId: Int, matchHighBits: Boolean) {
        if (context is ComponentActivity) {
            context.lifecycle.addObserver(lifecycleObserver)
        }
        Log.d(TAG, "--------nsd startScan---------")
        // The new discovery stream is created only when the previous stop reports true and no later stop has run.
        val id = scanId + 1
        // id is taken before this stopScan increments scanId, so it equals the value that stop
        // produces. Any further start or stop before the completion runs raises scanId past it.
        stopScan {
            if (it && id == scanId) {
                disposable = Flowable.create<NsdServiceInfo>({ emitter ->
                    MdnsUtil.getInstance().startNsdDiscovery(context, REG_TYPE) {
                        it?.let { emitter.onNext(it) }
                    }
                }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        { t ->
                            val value = t.txtRecords["D"].toString()
                            val cm = t.txtRecords["CM"].toString().trim()
                            Log.i(
                                TAG,
                                t.serviceName + "  cm:" + cm + "  wifi pairing prepare service:" + value + " device:" + deviceId + " address" + t.host.hostAddress
                            )
                            // Services whose CM record is "0" are skipped. With matchHighBits,
                            // only the top four bits of deviceId and D must agree: 3840 and 3900
                            // both give 1111 and match. Without it, D must equal deviceId's
                            // decimal text exactly.
                            if (cm != "0") {
                                if (matchHighBits && getFourHighBitOfString(deviceId.toString()) == getFourHighBitOfString(
                                        value
                                    )
                                ) {
                                    Log.e(
                                        TAG,
                                        "use wifi to connect device"
                                    )
                                    // After the first match, stopScan disposes this stream and the
                                    // timeout, so later services are not reported.
                                    iNsdDiscoveryCallback?.scanResult(t.serviceName, t.host.hostAddress, t.port)
                                    stopScan()
                                } else {
                                    if (!matchHighBits && value == deviceId.toString()) {
                                        Log.e(
                                            TAG,
                                            "use wifi to connect device"
                                        )
                                        iNsdDiscoveryCallback?.scanResult(t.serviceName, t.host.hostAddress, t.port)
                                        stopScan()
                                    }
                                }
                            }
                            Log.i(
                                TAG,
                                t.serviceName + " wifi pairing prepare service exit"
                            )
                        },
                        {
                            // Errors are only printed. No scanFailed is sent here, and the timeout
                            // is left running.
                            it.printStackTrace()
                        })
            }
        }
        // The timer starts right away, before the stop completion opens the stream, so the 60
        // seconds include the time that stopping takes.
        timeout()
    }

    /**
     * Bumps scanId so that any pending start completion is dropped, disposes the stream and timer,
     * then asks MdnsUtil to stop discovery on an io thread. function is handed to
     * MdnsUtil.stopDiscovery, so when it runs and with which value is up to that call.
     */
    override fun stopScan(function: ((Boolean) -> Unit)?) {
        scanId++
        disposable?.dispose()
        timeoutDisposable?.dispose()
        this.disposable = null
        this.timeoutDisposable = null
        // This Observable never emits; it only moves the stop call onto an io thread.
        Observable.create<Any> {
            MdnsUtil.getInstance().stopDiscovery(function)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * The timer's Disposable is kept from onSubscribe so that stopScan can cancel it. If the 60
     * seconds pass uncancelled, onComplete reports scanFailed(5) and stops the scan.
     */
    private fun timeout() {
        Observable.timer(SCAN_TIMEOUT, TimeUnit.SECONDS).subscribe(
            object : Observer<Long> {
                override fun onComplete() {
                    iNsdDiscoveryCallback?.scanFailed(5)
                    stopScan()
                }

                override fun onSubscribe(d: Disposable) {
                    timeoutDisposable = d
                }

                override fun onNext(t: Long) {

                }

                override fun onError(e: Throwable) {
                    disposable?.dispose()
                    timeoutDisposable?.dispose()
                }
            })
    }

    /**
     * Disposes only the discovery stream. The timeout timer and the MdnsUtil discovery are left
     * for stopScan to end.
     */
    inner class CommonLifecycleEventObserver : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    disposable?.dispose()
                    Log.d(TAG, "取消扫描->$event")
                }
                Lifecycle.Event.ON_STOP -> {
                    disposable?.dispose()
                    Log.d(TAG, "取消扫描->$event")
                }
                Lifecycle.Event.ON_DESTROY -> {
                    disposable?.dispose()
                    Log.d(TAG, "取消扫描->$event")
                }
                else -> {
                    Log.d(TAG, "lifecycle->$event")
                }
            }
        }
    }

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: NsdDiscoveryManager? = null

        /**
         * Double-checked lazy creation, locking on the BluetoothManager class object.
         */
        fun getInstance(): NsdDiscoveryManager? {
            instance?.let { return instance }
            synchronized(BluetoothManager::class) {
                instance?.let { return instance }
                return NsdDiscoveryManager().also { instance = it }
            }
        }
    }
}
