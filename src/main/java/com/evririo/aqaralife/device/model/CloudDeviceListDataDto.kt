/*
 * Gson reads one page of a device list: the total count, page number and page size, plus the
 * entries from the "data" key into devices.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudDeviceListDataDto(
    @SerializedName("totalCount") val totalCount: Int = 0,
    @SerializedName("pageNum") val pageNum: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 0,
    @SerializedName("data") val devices: List<CloudDeviceItemDto> = emptyList()
)
