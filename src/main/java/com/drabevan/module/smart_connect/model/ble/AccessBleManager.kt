/*
 * Runs BLE provisioning of one device: it checks permissions and configuration, finds and connects
 * to the device by MAC, then hands the link to one of three join managers chosen by the access
 * mode. Control moves through callbacks. startAccess validates and registers the chosen join
 * manager, and connectDevice scans and connects. The connection observer calls startRegister once
 * the link is Ready. The join-state observer then calls sendAccessInfo after login. Every outcome
 * reaches the IAccessListener as connectSuccess, accessResult, or accessFail with a numeric code,
 * and onDestroy tears down the observers, scan and link.
 */
package com.drabevan.module.smart_connect.model.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.drabevan.external.utils.log.Logs
import com.drabevan.lumidevsdk.LumiDevSDK
import com.drabevan.module.permission.utils.isAtLeastSKt
import com.drabevan.module.smart_connect.data.AccessConfigBean
import com.drabevan.module.smart_connect.icallback.IAccessCallBack
import com.drabevan.module.smart_connect.icallback.IAccessListener
import com.drabevan.module.smart_connect.model.ble.callback.BleGatewayJoinManager
import com.drabevan.module.smart_connect.model.ble.callback.BleMagicPairManager
import com.drabevan.module.smart_connect.model.ble.callback.BleSubDeviceJoinManager
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import com.drabevan.module.smart_connect.model.ble.join.StateData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import no.nordicsemi.android.ble.livedata.state.ConnectionState
import org.bouncycastle.util.encoders.Hex
import org.json.JSONObject
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Instances come only from BLEAccessBuilder.build. The builder is kept by reference, so setter
 * calls made on it after build still take effect at the next startAccess.
 */
class AccessBleManager private constructor(private val builder: BLEAccessBuilder) : IAccessCallBack {

  private val context: Context by lazy {
    builder.context!!
  }

  /**
   * Created on first use with the application context; the scanner and all three join managers
   * share this one instance.
   */
  private val bleManager: AqaraBleManager by lazy {
    AqaraBleManager(context.applicationContext)
  }

  private val bleScanner: BleScanner by lazy {
    BleScanner(context.applicationContext)
  }

  /**
   * All three join managers wrap the same bleManager, but startAccess registers only the one
   * matching the access mode in serviceMap.
   */
  private val mBleGatewayJoinManager: BleGatewayJoinManager by lazy {
    BleGatewayJoinManager(bleManager)
  }

  private val mBleSubDeviceJoinManager: BleSubDeviceJoinManager by lazy {
    BleSubDeviceJoinManager(bleManager)
  }

  private val mBleMagicPairJoinManager: BleMagicPairManager by lazy {
    BleMagicPairManager(bleManager)
  }

  /**
   * Set to true once the gateway access info write succeeds, so a disconnect after that is not
   * reported as a failure; startAccess resets it for every attempt.
   */
  private var sendSuccess = false
  /**
   * The scan result chosen by connectDevice; startRegister passes it to the join manager.
   */
  private var bleRealResult: ScanResult? = null

  /**
   * On Ready the join protocol starts. On Disconnected before a successful send, a timeout reports
   * 10007 and an unsupported device reports 10006; if both flags are set both calls fire, and a
   * disconnect with neither flag reports nothing.
   */
  private val observable = Observer<ConnectionState> { state ->
    if (state is ConnectionState.Initializing) {
      Logs.d("Initializing")
    } else if (state is ConnectionState.Ready) {
      Logs.d("Ready")
      startRegister()
    } else if (state is ConnectionState.Disconnected) {
      if (sendSuccess) {
        return@Observer
      }
      if (state.isTimeout) {
        accessListener?.accessFail(
          10007,
          "Bluetooth device is disconnected "
        )
      }
      if (state.isNotSupported) {
        accessListener?.accessFail(
          10006,
          "Bluetooth device is not supported "
        )
      }
    }
  }

