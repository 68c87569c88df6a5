/*
 * Models a device property change event read by Gson; every field has a default, so Kotlin gives
 * the class a no-arg constructor and a key missing from the JSON leaves that default.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class and its fields, which Gson reaches only by
 * reflection.
 */
@Keep
data class RNDevicePropChangeEvent(
    @SerializedName("attr")
    val attr: String = "",
    @SerializedName("attrChannel")
    val attrChannel: Int = 0,
    @SerializedName("identifyId")
    val identifyId: String = "",
    @SerializedName("pushType")
    val pushType: String = "",
    @SerializedName("source")
    val source: String = "",
    @SerializedName("subjectId")
    val subjectId: String = "",
    @SerializedName("timeStamp")
    val timeStamp: Long = 0L,
    @SerializedName("value")
    val value: String = "",
    @SerializedName("attach")
    val attach: String = "",
    @SerializedName("did")
    val did: String = "",
    @SerializedName("path")
    val path: String = ""
)
