package com.evririo.aqaralife.plugin.bean

/**
 * 插件设备映射查询参数
 */
data class PluginDeviceMappingQueryBean(
    /** 基础版本号 */
    val baseVersion: String? = null
)
