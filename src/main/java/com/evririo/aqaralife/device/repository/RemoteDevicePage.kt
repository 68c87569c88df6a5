package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.CloudDeviceItemDto

/**
 * 设备列表分页结果。
 */
data class RemoteDevicePage(
    val items: List<CloudDeviceItemDto>,
    val totalCount: Int,
    val pageNum: Int,
    val pageSize: Int
)
