/*
 * Request values: nullable recommended and category limits, and a device type list that defaults
 * to empty.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginHomeAggregateReq(
    val recommendedLimit: Int? = null,
    val categoryLimit: Int? = null,
    val deviceTypeList: List<String> = emptyList()
)
