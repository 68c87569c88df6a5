/*
 * Gson request body pairing a subject id with a free-form map of values to write; the map defaults
 * to empty.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WriteResourceRequestEntity constructor(
    @SerializedName("data")
    var writeResRequestData: Map<String, Any> = mapOf(),

    @SerializedName("subjectId")
    var subjectId: String? = null
)
