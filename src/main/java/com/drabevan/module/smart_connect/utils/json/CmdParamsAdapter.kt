/*
 * Gson deserializer that turns a JSON object into a MagicPairCmdParamsEntity. It reads an integer
 * command code first. When the requested type carries a generic argument, it then decodes the same
 * object again as that argument's type through the Gson context.
 */
package com.drabevan.module.smart_connect.utils.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.drabevan.module.smart_connect.magicpair.entities.MagicPairCmdParamsEntity
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CmdParamsAdapter : JsonDeserializer<MagicPairCmdParamsEntity<Any>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MagicPairCmdParamsEntity<Any> {
        // A null element yields command -1, which differs from the 0 used for an absent or
        // unparsable code; a non-object element makes asJsonObject throw instead of falling back.
        val jsonObject: JsonObject = json?.asJsonObject ?: return MagicPairCmdParamsEntity(-1)

        // 1. 提取 Cmd 字段，缺失时回退到 "0" 字段；不存在或解析失败时为 0
        val cmd = if (jsonObject.has("Cmd")) {
            try {
                jsonObject.get("Cmd").asInt
            } catch (e: Throwable) {
                0
            }
        } else if (jsonObject.has("0")) {

            try {
                jsonObject.get("0").asInt
            } catch (e: Throwable) {
                0
            }
        } else {
            0
        }

        // 2. 解析内层 Object
        if (typeOfT is ParameterizedType) {
            val actualTypeArguments = typeOfT.actualTypeArguments
            if (actualTypeArguments.isNotEmpty()) {
                // Only the first type argument is used, and the whole object, command field
                // included, is decoded as that type; a raw or null Type builds the entity from the
                // command alone.
                val targetType = actualTypeArguments[0]

                // context 为空时参数为 null
                val paramObj: Any? = context?.deserialize<Any>(json, targetType)

                return MagicPairCmdParamsEntity(cmd, paramObj)
            }
        }

        return MagicPairCmdParamsEntity(cmd)
    }
}
