/*
 * Builds the byte payloads sent to a gateway or sub-device during network joining, and parses the
 * access info a sub-device returns. Outgoing payloads are KLV records made by the private toKLV
 * helper: a one-byte key, a one-byte length and then the value. Several payloads are nested inside
 * an outer key 0x03 record. The two parsers walk a received KLV byte stream field by field, using
 * an end-index helper, and return the fields plus a MAC taken from the device id as a JSONObject.
 */
package com.drabevan.module.smart_connect.model.ble.join

import com.alibaba.fastjson.JSONObject
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.utils.ByteUtil
import org.bouncycastle.util.encoders.Hex

/**
 * @Description: 子设备加网操作
 */
object SubDeviceJoinUtil {


    /**
     * 蓝牙地址转为 KLV 数据
     * mac 蓝牙地址
     */
    fun gatewayBleMacAddress(
        mac: String,
        macList: List<String>,
    ): ByteArray {
        // mac must be an even-length hex string; a six-byte address gives the inner record 06 06
        // followed by the address.
        val macByte = Hex.decode(mac)
        val klvType6 = 0x06.toByte().toKLV(macByte)
        // The list entries are joined into one hex string before decoding. Two six-byte addresses
        // give the record 07 0C plus 12 bytes, and the outer record becomes 03 16 wrapping 8 + 14
        // = 22 bytes.
        val macListByte = Hex.decode(macList.joinToString(""))
        val klvType7 = 0x07.toByte().toKLV(macListByte)
        return 0x03.toByte().toKLV(klvType6 + klvType7)
    }

    /**
     * Unlike the overload above, this returns the bare key 0x06 record with no outer 0x03 wrapper.
     */
    fun gatewayBleMacAddress(
        mac: String,
    ): ByteArray {
        val macByte = Hex.decode(mac)
        return 0x06.toByte().toKLV(macByte)
    }

    /**
     * 拼接 KLV：key[1] + length[1] + value
     */
    private fun Byte.toKLV(value: ByteArray): ByteArray = byteArrayOf(this, value.size.toByte()) + value

