/*
 * Drives a BLE pairing handshake with a device through the injected data callback: it fetches the
 * device id, optionally registers, then logs in. A public entry (authentication, reAuthentication
 * or startBleAccess) sends the first request. Each reply reaching handleData triggers the next
 * write, in the order GET_DEVICE_ID, REGISTER_REQ, SYNC_ECC_KEY, REG_VERIFY_REQ, REGISTER_RESULT,
 * START_LOGIN, VERIFY_LOGIN, with the register steps skipped when needRegister is false. Keys and
 * randoms live in the inherited bleData, and the long-term key LTMK is loaded from the network or
 * a local cache before login. Progress is posted to deviceJoinState and ends in the stored success
 * or fail callback.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.extensions.safeLaunch
import com.drabevan.module.smart_connect.icallback.IDataCallBack
import com.drabevan.module.smart_connect.model.ble.getMPBroadcastResult
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.repository.BleAccessDepository
import com.drabevan.module.smart_connect.model.wifi.AqaraUDPManager
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.JdkHmacUtils
import com.drabevan.module.smart_connect.utils.SecureRandomUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.rx2.rxSingle
import no.nordicsemi.android.ble.data.Data
import org.bouncycastle.util.encoders.Hex
import java.util.Locale
import java.util.zip.CRC32
import kotlin.math.min

open class BleMagicPairManager(private val mDataManager: IDataCallBack) : BleDataCallBackImpl() {

    private val mDepository: BleAccessDepository by lazy {
        BleAccessDepository()
    }

    override var useMtu: Boolean = mDataManager is AqaraUDPManager
    /**
     * These four fields form the register payload in this order; only oobEnable is reassigned in
     * this class, from whether a passcode was given.
     */
    private var oobEnable = true
    private var passcodeLength = 16
    private var ioCapacity = 0
    private var supportCA = false
    /**
     * startBleAccess can clear this from the advertisement, and only authentication sets it again.
     */
    private var needRegister = true
    /**
     * Set when the device confirms registration; while false, reAuthentication registers when
     * needRegister is set and queryLTML always goes to the network instead of the cache.
     */
    private var loginSuccess = false
    /**
     * Stays empty until the device answers GET_DEVICE_ID, and reAuthentication asks for it first
     * while it is blank.
     */
    var did = ""

    /**
     * Stored by reAuthentication; the fail callback is cleared after its first call, so it fires
     * at most once per start.
     */
    private var authenticationSuccess: (() -> Unit)? = null
    private var authenticationFail: ((Int, String?) -> Unit)? = null
    val deviceJoinState = MutableLiveData<DeviceJoinState>()

    private fun requestDeviceId() {
        val data = byteArrayOf(0.toByte())
        write(BleCommand.GET_DEVICE_ID.bytes, data)
    }

    /**
     * With a passcode and the default fields the payload is [1, 0, 16, 0]; without one it is [0,
     * 0, 16, 0].
     */
    private fun register() {
        val data = byteArrayOf(
            if (oobEnable) 1 else 0,
            ioCapacity.toByte(),
            passcodeLength.toByte(),
            if (supportCA) 1 else 0
        )
        write(BleCommand.REGISTER_REQ.bytes, data)
    }

    /**
     * Login needs LTMK in bleData, so the START_LOGIN write happens only inside the queryLTML
     * block, which may run later on the main thread after a network reply.
     */
    private fun login() {
        queryLTML(did) {
            write(BleCommand.START_LOGIN.bytes, bleData.localPublicKeyNoCompressed)
        }
    }

    /**
     * When no cached key exists, error 10003 is reported, but block still runs in both branches.
     */
    private fun loadLtmkLocally(did: String,block: () -> Unit) {
        val local: String? = mDepository.getLTMKByLocal(did)
        if (null == local || local.isBlank()){
            bleError(BleOptionException(10003,"LTMK is not a valid"))
        }else{
            bleData.LTMK = Hex.decode(local)
        }
        block()
    }

    fun authentication(
        needRegister: Boolean, passCode: String?,
        successCallback: (() -> Unit)? = null,
        failCallback: ((Int, String?) -> Unit)? = null
    ) {
        // A non-blank passcode turns on the out-of-band flag that register sends; a null passcode
        // is stored as an empty string.
        oobEnable = !passCode.isNullOrBlank()
        bleData.passCode = passCode ?: ""
        this.needRegister = needRegister
        reAuthentication(successCallback,failCallback)
    }

    @SuppressLint("CheckResult")
    fun queryLTML(did: String, block: () -> Unit) {
        // The cache is used only after a registration in this session; otherwise the key is
        // fetched remotely, and every failure path falls back to the cache.
        if (loginSuccess && mDepository.hasLTMK(did)) {
            loadLtmkLocally(did,block)
        } else {
            if (did.startsWith("matt.")) {
                mDepository.getBleInfo(did).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A non-blank key is hex-decoded into bleData and cached under the did
                        // before block runs.
                        var ltmk = it.data.getString("ltmk")
                        if (ltmk.isNotBlank()) {
                            bleData.LTMK = Hex.decode(ltmk)
                            mDepository.putLTMKByLocal(did,ltmk)
                            block()
                        } else {
                            loadLtmkLocally(did,block)
                        }
                    }, {
                        loadLtmkLocally(did,block)
                        it.printStackTrace()
                    })
            } else {
                // Other ids read one fixed resource through a coroutine wrapped as an Rx Single,
                // handled the same way as the branch above.
                rxSingle { mDepository.resRead(did, mutableListOf("8.0.2328")) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val ltmk = it.data?.firstOrNull()?.value ?: ""
                        if (ltmk.isNotBlank()) {
                            bleData.LTMK = Hex.decode(ltmk)
                            mDepository.putLTMKByLocal(did,ltmk)
                            block()
                        } else {
                            loadLtmkLocally(did,block)
                        }
                    }, {
                        loadLtmkLocally(did,block)
                        it.printStackTrace()
                    })
            }
        }
    }

    fun reAuthentication(
        authenticationSuccess: (() -> Unit)? = null,
        authenticationFail: ((Int, String?) -> Unit)? = null) {
        this.authenticationSuccess = authenticationSuccess
        this.authenticationFail = authenticationFail
        // A blank did means the id is fetched first, and handleData then picks register or login
        // itself.
        if (did.isBlank()) {
            requestDeviceId()
        } else {
            if (needRegister && !loginSuccess) {
                register()
            } else {
                login()
            }
        }
    }


    private fun Boolean.bool2Int(): Int {
        return if (this) {
            1
        } else {
            0
        }
    }

    /**
     * Each reply is handled after the base class has seen it, and each case writes the next
     * request, so the handshake advances only as replies arrive.
     */
    override fun handleData(cmd: ByteArray, dataList: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, dataList, device)
        when (BleCommand.getCommand(cmd)) {
            BleCommand.GET_DEVICE_ID -> {
                // Lowercasing with Locale.ROOT keeps the id independent of the phone's language
                // settings.
                did = String(dataList, Charsets.UTF_8).lowercase(Locale.ROOT)
                Logs.d("【did】----BLE", did)
                deviceJoinState.postValue(DeviceJoinState.FetchDeviceId(did))
                if (needRegister) {
                    register()
                }else {
                    login()
                }
            }
            BleCommand.REGISTER_REQ -> {
                // The commission mode is at index 1 and the device's pincode length at index 2,
                // capped at passcodeLength, so 20 becomes 16 and 6 stays 6; any other mode writes
                // nothing.
                val commissionMode = dataList[1]
                val pincodeLen = dataList[2]
                val pincodeLenUse = min(pincodeLen.toInt(), passcodeLength)
                when (commissionMode) {
                    0x01.toByte() -> {
                        if (bleData.passCode.isBlank()) {
                            // A random passcode is made only when the caller gave none.
                            bleData.passCode = SecureRandomUtil.randomDigits(pincodeLenUse)
                        }
                        write(BleCommand.SYNC_ECC_KEY.bytes, bleData.localPublicKeyNoCompressed)
                    }
                    0x00.toByte() -> {
                        write(BleCommand.SYNC_ECC_KEY.bytes, bleData.localPublicKeyNoCompressed)
                    }
                }
            }
            BleCommand.SYNC_ECC_KEY -> {
                bleData.remoteKey = dataList
                val appRandom = bleData.getAppRandom()
                val authValue = bleData.getAuthValue()
                val aiotRandom = bleData.aiotRandom
                val sharedKey = bleData.getSharedKey()
                // appConfirm is the HMAC of appRandom followed by authValue under the shared key,
                // and a null HMAC becomes an empty array.
                val appConfirm = (JdkHmacUtils.hmac(appRandom + authValue, sharedKey)
                    ?: byteArrayOf())
                val regVerifyReq = appConfirm + appRandom + aiotRandom
                Logs.d(
                    "appConfirm：${Hex.toHexString(appConfirm)}\nappRandom：${Hex.toHexString(appRandom)}\naiotRandom: ${
                        Hex.toHexString(aiotRandom)
                    }\n"
                )
                write(BleCommand.REG_VERIFY_REQ.bytes, regVerifyReq)
            }
            BleCommand.REG_VERIFY_REQ -> {
                // The reply holds a 32-byte device confirm, then a 16-byte random at offsets 32 to
                // 47, then a trailing 16 bytes.
                val deviceConfirm = dataList.take(32).toByteArray()
                val aiotRandom = dataList.copyOfRange(32,32+16)
                val ltmk = dataList.takeLast(16).toByteArray()
                val deviceConfirmTemp = aiotRandom + bleData.getAuthValue()
                val deviceConfirmResult = JdkHmacUtils.hmac(deviceConfirmTemp, bleData.getSharedKey()) ?: byteArrayOf()
                bleData.saveRegisterData()

                val deviceVerify = deviceConfirm.contentEquals(deviceConfirmResult)
                // Sends 0 when the confirm matched and 1 when it did not (1 xor 1 = 0, 0 xor 1 =
                // 1).
                write(BleCommand.REGISTER_RESULT.bytes, byteArrayOf((deviceVerify.bool2Int() xor 1).toByte()))
                if (deviceVerify) {
                    putLTMK(macAddress = device.address.replace(":",""))
                }
            }
            BleCommand.REGISTER_RESULT -> {
                deviceJoinState.postValue(DeviceJoinState.RegisterSuccess)
                // Setting this lets queryLTML use the cached key and lets a later reAuthentication
                // skip register.
                loginSuccess = true
                login()
            }
            BleCommand.START_LOGIN -> {
                bleData.remoteKey = dataList
                bleData.saveLoginData()
                val crc32Engine = CRC32().apply {
                    // The checksum covers bytes 1 to 64 of the remote key; its value is turned
                    // into big-endian bytes and encrypted before sending.
                    update(bleData.remoteKey!!.copyOfRange(1, 65))
                }
                write(BleCommand.VERIFY_LOGIN.bytes, bleData.encrypt(ByteUtil.intToBytesBig(crc32Engine.value.toInt())))
            }
            BleCommand.VERIFY_LOGIN -> {
                deviceJoinState.postValue(DeviceJoinState.LoginSuccess)
                authenticationSuccess?.invoke()
            }
            else -> {

            }
        }
    }

    override fun onDataReceived(device: BluetoothDevice, data: Data) {
        super.onDataReceived(device, data)
    }

    @SuppressLint("CheckResult")
    fun putLTMK(did: String = this.did, ltmk: String = Hex.toHexString(bleData.LTMK), macAddress: String = "") {
        mDepository.putLTMKByLocal(did,ltmk)
        GlobalScope.safeLaunch{
            mDepository.reportBleInfo(Hex.toHexString(bleData.beaconKey),Hex.toHexString(bleData.LTMK),Hex.toHexString(bleData.nonceRegister),macAddress,did)
        }
    }

    override fun write(data: ByteArray, function: ((Int) -> Unit)?) {
        mDataManager.writeByteArray(this, data, function)
    }

    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        // Code 10 retries login and returns without failing; 10007 keeps the connection but still
        // reports failure; every other code disconnects first.
        when(bleOptionException.errorCode){
            10 -> {
                login()
                return
            }
            10007 -> {

            }
            else ->{
                mDataManager.disconnected()
            }
        }
        deviceJoinState.postValue(DeviceJoinState.DataError(bleOptionException.errorCode,bleOptionException.errorMessage))
        // The fail callback runs on the main thread and is cleared, so further errors do not call
        // it again.
        MainLooperHelper.getInstance().runOnMainThread {
            authenticationFail?.invoke(bleOptionException.errorCode,bleOptionException.errorMessage)
            authenticationFail = null
        }
    }

    override fun disconnect() {
        super.disconnect()
    }

    /**
     * An empty in-memory key falls back to the cache, which may return null.
     */
    fun getLTMK(did: String):String? {
        if (bleData.LTMK.size == 0) {
            return mDepository.getLTMKByLocal(did)
        }else{
            return Hex.toHexString(bleData.LTMK)
        }
    }

    fun startBleAccess(scanResult: ScanResult, passCode: String?){
        oobEnable = !passCode.isNullOrBlank()
        bleData.passCode = passCode ?: ""
        val broadcastEntity =  scanResult.getMPBroadcastResult()
        // Registration stays requested only if it already was and the advertisement reports
        // IsCommissioned as 0; a missing broadcast result clears it.
        needRegister = needRegister && broadcastEntity?.IsCommissioned == 0
        reAuthentication()
    }

}
