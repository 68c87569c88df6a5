package com.evririo.aqaralife.plugin.bean

/**
 * 插件设备映射DTO
 */
data class PluginDeviceMappingDto(
    /** 支持的设备型号列表 */
    val models: List<String>? = null,
    val pluginType: Int? = null,
    val plugin: PluginDevicePackageDto? = null,
    val appType: Int? = null,
    val bundleId: String? = null,
    val label: String? = null
)
