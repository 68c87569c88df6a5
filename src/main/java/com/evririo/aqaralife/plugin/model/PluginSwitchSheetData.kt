package com.evririo.aqaralife.plugin.model

/**
 * 打开切换插件弹窗时的模型数据。
 */
data class PluginSwitchSheetData(
    val did: String,
    val deviceTypes: List<String>,
    val candidates: List<PluginSwitchCandidate>,
    val latestSelectedTimeByPlugin: Map<String, Long>,
    val initialSelectedPluginId: String
)
