/*
 * Describes one trait parameter as read through Gson: its value type, optional range, step, unit,
 * allowed key-value choices and access flags.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson can use the no-argument constructor; absent flags then
 * stay true and absent limits stay null.
 */
data class CloudTraitParameterDto(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("min")
    val min: Double? = null,
    @SerializedName("max")
    val max: Double? = null,
    @SerializedName("supportedValues")
    val supportedValues: List<CloudKeyValueDto>? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("step")
    val step: Double? = null,
    @SerializedName("readable")
    val readable: Boolean = true,
    @SerializedName("writable")
    val writable: Boolean = true,
    @SerializedName("subscribable")
    val subscribable: Boolean = true
)