  /**
   * Drives the join sequence: the device id is stored first, login triggers connectSuccess and
   * then sendAccessInfo, and a gateway bind ends with accessResult carrying that id. A blank error
   * message is replaced by the text StateData derives from the numeric error code.
   */
  private val accessObserver = Observer<DeviceJoinState> { state ->
    if (state is DeviceJoinState.FetchDeviceId) {
      did = state.did
    } else if (state is DeviceJoinState.LoginSuccess) {
      accessListener?.connectSuccess()
      sendAccessInfo()
    } else if (state is DeviceJoinState.DataError) {
      var error = state.errorMessage
      if (error.isNullOrBlank()) {
        error = StateData.parseError(state.dataError)
      }
      accessListener?.accessFail(state.dataError, error)
    } else if (state is DeviceJoinState.BindGatewaySuccess) {
      accessListener?.accessResult(did)
    }
  }
  val aqaraBleManager: AqaraBleManager
    get() = bleManager

  /**
   * Points at the live data of the join manager picked in startAccess; stays null if the mode
   * matched no branch.
   */
  private var deviceJoinState: MutableLiveData<DeviceJoinState>? = null
  private var accessListener: IAccessListener? = builder.accessListener

  /**
   * Empty until FetchDeviceId arrives, so an accessResult sent before that carries an empty id.
   */
  private var did = ""
  private var bleScanConnectDisposable: Disposable? = null
  /**
   * Checks the permission for this app's own process and uid.
   */
  private fun checkPermission(context: Context, permission: String): Boolean {
    return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
  }

