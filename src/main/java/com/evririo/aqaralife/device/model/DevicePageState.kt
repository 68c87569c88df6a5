/*
 * Paging position and totals for one scope, defaulting to page 1 with size 20 and no items.
 */
package com.evririo.aqaralife.device.model

data class DevicePageState(
    val scope: String,
    val pageNum: Int = 1,
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val hasMore: Boolean = false,
    val syncedAt: Long = 0L
)
