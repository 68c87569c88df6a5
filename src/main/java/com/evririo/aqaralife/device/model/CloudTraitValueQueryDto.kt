/*
 * Selects which trait codes to read for one function on one device endpoint; every field is
 * required, with no defaults.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitValueQueryDto(
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("endpointId")
    val endpointId: Int,
    @SerializedName("functionCode")
    val functionCode: String,
    @SerializedName("traitCodes")
    val traitCodes: List<String>
)
