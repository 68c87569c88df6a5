/*
 * Manages one BLE connection using the Nordic BLE library, routing writes and notifications for
 * each registered data callback through its own pair of characteristics. Setting dataCallBack,
 * joinDataCallBack or otaCallBack adds an entry to serviceMap. Service discovery fills in each
 * entry's characteristics, initialize enables their notifications, and ready and disconnect events
 * are passed on to every registered callback. Callbacks therefore have to be set before
 * connecting. connectDevice adds an outer retry loop and an overall timeout on top of the
 * library's own retries, all scheduled on a main-looper handler that close() clears.
 */
package com.drabevan.module.smart_connect.model.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.permission.utils.isAtLeastSKt
import com.drabevan.module.smart_connect.exception.bluetoothFailCallbackToErrorCode
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBack
import com.drabevan.module.smart_connect.model.ble.callback.BleDataCallBackImpl
import com.drabevan.module.smart_connect.utils.BluetoothUtils
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.min
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.callback.FailCallback
import no.nordicsemi.android.ble.callback.SuccessCallback
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.livedata.ObservableBleManager
import no.nordicsemi.android.ble.livedata.state.ConnectionState

class AqaraBleManager: ObservableBleManager, IDataCallBack {

    /**
     * Holds the GATT UUIDs for each supported service and the recursive connect helper used by
     * connectDevice.
     */
    companion object {
        //魔法配网 魔法配网服务UUID
        val MAGIC_PAIR_SERVICE_UUID: UUID = UUID.fromString("0000fcb9-0000-1000-8000-00805f9b34fb")

        //魔法配网 通知UUID
        val MAGIC_PAIR_NOTIFY_UUID: UUID = UUID.fromString("0000ff08-0000-1000-8000-00805f9b34fb")

        //魔法配网 写特征UUID
        val MAGIC_PAIR_WRITE_UUID: UUID = UUID.fromString("0000ff07-0000-1000-8000-00805f9b34fb")


        val MAGIC_PAIR_NOTIFY_UUID_NEW: UUID = UUID.fromString("802dff08-2e76-4e66-89a0-524806be3ad5")
        val MAGIC_PAIR_WRITE_UUID_NEW: UUID = UUID.fromString("802dff07-2e76-4e66-89a0-524806be3ad5")

        val AQARA_OTA_WRITE_UUID: UUID = UUID.fromString("802dfd01-2e76-4e66-89a0-524806be3ad5")
        val AQARA_OTA_NOTIFY_UUID: UUID = UUID.fromString("802dfd02-2e76-4e66-89a0-524806be3ad5")

        //通信服务
        val COM_SERVICE_UUID: UUID = UUID.fromString("0000ffa0-0000-1000-8000-00805f9b34fb")
        val COM_NOTIFY_UUID: UUID = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb")
        val COM_WRITE_UUID: UUID = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb")

        val SERVICE_UUID = UUID.fromString("0000ff60-2333-5b1e-9d7c-c687fd2f04f2")
        val WRITE_UUID = UUID.fromString("0000ff61-2333-5b1e-9d7c-c687fd2f04f2")
        val NOTIFY_UUID = UUID.fromString("0000ff62-2333-5b1e-9d7c-c687fd2f04f2")
        val OTA_WRITE_UUID = UUID.fromString("0000ff63-2333-5b1e-9d7c-c687fd2f04f2")
        val OTA_NOTIFY_UUID = UUID.fromString("0000ff64-2333-5b1e-9d7c-c687fd2f04f2")

        //描述UUID
        val DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
        /**
         * Disconnects any current link, records the device for reconnect and safeEnqueue, then
         * connects with a 10 s timeout per attempt and three library-level retries 3 s apart. On
         * final failure it schedules another outer attempt 3 s later while currentRetry is below
         * maxRetry. With maxRetry 3 that allows the first call plus three more, and only after the
         * last one fails is the status passed to fail.
         */
        private fun doConnect(
            manager: AqaraBleManager,
            lastConnectDevice: BluetoothDevice,
            currentRetry: Ref.IntRef,
            maxRetry: Int,
            connectTimeoutRunnable: Runnable,
            fail: (Int) -> Unit,
            success: () -> Unit
        ) {
            // The guard lets a pending retry give up once the overall timeout has pushed
            // currentRetry past maxRetry.
            val reconnectRunnable = Runnable {
                if (currentRetry.element > maxRetry) return@Runnable
                doConnect(
                    manager,
                    lastConnectDevice,
                    currentRetry,
                    maxRetry,
                    connectTimeoutRunnable,
                    fail,
                    success
                )
            }
            //如果已连接，则先断开当前的连接
            if (manager.isConnected) {
                manager.disconnect().enqueue()
            }
            manager.lastConnectDevice = lastConnectDevice
            manager.connect(lastConnectDevice).timeout(10000).retry(3, 3000).useAutoConnect(false)
                .fail { device, status ->
                    Logs.dTag(device.address, "连接蓝牙失败: $status (重试次数: ${currentRetry.element})")
                    // Each doConnect call makes its own runnable, so this only cancels an earlier
                    // posting of this call's retry before it may be posted again.
                    manager.timeoutHandler.removeCallbacks(reconnectRunnable)
                    if (currentRetry.element < maxRetry) {
                        currentRetry.element += 1
                        manager.timeoutHandler.postDelayed(reconnectRunnable, 3000)
                    } else {
                        // Cancels the overall timeout so it cannot report a second failure after
                        // this one.
                        manager.timeoutHandler.removeCallbacks(connectTimeoutRunnable)
                        fail.invoke(status)
                    }
                }.done {
                    // A success cancels both the overall timeout and any queued retry of this
                    // call.
                    manager.timeoutHandler.removeCallbacks(connectTimeoutRunnable)
                    manager.timeoutHandler.removeCallbacks(reconnectRunnable)
                    Logs.dTag(lastConnectDevice.address, "连接蓝牙成功: ${lastConnectDevice.address}")
                    success()
                }.enqueue()
        }
    }

