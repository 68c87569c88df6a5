/*
 * Holds one device's details; state is STATE_ONLINE (1) or STATE_OFFLINE (0), as the companion
 * constants name them.
 */
package com.drabevan.sdk.device.function.common.beans

import androidx.annotation.Keep

/**
 * DeviceDetail数据实体类
 */
@Keep
data class DeviceFunctionDeviceDetailBean(
    val model: String,
    val did: String,
    val deviceName: String,
    val positionName: String,
    val state: Int, //0 离线 1在线
    val xcode: String
){
    companion object{
        const val STATE_ONLINE = 1
        const val STATE_OFFLINE = 0
    }
}
