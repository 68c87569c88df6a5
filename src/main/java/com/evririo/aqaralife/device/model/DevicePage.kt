/*
 * One page of device snapshots; hasMore is passed in, not computed from the counts.
 */
package com.evririo.aqaralife.device.model

data class DevicePage(
    val items: List<DeviceSnapshot>,
    val totalCount: Int,
    val pageNum: Int,
    val pageSize: Int,
    val hasMore: Boolean
)
