/*
 * Holds one process-wide JsonStrategy and forwards every conversion call to it, so the JSON
 * library can be swapped by passing a different strategy to init.
 */
package com.drabevan.external.utils.json

import java.lang.reflect.Type

object Jsons {

    /**
     * init must run before any other method here, or reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var jsonStrategy: JsonStrategy

    fun <T> toBean(json: String, clazz: Class<T>): T {
        return jsonStrategy.toBean(json, clazz)
    }

    fun <T> toList(json: String, clazz: Class<T>): List<T> {
        return jsonStrategy.toList(json, clazz)
    }

    fun <T> toBean(json: String, type: Type): T {
        return jsonStrategy.toBean(json, type)
    }

    fun <T>  toList(json: String, type: Type): List<T>{
        return jsonStrategy.toList(json,type)
    }

    /**
     * A later call replaces the strategy for all following calls.
     */
    fun init(jsonStrategy: JsonStrategy) {
        this.jsonStrategy = jsonStrategy
    }

    fun isJsonObject(json: String): Boolean {
        return jsonStrategy.isJsonObject(json)
    }


    fun isJsonArray(json: String): Boolean {
        return jsonStrategy.isJsonArray(json)
    }

    fun toJson(content: Any): String {
        return jsonStrategy.toJson(content)
    }

    fun <T> toMap(json: String): Map<String, T>{
        return jsonStrategy.toMap(json)
    }
}
