/*
 * Gson request wrapper; the property writeResRequestData is written under the key data as a list
 * of ReadResRequestData.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResourceRequestEntity(
    @SerializedName("data")
    var writeResRequestData: List<ReadResRequestData?>? = null
)
