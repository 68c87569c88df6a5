package com.drabevan.module.lock.entity

import androidx.annotation.Keep

/**
 * 设备信息
 */
@Keep
data class DeviceInfo(
    var did: String = "",
    var name: String = "",
    var deviceName: String = "",
    var positionName: String = "",
    var modelName: String = "",
    var model: String = "",
    var parentDeviceId: String = "",
    var positionId: String = "",
    var homeId: String = "",
    var state: Int = 0,
    var registerTime: String = "",
    var firmwareVersion: String = ""
)
