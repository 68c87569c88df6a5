package com.evririo.aqaralife.profile.api

import com.google.gson.annotations.SerializedName

/**
 * 上传返回 `data` 节点：`{ "avatarUrl": "..." }`。
 */
data class AvatarUploadData(
    @SerializedName("avatarUrl")
    val avatarUrl: String? = "",
)
