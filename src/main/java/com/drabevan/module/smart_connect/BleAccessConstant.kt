package com.drabevan.module.smart_connect

import android.bluetooth.le.ScanResult

import com.drabevan.module.smart_connect.utils.BleUtil

import java.security.MessageDigest

import org.bouncycastle.util.encoders.Hex

fun ScanResult.calculateBleDistByRSSI(): Float {
    return BleUtil.rssiToDistance(rssi)
}

/**
 * 解析 KL2 详细内容
 */
fun ByteArray.formKL2V(): List<Pair<Byte, ByteArray>> {
    val data = mutableListOf<Pair<Byte, ByteArray>>()
    var rData = this
    // Each entry is a type byte, a 16-bit little-endian length, then that many value bytes.
    // Parsing stops at the first entry whose length runs past the remaining data.
    while (rData.size >= 3) {
        val type = rData[0]
        val l = rData.copyOfRange(1, 3).toLittleUint16()
        if (l > rData.size - 3) {
            break
        }
        // For example, 01 02 00 AA BB gives type 1 with value AA BB.
        data.add(Pair(type, rData.copyOfRange(3, l + 3)))
        rData = rData.copyOfRange(3 + l, rData.size)
    }
    return data
}

fun getOneBit(bytes: Byte, bit: Int): Boolean {
    return bytes.toInt() shr bit and 1 == 1
}

fun isAqaraDeviceVId(vId: Int): Boolean {
    return vId in arrayOf(4447, 5274)
}

/**
 * Reads the first two bytes as an unsigned 16-bit little-endian value.
 */
fun ByteArray.toLittleUint16(): Int {
    return (this[1].toInt() and 0xFF) shl 8 or (this[0].toInt() and 0xFF)
}

/**
 * Reads the first two bytes as an unsigned 16-bit big-endian value.
 */
fun ByteArray.toBigUint16(): Int {
    return (this[0].toInt() and 0xFF) shl 8 or (this[1].toInt() and 0xFF)
}

/**
 * Encodes as cmd, the 16-bit little-endian length of data, then data.
 */
fun toKL2V(cmd: ByteArray, data: ByteArray): ByteArray {
    val valueData = data.size
    // Only the low 16 bits of the size are kept, so 300 bytes encode as 2C 01.
    return cmd + byteArrayOf((valueData and 0xFF).toByte(), ((valueData shr 8) and 0xFF).toByte()) + data
}

fun String.MD5(): String {
    val messageDigest = MessageDigest.getInstance("MD5")
    val array = messageDigest.digest(toByteArray())
    return Hex.toHexString(array)
}

const val CONNECT = "/ble/"
const val CONNECT_SERVICE = "${CONNECT}ISmartService"