  /**
   * Removing the observer before adding it keeps repeated startAccess calls from stacking
   * duplicate observers. An explicit bleMac takes priority over the address of the given scan
   * result.
   */
  private fun connectDevice() {
    bleManager.state.removeObserver(observable)
    bleManager.state.observeForever(observable)

    val mac = builder.bleMac ?: builder.scanResult?.device?.address
    if (mac.isNullOrBlank()) {
      accessListener?.accessFail(10008, "Device not found")
      return
    }

    // Only one scan runs at a time; a scan left over from an earlier attempt is cancelled before
    // the new one starts.
    bleScanConnectDisposable?.dispose()
    // scan for the device whose advertised MAC matches; on error fall back to the given scan result
    bleScanConnectDisposable = bleScanner.findDeviceByBle()
      .filter { result ->
        LumiFrameData.getMacByScanResult(result.scanRecord?.bytes ?: byteArrayOf())
          .equals(mac, true)
      }
      .timeout(10, TimeUnit.SECONDS)
      .onErrorReturn {
        // Any scan error, including the 10 second timeout, falls back to the caller's scan result;
        // if that is null, RxJava 2 rejects the null and the error branch reports "Device not
        // found".
        builder.scanResult
      }.observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        Logs.d("搜索到设备：$it")
        bleRealResult = it
        // Stops scanning after the first match, so later advertisements cannot start a second
        // connection.
        bleScanConnectDisposable?.dispose()
        bleManager.connectDevice(bleRealResult?.device!!) {
          accessListener?.accessFail(10008, "Device connection failed: ${bleRealResult?.device?.address}")
        }
      }, {
        it.printStackTrace()
        accessListener?.accessFail(10008, "Device not found")
      })
  }

  /**
   * Nulling the listener after removing the observers means no callback reaches the caller after
   * teardown.
   */
  override fun onDestroy() {
    bleManager.disconnected()
    bleManager.state.removeObserver(observable)
    deviceJoinState?.removeObserver(accessObserver)
    accessListener = null
    bleScanConnectDisposable?.dispose()
    bleScanConnectDisposable = null
    bleRealResult = null
  }

  /**
   * Checks run in a fixed order and stop at the first failure, so the caller gets a single
   * accessFail code per attempt.
   */
  override fun startAccess() {
    // When isAtLeastSKt() is true the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are
    // required; otherwise the legacy BLUETOOTH and BLUETOOTH_ADMIN ones are.
    if (isAtLeastSKt()) {
      if (!checkPermission(context, "android.permission.BLUETOOTH_SCAN") ||
        !checkPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
        accessListener?.accessFail(
          10001,
          "Bluetooth permission android.permission.BLUETOOTH_SCAN, android.permission.BLUETOOTH_CONNECT is not Grant"
        )
        return
      }
    } else {
      if (!checkPermission(context, "android.permission.BLUETOOTH") ||
        !checkPermission(context, "android.permission.BLUETOOTH_ADMIN")) {
        accessListener?.accessFail(10001, "Bluetooth permission is not Grant")
        return
      }
    }

    if (!bleManager.isBleEnabled()) {
      accessListener?.accessFail(10008, "Bluetooth  is disable")
      return
    }

    if (this.builder.accessInfo == null) {
      accessListener?.accessFail(10003, "accessInfo is null")
      return
    }

    if ((this.builder.serviceUUID == null) ||
      (this.builder.notifyOrReadUUID == null) ||
      (this.builder.writeUUID == null)) {
      accessListener?.accessFail(10003, "BluetoothGattCharacteristic is null")
      return
    }

    // This is the array contains on the enum values, so in effect it rejects only a null mode, for
    // example after setAccessMode("unknown") made getEnum return null.
    if (!BleAccessMode.values().contains(this.builder.accessMode)) {
      accessListener?.accessFail(10005, " access mode is not support")
      return
    }

    // A MAC alone is enough only in the uppercase colon form that checkBluetoothAddress accepts:
    // "AA:BB:CC:DD:EE:FF" passes, "aa:bb:cc:dd:ee:ff" fails unless a scan result was also set.
    if (this.builder.scanResult == null && !BluetoothAdapter.checkBluetoothAddress(this.builder.bleMac)) {
      accessListener?.accessFail(10003, "Bluetooth scanRecord or MacAddress is null")
      return
    }

    var readBleUUID: AqaraBleManager.BluetoothGattCharacteristicEntity = AqaraBleManager.BluetoothGattCharacteristicEntity(
      builder.serviceUUID!!, builder.writeUUID!!, builder.notifyOrReadUUID!!)
    // Both sub-device modes share one join manager; the map entry tells bleManager which
    // characteristics that manager reads and writes.
    when (builder.accessMode) {
      BleAccessMode.ACCESS_MODE_GATEWAY -> {
        deviceJoinState = mBleGatewayJoinManager.deviceJoinState
        bleManager.serviceMap.put(mBleGatewayJoinManager,readBleUUID)
      }
      BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE, BleAccessMode.ACCESS_MODE_BLE_SUB_DEVICE -> {
        deviceJoinState = mBleSubDeviceJoinManager.deviceJoinState
        bleManager.serviceMap.put(mBleSubDeviceJoinManager,readBleUUID)
      }
      BleAccessMode.ACCESS_MODE_BLE_MAGIC_PAIR -> {
        deviceJoinState = mBleMagicPairJoinManager.deviceJoinState
        bleManager.serviceMap.put(mBleMagicPairJoinManager,readBleUUID)
      }
      else -> {
      }
    }
    sendSuccess = false
    connectDevice()
  }

  /**
   * Called on LoginSuccess. Android's JSONObject.put drops a key whose value is null, so a null
   * bindKey, fastLinkUrl or timezone is simply absent, and custom entries are put last, overriding
   * keys such as "ssid".
   */
  @SuppressLint("CheckResult")
  private fun sendAccessInfo() {
    when (builder.accessMode) {
      BleAccessMode.ACCESS_MODE_GATEWAY -> {
        val accessInfo = builder.accessInfo
        val accessJson = JSONObject()
        accessJson.put("bindKey", accessInfo?.bindKey)
        if (!accessInfo?.ssid.isNullOrBlank()) {
          accessJson.put("ssid", accessInfo?.ssid)
        }
        if (!accessInfo?.password.isNullOrBlank()) {
          accessJson.put("passwd", accessInfo?.password)
        }
        accessJson.put("country_domain", accessInfo?.fastLinkUrl)
        accessJson.put("timeZone", accessInfo?.timezone)
        if (!accessInfo?.countryCode.isNullOrBlank()) {
          accessJson.put("countryCode", accessInfo?.countryCode)
        }
        builder.customAccessInfo?.forEach { (t, u) ->
          accessJson.put(t, u)
        }
        Logs.d("入网信息：$accessJson")

        val bytesDataAccessInfo = LumiDevSDK.getEncryptedInfo(accessJson.toString())
        mBleGatewayJoinManager.sendData(bytesDataAccessInfo!!, true).subscribe({
          sendSuccess = true
          accessListener?.accessResult(Hex.toHexString(it))
        }, {
          it.printStackTrace()
          accessListener?.accessFail(10008, "Access info send failed: ${it.message}")
        })
      }
      BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE -> {
        // Without a gateway id, the time zone is written and the id is reported whether the write
        // succeeds or fails; with one, the result comes later through BindGatewaySuccess.
        if (builder.gatewayId.isNullOrBlank()) {
          mBleSubDeviceJoinManager.writeServiceTime(
            builder.positionZoneId ?: LumiDevSDK.getTimeZone()!!
          ).subscribe({
            accessListener?.accessResult(did)
          }, {
            accessListener?.accessResult(did)
          })
        } else {
          //绑定到zigbee网关
          mBleSubDeviceJoinManager.bindGateway(did, builder.gatewayId!!)
        }
      }
      BleAccessMode.ACCESS_MODE_BLE_SUB_DEVICE -> {
        // Copies the list so the builder's list is never reordered, then moves the current gateway
        // to the front. Example: [A, B, C] with gatewayId C becomes [C, B, A]; an empty list
        // becomes [current]; a list without the current id is left as given.
        val gatewayIds = builder.gatewayIds.toMutableList()
        val nowGatewayId = builder.gatewayId ?: ""
        if (gatewayIds.isEmpty()) {
          gatewayIds.add(nowGatewayId)
        } else if (gatewayIds.contains(nowGatewayId)) {
          Collections.swap(gatewayIds, 0, gatewayIds.indexOf(nowGatewayId))
        }
        mBleSubDeviceJoinManager.bindGatewayByMacAndSupportGatewayIds(did, nowGatewayId, gatewayIds)
      }
      BleAccessMode.ACCESS_MODE_BLE_MAGIC_PAIR -> {
        accessListener?.accessResult(did)
      }
      else -> {
      }
    }
  }

  /**
   * Clearing the value first matters because observeForever immediately delivers the current
   * value, which could be a stale state from an earlier attempt; the observer ignores the null.
   * LiveData.setValue must run on the main thread.
   */
  private fun startRegister() {
    deviceJoinState?.setValue(null)
    deviceJoinState?.removeObserver(accessObserver)
    deviceJoinState?.observeForever(accessObserver)
    when (builder.accessMode) {
      BleAccessMode.ACCESS_MODE_GATEWAY -> {
        bleRealResult?.let {
          mBleGatewayJoinManager.startBleAccess(it)
        } ?: run {
          accessListener?.accessFail(10003, "bleRealResult is null")
        }
      }
      BleAccessMode.ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE, BleAccessMode.ACCESS_MODE_BLE_SUB_DEVICE -> {
        bleRealResult?.let {
          builder.positionId?.let { it1 ->
            mBleSubDeviceJoinManager.startBleAccess(it, it1)
          } ?: run {
            accessListener?.accessFail(10003, "positionId is null")
          }
        } ?: run {
          accessListener?.accessFail(10003, "bleRealResult is null")
        }
      }
      BleAccessMode.ACCESS_MODE_BLE_MAGIC_PAIR -> {
        // A missing passcode is sent as an empty string.
        val passcode = builder.passcode ?: ""
        Logs.d("passcode:$passcode")
        mBleMagicPairJoinManager.startBleAccess(bleRealResult!!, passcode)
      }
      else -> {
      }
    }

  }

  /**
   * The model string is what setAccessMode(String) accepts.
   */
  enum class BleAccessMode(val model: String) {
    ACCESS_MODE_GATEWAY("ble_gateway"),
    ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE("ble_zigbee"),
    ACCESS_MODE_BLE_SUB_DEVICE("ble_subdevice"),
    ACCESS_MODE_BLE_MAGIC_PAIR("magic_pair");

    companion object {

      /**
       * Matches constant names such as "ACCESS_MODE_GATEWAY", not model strings, and
       * returns false for an unknown name.
       */
      fun contains(model: String) = BleAccessMode.values().any { it.name == model }

      /**
       * Matches model strings, e.g. "ble_zigbee" gives ACCESS_MODE_BLE_ZIGBEE_SUB_DEVICE; an
       * unknown string gives null.
       */
      fun getEnum(model: String): BleAccessMode? {
        BleAccessMode.values().forEach {
          if (it.model.contentEquals(model)) {
            return it
          }
        }
        return null
      }
    }
  }

  class BLEAccessBuilder {
    internal var context: Context? = null
    internal var accessInfo: AccessConfigBean? = null

    /**
     * The three characteristic UUIDs default to the AqaraBleManager constants and are replaced
     * together by setBleUUID.
     */
    internal var serviceUUID: UUID? = AqaraBleManager.COM_SERVICE_UUID
    internal var notifyOrReadUUID: UUID? = AqaraBleManager.COM_NOTIFY_UUID
    internal var writeUUID: UUID? = AqaraBleManager.COM_WRITE_UUID
    internal var passcode: String? = null

    internal var accessMode: BleAccessMode? = null

    internal var baseUrl: String? = null
    internal var positionId: String? = null
    internal var bleMac: String? = null
    internal var scanResult: ScanResult? = null
    internal var accessListener: IAccessListener? = null
    internal var gatewayId: String? = null
    internal var positionZoneId: String? = null
    /**
     * Starts as an immutable empty list; it is only read through a copy, so it is never mutated.
     */
    internal var gatewayIds: MutableList<String> = Collections.emptyList()
    internal var customAccessInfo: Map<String, String>? = null
    fun setAccessMode(accessMode: String): BLEAccessBuilder {
      this.accessMode = BleAccessMode.getEnum(accessMode)
      return this
    }

    fun setAccessMode(accessMode: BleAccessMode): BLEAccessBuilder {
      this.accessMode = accessMode
      return this
    }

    /**
     * Returns "" for null or empty input. Otherwise it returns the first match of an optional http
     * or https scheme plus a dotted host ending in "/", or the input unchanged when nothing
     * matches.
     */
    private fun filterHost(url: String?): String? {
      var notEmpty = url
      if (TextUtils.isEmpty(url)) {
        notEmpty = ""
      } else {
        try {
          val p = Pattern.compile("^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)")
          val m = p.matcher(url)
          if (m.find()) {
            notEmpty = m.group()
          }
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      return notEmpty
    }


    /**
     * Each call creates a new manager that reads this same builder.
     */
    fun build(context: Context): AccessBleManager {
      this.context = context
      return AccessBleManager(this)
    }

    fun setAccessInfo(accessInfo: AccessConfigBean): BLEAccessBuilder {
      this.accessInfo = accessInfo
      return this
    }

    fun setAccessListener(accessListener: IAccessListener?): BLEAccessBuilder {
      this.accessListener = accessListener
      return this
    }

    fun setBleMac(bleMac: String): BLEAccessBuilder {
      this.bleMac = bleMac
      return this
    }

    fun setBleScanRecord(scanResult: ScanResult): BLEAccessBuilder {
      this.scanResult = scanResult
      return this
    }

    fun setBleUUID(
      serviceUUID: UUID,
      notifyOrReadUUID: UUID,
      writeUUID: UUID
    ): BLEAccessBuilder {
      this.serviceUUID = serviceUUID
      this.notifyOrReadUUID = notifyOrReadUUID
      this.writeUUID = writeUUID
      return this
    }

    fun setCustomAccessData(customAccessInfo: Map<String, String>): BLEAccessBuilder {
      this.customAccessInfo = customAccessInfo
      return this
    }


    fun setGatewayId(gatewayId: String): BLEAccessBuilder {
      this.gatewayId = gatewayId
      return this
    }



    fun setPasscode(passcode: String?): BLEAccessBuilder {
      this.passcode = passcode
      return this
    }

    fun setPositionId(positionId: String): BLEAccessBuilder {
      this.positionId = positionId
      return this
    }

    fun setPositionZoneId(positionZoneId: String): BLEAccessBuilder {
      this.positionZoneId = positionZoneId
      return this
    }

    /**
     * The order of this list is the starting order for sub-device gateway binding, before the
     * current gateway is moved to the front.
     */
    fun setSupportGatewayIs(gatewayIds: MutableList<String>): BLEAccessBuilder {
      this.gatewayIds = gatewayIds
      return this
    }
  }
}