    /**
     * getDefaultAdapter can return null on hardware without Bluetooth, which isBleEnabled handles
     * with its false fallback.
     */
    private val bluetoothAdapter by lazy {
        BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * The setter registers the callback against SERVICE_UUID with the WRITE/NOTIFY pair. Assigning
     * null clears the field but leaves the old callback's entry in serviceMap.
     */
    var dataCallBack: BleDataCallBack? = null
        set(value) {
            field = value
            value?.let {
                serviceMap[it] = BluetoothGattCharacteristicEntity(
                    SERVICE_UUID,
                    WRITE_UUID, //向设备发送数据
                    NOTIFY_UUID, //设备返回数据
                )
            }
        }
    /**
     * Registers the callback against the COM service with its own write and notify
     * characteristics.
     */
    var joinDataCallBack: BleDataCallBack? = null
        set(value) {
            field = value
            value?.let {
                serviceMap[it] = BluetoothGattCharacteristicEntity(
                    COM_SERVICE_UUID,
                    COM_WRITE_UUID, //向设备发送数据
                    COM_NOTIFY_UUID, //设备返回数据
                )
            }
        }

    private var lastConnectDevice: BluetoothDevice? = null;

    /**
     * Uses the same service as dataCallBack but the OTA write and notify characteristics.
     */
    var otaCallBack: BleDataCallBack? = null
        set(value) {
            field = value
            value?.let {
                serviceMap[it] = BluetoothGattCharacteristicEntity(
                    SERVICE_UUID,
                    OTA_WRITE_UUID, //向设备发送数据
                    OTA_NOTIFY_UUID //设备返回数据
                )
            }
        }


    /**
     * Keyed by callback. This map drives characteristic lookup during discovery, notification
     * setup in initialize, the target of writeByteArray, and the connected/disconnect fan-out.
     */
    val serviceMap = mutableMapOf<BleDataCallBack, BluetoothGattCharacteristicEntity>()

    /**
     * Removes every pending connect timeout, retry and request timeout so none of them fire after
     * the manager is closed.
     */
    override fun close() {
        super.close()
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Every timer in this class runs on the main thread through this one handler.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper());
    var isDeBug = true;

    /**
     * failOnce and successOnce share the finished flag, so the caller gets exactly one outcome
     * even if the timeout and a late connect result both arrive. The overall timeout is 60 s,
     * counted from the first attempt.
     */
    fun connectDevice(
        device: BluetoothDevice,
        success: () -> Unit = {},
        fail: (Int) -> Unit = {}
    ) {
        var currentRetry = Ref.IntRef()
        val maxRetry = 3
        val finished = Ref.BooleanRef()
        val failOnce: (Int) -> Unit = {
            if (!finished.element) {
                finished.element = true
                fail.invoke(it)
            }
        }
        val successOnce: () -> Unit = {
            if (!finished.element) {
                finished.element = true
                success()
            }
        }
        val connectTimeoutRunnable = Runnable {
            Logs.dTag(device.address, "连接蓝牙超时 : 100s")
            // Pushing the counter past maxRetry stops queued retries. It does not cancel a connect
            // request that is already in flight.
            currentRetry.element = maxRetry + 1
            failOnce.invoke(10008)
        }
        timeoutHandler.postDelayed(connectTimeoutRunnable, 60 * 1000)
        doConnect(
            this,
            device,
            currentRetry,
            maxRetry,
            connectTimeoutRunnable,
            failOnce,
            successOnce
        )
    }

    /**
     * Forwards to the library's logger, then to logcat when the app is debuggable, or to Logs.i
     * otherwise.
     */
    override fun log(priority: Int, message: String) {
        super.log(priority, message)
        if (LumiConfigWrapper.getDebuggable()) {
            Log.println(priority, "【BleManager】", message)
        } else
            Logs.i("【BleManager】", message)
    }

    /**
     * Exposes the connection state LiveData from ObservableBleManager. It is captured once, at
     * construction.
     */
    public val connectState: LiveData<ConnectionState> = getState();

    constructor(context: Context) : super(context)
    constructor(context: Context, handler: Handler) : super(context, handler)

    /**
     * Enqueues the request with a timeout; if no result arrives in time, the fail callback
     * is invoked with status -5.
     */
    fun Request.safeEnqueue(
        timeoutMillis: Long = 6 * 1000,
        successCallback: SuccessCallback? = null,
        failCallback: FailCallback? = null
    ) {
        // Once the timeout has fired, a late fail or done from the library is dropped, so the
        // caller sees one outcome only.
        var timedOut = false
        val timeoutRunnable = Runnable {
            val device = bluetoothDevice ?: lastConnectDevice;
            log(
                Log.ERROR,
                "【safeEnqueue】请求超时 timeout:$timeoutMillis，主动触发失败  bluetoothDevice is {${device}} "
            )
            // If no device is known yet, the timeout does nothing and the request's own result is
            // still delivered.
            val target = (bluetoothDevice ?: lastConnectDevice) ?: return@Runnable
            timedOut = true
            failCallback?.onRequestFailed(target, -5);
        }
        timeoutHandler.removeCallbacks(timeoutRunnable);
        timeoutHandler.postDelayed(timeoutRunnable, timeoutMillis);

        this.fail { device, i ->
            timeoutHandler.removeCallbacks(timeoutRunnable)
            if (!timedOut) failCallback?.onRequestFailed(device, i);
        }.done { device ->
            timeoutHandler.removeCallbacks(timeoutRunnable)
            if (!timedOut) successCallback?.onRequestCompleted(device);
        }.enqueue()
    }

    /**
     * 是否支持
     */
    private var supported = true;

    /**
     * Writes to the callback's resolved write characteristic, letting the callback split the data
     * into packets and receive progress. A status of -3 or 13 while a BleDataCallBackImpl has
     * useMtu set turns useMtu off and resends once. Because the flag is now false, a second
     * failure goes to the error branch. function is only invoked on failure, with the mapped error
     * code.
     */
    override fun writeByteArray(
        callBack: BleDataCallBack,
        byteArray: ByteArray,
        function: ((status: Int) -> Unit)?
    ) {
        Logs.d(callBack, serviceMap[callBack])
        writeCharacteristic(serviceMap[callBack]?.writeCharacteristic, byteArray).split(callBack)
            .with(callBack).fail { device, i ->
                val bleDataCallBackImpl = callBack as? BleDataCallBackImpl;
                if (arrayOf(-3, 13).contains(i) && bleDataCallBackImpl != null && bleDataCallBackImpl.useMtu) {
                    log(
                        Log.ERROR,
                        "【${device.address}】使用 MTU 发送失败，尝试不使用 MTU 重发; status :$i" + " " + " mtu:${getMtu()} 发送数据：${Data(byteArray)}"
                    )
                    bleDataCallBackImpl.useMtu = false;
                    writeByteArray(callBack, byteArray, function);
                } else {
                    function?.invoke(bluetoothFailCallbackToErrorCode(i))
                    log(
                        Log.ERROR,
                        "【${device.address}】发送失败:$i" + " " + " mtu:${getMtu()} 发送数据：${Data(byteArray)}"
                    )
                }

            }.enqueue()
    }

    /**
     * Only enqueues the disconnect; the result is reported through onDeviceDisconnected.
     */
    override fun disconnected() {
        disconnect().enqueue()
    }

    /**
     * 重连
     */
    override fun reconnect(success: () -> Unit, fail: (Int) -> Unit): Boolean {
        // Reuses the device from the last connect attempt and returns false when no connect was
        // ever attempted.
        lastConnectDevice?.let {
            connectDevice(it, success, fail)
        }
        return lastConnectDevice != null;
    }

    /**
     * When discovery found a missing characteristic, the cached services are dropped on disconnect
     * so the next connection discovers them again.
     */
    public override fun shouldClearCacheWhenDisconnected(): Boolean {
        return !supported;
    }

    override fun getGattCallback(): BleManagerGattCallback {
        return AqaraBleManagerGattCallback()
    }


    protected inner class AqaraBleManagerGattCallback : BleManagerGattCallback() {

        /**
         * 当设备即将被初始化时调用
         */
        public override fun initialize() {
            // Requests an MTU of 510 on Bluetooth 5.0 hardware and 23 otherwise, then keeps the
            // smaller of the requested and granted values. For example, asking for 510 and being
            // granted 247 leaves the MTU at 247.
            val mtu = if (BluetoothUtils.isBluetoothVersion5_0(context)) 510 else 23;
            requestMtu(mtu)
                .fail { device, status ->
                    log(Log.DEBUG, "请求MTU失败：$status");
                }
                .with { device, grantedMtu ->
                    overrideMtu(min(mtu, grantedMtu))
                    Logs.i("【${device.address}】请求MTU成功：${getMtu()}")
                }.enqueue()

            // A PHY value of 2 is LE 2M. If either direction uses something else, both directions
            // are asked to switch to 2M with no coding preference.
            this@AqaraBleManager.readPhy().with { device, txPhy, rxPhy ->
                if (txPhy != 0x02 || rxPhy != 0x02) {
                    this@AqaraBleManager.setPreferredPhy(2, 2, 0).enqueue()
                }
            }.enqueue();

            // Relies on isRequiredServiceSupported having set readCharacteristic. Each registered
            // callback merges incoming notification packets and then receives the merged data.
            serviceMap.forEach {
                this@AqaraBleManager.setNotificationCallback(it.value.readCharacteristic)
                    .merge(it.key).with(it.key)
                this@AqaraBleManager.enableNotifications(
                    it.value.readCharacteristic
                ).enqueue()
            }
        }

        //发现服务
        public override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            // Starts as true and is ANDed per entry, so a single entry lacking either
            // characteristic makes the whole device unsupported. Clearing both characteristics
            // first keeps stale handles from an earlier connection from being reused.
            supported = true;
            //检查特征是否匹配
            serviceMap.forEach { entity ->
                entity.value.writeCharacteristic = null
                entity.value.readCharacteristic = null
                val service = gatt.getService(entity.value.serviceUUID)
                if (service != null) {
                    // The first candidate UUID found in the service wins.
                    for (uuid in entity.value.writeUUIDs) {
                        val characteristic = service.getCharacteristic(uuid);
                        if (characteristic != null) {
                            entity.value.writeCharacteristic = characteristic;
                            break;
                        }
                    }

                    var characteristic: BluetoothGattCharacteristic? = null;
                    // Read candidates are tried in order, stopping at the first match.
                    for (uuid in entity.value.readUUIDs) {
                        characteristic = service.getCharacteristic(uuid);
                        if (characteristic != null) {
                            entity.value.readCharacteristic = characteristic;
                        }
                        if (characteristic != null) {
                            break;
                        }
                    }
                }
                supported =
                    supported && entity.value.readCharacteristic != null && entity.value.writeCharacteristic != null;
            }
            log(Log.DEBUG, "supported:$supported");
            return supported;
        }

        /**
         * Only ever set to true, in onDeviceReady, so disconnects before the first ready are not
         * passed on to the callbacks.
         */
        private var isReady: Boolean = false;

        public override fun onDeviceDisconnected() {
            if (isReady) {
                serviceMap.forEach { entity ->
                    entity.key.disconnect();
                }
            }
        }

        /**
         * Nothing is cleared here; characteristics are looked up again on the next service
         * discovery.
         */
        override fun onServicesInvalidated() {}

        public override fun onDeviceReady() {
            super.onDeviceReady()
            isReady = true;
            serviceMap.forEach { entity ->
                entity.key.connected();
            }
        }
    }


