/*
 * Wraps Android BLE scanning in an RxJava Flowable. Subscribing stores the emitter in one shared
 * field, registers an adapter on/off receiver and starts an unfiltered low-latency scan whose
 * callback pushes each result to that emitter, so a later subscription takes over the results. The
 * finder methods add time buffering, Lumi frame filtering or broadcast parsing on top. When a
 * stream ends the receiver is removed at once, but the scan stop is posted one second later on the
 * main handler, and a restart within that second cancels it. Calls to the system scanner run on
 * the RxJava single scheduler.
 */
package com.drabevan.module.smart_connect.model.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES
import android.bluetooth.le.ScanSettings.MATCH_MODE_STICKY
import android.bluetooth.le.ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT
import android.bluetooth.le.ScanSettings.SCAN_MODE_LOW_LATENCY
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.utils.isAtLeastSKt
import com.drabevan.module.smart_connect.data.MultiProtocolEntity
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.exception.DeviceScanException
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.ABroadcastEntity
import com.drabevan.module.smart_connect.magicpair.entities.magicpair.MagicPairBLEBroadcastEntity
import com.drabevan.module.smart_connect.matter.MatterBLEBroadcastEntity
import com.drabevan.module.smart_connect.model.ble.join.BluetoothState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun ScanResult.getMPBroadcastResult(): MagicPairBLEBroadcastEntity? =
    MagicPairBLEBroadcastEntity.parseData(this)

/**
 * Looks up service data for the 16-bit UUID 0xFFF6 expanded into the Bluetooth base UUID. With no
 * scan record, no data under that UUID, or a payload the parser rejects, the result is null; on
 * success the entity keeps a reference to this ScanResult.
 */
fun ScanResult.getMatterBroadcastResult(): MatterBLEBroadcastEntity? {
    val uuid = ParcelUuid.fromString("0000fff6-0000-1000-8000-00805f9b34fb")
    return scanRecord?.getServiceData(uuid)?.let {
        MatterBLEBroadcastEntity.parse(it)?.apply { bleScanResult = this@getMatterBroadcastResult }
    }
}

fun ScanResult.getMultiProtocolResult(): MultiProtocolEntity? =
    MultiProtocolEntity.parseData(this)

/**
 *  蓝牙权限前置
 * */
class BleScanner(val context: Context) {

    // Null on hardware without Bluetooth; findDeviceByBle checks it before any scan, and
    // isBleEnabled treats it as disabled.
    private val bluetoothAdapter: BluetoothAdapter? by lazy { BluetoothAdapter.getDefaultAdapter() }

    // Written only by BluetoothReceiver with setValue, which LiveData requires on the main thread;
    // it reports ON and OFF only, never the transitional states.
    val bluetoothState: MutableLiveData<BluetoothState> by lazy { MutableLiveData<BluetoothState>() }

    /**
     * 处理频发扫描 终止扫描的情况
     */
    private var isScanning = false

    private var mBleReceiver: BluetoothReceiver? = null
    // Emitter of the current subscription, shared by the scan callback, the receiver and the
    // stop/restart runnables; null means no scan is wanted, which the receiver and
    // reStartScanRunnable check before restarting.
    private var mBleDeviceEmitter: FlowableEmitter<ScanResult>? = null

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 按时间段批量返回寻找到的蓝牙设备
     * @param timeSpan Long 每批结果的时间段(毫秒)
     * @return Flowable<List<ScanResult>> 每个时间段内寻找到的全部蓝牙设备
     */
    fun findDeviceByBle(timeSpan: Long): Flowable<List<ScanResult>> {
        // buffer emits one list per window even when nothing was found, so timeSpan 2000 yields a
        // possibly empty list every two seconds until the stream ends.
        return findDeviceByBle().buffer(timeSpan, TimeUnit.MILLISECONDS)
    }

    /**
     * 持续寻找蓝牙设备
     *
     * 内部无超时, 需要外部控制扫描时间
     *
     * @return Flowable<ScanResult>
     */
    fun findDeviceByBle(): Flowable<ScanResult> {
        // DROP discards results the subscriber has not requested, so a slow consumer loses
        // advertisements instead of queueing them. Without an adapter the stream fails with 10006
        // before any receiver or scan exists, yet doFinally still runs stopScan and
        // unregisterReceiver.
        return Flowable.create<ScanResult>({ emitter ->
            mBleDeviceEmitter = emitter
            if (bluetoothAdapter == null) {
                emitter.onError(DeviceScanException(10006, " unSupport bluetooth "))

            } else {
                registerReceiver()
                startScan()
            }

        }, BackpressureStrategy.DROP)
            .doFinally {
                // Only schedules the stop; internalStopScan runs a second later unless startScan
                // removes it first.
                stopScan()
                unregisterReceiver()
            }


    }

