package com.evririo.aqaralife.plugin.model

/**
 * 应用插件时的设备列表项。
 */
data class PluginApplyDeviceOption(
    val did: String,
    val name: String,
    val deviceTypes: List<String> = emptyList(),
    val iconUrl: String = "",
    val isApplied: Boolean = false
)
