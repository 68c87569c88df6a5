/*
 * Holds one plugin package's version, upgrade type, description and URL, nested as the plugin
 * field of PluginDeviceMappingDto; every field may be null.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginDevicePackageDto(
    val pluginVersion: String? = null,
    val upgradeType: Int? = null,
    val description: String? = null,
    val url: String? = null
)