    // Runs from delayStopScanRunnable. With Bluetooth off it only signals an error and leaves
    // isScanning and the emitter untouched; on Android 12+ without BLUETOOTH_SCAN it also stops
    // nothing.
    private fun internalStopScan() {

        if (this.isBleEnabled()) {

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED && isAtLeastSKt()
            ) {
                // tryOnError does not route the error to RxJava's global handler when the stream
                // has already ended.
                mBleDeviceEmitter?.tryOnError(
                    BleOptionException(
                        10001,
                        "Bluetooth permission ${Manifest.permission.BLUETOOTH_SCAN} is not Grant"
                    )
                )
                return
            }

            // Queued on the same single thread as scan starts, so a stop and a later start reach
            // the system scanner in the order they were requested; isScanning is cleared only once
            // the stop has been issued.
            Schedulers.single().scheduleDirect {
                Logs.d(3, "停止扫描")
                bluetoothAdapter?.bluetoothLeScanner?.stopScan(mScanCallback)
                isScanning = false
            }


            // Completes whichever emitter is current and drops it, so the receiver and
            // reStartScanRunnable no longer restart scanning.
            mBleDeviceEmitter?.onComplete()
            mBleDeviceEmitter = null

        } else {
            mBleDeviceEmitter?.tryOnError(BleOptionException(10001, "Bluetooth is not enabled"))

        }

    }


    /**
     * 注册广播接收器 以接收系统蓝牙总开关的状态
     */
    private fun registerReceiver() {
        // Registered on the application context so the receiver does not depend on the caller's
        // lifetime; on Android 13+ the flag overload marks it as not exported.
        mBleReceiver = BluetoothReceiver()
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
            context.applicationContext
                .registerReceiver(mBleReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.applicationContext.registerReceiver(mBleReceiver, filter)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startScan() {
        // Cancels a stop still pending from an ended subscription, so subscribing again within one
        // second keeps the running scan instead of stopping it.
        handler.removeCallbacks(delayStopScanRunnable)
        // isScanning turns true as soon as a scan is requested, so a second call made before
        // the first result arrives reuses the requested scan.
        if (isScanning) {
            return
        }

        // Bluetooth off or, on Android 12+, a missing BLUETOOTH_SCAN ends the subscription with
        // error 10001; isScanning stays false, so a later ON broadcast can start the scan.
        if (this.isBleEnabled()) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_SCAN
                ) != PackageManager.PERMISSION_GRANTED && isAtLeastSKt()
            ) {

                mBleDeviceEmitter?.onError(
                    BleOptionException(
                        10001,
                        "Bluetooth permission ${Manifest.permission.BLUETOOTH_SCAN} is not Grant"
                    )
                )
                return
            }

            // Reports every advertisement as it arrives, with no batching (report delay 0), so
            // results come through onScanResult rather than onBatchScanResults.
            val scanSettings = ScanSettings.Builder()
                .setCallbackType(CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(SCAN_MODE_LOW_LATENCY).setNumOfMatches(MATCH_NUM_MAX_ADVERTISEMENT)
                .setMatchMode(MATCH_MODE_STICKY)
                .setReportDelay(0L)
                .build()

            // Set before the asynchronous start is queued, so a second startScan arriving
            // meanwhile returns early.
            isScanning = true
            Schedulers.single().scheduleDirect {
                Logs.d(3, "开始扫描")
                // A null filter list scans for all devices; the finder methods filter downstream.
                bluetoothAdapter?.bluetoothLeScanner?.startScan(null, scanSettings, mScanCallback)
            }
        } else {
            mBleDeviceEmitter?.onError(BleOptionException(10001, "Bluetooth is not enabled"))

        }
    }

    // Any exception, such as unregistering a receiver that was never registered, is swallowed, and
    // mBleReceiver then keeps its value.
    private fun unregisterReceiver() {
        try {
            context.applicationContext.unregisterReceiver(mBleReceiver)
            mBleReceiver = null

        } catch (_: Exception) {

        }
    }

    // Keeps only results whose raw scan record parses as a Lumi frame flagged needRegister and not
    // deviceBind. With a null or empty modelIds that is the whole test. Otherwise the frame's
    // modelId must also contain one of the given ids, ignoring case: "sensor" matches
    // "abc.SENSOR.v1".
    fun findDeviceByBleModelIds(
        modelIds: List<String>? = null
    ): Flowable<ScanResult> {

        return findDeviceByBle().filter {
            val ScanData = it.scanRecord?.bytes ?: return@filter false

            val data = LumiFrameData(ScanData)
            if (data.isLumiDevice()) {
                val frameControlData = data.frameControl


                if (modelIds.isNullOrEmpty()) {
                    if (frameControlData.needRegister && !frameControlData.deviceBind) {
                        return@filter true
                    }
                } else {
                    val realMatchModelId: String? =
                        modelIds.find { inputModelId ->
                            data.modelId.contains(inputModelId, true)
                        }
                    if (realMatchModelId != null) {
                        if (frameControlData.needRegister && !frameControlData.deviceBind) {
                            return@filter true
                        }
                    }
                }

                return@filter false

            } else {
                return@filter false
            }
        }
    }

    // Tries the MagicPair parser first and the Matter parser second, so a result both accept is
    // emitted once, as MagicPair; results neither accepts are skipped.
    fun findDevicesByBLE(): Flowable<ABroadcastEntity> {

        return findDeviceByBle()
            .flatMap {
                val result: ABroadcastEntity? = it.getMPBroadcastResult()
                if (result != null) {
                    return@flatMap Flowable.just(result)
                }
                val response: MatterBLEBroadcastEntity? = it.getMatterBroadcastResult()
                if (response != null) {
                    return@flatMap Flowable.just(response)
                }

                return@flatMap Flowable.empty()

            }


    }

    @SuppressLint("MissingPermission")
    fun findMagicPairDeviceByBLE(): Flowable<MagicPairBLEBroadcastEntity> {
        return findDeviceByBle()
            .flatMap {
                val result: MagicPairBLEBroadcastEntity? = it.getMPBroadcastResult()
                if (result != null) {
                    return@flatMap Flowable.just(result)
                }

                return@flatMap Flowable.empty()

            }

    }


    // Emits only results whose service data parses as an 8-byte payload; all others are skipped.
    fun findMatterDeviceByBLE(): Flowable<MatterBLEBroadcastEntity> {
        return findDeviceByBle()
            .flatMap {
                val response: MatterBLEBroadcastEntity? = it.getMatterBroadcastResult()
                if (response != null) {
                    return@flatMap Flowable.just(response)
                }

                return@flatMap Flowable.empty()

            }




    }

    fun isBleEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled ?: false
    }


    inner class BluetoothReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra is read as STATE_OFF; TURNING_ON and TURNING_OFF fall
                    // through the inner when unhandled.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                    when (state) {

                        BluetoothAdapter.STATE_ON -> {
                            bluetoothState.value = BluetoothState.ON
                            // Restarts only while a subscription is live; with no emitter the ON
                            // state is just published.
                            if (mBleDeviceEmitter != null) {
                                startScan()
                            }
                        }

                        BluetoothAdapter.STATE_OFF -> {
                            bluetoothState.value = BluetoothState.OFF
                            // The adapter going off ends the system scan, so the flag is cleared
                            // and the current subscription fails, which runs its doFinally
                            // cleanup.
                            isScanning = false
                            mBleDeviceEmitter?.onError(DeviceScanException(-1, "bluetooth is disable"))
                        }

                    }
                }
            }
        }

    }

    fun isScanning(): Boolean {
        return isScanning
    }

    fun setScanning(scanning: Boolean) {
        this.isScanning = scanning
    }

    private val delayStopScanRunnable = Runnable {
        internalStopScan()
    }

    // Skips the restart when the subscription ended or was cancelled during the three-second wait.
    private val reStartScanRunnable = Runnable {
        if (mBleDeviceEmitter != null && !mBleDeviceEmitter!!.isCancelled) {
            startScan()
        }
    }

    fun stopScan() {
        Logs.d(3, "准备停止扫描")
        // Each call posts another run of the same runnable; startScan's removeCallbacks cancels
        // all of them at once.
        handler.postDelayed(delayStopScanRunnable, 1 * 1000L)
    }


    private val mScanCallback = object : ScanCallback() {
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)

            // Only marks the scan as running; batched results are not forwarded to the emitter.
            setScanning(true)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Logs.d(3, "扫描失败：${errorCode}")
            setScanning(false)
            // A registration failure is retried after three seconds; any other error code ends the
            // current subscription with that code.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                // app registration failed, retry later
                handler.removeCallbacks(reStartScanRunnable)
                handler.postDelayed(reStartScanRunnable, 3_000L)
            } else {
                mBleDeviceEmitter?.onError(BleOptionException(errorCode, "ble scan fail"))
            }
        }

        /**
         * only CALLBACK_TYPE_ALL_MATCHES
         */
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            if (result != null) {
                setScanning(true)
                mBleDeviceEmitter?.onNext(result)
            }
        }
    }
}
