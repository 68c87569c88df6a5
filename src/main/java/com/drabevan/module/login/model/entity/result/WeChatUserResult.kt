/*
 * Holds a user-profile response parsed by Gson; each SerializedName maps a lowercase JSON key onto
 * a camelCase nullable property.
 */
package com.drabevan.module.login.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeChatUserResult(
    @SerializedName("access_token")
    var accessToken: String?,
    @SerializedName("openid")
    var openId: String?,
    @SerializedName("headimgurl")
    var headImgUrl: String?,
    @SerializedName("nickname")
    var nickName: String?,
    @SerializedName("city")
    var city: String?,
    @SerializedName("unionid")
    var unionId: String?
)
