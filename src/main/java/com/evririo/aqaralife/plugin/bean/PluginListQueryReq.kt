package com.evririo.aqaralife.plugin.bean

//记录请求信息
data class PluginListQueryReq(
    val q: String = "",
    val pageNum: Int = 1,
    val pageSize: Int = 20,
    val pluginType: String = "",      // 插件类型
    val category: String = "",        // 分类
    val deviceType: String = "",      // 设备类型
    val deviceTypeList: List<String> = listOf(),
    val pluginFrom: String = "",      // 开发者
    val sort: String = "",            // 排序字段
    val order: String = ""                 // 排序规则
)
