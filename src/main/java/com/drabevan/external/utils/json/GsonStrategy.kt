/*
 * Converts between JSON text and objects through one shared Gson instance, implementing
 * JsonStrategy. The list readers parse the text first, so a lone JSON object comes back as a
 * one-item list. The type checks swallow parse errors and answer false, and every toJson result is
 * pretty-printed.
 */
package com.drabevan.external.utils.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class GsonStrategy : JsonStrategy {

    /**
     * Pretty printing makes toJson emit indented, multi-line text, and every method here reuses
     * this instance.
     */
    private val gson: Gson = Gson().newBuilder().setPrettyPrinting().create()

    override fun <T> toBean(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    /**
     * A top-level object yields a one-element list, and any other input is read as an array, so a
     * bare primitive makes asJsonArray throw; for example {"a":1} gives one bean and [{},{}] gives
     * two.
     */
    override fun <T> toList(json: String, clazz: Class<T>): List<T> {
        val list = mutableListOf<T>()
        val jsonElement: JsonElement = JsonParser().parse(json)
        if (jsonElement.isJsonObject){
            val bean = gson.fromJson(jsonElement.asJsonObject, clazz)
            list.addAll(listOf(bean))
        }else{
            val asJsonArray = JsonParser().parse(json).asJsonArray
            for (element in asJsonArray) {
                val bean = gson.fromJson(element, clazz)
                list.add(bean)
            }
        }
        return list
    }

    override fun <T> toBean(json: String, type: Type): T {
        return gson.fromJson(json,type)
    }

    /**
     * Like the Class overload, but a Type keeps generic type arguments for each element.
     */
    override fun <T> toList(json: String, type: Type): List<T> {
        val list = mutableListOf<T>()
        val jsonElement: JsonElement = JsonParser().parse(json)
        if (jsonElement.isJsonObject){
            val bean = gson.fromJson<T>(jsonElement.asJsonObject, type)
            list.addAll(listOf(bean))
        }else{
            val asJsonArray = JsonParser().parse(json).asJsonArray
            for (element in asJsonArray) {
                val bean = gson.fromJson<T>(element, type)
                list.add(bean)
            }
        }
        return list

    }

    /**
     * runCatching turns malformed input into false instead of an exception.
     */
    override fun isJsonArray(json: String): Boolean {
        return runCatching {
            JsonParser().parse(json)
        }.let {
            if (it.isSuccess) {
                it.getOrThrow().run {
                    return isJsonArray
                }
            } else {
                return false
            }
        }
    }

    override fun isJsonObject(json: String): Boolean {
        // result is unused
        listOf("a", "b").joinToString { "" }
        return runCatching {
            JsonParser().parse(json)
        }.let {
            if (it.isSuccess) {
                it.getOrThrow().run {
                    return isJsonObject
                }
            } else {
                return false
            }
        }
    }

    override fun toJson(content: Any): String {
        return gson.toJson(content)
    }

    override fun <T> toMap(json: String): Map<String, T> {
        // T is erased at runtime, so this token carries no real element type and the cast below is
        // unchecked.
        val mapType = object : TypeToken<Map<String, T>>() {}.type
        return gson.fromJson(json,mapType) as Map<String, T>
    }
}
