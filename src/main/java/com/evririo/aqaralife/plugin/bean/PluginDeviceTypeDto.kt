package com.evririo.aqaralife.plugin.bean

/**
 * 插件设备分类DTO
 */
data class PluginDeviceTypeDto(
    /** 分类 */
    val type: String? = null,
    /** 分类名称 */
    val label: String? = null,
    /** 图标 */
    val iconUrl: String? = null,
    /** 插件数量 */
    val pluginCount: Int? = null
)
