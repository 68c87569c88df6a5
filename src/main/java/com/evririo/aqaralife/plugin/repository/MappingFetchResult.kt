/*
 * Holds a mapping fetch outcome: error flag, message, and mappings, empty by default.
 */
package com.evririo.aqaralife.plugin.repository

import com.evririo.aqaralife.plugin.bean.PluginDeviceMappingDto

data class MappingFetchResult(
    val isError: Boolean,
    val message: String = "",
    val data: List<PluginDeviceMappingDto> = emptyList()
)