    /**
     *  子设备数据中值的结束位置，长度字节在 index - 1
     */
    private fun ByteArray.bleSubDeviceEndIndex(index: Int) = index + this[index - 1]
    /**
     * 解析蓝牙子设备的数据
     */
    fun parseBleSubDeviceAccessInfo(decodeStr: ByteArray, did: String): JSONObject {
        // Offset 2 skips the first record's key and length, so the install code length is read
        // from decodeStr[1]. Each later record has its key at index, its length at index + 1 and
        // its value from index + 2. Length bytes are signed, so a length of 0x80 or more gives a
        // negative end index.
        var index = 0x02
        // 获取installcode
        val installcode =
            Hex.toHexString(decodeStr.copyOfRange(index, decodeStr.bleSubDeviceEndIndex(index)))
        // For a 16-byte install code the value spans 2 until 18, so index lands on the fwVer key
        // at 18 and fwVer's value is read from 20.
        index = decodeStr.bleSubDeviceEndIndex(index)
        // 获取fwVer
        val fwVer = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.bleSubDeviceEndIndex(it))
        }.let { ByteUtil.bytesToLong(it, 0) }
        // This moves index past fwVer's value onto the hdVer key. There are no bounds checks, so a
        // short array makes copyOfRange throw.
        index = decodeStr.bleSubDeviceEndIndex(index + 2)
        // 获取hdVer
        val hdVer = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.bleSubDeviceEndIndex(it))
        }.let { ByteUtil.bytesToLong(it, 0) }

        // Keeps the text after the first dot, or the whole id when there is no dot, because
        // indexOf returns -1. An odd-length result gets a leading zero, so "x.ABC" becomes "0ABC".
        val mac = did.substring(did.indexOf(".") + 1).let {
            if (it.length % 2 != 0) {
                "0$it"
            } else {
                it
            }
        }
        return JSONObject().apply {
            put("mac", mac.uppercase())
            put("installcode", installcode)
            put("fwVer", fwVer)
            put("hdVer", hdVer)
            Logs.d("蓝牙子设备数据：${this.toJSONString()}")
        }

    }

    /**
     *  子设备数据中值的结束位置，长度字节在 index - 1
     */
    private fun ByteArray.deviceEndIndex(index: Int) = index + this[index - 1]
    /**
     * 解析子设备的数据
     */
    fun parseDeviceAccessInfo(decodeStr: ByteArray, did: String): JSONObject {
        // Same record walk as parseBleSubDeviceAccessInfo, continued over eight fields in this
        // fixed order: install code, fwVer, hdVer, manufacturerCode, shortAddr, model, zbVer and
        // devType.
        var index = 0x02
        // 获取installcode
        val installcode =
            Hex.toHexString(decodeStr.copyOfRange(index, decodeStr.deviceEndIndex(index)))
        index = decodeStr.deviceEndIndex(index)
        // 获取fwVer
        val fwVer = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.let { ByteUtil.bytesToLong(it, 0) }
        index = decodeStr.deviceEndIndex(index + 2)
        // 获取hdVer
        val hdVer = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.let { ByteUtil.bytesToLong(it, 0) }
        index = decodeStr.deviceEndIndex(index + 2)
        // 获取manufacturerCode
        val manufacturerCode = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.let { ByteUtil.bytesToInt(it) }
        index = decodeStr.deviceEndIndex(index + 2)
        // 获取shortAddr
        val shortAddr = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.let { ByteUtil.bytesToInt(it) }

        index = decodeStr.deviceEndIndex(index + 2)
        // 获取model
        val model = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.let {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            String(it)
        }
        index = decodeStr.deviceEndIndex(index + 2)
        // 获取zbVer
        val zbVer = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.last().toInt() and 0xFF
        index = decodeStr.deviceEndIndex(index + 2)
        // 获取devType
        val devType = (index + 2).let {
            decodeStr.copyOfRange(it, decodeStr.deviceEndIndex(it))
        }.last().toInt() and 0xFF

        val mac = did.substring(did.indexOf(".") + 1).let {
            if (it.length % 2 != 0) {
                "0$it"
            } else {
                it
            }
        }
        return JSONObject().apply {
            put("mac", mac.uppercase())
            put("installcode", installcode)
            put("fwVer", fwVer)
            put("hdVer", hdVer)
            put("manufacturerCode", manufacturerCode)
            put("shortAddr", shortAddr)
            put("model", model)
            // zbVer is stored as a Double, while devType stays an Int.
            put("zbVer", zbVer.toDouble())
            put("devType", devType)
            Logs.d("子设备数据：${this.toJSONString()}")
        }

    }

    /**
     * 设置时间同步
     */
    fun settingUTCTime(utcTime: Long): ByteArray {
        // The encoded time is sent as a single key 0x02 record with no outer wrapper.
        val timeBytes = ByteUtil.longToBytesLittle(utcTime)
        return 0x02.toByte().toKLV(timeBytes)
    }

    /**
     * zigbee 的参数
     */
    fun zigBeeAccess(
        panId: String,
        expanId: String,
        channel: String,
        nwk_key: String,
        extraHex: String?,
        extraByte: String?
    ): ByteArray {
        // Decimal parsing is tried before hex, so "10" means 10, "1A2B" means 0x1A2B, and anything
        // unparsable becomes 0.
        val pandId = panId.toIntOrNull() ?: panId.toIntOrNull(16) ?: 0
        val new_channel = channel.toIntOrNull() ?: channel.toIntOrNull(16) ?: 0
        // The PAN id takes two bytes from intToBytesLittle2, while the channel keeps only its low
        // byte.
        val klvType1 = 0x01.toByte().toKLV(ByteUtil.intToBytesLittle2(pandId))
        val klvType2 = 0x02.toByte().toKLV(Hex.decode(expanId))
        val klvType3 = 0x03.toByte().toKLV(byteArrayOf(new_channel.toByte()))
        val klvType4 = 0x04.toByte().toKLV(Hex.decode(nwk_key))

        // Each optional record is left out entirely when its input is null. extraByte is parsed
        // like panId and truncated to one byte.
        val klvType6 = if (null != extraByte) {
            val intValue = extraByte.toIntOrNull() ?: extraByte.toIntOrNull(16) ?: 0
            0x06.toByte().toKLV(byteArrayOf(intValue.toByte()))
        } else ByteArray(0)


        val klvType5 = if (null != extraHex) {
            0x05.toByte().toKLV(Hex.decode(extraHex))
        } else ByteArray(0)

        // Records are joined in key order 1 to 6, whatever order they were built in. They are then
        // wrapped in one key 0x03 record whose one-byte length counts all of them.
        val new_value = klvType1 + klvType2 + klvType3 + klvType4 + klvType5 +klvType6

        return 0x03.toByte().toKLV(new_value)
    }


}
