/*
 * Holds one BLE pairing session's keys: a local EC key pair made at construction, the peer key in
 * remoteKey, and keys derived from their shared secret. saveRegisterData derives LTMK, beaconKey
 * and nonceRegister; saveLoginData combines the shared key with LTMK to derive sessionKey, iv and
 * nonceLogin for encrypt and decrypt. So remoteKey, OOB and passCode must be set first, and
 * registration must come before login.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.drabevan.module.smart_connect.utils.AESECCUtils
import java.security.SecureRandom
import org.bouncycastle.jce.interfaces.ECPrivateKey
import org.bouncycastle.jce.interfaces.ECPublicKey

class BleData {

    private val keyPair = AESECCUtils.generateKeyPair()
    val localPublicKey: ByteArray? = (keyPair?.public as ECPublicKey).q.getEncoded(true)
    val localPublicKeyNoCompressed = (keyPair?.public as ECPublicKey).q.getEncoded(false)?:byteArrayOf()
    /**
     * Private scalar in BigInteger.toByteArray form, so it may carry a leading sign byte.
     */
    val localPrivateKey: ByteArray? = (keyPair?.private as ECPrivateKey).d.toByteArray()
    var remoteKey: ByteArray? = byteArrayOf()

    var aiotRandom = ByteArray(16)

    var sessionKey = byteArrayOf()
    var iv = ByteArray(4)
    var nonceRegister = byteArrayOf()
    var nonceLogin = byteArrayOf()

    var OOB = ByteArray(16)

    var passCode = ""
        set(value) {
            field = value
        }
        get() {
            // Left-pad short pass codes with zeros to six characters
            return if (field.isBlank().not() && field.length < 6) {
                // Example: "42" becomes "000042"; blank codes and codes of six or more characters
                // are returned unchanged.
                buildString {
                    append(field)
                    repeat(6 - field.length) {
                        insert(0, "0")
                    }
                }
            } else {
                field
            }
        }

    var LTMK = byteArrayOf()
    var beaconKey = byteArrayOf()

    fun decrypt(encrypt: ByteArray): ByteArray = kotlin.runCatching {
        val decryptData = AESECCUtils.decrypt(
            sessionKey, null, nonceLogin, encrypt
        )
        // Drops the last four bytes; a null result or input shorter than four bytes throws, which
        // runCatching turns into an empty array.
        decryptData!!.copyOf(decryptData.size - 4)
    }.getOrDefault(byteArrayOf())

    fun encrypt(unEncrypt: ByteArray): ByteArray = kotlin.runCatching {
        val decryptData = AESECCUtils.encrypt(
            sessionKey, null, nonceLogin, unEncrypt
        )
        decryptData ?: byteArrayOf()
    }.getOrDefault(byteArrayOf())

    fun getSharedKey(): ByteArray? {
        // Null when remoteKey is null or empty.
        return if (remoteKey?.isNotEmpty() == true) {
            return AESECCUtils.generateSharedKey(remoteKey, localPrivateKey)
        } else {
            null
        }
    }

    fun getAppRandom() = ByteArray(16).apply {
        SecureRandom().nextBytes(this)
    }

    fun getAuthValue(): ByteArray {
        val tp = ByteArray(16)
        // The padded pass code is copied into a zero-filled 16-byte buffer; a code longer than 16
        // bytes makes copyInto throw.
        this@BleData.passCode.toByteArray().copyInto(tp)
        val res = this@BleData.OOB.xor(tp)
        return res ?: tp
    }

    fun saveLoginData() {
        val salt = ByteArray(32)
        "aiot-login-info".toByteArray().copyInto(salt)
        val info = ByteArray(32)
        "aiot-login-salt".toByteArray().copyInto(info)

        val xorMk = getSharedKey().xor(LTMK)
        val hkdf = AESECCUtils.deriveKey(xorMk, info, salt)
        if (hkdf != null) {
            // Slices the derived key into a 16-byte session key, a 4-byte iv and a 13-byte login
            // nonce, so the derived key must be at least 33 bytes long.
            sessionKey = hkdf.encoded.copyOfRange(0, 16)
            iv = hkdf.encoded.copyOfRange(16, 20)
            nonceLogin = hkdf.encoded.copyOfRange(20, 33)
        }
    }

    //获取注册数据
    fun saveRegisterData() {
        val salt = ByteArray(32).apply {
            "aiot-register-info".toByteArray().copyInto(this)
        }
        val info = ByteArray(32)
        getAuthValue().copyInto(info)

        //算出hkdf
        val hkdf = AESECCUtils.deriveKey(getSharedKey(), info, salt)
        if (hkdf != null) {
            // Splits the output into a 32-byte LTMK, a 16-byte beaconKey and a 13-byte
            // nonceRegister; if deriveKey returns null, the previous values stay.
            LTMK = hkdf.encoded.copyOfRange(0, 32)
            beaconKey = hkdf.encoded.copyOfRange(32, 48)
            nonceRegister = hkdf.encoded.copyOfRange(48, 61)
        }
    }
}
