/*
 * Function-style wrappers that create a short-lived Preferences delegate to read or write one key.
 */
@file:JvmName("PreferencesKt")

package com.drabevan.external.utils

fun <T> getFromSP(key: String, defaultValue: T, fileName: String): T {
    val sp by Preferences(key, defaultValue, fileName)
    return sp
}

fun <T> putToSP(key: String, value: T, fileName: String) {
    // The value being written also serves as the delegate's default, which is unused for a write.
    var sp by Preferences(key, value, fileName)
    sp = value
}
