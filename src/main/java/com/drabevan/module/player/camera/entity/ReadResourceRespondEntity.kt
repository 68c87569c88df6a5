package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 返回数据实体
 */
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
