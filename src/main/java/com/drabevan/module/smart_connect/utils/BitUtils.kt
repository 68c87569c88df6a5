package com.drabevan.module.smart_connect.utils

/** Bits of frame-control bytes; bit 0 is the lowest. */
object BitUtils {

    fun setBit(b: Byte, index: Int, value: Byte): Byte =
        (if (value.toInt() != 0) b.toInt() or (1 shl index) else b.toInt() and (1 shl index).inv()).toByte()

    fun getBit(b: Byte, index: Int): Int = (b.toInt() shr index) and 1

    /** Each byte as eight characters '0'/'1', highest bit first. */
    fun toBitString(bytes: ByteArray?): String? = bytes?.joinToString("") {
        Integer.toBinaryString((it.toInt() and 0xFF) or 0x100).substring(1)
    }
}
