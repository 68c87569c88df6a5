@file:JvmName("JsonsFormsKt")

package com.drabevan.external.utils.json

import java.lang.reflect.Type

// The other call forms of JsonsKt's helpers that callers use: receiver and argument swapped.

fun Any.toJson(): String = Jsons.toJson(this)

fun <T> toBean(json: String, clazz: Class<T>): T = Jsons.toBean(json, clazz)

fun <T> toBean(json: String, type: Type): T = Jsons.toBean(json, type)

fun <T> toList(json: String, clazz: Class<T>): List<T> = Jsons.toList(json, clazz)

fun isJsonObject(json: String): Boolean = Jsons.isJsonObject(json)

fun isJsonArray(json: String): Boolean = Jsons.isJsonArray(json)
