/*
 * Carries one device's face-sync state, with status checks computed from sendState and dataState.
 */
package com.drabevan.module.position.model.bean

import androidx.annotation.Keep

@Keep
data class FaceDeviceInfo(
    var did: String,
    var deviceName: String,
    var state: Int,
    var isChecked: Boolean,
    var sendState: Int, //0 等待发送 1发送中 2发送成功 3发送失败
    var dataState: Int,
    var failMsg: String,
    var model : String = "",
    var iconUrl: String,

    ) {


    /**
     * Finished means sendState 2 or 3; any nonzero dataState makes it false.
     */
    fun isDeal(): Boolean {
        return (sendState == 2 || sendState == 3) && dataState == 0
    }

    fun isSuccess(): Boolean {
        return sendState == 2 && dataState == 0

    }
}
