/*
 * Holds the shared CBOR and JSON formatters and two reflection helpers that flatten an object into
 * a `JSONObject` or a `Map`. Both helpers read only the fields declared on the object's own class.
 * Each field's key is the first alternate `SerializedName`, else the annotation's value, else the
 * field name. Scalars, strings and primitive arrays are kept as they are, arrays and lists are
 * converted element by element, and any other object recurses. On an exception, `toJsonObject`
 * returns what it built so far, while `toMap` returns an empty map.
 */
@file:JvmName("IDataFormatKt")

package com.drabevan.module.smart_connect.icallback

import com.google.gson.annotations.SerializedName
import com.drabevan.external.utils.log.Logs
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each formatter is created on first access and then reused by every caller.
 */
val CBOR_DATA_FORMAT: CborDataFormat by lazy { CborDataFormat() }

val JSON_DATA_FORMAT: JsonDataFormat by lazy { JsonDataFormat() }

/**
 * 这个方法是将一个实体类
 * 利用反射得到这个实体类的所有属性和该属性的值
 * 然后将其放到一个 JSONObject 中并返回。
 */
fun Any.toJsonObject(): JSONObject {
    val result = JSONObject()
    try {
        // 反射
        val clazz: Class<*> = this.javaClass
        val fields = clazz.declaredFields
        for (field in fields) {
            // This lets the helper read private backing fields of Kotlin properties.
            field.isAccessible = true
            val annotation = field.getAnnotation(SerializedName::class.java)
            val key: String = if (annotation != null) {
                // For example, `@SerializedName(value = "Cmd", alternate = ["0"])` yields the key
                // "0"; without alternates the key would be "Cmd".
                annotation.alternate.firstOrNull() ?: annotation.value
            } else {
                Logs.d("没有找到 SerializedName 注解 使用 name：${field.name}")
                field.name
            }
            val value = field[this]
            // A null field is still written, as `JSONObject.NULL`, so its key appears in the
            // output.
            if (value == null) {
                result.put(key, JSONObject.NULL)
                continue
            }
            val isPrimitiveOrString: Boolean =
                value is Char ||
                        value is String ||
                        value is Number ||
                        value is Boolean ||
                        value is ByteArray ||
                        value is IntArray ||
                        value is BooleanArray ||
                        value is CharArray ||
                        value is DoubleArray ||
                        value is FloatArray ||
                        value is LongArray ||
                        value is ShortArray
            // 判断是否为基本值String
            if (isPrimitiveOrString) {
                // Primitive arrays are stored as the array object itself; no `JSONArray` is built
                // for them.
                result.put(key, value)
                continue
            }
            // 判断是否为数组
            if (value is Array<*>) {
                val array = value
                // 添加元素
                val list: MutableList<Any?> = ArrayList(array.size)
                for (e: Any? in array) {
                    // Nested objects become `JSONObject`s, while scalars and nulls pass through
                    // unchanged.
                    list.add(e.toJsonElement())
                }
                result.put(key, JSONArray(list))
                continue
            }
            // 判断是否为列表
            if (value is List<*>) {
                result.put(key, JSONArray(value.map { it.toJsonElement() }))
                continue
            }
            // Any other value, maps and sets included, is walked recursively as an object by its
            // declared fields.
            result.put(key, value.toJsonObject())
        }
    } catch (e: Exception) {
        // The exception is only printed. Fields handled before the failure stay in the returned
        // object, and later fields are missing.
        e.printStackTrace()
    }
    return result
}

/**
 * An array or list element: null stays null; strings, numbers, booleans and chars are kept as they are; every other
 * element is converted as an object.
 */
private fun Any?.toJsonElement(): Any? =
    if (this == null || this is String || this is Number || this is Boolean || this is Char) this else toJsonObject()

/**
 * 使用方法：
 * Data().toMap()
 */
fun Any.toMap(): Map<String, Any?> {
    return try {
        val clazz: Class<*> = this.javaClass
        val fields = clazz.declaredFields
        for (field in fields) {
            field.isAccessible = true
        }
        // If two fields resolve to the same key, `associateBy` keeps the last one.
        val properties = fields.associateBy {
            val annotation = it.getAnnotation(SerializedName::class.java)
            if (annotation != null) {
                annotation.alternate.firstOrNull() ?: annotation.value
            } else {
                Logs.d("没有找到 SerializedName 注解 使用 name：${it.name}")
                it.name
            }
        }
        properties.mapValues {
            val value = it.value[this]
            when {
                // A null field maps to null rather than being dropped from the result.
                value == null -> null
                value is Char ||
                        value is String ||
                        value is Number ||
                        value is Boolean ||
                        value is ByteArray ||
                        value is IntArray ||
                        value is BooleanArray ||
                        value is CharArray ||
                        value is DoubleArray ||
                        value is FloatArray ||
                        value is LongArray ||
                        value is ShortArray -> value

                // Each non-null element, scalars included, is converted with `toMap`, and null
                // elements stay null; this differs from `toJsonObject`, which keeps scalar
                // elements as they are.
                value is Array<*> -> value.map { it?.toMap() }
                value is List<*> -> value.map { it?.toMap() }
                else -> value.toMap()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure discards the whole result, unlike the partial object that `toJsonObject`
        // returns.
        emptyMap()
    }
}
