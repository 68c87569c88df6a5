/*
 * Gson-mapped parameter holding its option list, integer limits and step, and string default and
 * current values; Java serialization is also supported.
 */
package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nullable fields default to empty values rather than null, and step alone defaults to 1.
 */
@Keep
data class Param(

        @SerializedName("paramEnum")
        var paramEnum: List<ParamEnum>? = emptyList(),

        @SerializedName("paramId")
        var paramId: String? = "",

        var unit: String? = "",

        var minValue: Int = 0,

        var maxValue: Int = 0,

        var multiple: Int = 0,

        var step: Int = 1,

        var defaultValue: String? = "",

        var value: String? = ""

) : Serializable
