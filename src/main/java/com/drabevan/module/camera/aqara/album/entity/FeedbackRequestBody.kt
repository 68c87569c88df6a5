/*
 * Carries one feedback report as JSON: description, device and resource ids, feedback type, extra
 * text, timestamp and a list of URLs.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * feedbackType is non-nullable with default -1, so a body always sends a number; with Gson's
 * default settings, fields set to null are omitted.
 */
@Keep
data class FeedbackRequestBody(
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("deviceId")
    val deviceId: String? = "",
    @SerializedName("resourceId")
    val resourceId: String? = "",
    @SerializedName("feedbackType")
    val feedbackType: Int = -1,
    @SerializedName("extra")
    val extra: String? = "",
    @SerializedName("timestamp")
    val timestamp: Long? = 0,
    @SerializedName("feedbackURL")
    val feedbackURL: List<String>? = emptyList(),
)
