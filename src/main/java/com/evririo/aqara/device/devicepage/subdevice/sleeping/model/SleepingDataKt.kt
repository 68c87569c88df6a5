/*
 * Converts numeric strings to Int by truncating any fraction.
 */
@file:JvmName("SleepingDataKt")

package com.evririo.aqara.device.devicepage.subdevice.sleeping.model

fun String.safeConvertToInt(): Int {
    return runCatching {
        // For example, "3.7" becomes 3; a parse failure prints its stack trace and returns 0.
        toDouble().toInt()
    }.onFailure {
        it.printStackTrace()
    }.getOrDefault(0)
}
