/*
 * Gson model of a response whose data array holds nullable key/value entries, with an empty list
 * by default.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadPointValueRespondEntity(
    @SerializedName("data")
    val `data`: List<Data?>? = listOf()
) {
    /**
     * Each entry pairs a dataKey with its value as strings, both empty when the JSON omits them.
     */
    @Keep
    data class Data(
        @SerializedName("dataKey")
        val dataKey: String? = "",
        @SerializedName("value")
        val value: String? = ""
    )
}
