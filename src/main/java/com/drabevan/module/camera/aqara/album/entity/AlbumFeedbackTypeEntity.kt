/*
 * Gson-mapped feedback type option with its description, its selected state (read from JSON
 * "isSelected") and a type code that defaults to -1.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlbumFeedbackTypeEntity(
    @SerializedName("desc") // 描述
    var desc: String? = "",
    @SerializedName("isSelected")
    var isChecked: Boolean = false,
    @SerializedName("type") // 视频反馈类型
    var type: Int = -1
)
