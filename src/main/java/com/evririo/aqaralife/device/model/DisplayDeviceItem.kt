package com.evririo.aqaralife.device.model

/**
 * UI 渲染用的设备项
 */
data class DisplayDeviceItem(
    val deviceId: String,
    val deviceName: String,
    val deviceTypeList: List<String>? = emptyList(),
    val spaceId: String? = null,
    val spaceName: String? = null,
    val isOnline: Boolean = false,
    val deviceIcon: String? = null,
    val statusText: String = "",
    // 快捷开关
    val quickSwitchEnabled: Boolean = false,
    val quickSwitchChecked: Boolean = false,
    val quickSwitchLoading: Boolean = false
)
