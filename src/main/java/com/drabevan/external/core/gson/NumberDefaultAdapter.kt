/*
 * Reads a Number leniently. An empty string gives -1. When asString or asNumber throws, as for an
 * object, the stack trace is printed and -1 is returned.
 */
package com.drabevan.external.core.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * 返回空白数据或解析出错时，强制返回 -1
 */
internal class NumberDefaultAdapter : JsonDeserializer<Number> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Number {
        return runCatching { if ("" == json?.asString) -1 else json?.asNumber ?: -1 }.onFailure {
            it.printStackTrace()
        }.getOrDefault(-1)
    }
}
