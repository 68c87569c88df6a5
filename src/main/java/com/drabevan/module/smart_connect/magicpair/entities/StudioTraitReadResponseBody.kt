/*
 * One trait value returned by a read, parsed by Gson; keys missing from the JSON keep the
 * defaults.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson parses the untyped value by its JSON shape: numbers become Double, objects become maps.
 */
@Keep
data class StudioTraitReadResponseBody(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("endpointId") val endpointId: Int = 0,
    @SerializedName("functionCode") val functionCode: String = "",
    @SerializedName("traitCode") val traitCode: String = "",
    @SerializedName("value") val value: Any? = null,
    @SerializedName("time") val time: Long = 0L,
)
