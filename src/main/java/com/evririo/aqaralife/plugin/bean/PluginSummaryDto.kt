package com.evririo.aqaralife.plugin.bean

import androidx.annotation.Keep

/**
 * 插件摘要信息
 */
@Keep
data class PluginSummaryDto(
    val id: Long? = null,
    val pluginId: String? = null,
    val name: String? = null,
    /** 插件介绍 */
    val sumary: String? = null,
    val versionId: Long? = null,
    val version: String? = null,
    val status: String? = null,
    val iconUrl: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val pluginType: String? = null,
    val category: String? = null,
    val deviceTypes: List<String>? = null,
    /** 下载量 */
    val downloadCount: Int? = null,
    /** 评分 */
    val rating: Double? = null,
    /** 作者 */
    val author: String? = null,
    /** 插件来源 */
    val pluginFrom: String? = null,
    val aiGenerated: Boolean? = null,
    val versionList: List<PluginVersionDto>? = null
)
