/*
 * Drives a gateway's BLE register-and-login handshake, with the phone computing the key material
 * itself through bleData. startBleAccess copies the advertised MAC, reversed, into bleData.OOB and
 * picks register or login from the advertisement. Each device reply then arrives in handleData,
 * which matches the command and writes the next step: REGISTER_REQ, SYNC_ECC_KEY, REG_VERIFY_REQ
 * and REGISTER_RESULT, then START_LOGIN and VERIFY_LOGIN. bleError sends codes 14 and 10 back to
 * register and login. Progress and failures go out through deviceJoinState, and every write goes
 * through mBleManager.
 */
package com.drabevan.module.smart_connect.model.ble.callback

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import androidx.lifecycle.MutableLiveData
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.exception.BleOptionException
import com.drabevan.module.smart_connect.model.ble.AqaraBleManager
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import com.drabevan.module.smart_connect.model.ble.join.DeviceJoinState
import com.drabevan.module.smart_connect.model.ble.join.LumiFrameData
import com.drabevan.module.smart_connect.utils.ByteUtil
import com.drabevan.module.smart_connect.utils.JdkHmacUtils
import com.drabevan.module.smart_connect.utils.SecureRandomUtil
import io.reactivex.Single
import java.security.MessageDigest
import java.util.zip.CRC32
import kotlin.math.min
import org.bouncycastle.util.encoders.Hex

open class BleGatewayJoinManager(val mBleManager: AqaraBleManager) : BleDataCallBackImpl() {
    /**
     * Error 14 restarts with registration and error 10 restarts with login. Any other code ends
     * the attempt and posts DataError. postValue lets this run off the main thread.
     */
    override fun bleError(bleOptionException: BleOptionException) {
        super.bleError(bleOptionException)
        when (bleOptionException.errorCode) {
            14 -> {
                register()
            }
            10 -> {
               login()
            }
            else -> {
                // Code 10007 skips the disconnect call but still reports the error.
                if (bleOptionException.errorCode != 10007) {
                    mBleManager.disconnected()
                }
                deviceJoinState.postValue(
                    DeviceJoinState.DataError(
                        bleOptionException.errorCode, bleOptionException.errorMessage
                    )
                )
            }
        }
    }

    /**
     *     是否使用真实数组的长度
     */
    override val useRealSize: Boolean = true

