/*
 * Immutable snapshot of a paged plugin list: items, page counters, loading flags, request key and
 * optional error.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean

/**
 * Defaults give an empty, idle state with zero pages and no error.
 */
data class PluginPagedSceneState(
    val items: List<PluginInfoBean> = emptyList(),
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val isLoading: Boolean = false,
    val isAppending: Boolean = false,
    val requestKey: String = "",
    val errorMessage: String? = null,
)
