/*
 * Runs a sub-device's BLE register-and-login handshake in which the cloud, reached through
 * BleAccessDepository, supplies the keys and verification values. startBleAccess reads
 * needRegister and modelId from the advertisement and asks for the device id. Each device reply
 * enters handleData, which makes the matching cloud call, and each cloud response writes the next
 * BLE command, so device and cloud take turns until VERIFY_LOGIN. After login, the bind and time
 * methods chain BLE writes and cloud calls as RxJava Singles. State changes and errors reach
 * observers through deviceJoinState.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.drabevan.external.http.exception.ApiException
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import com.drabevan.module.smart_connect.model.ble.join.SubDeviceJoinUtil
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.NumberUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxSingle
import org.bouncycastle.util.encoders.Hex
import java.util.Arrays
import java.util.Locale

/**
 * Null, blank or odd-length text gives an empty array instead of being decoded. Example: "0a1"
 * gives an empty array, while "0a1b" gives the two bytes 0x0a and 0x1b.
 */
fun decodeStr(str: String?):ByteArray{
    return if(str.isNullOrBlank()){
        byteArrayOf()
    }else {
        if (str.length % 2 == 0)
            Hex.decode(str) else byteArrayOf()
    }
}

/** The same decoding called on the hex text itself. */
@JvmName("decodeStrOf")
fun String?.decodeStr(): ByteArray = decodeStr(this)

