/*
 * Converts between CBOR bytes and the pair request and response entities on the CBOR data channel.
 * Reading decodes the bytes into a CBOR map and renders it as JSON. It then parses that JSON into
 * a response entity and re-parses the values of known param paths into typed objects. Writing
 * reflects the request into a `JSONObject` through `toJsonObject`, builds a CBOR map from it and
 * serializes that map. Reading returns null on empty input or any exception. Writing returns null
 * only on `JSONException`.
 */
package com.drabevan.module.smart_connect.icallback

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.iot.cbor.CborMap
import com.drabevan.external.utils.json.toBean
import com.drabevan.external.utils.json.toJson
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.smart_connect.magicpair.entities.DeviceZigbeeInfoEntity
import com.drabevan.module.smart_connect.magicpair.entities.EcosystemPayloadEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairRequestBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairResponseBabyEntity
import com.drabevan.module.smart_connect.magicpair.entities.RegistrationInformationEntity
import com.drabevan.module.smart_connect.model.ble.join.BleCommand
import org.json.JSONException

class CborDataFormat : IDataFormat {

    private val mGson: Gson by lazy { Gson() }

    override val cmd: ByteArray = BleCommand.DATA_CHANNEL_CBOR.bytes

    /**
     *  cbor 原底层数据需要转换二次转换为 json
     */
    private fun convertCBORToJson(entity: MagicPairResponseBabyEntity): MagicPairResponseBabyEntity {
        // Each param is rewritten in place. Params with a null value, or with a path not listed
        // below, keep their value, and the same entity instance is returned.
        entity.params?.forEach {
            if (it.value != null) {
                when (it.path) {
                    "1.171.33057" -> {
                        // The value is serialized back to JSON and parsed into the typed entity,
                        // replacing the loosely typed value from the first parse.
                        it.value = (it.value ?: "{}").toJson().toBean(DeviceZigbeeInfoEntity::class.java)
                    }

                    "1.171.33093" -> {
                        it.value = (it.value ?: "{}").toJson().toBean(RegistrationInformationEntity::class.java)
                    }

                    "1.172.33041", "1.172.33042", "1.172.33043" -> {
                        it.value = (it.value ?: "{}").toJson().toBean(EcosystemPayloadEntity::class.java)
                    }

                    "1.171.35003" -> {
                        // The alternate names let `Cmd` and `Params` arrive under keys "0" and
                        // "1".
                        val cmdParams = (it.value ?: "{}").toJson().toBean(CmdParams::class.java)
                        // `Params` is reduced to its string form with every backslash removed, so
                        // the caller receives a string even if an object was sent.
                        cmdParams.Params = cmdParams.Params?.toString()?.replace("\\", "")
                        it.value = cmdParams
                    }
                }
            }
        }
        return entity
    }

    override fun byteArrayToEntity(byteArray: ByteArray): MagicPairResponseBabyEntity? {
        // Empty input returns null before any CBOR parsing is attempted.
        if (byteArray.isEmpty()) {
            return null
        }
        try {
            val cborMap = CborMap.createFromCborByteArray(byteArray)
            val cborString = cborMap.toJsonString()
            Logs.d("读数据 cborString：$cborString")
            val responseBabyEntity = convertCBORToJson(cborString.toBean(MagicPairResponseBabyEntity::class.java))
            Logs.d("读数据：$responseBabyEntity")
            return responseBabyEntity
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun entityToByteArray(javaObject: MagicPairRequestBabyEntity): ByteArray? {
        try {
            Logs.d("写数据：${javaObject.toJson()}")
            var writeJavaObject = javaObject
            if (writeJavaObject == null) {
                writeJavaObject = javaObject.toJson().toBean(MagicPairRequestBabyEntity::class.java)
            }
            // Keys come from `toJsonObject`, so a field's first alternate `SerializedName`, when
            // present, becomes its key in the CBOR map.
            val cborMap = CborMap.createFromJSONObject(writeJavaObject.toJsonObject())
            Logs.d("写数据 cborMap：$cborMap")
            return cborMap.toCborByteArray()
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Command payload holding a code and its arguments, readable from either the named keys or the
     * keys "0" and "1".
     */
    data class CmdParams(
        @SerializedName(value = "Cmd", alternate = ["0"])
        val Cmd: Int,
        @SerializedName(value = "Params", alternate = ["1"])
        var Params: Any? = null,
    )
}
