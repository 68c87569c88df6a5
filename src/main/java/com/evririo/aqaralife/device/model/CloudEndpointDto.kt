/*
 * Describes one endpoint of a device, with its type and the functions it offers, as read from
 * JSON; each missing field takes its default.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudEndpointDto(
    @SerializedName("endpointId") val endpointId: Int = 0,
    @SerializedName("endpointName") val endpointName: String = "",
    @SerializedName("deviceType") val deviceType: String = "",
    @SerializedName("functions") val functions: List<CloudDeviceFunctionDto> = emptyList()
)
