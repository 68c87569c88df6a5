/*
 * Holds a token response parsed by Gson, mapping the access_token, expires_in and openid JSON
 * keys.
 */
package com.drabevan.module.login.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeChatTokenResult(
    @SerializedName("access_token")
    var accessToken: String?,
    @SerializedName("expires_in")
    var expiresIn: Int,
    @SerializedName("openid")
    var openId: String?
)
