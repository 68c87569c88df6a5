/*
 * Names one trait to write on one device endpoint, addressed by device, endpoint, function and
 * trait code, plus the value to set; no field has a default.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitExecuteItemDto(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("endpointId") val endpointId: Int,
    @SerializedName("functionCode") val functionCode: String,
    @SerializedName("traitCode") val traitCode: String,
    @SerializedName("value") val value: Any?
)
