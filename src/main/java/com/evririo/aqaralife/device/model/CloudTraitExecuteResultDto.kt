/*
 * Reports the outcome of one trait write, keyed by the same device, endpoint, function and trait
 * fields as an execute item, with a result code and message; missing fields take defaults.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitExecuteResultDto(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("endpointId") val endpointId: Int = 0,
    @SerializedName("functionCode") val functionCode: String = "",
    @SerializedName("traitCode") val traitCode: String = "",
    @SerializedName("code") val code: Int = 0,
    @SerializedName("message") val message: String = ""
)
