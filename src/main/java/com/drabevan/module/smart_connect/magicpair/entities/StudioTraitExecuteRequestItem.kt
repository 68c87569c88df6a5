/*
 * One trait write sent as JSON; value is Any?, so Gson writes it by its runtime type and, by
 * default, drops it when null.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioTraitExecuteRequestItem(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("endpointId") val endpointId: Int,
    @SerializedName("functionCode") val functionCode: String,
    @SerializedName("traitCode") val traitCode: String,
    @SerializedName("value") val value: Any?,
)
