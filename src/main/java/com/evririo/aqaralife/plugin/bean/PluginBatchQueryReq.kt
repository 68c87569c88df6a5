/*
 * Request body naming the plugin ids to query together; empty by default.
 */
package com.evririo.aqaralife.plugin.bean

import androidx.annotation.Keep

@Keep
data class PluginBatchQueryReq(
    val pluginIds: List<String> = emptyList()
)