    /**
     * One entry per registered callback, holding the target UUIDs and the characteristics resolved
     * for the current connection.
     */
    data class BluetoothGattCharacteristicEntity(
        // 服务UUID
        var serviceUUID: UUID,
        // 写UUID
        var writeUUID: UUID,
        // 读UUID
        var readUUID: UUID,
        // 写类型
        var writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
    ) {
        // 读特征
        var readCharacteristic: BluetoothGattCharacteristic? = null;

        // 写特征
        var writeCharacteristic: BluetoothGattCharacteristic? = null;

        /**
         * Seeded with the constructor UUID and mutable, so more candidates can be added and tried
         * in order.
         */
        var writeUUIDs: MutableList<UUID> = mutableListOf(this.writeUUID)

        var readUUIDs: MutableList<UUID> = mutableListOf(this.readUUID)

    }

    fun isBleEnabled(): Boolean {
        return bluetoothAdapter?.isEnabled ?: false;
    }

    /**
     * 请求开启蓝牙
     * */
    fun enableBle() {
        // Only prompts when the context is an Activity; any other context does nothing.
        if (!isBleEnabled()) {
            val activity = context;
            if (activity is Activity) {
                // On Android 12 and later, the prompt is skipped silently while BLUETOOTH_SCAN or
                // BLUETOOTH_CONNECT is not granted.
                if ((ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.BLUETOOTH_SCAN
                    ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED) && isAtLeastSKt()
                ) {
                    return;
                }
                // The user's choice comes back to the activity's onActivityResult with request
                // code 111.
                activity.startActivityForResult(
                    Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                    111
                );
            }
        }
    }
}
