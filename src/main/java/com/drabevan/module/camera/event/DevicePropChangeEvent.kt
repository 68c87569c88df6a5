package com.drabevan.module.camera.event

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设备属性变化事件
 */
@Keep
data class DevicePropChangeEvent(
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
    val did: String = "",
    @SerializedName("timeStamp")
    val timeStamp: Long = 0L,
    @SerializedName("value")
    val value: String = ""
)
