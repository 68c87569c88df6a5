/*
 * Page of plugin summaries in which every field is nullable and defaults to null, unlike the
 * non-null plugin page bean.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginPageDto(
        val pageNum: Int? = null,
        val pageSize: Int? = null,
        val total: Long? = null,
        val totalPages: Int? = null,
        val list: List<PluginSummaryDto>? = null
)
