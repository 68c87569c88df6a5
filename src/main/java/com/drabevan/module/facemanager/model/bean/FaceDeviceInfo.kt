/*
 * Carries one device's face-data sync result and selection flag, and reduces the sendState and
 * dataState codes to yes/no checks.
 */
package com.drabevan.module.facemanager.model.bean

import androidx.annotation.Keep

/**
 * 人脸特征的设备信息
 */
@Keep
data class FaceDeviceInfo(
    var did: String,
    var deviceName: String,
    var state: Int,

    //是否选中，
    var isChecked: Boolean,

    //发送状态：2-成功；3-失败
    var sendState: Int,

    //数据状态
    var dataState: Int,

    //失败原因
    var failMsg: String,
    var model: String = "",
    var iconUrl: String,
    var positionName: String = ""
) {
    /**
     * 是否处理中
     */
    fun isDeal(): Boolean {
        // True once sending ended as success (2) or failure (3) while dataState is 0.
        return ((sendState == 2 || sendState == 3) && dataState == 0)
    }

    /**
     * 是否成功
     */
    fun isSuccess(): Boolean {
        return sendState == 2 && dataState == 0
    }
}
