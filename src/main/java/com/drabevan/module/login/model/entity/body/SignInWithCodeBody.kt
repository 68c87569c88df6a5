/*
 * Gson request body for signing in with an account and auth code.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isClearRedis is sent as true unless the caller sets it.
 */
@Keep
data class SignInWithCodeBody(
    @SerializedName("account")
    var account: String? = "", // 用户帐号

    @SerializedName("authCode")
    var authCode: String? = "", // 验证码

    @SerializedName("district")
    var district: String? = "", // 国家区域编号

    @SerializedName("isClearRedis")
    var isClearRedis: Boolean = true
)
