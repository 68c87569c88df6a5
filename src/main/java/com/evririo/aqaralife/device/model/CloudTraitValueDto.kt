/*
 * One trait reading keyed by device, endpoint, function and trait code; value is typed Any, so it
 * holds whichever JSON type Gson parses.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitValueDto(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("endpointId")
    val endpointId: Int = 0,
    @SerializedName("functionCode")
    val functionCode: String = "",
    @SerializedName("traitCode")
    val traitCode: String = "",
    @SerializedName("value")
    val value: Any? = null,
    @SerializedName("time")
    val time: Long = 0L
)
