package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of a trait's supported values: the value and the name shown for it.
 */
data class CloudKeyValueDto(
    @SerializedName("key") val key: String = "",
    @SerializedName("value") val value: String = ""
)
