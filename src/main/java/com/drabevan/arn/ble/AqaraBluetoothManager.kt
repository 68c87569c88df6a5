/*
 * Connects a React Native layer to the shared BleClient: the JS side calls the public methods here
 * to scan, connect, discover services and characteristics, enable notifications, write values,
 * request 2M PHY or switch Bluetooth on. Results go back either through a stored Promise or as
 * named events sent through ArnBridge. GATT callbacks arrive in mBleGattCallback, which holds the
 * pending notify and PHY promises and a synchronized set of pending writes keyed by
 * characteristic. Adapter on/off changes come through a broadcast receiver that is registered on
 * the first onHostResume. The scan start time and timeout also bound how long a dropped connection
 * is retried.
 */
package com.drabevan.arn.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.base.LMActivityLifeCycle
import com.drabevan.arn.common.bean.BluetoothDevice
import com.drabevan.arn.common.bean.BluetoothEvent
import com.drabevan.arn.common.bean.DiscoverFailedCode
import com.drabevan.arn.common.bean.DiscoverFailedError
import com.drabevan.arn.common.bean.WriteCharacteristicKey
import com.drabevan.arn.utils.RnByteUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Lint's missing-permission check is suppressed for the whole class, so none of the scan, connect
 * or GATT calls below check Bluetooth permissions first.
 */
@SuppressLint("MissingPermission")
class AqaraBluetoothManager(private val myReactContext: ReactApplicationContext) : LifecycleEventListener, LMActivityLifeCycle {

    /**
     * Used in event payloads whenever a device address is null.
     */
    private val DEFAULT_ADDRESS = "FF:FF:FF:FF:FF:FF"
    /**
     * Used in event payloads whenever a device name is null.
     */
    private val DEFAULT_BLE_NAME = "unkonwn name"


    /**
     * Keeps repeated onHostResume calls from registering the receiver more than once;
     * onHostDestroy resets it so the next resume registers again.
     */
    private var hasRegisteBluetoothBroadcastReceiver = false
    /**
     * Set by startScan and later used as the start of the reconnect window in
     * onConnectionStateChange, so the window is measured from the scan and not from the connect.
     */
    private var startScanTime = 0L
    /**
     * The scan timeout, compared directly with elapsed milliseconds. With 10000, a drop with
     * status 133 at 7000 ms after the scan started triggers a reconnect, but at 12000 ms it sends
     * a failed status event.
     */
    private var totalConnectTimeoutTime = 0L
    /**
     * Created on first use, so no BleClient is fetched until a method needs it.
     */
    private val bleClient: BleClient by lazy {
        BleClient.getInstance()
    }
    /**
     * Pending openBluetooth promise. Whichever comes first settles it, the STATE_ON/STATE_OFF
     * broadcast or the 5-second recheck, and each path sets it to null so the other one does
     * nothing.
     */
    private var bluetoothOpenPromise: Promise? = null
    /**
     * Handle to the 5-second recheck timer, kept so a new openBluetooth call can cancel the
     * previous timer.
     */
    private var openDispose: Disposable? = null

