/*
 * Same sections as the aggregate bean, but every list and the meta are nullable and default to
 * null.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginHomeAggregateDto(
    val recommended: List<PluginSummaryDto>? = null,
    val deviceControl: List<PluginSummaryDto>? = null,
    val service: List<PluginSummaryDto>? = null,
    val other: List<PluginSummaryDto>? = null,
    val meta: PluginHomeMetaDto? = null
)