open class BleSubDeviceJoinManager constructor(internal val mDataManager: IDataCallBack) :
    BleDataCallBackImpl() {

    // Each request overwrites this field, so disconnect disposes only the subscription started
    // last.
    var disposes: Disposable? = null
    // Set true on VERIFY_LOGIN and cleared by bleError for code 10007 and for unlisted codes.
    private var hasLogin = false
    // Filled from the GET_DEVICE_ID reply. reAuthentication asks the device for it again while it
    // is blank.
    var did: String = ""
    private var needRegister = false
    private var supportCA = false
    private var modelId = ""
    private var positionId = ""
    val deviceJoinState = MutableLiveData<DeviceJoinState>()


    private val mDepository: BleAccessDepository = BleAccessDepository()
    // Set from whether a passcode was given. It is sent as the first byte of the register request.
    private var oobEnable = true
    private var ioCapacity = 0
    private var passcodeLength = 16
    private var oobData = ByteArray(16)
    private var passcode = ""

    // bleError fails it on code 10007 and on unlisted codes. KLVFormatManager completes it with
    // data channel replies.
    var emitter: SingleEmitter<ByteArray>? = null

    override val useRealSize: Boolean = true

    // needResp is passed to writeByRx as its wait flag.
    fun writeData(cmd: ByteArray, byteArray: ByteArray, needResp: Boolean = false): Single<ByteArray> {
        Logs.d("writeData: cmd: ${Arrays.toString(cmd)}, byteArray: ${Arrays.toString(byteArray)}")
        return writeByRx(cmd, byteArray, needResp)
    }

    // Data-channel shortcut. Unlike the three-argument form, it waits for a response by default.
    fun writeData(byteArray: ByteArray, needResp: Boolean = true): Single<ByteArray> {
        return writeData(BleCommand.DATA_CHANNEL.bytes, byteArray, needResp)
    }

    // A null or blank passcode turns oobEnable off and stores an empty passcode. The flow then
    // starts the same way as reAuthentication.
    fun startAuthentication(needRegister: Boolean, passCode: String?) {
        oobEnable = !passCode.isNullOrBlank()
        this.bleData.passCode = passCode ?: ""
        this.needRegister = needRegister
        reAuthentication()
    }

    private fun requestDid() {
        write(BleCommand.GET_DEVICE_ID.bytes, byteArrayOf())
    }

    // Without a device id it asks the device first, and the GET_DEVICE_ID reply then picks
    // register or login. With an id it goes straight to registering or to fetching the cloud login
    // key.
    fun reAuthentication() {
        if (did.isBlank()) {
            requestDid()
        } else {
            if (needRegister) {
                register()
            } else {
                getLoginPublicKey(did)
            }
        }
    }

    // Pads an odd-length hex MAC with a leading zero so that it decodes to whole bytes. Example:
    // "abc" becomes "0abc".
    private fun checkMac(mac: String): String {
        return if (mac.length % 2 != 0) {
            "0$mac"
        } else {
            mac
        }
    }

    /**
     * 按时区偏移（小时，可带 GMT 前缀）修正时间
     */
    private fun formatUTCTime(time: Long, zoneId: String): Long {
        // Example: zoneId "GMT8" becomes "8", so 8 × 3 600 000 = 28 800 000 ms are added. A
        // fractional offset such as 5.5 adds 19 800 000 ms.
        val formatZoneId = if (zoneId.contains("GMT")) {
            zoneId.replace("GMT", "")
        } else {
            zoneId
        }
        val formatTime =
            time + NumberUtil.string2Float(formatZoneId).times(1 * 60 * 60 * 1000).toLong()
        Logs.d("origin time: $time, formatTime: $formatTime, zoneId: $zoneId, formatZoneId: $formatZoneId")
        return formatTime
    }


    // Fetches the cloud login key for did and writes its cloudPublicKey to the device as
    // START_LOGIN. A failed response or a thrown error becomes DataError, using 10000 when no code
    // is known. A response that is neither success nor error posts nothing.
    private fun getLoginPublicKey(did: String) {
        disposes = mDepository.getLoginPublicKey(did)
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.isSuccess()) {
                val data = it.data as String
                val dataJson = data.let { json ->
                    json.toBean(JSONObject::class.java)
                }
                //用云公钥
                val cloudPublicKey = dataJson.getString("cloudPublicKey").decodeStr()
                write(BleCommand.START_LOGIN.bytes, cloudPublicKey)
            } else if (it.isError()) {
                deviceJoinState.value = (DeviceJoinState.DataError(it.errorCode, it.message))
            }
        }, {
            it.printStackTrace()
            val errorState = when (it) {
                is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                is BleOptionException -> DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                else -> DeviceJoinState.DataError(10000, it.message)
            }
            deviceJoinState.value = errorState
        })
    }

    // Sends the MAC, did, model id and four register-reply bytes to the cloud. The returned
    // cloudPublicKey goes to the device as SYNC_ECC_KEY, and the device's answer is routed to
    // regAppVerify.
    private fun getPublicKey(
        mac: String,
        did: String,
        modelId: String,
        tail0: Int,
        tail1: Int,
        tail2: Int,
        tail3: Int
    ) {
        disposes = mDepository
            .getRegPublicKey(
                mac,
                did,
                modelId,
                tail0,
                tail1,
                tail2,
                tail3
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccess()) {
                    val data = it.data as String
                    val dataJson = data.let { json ->
                        json.toBean(JSONObject::class.java)
                    }
                    //云公钥
                    val cloudPublicKey = dataJson.getString("cloudPublicKey")
                    val passcode = dataJson.getString("passcode")
                    write(BleCommand.SYNC_ECC_KEY.bytes, cloudPublicKey.decodeStr())
                } else if (it.isError()) {
                    deviceJoinState.value = (DeviceJoinState.DataError(it.errorCode, it.message))
                }
            }, {
                it.printStackTrace()
                val errorState = when (it) {
                    is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                    is BleOptionException -> DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                    else -> DeviceJoinState.DataError(10000, it.message)
                }
                deviceJoinState.value = errorState
            })
    }

    // The cloud checks the device's login key and returns verifyData, sessionKey and nonce.
    // sessionKey and nonce are stored in bleData before verifyData is written as VERIFY_LOGIN.
    private fun loginDeviceVerify(did: String, devicePublicKey: String) {
        disposes = mDepository
            .loginDeviceVerify(
                did,
                devicePublicKey
            )
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.isSuccess()) {
                val data = it.data as String
                val dataJson = data.toBean(JSONObject::class.java)
                val verifyData = dataJson.getString("verifyData").decodeStr()
                bleData.sessionKey = dataJson.getString("sessionKey").decodeStr()
                bleData.nonceLogin = dataJson.getString("nonce").decodeStr()
                write(BleCommand.VERIFY_LOGIN.bytes, verifyData)
            } else if (it.isError()) {
                deviceJoinState.value = DeviceJoinState.DataError(it.errorCode, it.message)
            }
        }, {
            it.printStackTrace()
            val errorState = when (it) {
                is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                is BleOptionException -> DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                else -> DeviceJoinState.DataError(10000, it.message)
            }
            deviceJoinState.value = errorState
        })
    }

    // The cloud returns appConfirm, appRand and cloudRand. They are written in that order as one
    // REG_VERIFY_REQ payload.
    private fun regAppVerify(did: String, publicKey: String) {
        disposes = mDepository
            .registerAppVerify(
                did,
                devicePublicKey = publicKey
            )
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.isSuccess()) {
                val data = it.data as String
                val dataJson = data.toBean(JSONObject::class.java)
                val appConfirm = dataJson.getString("appConfirm").decodeStr()
                val appRand = dataJson.getString("appRand").decodeStr()
                val cloudRand = dataJson.getString("cloudRand").decodeStr()
                write(
                    BleCommand.REG_VERIFY_REQ.bytes,
                    appConfirm + appRand + cloudRand
                )
            } else if (it.isError()) {
                deviceJoinState.value = DeviceJoinState.DataError(it.errorCode, it.message)
            }
        }, {
            it.printStackTrace()
            val errorState = when (it) {
                is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                is BleOptionException -> DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                else -> DeviceJoinState.DataError(10000, it.message)
            }
            deviceJoinState.value = errorState
        })
    }

    // Four-byte request: OOB flag, ioCapacity, passcodeLength and CA flag. With the defaults and a
    // passcode given, it is 1, 0, 16, 0.
    private fun register() {
        val data = byteArrayOf(
            if (oobEnable) 1 else 0,
            ioCapacity.toByte(),
            passcodeLength.toByte(),
            if (supportCA) 1 else 0
        )
        write(BleCommand.REGISTER_REQ.bytes, data)
    }

    // The cloud verdict is passed to the device as REGISTER_RESULT: 0 on success and 1 on error. A
    // thrown error writes nothing to the device and only posts DataError. The device public key is
    // sent to the cloud as securityCode.
    private fun registerDeviceVerify(
        did: String,
        devicePublicKey: String,
        deviceConfirm: String,
        deviceRand: String,
        positionId: String
    ) {
        disposes = mDepository
            .registerDeviceVerify(
                deviceId = did,
                deviceConfirm = deviceConfirm,
                deviceRand = deviceRand,
                securityCode = devicePublicKey,
                positionId = positionId
            ).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //0成功, 1失败
                if (it.isSuccess()) {
                    write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf(0))
                } else if (it.isError()) {
                    write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf(1))
                    deviceJoinState.value = DeviceJoinState.DataError(it.errorCode)
                }
            }, {
                it.printStackTrace()
                val errorState = when (it) {
                    is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                    is BleOptionException -> DeviceJoinState.DataError(it.errorCode, it.errorMessage)
                    else -> DeviceJoinState.DataError(10000, it.message)
                }
                deviceJoinState.value = errorState
            })
    }


    // Code 10 retries login with the cloud key for the current did, and code 14 switches to
    // registration. Code 10007 reports the error and fails the emitter without disconnecting. Any
    // other code also disconnects.
    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        when (bleOptionException.errorCode) {
            10 -> {
                //使用云公钥登录
                getLoginPublicKey(did)
            }
            14 -> {
                //需要先注册
                register()
            }
            10007 -> {
                hasLogin = false
                deviceJoinState.postValue(
                    DeviceJoinState.DataError(
                        bleOptionException.errorCode,
                        bleOptionException.errorMessage
                    )
                )
                emitter?.onError(bleOptionException)
            }
            else -> {
                hasLogin = false
                mDataManager.disconnected()
                deviceJoinState.postValue(
                    DeviceJoinState.DataError(
                        bleOptionException.errorCode,
                        bleOptionException.errorMessage
                    )
                )
                emitter?.onError(bleOptionException)
            }
        }
    }

    // Commands not listed below are ignored here. Subclasses handle those after calling super.
    override fun handleData(
        cmd: ByteArray,
        value: ByteArray,
        device: BluetoothDevice
    ) {
        super.handleData(cmd, value, device)
        when (BleCommand.getCommand(cmd)) {
            BleCommand.GET_DEVICE_ID -> {
                // The reply is decoded as UTF-8 text and lowercased, so the cloud calls always
                // receive a lowercase id.
                did = String(value).lowercase(Locale.ROOT)
                Logs.d("【did】----BLE", did)
                deviceJoinState.value = DeviceJoinState.FetchDeviceId(did)
                if (needRegister) {
                    register()
                } else {
                    getLoginPublicKey(did)
                }
            }
            BleCommand.GET_SUBDEVICE_INFO -> {
                deviceJoinState.value = DeviceJoinState.FetchDeviceInfo(value)
            }
            BleCommand.DATA_CHANNEL -> {
                deviceJoinState.value = DeviceJoinState.SentSuccess(value)
            }
            // modelId is hex-decoded and read as an int from offset 0, then sent as decimal text.
            // The reply must hold at least four bytes.
            BleCommand.REGISTER_REQ -> {
                //设备返回的注册参数，按 byte0、byte2、byte3、byte1 的顺序上报
                getPublicKey(
                    device.address,
                    did,
                    ByteUtil.bytesToInt(modelId.decodeStr(), 0).toString(),
                    value[0].toInt(),
                    value[2].toInt(),
                    value[3].toInt(),
                    value[1].toInt()
                )
            }
            BleCommand.SYNC_ECC_KEY -> {
                // The device's key goes to the cloud as hex text.
                regAppVerify(did, Hex.toHexString(value))
            }
            BleCommand.REG_VERIFY_REQ -> {
                // Reply split: the first 32 bytes are the public key, bytes 32–47 are the confirm
                // value and the last 16 bytes are the rand. In a 64-byte reply these three parts
                // do not overlap; a reply under 48 bytes throws.
                val devicePublicKey = value.take(32).toByteArray()
                val deviceConfirm = value.copyOfRange(32, 48)
                val deviceRand = value.takeLast(16).toByteArray()
                registerDeviceVerify(
                    did,
                    Hex.toHexString(devicePublicKey),
                    Hex.toHexString(deviceConfirm),
                    Hex.toHexString(deviceRand),
                    positionId
                )
            }
            // Any REGISTER_RESULT reply counts as success. The cloud login and the MAC upload then
            // start side by side.
            BleCommand.REGISTER_RESULT -> {
                Logs.d("注册成功")
                deviceJoinState.value = DeviceJoinState.RegisterSuccess
                getLoginPublicKey(did)
                uploadBleMac(did, device.address)
            }
            BleCommand.START_LOGIN -> {
                loginDeviceVerify(did, Hex.toHexString(value))
            }
            BleCommand.VERIFY_LOGIN -> {
                Logs.d("登陆成功")
                deviceJoinState.value = DeviceJoinState.LoginSuccess
                hasLogin = true
            }
            else -> {
            }
        }
    }

    // Nothing happens without a scan record. needRegister and modelId are set before the device id
    // is requested, because the GET_DEVICE_ID and REGISTER_REQ handling reads them.
    fun startBleAccess(scanResult: ScanResult, positionId: String) {
        this.positionId = positionId
        scanResult.scanRecord?.bytes?.let {
            val data = LumiFrameData(it)
            Logs.d("【广播数据】----BLE", data.frameControl.toString())
            this.needRegister = data.frameControl.needRegister
            Logs.d("【是否需要注册】----BLE", needRegister.toString())
            this.modelId = data.modelId
            requestDid()
        }
    }

    // Waits for the device's reply to DELETE_DEV.
    fun deleteDevice(): Single<ByteArray> {
        return writeData(
            BleCommand.DELETE_DEV.bytes,
            byteArrayOf(),
            needResp = true
        )
    }

    // Reads and parses the sub-device info, sends the gateway BLE MAC list over the data channel,
    // then asks the cloud to bind using the firmware and hardware versions. If parsing fails,
    // accessInfo stays null and both versions become empty strings. Results are posted because the
    // chain sets no observeOn.
    fun bindGatewayByMacAndSupportGatewayIds(
        subDeviceId: String,
        currentGatewayId: String,
        gatewayIds: List<String>
    ) {
        // The text after the last dot of each gateway id is taken as its MAC and padded to even
        // length. Example: "x.abc" gives "0abc".
        val gatewayIdMacs = gatewayIds.map {
            checkMac(it.substringAfterLast("."))
        }.toMutableList()
        val gatewayBleMac = checkMac(currentGatewayId.substringAfterLast("."))
        var accessInfo: JSONObject? = null
        disposes =
            writeData(BleCommand.GET_SUBDEVICE_INFO.bytes, byteArrayOf())
                .map {
                    try {
                        //解析二进制为JSONObject
                        accessInfo = SubDeviceJoinUtil.parseBleSubDeviceAccessInfo(it, did)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                .flatMap {
                    val byteArray = SubDeviceJoinUtil.gatewayBleMacAddress(
                        gatewayBleMac,
                        gatewayIdMacs
                    )
                    writeData(
                        BleCommand.DATA_CHANNEL.bytes,
                        byteArray
                    )
                }
                .flatMap { _ ->
                    val fwVer = accessInfo?.getString("fwVer") ?: ""
                    val hwVer = accessInfo?.getString("hwVer") ?: ""
                    // rxSingle turns the suspending repository call into a Single for the chain.
                    rxSingle {
                        mDepository.bleDeviceBindGateway(
                            subDeviceId,
                            currentGatewayId,
                            gatewayIds,
                            fwVer,
                            hwVer
                        )
                    }
                }
                .subscribe({
                    deviceJoinState.postValue(
                        DeviceJoinState.BindGatewaySuccess
                    )
                }, {
                    it.printStackTrace()
                    val errorState = when (it) {
                        is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        is BleOptionException -> DeviceJoinState.DataError(
                            it.errorCode,
                            it.errorMessage
                        )
                        else -> DeviceJoinState.DataError(10000, it.message)
                    }
                    deviceJoinState.postValue(
                        errorState
                    )
                })
    }

    /**
     * 绑定蓝牙网关
     */
    fun bindGatewayByBle(did: String, gatewayIds: List<String>) {
        val disposes =
            writeData(
                BleCommand.DATA_CHANNEL.bytes,
                SubDeviceJoinUtil.gatewayBleMacAddress("")
            )
    }

    /**
     * 远端绑定网关或者服务绑定网关
     */
    fun bindGateway(did: String, gatewayId: String) {
        // Reads the sub-device access info, asks the cloud for gateway access data based on it,
        // writes that data to the device, then binds in the cloud. The work runs on the io
        // scheduler and results arrive on the main thread.
        var accessInfo: JSONObject? = null
        disposes =
            writeData(BleCommand.GET_SUBDEVICE_INFO.bytes, byteArrayOf())
                .flatMap {
                    try {
                        //解析二进制为JSONObject
                        accessInfo = SubDeviceJoinUtil.parseDeviceAccessInfo(it, did)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    rxSingle {
                        mDepository.getGatewayAccessInfo(gatewayId, accessInfo!!)
                    }
                }
                .flatMap {
                    writeData(BleCommand.DATA_CHANNEL.bytes, it)
                }
                .flatMap {
                    // installcode is removed only after the full info has been passed to
                    // getGatewayAccessInfo.
                    accessInfo?.remove("installcode")
                    rxSingle {
                        mDepository.deviceBindGateway(did, gatewayId, accessInfo!!)
                    }
                }.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    deviceJoinState.value = (
                            DeviceJoinState.BindGatewaySuccess
                            )
                }, {
                    it.printStackTrace()
                    val errorState = when (it) {
                        is ApiException -> DeviceJoinState.DataError(it.errCode ?: 10000, it.message)
                        is BleOptionException -> DeviceJoinState.DataError(
                            it.errorCode,
                            it.errorMessage
                        )
                        else -> DeviceJoinState.DataError(10000, it.message)
                    }
                    deviceJoinState.value = (
                            errorState
                            )
                })
    }

    // Colons are stripped, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF. The result is only logged,
    // and failures are only printed.
    fun uploadBleMac(did: String, mac: String) {
        val jsonObject = JSONObject()
        jsonObject.put("ble_mac_info", mac.replace(":", ""))
        disposes = rxSingle {
            mDepository.resWrite(did, jsonObject)
        }.subscribe({
            Logs.d("上传蓝牙MAC：$it")
        }, {
            it.printStackTrace()
        })
    }


    // Fetches the server time, shifts it by the zone offset, converts milliseconds to seconds and
    // writes the result over the data channel, waiting for the reply. Example: 3 600 000 ms with
    // "GMT8" becomes 32 400 000 ms, which is 32 400 s.
    fun writeServiceTime(zoneId: String): Single<ByteArray> {
        Logs.d("writeServiceTime -->")
        return mDepository.getServiceTime()
            .flatMap {
                val utcTime = formatUTCTime(it, zoneId) / 1000
                val byteArray = SubDeviceJoinUtil.settingUTCTime(utcTime)
                Logs.d("writeServiceTime serviceTime: ${Arrays.toString(byteArray)}, timeZone: $zoneId")
                writeData(
                    BleCommand.DATA_CHANNEL.bytes,
                    byteArray
                )
            }
    }

    // Disposes only the last stored subscription, after the base class has disconnected.
    override fun disconnect() {
        super.disconnect()
        disposes?.dispose()
    }

    override fun write(data: ByteArray, function: ((Int) -> Unit)?) {
        mDataManager.writeByteArray(this, data, function)
    }

}
