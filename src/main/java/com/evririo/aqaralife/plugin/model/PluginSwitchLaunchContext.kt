package com.evririo.aqaralife.plugin.model

/** 打开切换插件弹窗时需要携带的上下文。 */
data class PluginSwitchLaunchContext(
    val pluginId: String,
    val did: String
)
