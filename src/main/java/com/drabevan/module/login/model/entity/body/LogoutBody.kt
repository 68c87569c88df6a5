/*
 * Gson request body naming which user and client end their session; both ids default to empty
 * strings.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LogoutBody( // 客户端退出登录
    @SerializedName("userId")
    var userId: String = "",

    @SerializedName("clientId")
    var clientId: String = ""
)
