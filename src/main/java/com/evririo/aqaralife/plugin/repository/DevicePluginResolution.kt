package com.evririo.aqaralife.plugin.repository

import com.evririo.aqaralife.plugin.bean.PluginInfoBean

/**
 * Result of resolving the plugin for a device.
 */
data class DevicePluginResolution(
    val pluginId: String = "",
    val source: PluginResolveSource = PluginResolveSource.NONE,
    val installedVersion: String = "",
    val latestVersion: String = "",
    /**
     * 是否需要安装/升级插件。
     */
    val needsInstall: Boolean = false,
    val plugin: PluginInfoBean? = null
)
