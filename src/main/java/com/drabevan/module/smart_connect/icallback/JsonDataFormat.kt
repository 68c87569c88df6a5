/*
 * Converts between JSON bytes and the magic-pair request and response entities for the JSON data
 * channel, logging each conversion and returning null when it cannot convert.
 */
package com.drabevan.module.smart_connect.icallback

import com.google.gson.Gson
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import org.json.JSONException

/**
 * description:json格式的数据解析工具
 */
class JsonDataFormat : IDataFormat {

    /**
     * Command that tags this format's data channel.
     */
    override val cmd: ByteArray = BleCommand.DATA_CHANNEL_JSON.bytes

    private val mGson: Gson by lazy { Gson() }

    override fun byteArrayToEntity(byteArray: ByteArray): MagicPairResponseBabyEntity? {
        try {
            // A lone zero byte carries no entity, so it yields null instead of a parse.
            if (byteArray.size == 1 && byteArray.first() == 0x00.toByte()) return null
            Logs.d("读数据：" + String(byteArray))
            // Parse errors are caught below and yield null.
            return String(byteArray).toBean(MagicPairResponseBabyEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun entityToByteArray(javaObject: MagicPairRequestBabyEntity): ByteArray? {
        try {
            Logs.d("写数据：" + javaObject.toJson())
            // Kotlin's toByteArray encodes the JSON string as UTF-8.
            return mGson.toJson(javaObject).toByteArray()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
