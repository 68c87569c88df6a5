package com.drabevan.sdk.device.function.common.event

/**
 * 删除设备event类
 */
data class DeviceRemovedEvent(
    var did: String?
)
