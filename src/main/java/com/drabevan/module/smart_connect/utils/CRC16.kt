package com.drabevan.module.smart_connect.utils

/** CRC-16/MODBUS (reflected polynomial 0xA001, start 0xFFFF) of the frames' data, low byte first. */
object CRC16 {

    fun getCRC16(data: ByteArray): ByteArray = calculate(data)

    fun calculate(data: ByteArray): ByteArray {
        var crc = 0xFFFF
        for (b in data) {
            crc = crc xor (b.toInt() and 0xFF)
            repeat(8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return ByteUtil.intToBytesLittle2(crc)
    }
}
