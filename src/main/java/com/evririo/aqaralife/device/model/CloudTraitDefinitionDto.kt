/*
 * Carries one trait's code, optional parameter, current value and time; the value is untyped, so
 * Gson fills it with whatever JSON kind arrives, numbers as Double.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitDefinitionDto(
    @SerializedName("traitCode") val traitCode: String = "",
    @SerializedName("parameter") val parameter: CloudTraitParameterDto? = null,
    @SerializedName("value") val value: Any? = null,
    @SerializedName("time") val time: Long = 0L
)
