/*
 * Gson body for third-party sign-in with type 7 by default, where unicoId is sent as authKey and
 * sourceName, which has no @SerializedName, goes under its field name.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignInWithWeChatBody(
    @SerializedName("openId")
    var openId:String? = "",
    @SerializedName("thirdPartType")
    var thirdPartType: Int = 7,
    @SerializedName("authKey")
    var unicoId:String? = "",
    @SerializedName("district")
    var district:String? = "",
    var sourceName:String? = "",
)
