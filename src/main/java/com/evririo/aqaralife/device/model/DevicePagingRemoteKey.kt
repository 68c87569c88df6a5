/*
 * Paging cursor for one scope; the defaults mean no page loaded yet (lastLoadedPage 0), nextPage
 * null and pagination not yet marked finished.
 */
package com.evririo.aqaralife.device.model

data class DevicePagingRemoteKey(
    val scope: String,
    val nextPage: Int? = null,
    val lastLoadedPage: Int = 0,
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val endOfPaginationReached: Boolean = false,
    val updatedAt: Long = 0L
)