    //region 蓝牙状态监听
    private val broadcastReceiver = object : BroadcastReceiver() {
        // Only ACTION_STATE_CHANGED is handled. Transitional states and a missing extra, which
        // falls back to 0, match neither branch and are ignored.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
                when (intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        0
                )) {
                    BluetoothAdapter.STATE_ON -> {
                        logBle("ble broadcast receiver state：true")
                        // The payload holds the adapter state plus the device of the current GATT,
                        // or the fallback values.
                        sendEvent(BluetoothEvent.AqaraBluetoothStatusChangeEvent, generateRnBluetoothParams(true))
                        bluetoothOpenPromise?.resolve(true)
                        bluetoothOpenPromise = null
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        logBle("ble broadcast receiver state：false")
                        // The client's GATT state is cleared before the off event is sent and the
                        // pending open promise is resolved false.
                        bleClient.clearGatt()
                        sendEvent(BluetoothEvent.AqaraBluetoothStatusChangeEvent, generateRnBluetoothParams(false))
                        bluetoothOpenPromise?.resolve(false)
                        bluetoothOpenPromise = null
                    }
                }
            }
        }
    }


    /**
     * Registers on the application context, so the receiver is not tied to one activity.
     */
    override fun onHostResume() {
        if (!hasRegisteBluetoothBroadcastReceiver) {
            val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            // The overload that takes an export flag exists from API 33. RECEIVER_NOT_EXPORTED
            // keeps other apps from sending to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                myReactContext.applicationContext.registerReceiver(broadcastReceiver, filter,Context.RECEIVER_NOT_EXPORTED)
            } else {
                myReactContext.applicationContext.registerReceiver(broadcastReceiver, filter)
            }
            hasRegisteBluetoothBroadcastReceiver = true
        }
    }

    override fun onHostPause() {
    }

    override fun onCreate(fragment: BaseReactFragment?, map: Map<String, Any>?) {

    }

    override fun onActivityResult(currentFragment: BaseReactFragment, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Undoes onHostResume and also stops scanning and drops the connection, including removing the
     * GATT observer.
     */
    override fun onHostDestroy() {
        myReactContext.unregisterReceiver(broadcastReceiver)
        hasRegisteBluetoothBroadcastReceiver = false
        stopScan()
        disconnect()
    }

    /**
     * Stops and closes the client directly. It does not unregister the receiver or remove the GATT
     * observer.
     */
    override fun onDestory() {
        bleClient.stopScan()
        bleClient.stopConnect()
        bleClient.close()
    }

    /**
     * Returns a WritableMap as Any, in the shape sendEvent takes: the adapter status plus the
     * device of the current GATT.
     */
    private fun generateRnBluetoothParams(status: Boolean): Any {
        val params = Arguments.createMap()
        params.putBoolean("status", status)
        params.putMap("device", BluetoothDevice(bleClient.bluetoothGatt?.device?.address ?: DEFAULT_ADDRESS,
                bleClient.bluetoothGatt?.device?.name?: DEFAULT_BLE_NAME).toRnMap())
        return params
     }
    //endregion

    //region 搜索扫描

    private val mBleScanCallback = object : BleScanCallBack {
        // Each scan hit is forwarded to JS at once, with no de-duplication here.
        override fun onSuccess(bleDevice: ScanResult?) {
            sendResultToRn(bleDevice)
        }

        // A null result sends no event.
        private fun sendResultToRn(bleDevice: ScanResult?) {
            if (bleDevice != null) {
                val bluetoothDevice = Arguments.createMap()
                bluetoothDevice.putString("mac", bleDevice.device.address ?: DEFAULT_ADDRESS)
                bluetoothDevice.putString("name", bleDevice.device.name ?: DEFAULT_BLE_NAME)
                // The whole raw scan record is hex-encoded under the kCBAdvDataManufacturerData
                // key, not only the manufacturer-specific field.
                val manufactureBytes = bleDevice.scanRecord?.bytes

                // advertisementData is left out completely when the scan record is missing.
                manufactureBytes?.let {
                    val advertisementData = Arguments.createMap()
                    advertisementData.putString("kCBAdvDataManufacturerData", RnByteUtil.bytesToHexString(it))
                    bluetoothDevice.putMap("advertisementData", advertisementData)
                }

                sendEvent(BluetoothEvent.AqaraDeviceFoundedEvent, bluetoothDevice)
            }
        }

        // Errors and timeouts both send the same failure event, told apart only by the code.
        override fun onError(errorMsg: String) {
            sendEvent(BluetoothEvent.AqaraDeviceFoundedFailEvent, DiscoverFailedError(DiscoverFailedCode.CODE_NO_BLE_DEVICE,errorMsg).toMap())
        }

        override fun onTimeout(msg: String) {
            sendEvent(BluetoothEvent.AqaraDeviceFoundedFailEvent, DiscoverFailedError(DiscoverFailedCode.CODE_SCAN_TIMEOUT,msg).toMap())
        }
    }

    /**
     * Stores the start time and timeout for the reconnect check before scanning begins.
     */
    fun startScan(timeout: Int, filters: ReadableArray?) {
        startScanTime = System.currentTimeMillis()
        totalConnectTimeoutTime = timeout.toLong()
        bleClient.startScan(timeout.toLong(), null, callback = mBleScanCallback)
    }

    fun stopScan() {
        bleClient.stopScan()
    }



    //endregion

    //region 建立连接

    fun startConnect(macAddress: String) {
        // Only delegates, so both entry points run the same main-thread connect path.
        toConnect(macAddress)
    }

    /**
     * Removing the observer means later GATT callbacks no longer reach mBleGattCallback until
     * toConnect adds it again.
     */
    fun disconnect() {
        bleClient.stopConnect()
        bleClient.close()
        bleClient.removeBluetoothPollObserver(mBleGattCallback)
    }

    /**
     * Switches to the main thread before connecting. The subscription is not kept, which is why
     * CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    fun toConnect(macAddress: String) {
        Observable.just(macAddress)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address ->
                    bleClient.startConnect(address)
                    // The observer is added after startConnect has been called.
                    bleClient.addBluetoothPollObserver(mBleGattCallback)
                }, {
                    // An exception thrown by startConnect or by adding the observer ends up here
                    // and becomes a failed connection event for the requested MAC.
                    it.printStackTrace()
                    val params = Arguments.createMap()
                    params.putMap("device", BluetoothDevice(macAddress, "unkonwn name").toRnMap())
                    params.putBoolean("status", false)
                    sendEvent(BluetoothEvent.AqaraBluetoothConnectionStatusChangeEvent, params)
                })

    }

    //endregion


    fun openBluetooth(promise: Promise) {
        // Cancels an earlier recheck so its timer cannot resolve the new promise.
        openDispose?.dispose()
        bluetoothOpenPromise = promise
        // The promise is stored before enabling, so a fast STATE_ON broadcast finds it.
        bleClient.enableBle()
        // An initial delay of 5 seconds followed by take(1) gives one emission, value 0, after 5
        // seconds on RxJava's computation scheduler, not the main thread.
        openDispose = Observable.interval(5, 1, TimeUnit.SECONDS)
                .take(1)
                .subscribe {
                    logBle("recheck open state on second($it)")
                    // If no broadcast has settled the promise yet, it resolves with whatever the
                    // adapter state is now.
                    bluetoothOpenPromise?.resolve(bleClient.isBleEnabled)
                    bluetoothOpenPromise = null
                }
    }

    fun checkBluetoothIsEnabled(): Boolean {
        return bleClient.isBleEnabled
    }

    /**
     * Every event to JS goes through here, named by the enum's eventName.
     */
    fun sendEvent(bluetoothEvent: BluetoothEvent, params: Any) {
        ArnBridge.getInstance().sendMessageToRnPage(bluetoothEvent.eventName, params)
    }

    //region 特征/服务/写数据/监听特征值回调

    private var mBleGattCallback = object : BleGattCallback() {
        // Single slot. Each successful setNotifyCharacteristicsChange replaces it, and
        // onDescriptorWrite settles whatever promise is stored.
        var notifyPromise: Promise? = null
        // Filled by set2MPhy before the request and settled in onPhyUpdate.
        var setPhyPromise: Promise? = null
        // Pending writes. LinkedHashSet keeps insertion order, so the first match found in
        // onCharacteristicWrite is the oldest write to that characteristic. It is locked on itself
        // both here and in writeCharacteristic.
        val set: MutableSet<WriteCharacteristicKey> = LinkedHashSet<WriteCharacteristicKey>()
        // Set by startDiscoverService before discovery starts. While it is null, a successful
        // discovery reports an empty service list.
        var filterServiceUUIDS: List<UUID>? = null

        // Every path sends a connection event except a reconnect attempt, which returns early.
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            logBle("ble connect state change : status = $status  newState = $newState")
            val params = Arguments.createMap()
            // With no GATT there is no device to report, so placeholder values are sent with
            // status false.
            if (gatt == null) {
                logBle("gatt is empty，ble state error！")
                params.putMap("device", BluetoothDevice("unkonwnAddress", "unkonwn name").toRnMap())
                params.putBoolean("status", false)
                sendEvent(BluetoothEvent.AqaraBluetoothConnectionStatusChangeEvent, params)
                return
            }
            params.putMap("device", BluetoothDevice(gatt.device.address
                    ?: DEFAULT_ADDRESS, gatt.device.name ?: DEFAULT_BLE_NAME).toRnMap())
            // The raw GATT status goes to JS whenever a GATT exists, including on failures.
            params.putInt("statusCode", status)
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                params.putBoolean("status", true)
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                logBle("is connecting")
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 当两个条件满足时(一是错误码为这两个才重联，二是使用时间<total)，再调用reconnect，否则不调用
                val usedTime = System.currentTimeMillis() - startScanTime
                logBle("is disconnect with status($status), current used time is ${usedTime}ms")
                // A retry happens only for status 133 or 257 and while inside the scan timeout
                // window. Any other disconnect is reported as false.
                if ((status == 133 || status == 257) && usedTime < totalConnectTimeoutTime) {
                    // The return skips the event, so JS sees no disconnect while a reconnect is in
                    // progress.
                    reConnect(gatt)
                    return
                } else {
                    params.putBoolean("status", false)
                }
            } else {
                params.putBoolean("status", false)
            }

            sendEvent(BluetoothEvent.AqaraBluetoothConnectionStatusChangeEvent, params)

        }


        // Reports only the requested services that the GATT actually has, in request order and
        // with just their UUIDs.
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            val address = gatt?.device?.address
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val relsultMap = Arguments.createMap()
                val serviceList: ArrayList<BluetoothGattService> = arrayListOf()
                // Requested UUIDs the device lacks are dropped without notice.
                filterServiceUUIDS?.forEach {
                    gatt?.getService(it)?.let { serviceList.add(it) }
                }
                val resultServiceArray: WritableArray = Arguments.createArray()
                serviceList.forEach {
                    val serviceDetail: WritableMap = Arguments.createMap()
                    serviceDetail.putString("uuid", it.uuid.toString())
                    resultServiceArray.pushMap(serviceDetail)
                }
                relsultMap.putArray("services", resultServiceArray)
                relsultMap.putMap("device", BluetoothDevice(gatt?.device?.address
                        ?: DEFAULT_ADDRESS, gatt?.device?.name ?: DEFAULT_BLE_NAME).toRnMap())
                logBle("BluetoothGatt service list size is ${serviceList.size}")
                sendEvent(BluetoothEvent.AqaraBluetoothServiceDiscoveredEvent, relsultMap)
            } else {
                logBle("onServicesDiscovered fail with status($status)")
                // This failure event carries no device information.
                sendEvent(BluetoothEvent.AqaraBluetoothServiceDiscoverFailedEvent, DiscoverFailedError(DiscoverFailedCode.CODE_SERVICE_FOUND_ERROR, "no service found").toMap())
            }
        }

        // Matches the callback's characteristic against pending keys with ==. The oldest match is
        // resolved with a success boolean and removed. A write with no pending key is ignored.
        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {

            // Shares the lock with writeCharacteristic, so a callback cannot look for a key that
            // is still being added.
            synchronized(this.set) {
                val list: MutableList<WriteCharacteristicKey> = ArrayList<WriteCharacteristicKey>()
                set.forEach {
                    if (it.characteristic == characteristic) {
                        list.add(it)
                    }
                }
                if (list.isNotEmpty()) {
                    list[0].run {
                        this.promise.resolve(status == BluetoothGatt.GATT_SUCCESS)
                    }
                    set.remove(list[0])
                    val result = status == BluetoothGatt.GATT_SUCCESS
                    logBle("writeCharacteristic $characteristic result : $result")
                }
            }
        }

        // Sends each notification to JS as hex, with placeholder text when a service or
        // characteristic UUID is missing.
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
            if (gatt == null) {
                return
            }
            val service = characteristic?.service

            val params = Arguments.createMap()
            val serviceInfo = Arguments.createMap()
            serviceInfo.putString("uuid", service?.uuid?.toString() ?: "onCharacteristicChanged unkonw uuid")
            params.putMap("device", BluetoothDevice(gatt.device.address ?: DEFAULT_ADDRESS,
                    gatt.device.name ?: DEFAULT_BLE_NAME).toRnMap())
            params.putMap("service", serviceInfo)
            val chracteristic = Arguments.createMap()
            val hex = RnByteUtil.bytesToHexString(characteristic?.value)
            chracteristic.putString("uuid", characteristic?.uuid?.toString() ?: "onCharacteristicChanged unkonw uuid")
            chracteristic.putString("value", hex)
            params.putMap("characteristic", chracteristic)
            sendEvent(BluetoothEvent.AqaraBluetoothCharacteristicValueChangedEvent, params)
        }

        // Any descriptor write settles the stored notify promise, on the assumption that it is the
        // notify toggle: the status string on success, a reject with the status as its code
        // otherwise.
        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                this.notifyPromise?.resolve(status.toString())
            } else {
                this.notifyPromise?.reject(status.toString(), "failed")
            }


        }


        // Same settle pattern as onDescriptorWrite, but for the stored PHY promise.
        override fun onPhyUpdate(gatt: BluetoothGatt, txPhy: Int, rxPhy: Int, status: Int) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                this.setPhyPromise?.resolve(status.toString())
            } else {
                this.setPhyPromise?.reject(status.toString(), "failed")
            }
        }


    }

    /**
     * Releases both the callback's GATT and the client's connection, then connects again through
     * toConnect, which adds the observer again. startScanTime is not reset, so the retry window
     * keeps shrinking.
     */
    private fun reConnect(gatt: BluetoothGatt) {
        logBle("reConnect has bean called")
        // 断连，释放gatt
        gatt.disconnect()
        gatt.close()

        bleClient.stopConnect()
        bleClient.close()

        val address = gatt.device.address
        //手动连接
        this.toConnect(address)
    }


    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string, and Thread.sleep can
     * throw InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun startDiscoverService(uuids: ReadableArray) {

        val needs = ArrayList<UUID>()
        for (i in 0 until uuids.size()) {
            uuids.getString(i)?.let { needs.add(UUID.fromString(it)) }
        }
        needs.forEach { logBle("need service uuid : $it") }
        // Must be set before discovery so that onServicesDiscovered filters by this request.
        this.mBleGattCallback.filterServiceUUIDS = needs
        // without a gatt the retry path is taken as well
        val result = this.bleClient.bluetoothGatt?.discoverServices() ?: false
        // When there is no GATT or discovery cannot start, the calling thread is blocked for 500
        // ms and discovery is tried once more. The second attempt's result is only whatever the
        // callback later reports.
        if (result == false) {
            logBle("discoverServices false, sleep 500ms and retry")
            Thread.sleep(500)
            this.bleClient.bluetoothGatt?.discoverServices()
        }

    }

    /**
     * Works synchronously from the services the GATT already holds, so it needs a connection and a
     * prior service discovery. Values are the cached characteristic values, not fresh reads.
     */
    fun startDiscoverCharacteristics(characteristicUUIDs: ReadableArray, serviceUUID: String) {
        val bluetoothGatt = this.bleClient.bluetoothGatt
        if (bluetoothGatt == null) {
            // A missing GATT and a missing service send the same failure event and message.
            sendEvent(BluetoothEvent.AqaraBluetoothCharacteristicDiscoverFailedEvent, DiscoverFailedError(DiscoverFailedCode.CODE_CHARACTERRISTIC_ERROR, "no service found").toMap())
            logBle("bleClient is null")
        } else {
            val service = bluetoothGatt.getService(UUID.fromString(serviceUUID))
            logBle("service address is $service")
            if (service == null) {
                sendEvent(BluetoothEvent.AqaraBluetoothCharacteristicDiscoverFailedEvent, DiscoverFailedError(DiscoverFailedCode.CODE_CHARACTERRISTIC_ERROR, "no service found").toMap())
                return
            }
            val params = Arguments.createMap()
            val serviceInfo = Arguments.createMap()
            val resultCharacteristicArray = Arguments.createArray()
            serviceInfo.putString("uuid", service.uuid.toString())
            params.putMap("device", BluetoothDevice(bluetoothGatt.device.address
                    ?: DEFAULT_ADDRESS, bluetoothGatt.device.name ?: DEFAULT_BLE_NAME).toRnMap())
            params.putMap("service", serviceInfo)

            // An empty request returns every characteristic. For example, a service with 3
            // characteristics yields 3 entries, and one never read shows value "0".
            if (characteristicUUIDs.size() == 0) {
                //if needChracteristics is empty, give back all of them
                service.characteristics.forEach {
                    val c = Arguments.createMap()
                    logBle("uuid- ${it.uuid}")
                    c.putString("uuid", it.uuid.toString())
                    c.putString("value", it.value?.let { RnByteUtil.bytesToHexString(it) } ?: "0")
                    resultCharacteristicArray.pushMap(c)
                }
                params.putArray("characteristics", resultCharacteristicArray)
            } else {
                //give back the characters which they need
                for (c in 0 until characteristicUUIDs.size()) {
                    val one = Arguments.createMap()
                    // Requested characteristics the service lacks are skipped. Those found echo
                    // the caller's UUID string as it was passed.
                    val item = service.getCharacteristic(UUID.fromString(characteristicUUIDs.getString(c))) ?: continue
                    RnByteUtil.bytesToHexString(item.value)
                    val resultString = if (item.value == null) "0" else RnByteUtil.bytesToHexString(item.value)
                    one.putString("uuid", characteristicUUIDs.getString(c))
                    one.putString("value", resultString)
                    resultCharacteristicArray.pushMap(one)
                }
                logBle("characteristic service is $service")
                params.putArray("characteristics", resultCharacteristicArray)
            }

            sendEvent(BluetoothEvent.AqaraBluetoothCharacteristicDiscoveredEvent, params)

        }

    }

    //endregion

    //region 写和notify设置通道

    fun setNotifyCharacteristicsChange(characteristicUUID: String, serviceUUID: String, enable: Boolean, promise: Promise) {
        // The promise is kept only when the client accepted the request, and it is settled later
        // by onDescriptorWrite. Otherwise it is rejected at once with code -1.
        val result = this.bleClient.setNotifyCharacteristicsChange(characteristicUUID, serviceUUID, enable)
        if (result) {
            this.mBleGattCallback.notifyPromise = promise
        } else {
            promise.reject("-1", "setNotifyCharacteristicsChange failed")
        }
    }

    fun set2MPhy(promise: Promise): Boolean {
        // Stored before the request so that onPhyUpdate can find it. The returned boolean only
        // tells whether the request started.
        this.mBleGattCallback.setPhyPromise = promise
        return this.bleClient.set2MPhy()
    }

    /**
     * The promise is settled in the write callback; it resolves false at once if the write can't be started.
     */
    fun writeCharacteristic(serviceUUID: String, characterUUID: String, value: String, promise: Promise) {

        // Holding the set's lock across adding the key, writing and any removal keeps
        // onCharacteristicWrite from running before the key is present.
        synchronized(this.mBleGattCallback.set) {
            // The characteristic object found here becomes the key that the write callback
            // compares against.
            val characteristic = this.bleClient.bluetoothGatt?.getService(UUID.fromString(serviceUUID))?.getCharacteristic(UUID.fromString(characterUUID))
            if (characteristic == null) {
                promise.reject("-1", "找不到特征id对应的对象")
            } else {
                val key = WriteCharacteristicKey(characteristic, promise)
                this.mBleGattCallback.set.add(key)
                logBle("writeCharacteristic value: $characteristic")
                val result = bleClient.writeCharacteristic(serviceUUID, characterUUID, value)
                logBle("writeCharacteristic result : $result")
                // When the write cannot start, the key is removed right away so no later callback
                // can resolve this promise a second time.
                if (!result) {
                    promise.resolve(false)
                    this.mBleGattCallback.set.remove(key)
                }
            }
        }
    }

    //endregion

}
