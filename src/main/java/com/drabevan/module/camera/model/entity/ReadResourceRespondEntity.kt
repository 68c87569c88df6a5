/*
 * One read result holds an attribute, subject, timestamp and value, each defaulting to null, so
 * Gson leaves missing keys unset.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResourceRespondEntity(
    @SerializedName("attr")
    val attr: String?=null,
    @SerializedName("subjectId")
    val subjectId: String?=null,
    @SerializedName("timeStamp")
    val timeStamp: Long?=null,
    @SerializedName("value")
    val value: String?=null
)
