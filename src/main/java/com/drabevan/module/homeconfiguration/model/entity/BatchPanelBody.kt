package com.drabevan.module.homeconfiguration.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 批量创建卡片请求体
@Keep
data class BatchPanelBody(
    @SerializedName("layoutEntityId")
    var layoutEntityId: String = "",
    @SerializedName("childNodes")
    var childNodes: MutableList<BatchPanelChild> = mutableListOf(),
    var isNew: Boolean = true,
): Serializable
