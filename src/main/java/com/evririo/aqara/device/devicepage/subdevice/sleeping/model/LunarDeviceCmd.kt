/*
 * Builds BLE command frames for the device. Each public function picks a command byte and a
 * payload, and toBytes wraps them as a command byte, then a one-byte payload length, then the
 * payload bytes. The caller is responsible for sending the frames; this object holds no state.
 */
package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

import com.drabevan.module.smart_connect.utils.ByteUtil

object LunarDeviceCmd {

    /**
     * 拼接命令字、数据长度与数据
     */
    private fun toBytes(key: Byte, data: ByteArray): ByteArray {
        // Only the low 8 bits of data.size are kept. For example, dataInterval(true) gives [0x01,
        // 0x01, 0x01].
        return byteArrayOf(key, data.size.toByte()) + data
    }

    /**
     * 获取管理数据时间间隔 或者 监测数据时间间隔
     * @param isManagermentData
     * false 为上报实时监测数据， true 为 管理数据
     */
    fun dataInterval(isManagermentData: Boolean): ByteArray {
        // For example, false produces the frame [0x01, 0x01, 0x02].
        val dataType = if (isManagermentData) byteArrayOf(0x01) else byteArrayOf(0x02)
        return toBytes(0x01.toByte(), dataType)
    }

    /**
     * 设置服务器时间为 utc 时间
     */
    fun settingUTCTime(utcTime: Long): ByteArray {
        val times = ByteUtil.longToBytesLittle(utcTime)
        return toBytes(0x02.toByte(), times)
    }

    /**
     *  获取历史数据条数
     */
    fun queryHistoryDataSize(): ByteArray {
        /// 请求数据内容为 0 代表获取的是数据的条数
        return toBytes(0x04.toByte(), byteArrayOf(0x00))
    }

    /**
     *  获取历史数据
     */
    fun queryHistoryData(offset: Long, len: Int = 0x01): ByteArray {
        // The payload is the offset bytes from ByteUtil followed by one count byte, so the length
        // byte is that offset byte count plus one.
        return toBytes(0x05.toByte(), byteArrayOf(*ByteUtil.longToBytesLittle(offset), len.toByte()))
    }

    /**
     *  设置设备的灵敏度
     */
    fun settingSensitivity(dataType: Byte, dataValue: Byte): ByteArray {
        return toBytes(0x06.toByte(), byteArrayOf(dataType, dataValue))
    }

    /**
     *  查询设备灵敏度
     */
    fun querySensitivity(): ByteArray {
        return toBytes(0x07, byteArrayOf(0x00))
    }


    /**
     *  设置监测时间超时时间 0 默认 开关模式， 1 定时模式
     */
    fun monitorTimeoutTime(timeout: Int = 0): ByteArray {
        // A timeout of 0 selects mode 0x02, giving [0x08, 0x02, 0x02, 0x00]. Any other value
        // selects 0x01 and sends its low byte, so 30 gives [0x08, 0x02, 0x01, 0x1E].
        val dataArray = byteArrayOf(if (timeout == 0) 0x02 else 0x01, timeout.toByte())
        return toBytes(0x08, dataArray)
    }

    /**
     *  删除设备
     */
    fun deleteDevice(): ByteArray {
        return toBytes(0x09, byteArrayOf(0x00))
    }
}
