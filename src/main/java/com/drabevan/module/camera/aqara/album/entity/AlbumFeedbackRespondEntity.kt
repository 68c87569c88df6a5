/*
 * Gson-mapped feedback record for a video, holding the comment, device, feedback id and type,
 * media URLs, resource id and timestamp. Every field is nullable, with empty or zero defaults.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlbumFeedbackRespondEntity(
    @SerializedName("desc") // 评论
    val desc: String? = "",
    @SerializedName("deviceId") // 设备 ID
    val deviceId: String? = "",
    @SerializedName("feedbackId") // 反馈数据 ID
    val feedbackId: String? = "",
    @SerializedName("feedbackType") // 反馈数据类型
    val feedbackType: Int? = 0,
    @SerializedName("feedbackURL") // 视频或封面地址
    val feedbackURL: List<String>? = emptyList(),
    @SerializedName("resourceId") // 视频的资源 ID
    val resourceId: String? = "",
    @SerializedName("timestamp")
    val timestamp: Long? = 0L
)