    /**
     * Upper bound on the digit count of the passcode generated in the REGISTER_REQ branch.
     */
    private var passcodeLength: Int = 16
    val deviceJoinState = MutableLiveData<DeviceJoinState>()
    /**
     * Commands are compared as hex text, so each branch matches on byte content rather than array
     * identity. A command without a branch is ignored.
     */
    override fun handleData(cmd: ByteArray, dataList: ByteArray, device: BluetoothDevice) {
        super.handleData(cmd, dataList, device)
        val cmdHex = Hex.toHexString(cmd)
        if (cmdHex ==
            Hex.toHexString(BleCommand.REGISTER_REQ.bytes)
        ) {
            // The REGISTER_REQ reply is read as four bytes: data type, passcode state, left
            // attempts and max attempts. A reply shorter than four bytes throws here.
            val dataType = dataList[0]
            val passCodeState = dataList[1]
            val leftAttempts = dataList[2]
            val maxAttempts = dataList[3]
            // Example: leftAttempts 10 gives a 10-digit passcode, and 20 is capped at 16.
            val length = min(leftAttempts.toInt(), passcodeLength)
            // State 0 sends the public key as it is. State 1 first stores a fresh random passcode.
            // Any other state writes nothing.
            when (passCodeState) {
                0x00.toByte() -> {
//                            生成对应的数据包
                    write(
                        BleCommand.SYNC_ECC_KEY.bytes,
                        bleData.localPublicKeyNoCompressed
                    )
                }
                0x01.toByte() -> {
                    bleData.apply {
                        passCode = SecureRandomUtil.randomDigits(length);

                    }
                    write(
                        BleCommand.SYNC_ECC_KEY.bytes,
                        bleData.localPublicKeyNoCompressed
                    )
                }
            }
        } else if (cmdHex ==
            Hex.toHexString(BleCommand.SYNC_ECC_KEY.bytes)
        ) {
            // The device's reply is stored as remoteKey before the bleData getters below are read.
            bleData.remoteKey = dataList
            val appRandom = bleData.getAppRandom()
            val authValue = bleData.getAuthValue()
            val sharedKey = bleData.getSharedKey()
            val aiotRandom = bleData.aiotRandom
            // appConfirm is the hmac of appRandom joined with authValue, together with the shared
            // key. A null result becomes an empty array.
            val appConfirm = JdkHmacUtils.hmac(appRandom + authValue, sharedKey) ?: byteArrayOf()
            // The request is appConfirm, then appRandom, then aiotRandom, concatenated.
            val verifyRequest = appConfirm + appRandom + aiotRandom
            Logs.d(
                "appConfirm：" + Hex.toHexString(appConfirm) + "\n" + "appRandom：" + Hex.toHexString(
                    appRandom
                ) + "\n" + "aiotRandom: " + Hex.toHexString(
                    aiotRandom
                ) + "\n"
            )
            write(BleCommand.REG_VERIFY_REQ.bytes, verifyRequest)
        } else if (cmdHex ==
            Hex.toHexString(BleCommand.REG_VERIFY_REQ.bytes)
        ) {
            // Reply layout: bytes 0–31 are the device's confirm value, bytes 32–47 are aiotRandom
            // and the last 16 bytes are a signature. copyOfRange throws if the reply is shorter
            // than 48 bytes.
            val receiveHeart = dataList.take(32).toByteArray()
            val aiotRandom = dataList.copyOfRange(32, 48)
            val signature = dataList.takeLast(16).toByteArray()
            val confirm =
                JdkHmacUtils.hmac(aiotRandom + bleData.getAuthValue(), bleData.getSharedKey())
                    ?: byteArrayOf()
            // MessageDigest.isEqual compares without stopping at the first differing byte. An
            // empty confirm never counts as a match.
            val confirmMatched =
                confirm.isNotEmpty() && MessageDigest.isEqual(receiveHeart, confirm)
            if (confirmMatched) {
                //注册成功，并保存
                bleData.saveRegisterData()
            }
            // The result is sent either way: 0 on a match and 1 otherwise.
            write(
                BleCommand.REGISTER_RESULT.bytes,
                byteArrayOf(if (confirmMatched) 0 else 1)
            )
        } else if (cmdHex ==
            Hex.toHexString(BleCommand.REGISTER_RESULT.bytes)
        ) {
            // Any REGISTER_RESULT reply is treated as success and moves straight to login.
            // setValue must be called on the main thread, unlike the postValue calls in bleError.
            deviceJoinState.value = DeviceJoinState.RegisterSuccess
            login()
        } else if (cmdHex ==
            Hex.toHexString(BleCommand.START_LOGIN.bytes)
        ) {
//                登录的请求
//                保存登录数据，用于返回的计算
            bleData.apply {
                // The login reply is kept as remoteKey and saved before the CRC is taken from it.
                remoteKey = dataList
                saveLoginData()
            }
            // The CRC32 covers the 64 bytes at index 1 to 64 of the reply, skipping the first
            // byte. Its low 32 bits go through intToBytesBig and are then encrypted. A reply
            // shorter than 65 bytes throws.
            val crc32 = CRC32()
//                        计算crc
            crc32.update(
                bleData.remoteKey?.copyOfRange(1, 1 + 64)
            )
//对请求的crc32值进行加密
            val encoded = bleData.encrypt(
                ByteUtil.intToBytesBig((crc32.value).toInt())
            )
            write(BleCommand.VERIFY_LOGIN.bytes, encoded)
        } else if (cmdHex ==
            Hex.toHexString(BleCommand.VERIFY_LOGIN.bytes)
        ) {
            // The content of the VERIFY_LOGIN reply is not checked; any such reply marks login
            // success.
            deviceJoinState.value = DeviceJoinState.LoginSuccess
        } else if (cmdHex ==
            Hex.toHexString(BleCommand.DATA_CHANNEL.bytes)
        ) {
            // Data channel replies are handed to observers unchanged.
            deviceJoinState.value = DeviceJoinState.SentSuccess(dataList)
        }
    }

    /**
     * Starts login by sending the local uncompressed public key. The device's START_LOGIN reply
     * continues in handleData.
     */
    fun login() {
        write(BleCommand.START_LOGIN.bytes, bleData.localPublicKeyNoCompressed)
    }

    /**
     * Sends a fixed four-byte registration request. The reply is parsed in the REGISTER_REQ branch
     * of handleData.
     */
    fun register() {
        write(
            BleCommand.REGISTER_REQ.bytes, byteArrayOf(
                0x01, 0x03, 0x0a, 0x00
            )
        )
    }

    /**
     * Sends app payloads on the data channel. waitBack is passed through to writeByRx.
     */
    fun sendData(byteArray: ByteArray, waitBack: Boolean = false): Single<ByteArray> =
        writeByRx(BleCommand.DATA_CHANNEL.bytes, byteArray, waitBack)

    /**
     * The MAC comes from the advertisement, or from the device address when none is found there.
     * Colons are removed, then the hex is decoded, reversed and copied into OOB. Example:
     * AA:BB:CC:DD:EE:FF becomes the bytes FF EE DD CC BB AA.
     */
    fun startBleAccess(scanResult: ScanResult) {
        val macHex = LumiFrameData.getMacByScanResult(
            scanResult.scanRecord?.bytes ?: byteArrayOf()
        ).let {
            if (it.isNullOrBlank()) {
                scanResult.device.address
            } else it
        }.replace(":", "")
        Hex.decode(macHex).reversedArray().copyInto(bleData.OOB)
        // When there is no scan record, registration is chosen.
        scanResult.scanRecord?.bytes?.let {
            if (LumiFrameData(it).frameControl.needRegister) {
                register()
            } else {
                login()
            }
        } ?: let {
            register()
        }
    }

    override fun write(data: ByteArray, function: ((Int) -> Unit)?) {
        mBleManager.writeByteArray(this, data, function)
    }
}
