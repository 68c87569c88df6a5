/*
 * String extensions plus a top-level toJson, all delegating to Jsons, so Jsons.init must have run
 * first; JvmName sets the Java class name to JsonsKt.
 */
@file:JvmName("JsonsKt")

package com.drabevan.external.utils.json

import java.lang.reflect.Type

fun <T> String.toBean(clazz: Class<T>): T {
    return Jsons.toBean(this, clazz)
}

fun <T> String.toList(clazz: Class<T>): List<T> {
    return Jsons.toList(this, clazz)
}

fun <T> String.toBean(type: Type): T {
    return Jsons.toBean(this, type)
}

fun <T> String.toList(type: Type): List<T> {
    return Jsons.toList(this, type)
}

/**
 * T::class.java drops type arguments, so for toBean<List<Foo>>() only the raw List class reaches
 * the strategy.
 */
inline fun <reified T> String.toBean(): T {
    return toBean(T::class.java)
}

fun String.isJsonArray(): Boolean {
    return Jsons.isJsonArray(this)
}

fun String.isJsonObject(): Boolean {
    return Jsons.isJsonObject(this)
}

inline fun <reified T> String.toBeanList(): List<T> {
    return toList(T::class.java)
}

inline fun <reified T> String.toList(): List<T> = toList(T::class.java)

fun toJson(content: Any): String {
    return Jsons.toJson(content)
}

fun <T> String.toMap(): Map<String, T> {
    return Jsons.toMap(this)
}
