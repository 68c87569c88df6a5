/*
 * Page of plugin info whose defaults are page 1, zero sizes and totals, and an empty list.
 */
package com.evririo.aqaralife.plugin.bean

data class PluginPageBean(
        val pageNum: Int = 1,
        val pageSize: Int = 0,
        val total: Long = 0L,
        val totalPages: Int = 0,
        val list: List<PluginInfoBean> = arrayListOf()
)
