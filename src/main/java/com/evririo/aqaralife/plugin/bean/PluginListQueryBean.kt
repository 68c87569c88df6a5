/*
 * Carries the search text, filters, sort fields and paging for a plugin list query; by default it
 * asks for page 1 with 20 items.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginListQueryBean(
    val q: String = "",              // 搜索关键词
    val pageNum: Int = 1,
    val pageSize: Int = 20,
    val pluginType: String = "",
    val category: String = "",
    val deviceType: String = "",
    val deviceTypeList: List<String> = emptyList(),
    val pluginFrom: String = "",
    val sort: String = "",
    val order: String = "",
)
