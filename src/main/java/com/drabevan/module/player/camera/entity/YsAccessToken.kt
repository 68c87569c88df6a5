package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 萤石 access token
 */
@Keep
data class YsAccessToken (
    @SerializedName("accessToken")
    val accessToken: String? = null,

    @SerializedName("expireTime")
    val expireTime: Long = 0L
)
