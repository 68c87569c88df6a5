package com.drabevan.module.smart_connect.utils

/**
 * Byte and number conversions of the BLE frames: multi-byte fields are little-endian unless a name says Big.
 */
object ByteUtil {

    /** Little-endian over the bytes from offset, at most four: [0x34, 0x12] gives 0x1234. */
    fun bytesToInt(bytes: ByteArray, offset: Int = 0): Int {
        var value = 0
        for (i in 0 until minOf(4, bytes.size - offset)) {
            value = value or ((bytes[offset + i].toInt() and 0xFF) shl (8 * i))
        }
        return value
    }

    /** Little-endian over the bytes from offset, at most eight. */
    fun bytesToLong(bytes: ByteArray, offset: Int = 0): Long {
        var value = 0L
        for (i in 0 until minOf(8, bytes.size - offset)) {
            value = value or ((bytes[offset + i].toLong() and 0xFF) shl (8 * i))
        }
        return value
    }

    /** The unsigned value of the bytes as they are given, little-endian (a CRC16 in frame order). */
    fun toInt(bytes: ByteArray): Int = bytesToInt(bytes, 0)

    fun intToBytesBig(value: Int): ByteArray =
        byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())

    fun intToBytesLittle2(value: Int): ByteArray = byteArrayOf(value.toByte(), (value shr 8).toByte())

    /** The low 32 bits, little-endian. */
    fun longToBytesLittle(value: Long): ByteArray =
        byteArrayOf(value.toByte(), (value shr 8).toByte(), (value shr 16).toByte(), (value shr 24).toByte())
}
