/*
 * Deserializes any list. A JSON array is mapped element by element through the context, using the
 * declared item type, or Any when the type has no argument. Anything else, such as an object or
 * "", gives the shared empty list, as does a missing context.
 */
package com.drabevan.external.core.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections

/**
 * list 返回处理
 */
internal class ListDefaultAdapter : JsonDeserializer<List<*>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<*> {
        val emptyList = Collections.EMPTY_LIST
        return if (json?.isJsonArray == true) {
            val itemType = (typeOfT as? ParameterizedType)?.actualTypeArguments?.firstOrNull() ?: Any::class.java
            context?.let { ctx ->
                json?.asJsonArray?.map { ctx.deserialize<Any?>(it, itemType) }
            } ?: emptyList
        } else emptyList
    }
}
