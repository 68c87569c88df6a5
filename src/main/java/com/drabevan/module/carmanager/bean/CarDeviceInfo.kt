/*
 * Per-device record whose helpers classify its send and data status codes.
 */
package com.drabevan.module.carmanager.bean

import androidx.annotation.Keep

@Keep
data class CarDeviceInfo(
    var did: String,
    var deviceName: String,
    var state: Int,
    var isChecked: Boolean,
    var sendState: Int,
    var dataState: Int,
    var failMsg: String,
    var model: String = "",
    var iconUrl: String
) {
    /**
     * Send state 2 or 3 counts only while dataState is 0; isSuccess narrows it to 2.
     */
    fun isDeal(): Boolean {
        return (sendState == 2 || sendState == 3) && dataState == 0
    }

    fun isSuccess(): Boolean {
        return sendState == 2 && dataState == 0
    }
}
