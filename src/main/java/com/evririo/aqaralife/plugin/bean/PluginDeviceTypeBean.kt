package com.evririo.aqaralife.plugin.bean

/**
 * 插件设备设备分类bean
 */
data class PluginDeviceTypeBean(
    val type: String = "",
    val label: String = "",
    val iconUrl: String = "",
    val pluginCount: Int = 0,
    val isAll: Boolean = false
)
