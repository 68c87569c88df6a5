/*
 * Gson response model for one reading: attr, subjectId, a Long timeStamp and a string value, each
 * nullable and null when absent.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResourceRespondEntity(
    @SerializedName("attr")
    val attr: String? = null,
    @SerializedName("subjectId")
    val subjectId: String? = null,
    @SerializedName("timeStamp")
    val timeStamp: Long? = null,
    @SerializedName("value")
    val value: String? = null
)
