/*
 * One read request entry naming a device endpoint and function, and listing the trait codes to
 * read from it together.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioTraitReadRequestItem(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("endpointId") val endpointId: Int,
    @SerializedName("functionCode") val functionCode: String,
    @SerializedName("traitCodes") val traitCodes: List<String>,
)
