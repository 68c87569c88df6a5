/*
 * Gson reads one entry of a device list, where missing keys leave text and lists empty, createTime
 * at 0 and state false.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

/**
 * Only space and deviceIcon stay null when their keys are absent.
 */
data class CloudDeviceItemDto(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("deviceName") val deviceName: String = "",
    @SerializedName("deviceTypesList") val deviceTypeList: List<String> = emptyList(),
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("state") val state: Boolean = false,
    @SerializedName("space") val space: CloudDeviceSpaceDto? = null,
    @SerializedName("deviceIcon") val deviceIcon: String? = null
)
