/*
 * Result of connecting a sub-device through a gateway, parsed from JSON by Gson.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is defaulted, so a no-arg constructor exists and JSON keys missing from a
 * response keep these values.
 */
@Keep
data class StudioSubDeviceConnectResultResponseBody(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("protocols") val protocols: List<String> = emptyList(),
    @SerializedName("gatewayId") val gatewayId: String = "",
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String? = null,
    @SerializedName("bindTime") val bindTime: Long = 0L,
)
