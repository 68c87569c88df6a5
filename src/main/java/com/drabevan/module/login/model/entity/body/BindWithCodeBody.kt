/*
 * Gson body that sends accessToken as "authKey" and verifyCode as "code"; sourceName has no
 * @SerializedName, so it goes out under its field name.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * thirdPartType defaults to 7, and Gson's default settings leave out null fields.
 */
@Keep
data class BindWithCodeBody(
    @SerializedName("authKey")
    var accessToken: String? = "",
    @SerializedName("thirdPartType")
    var thirdPartType: Int = 7,
    @SerializedName("account")
    var account: String? = "",
    @SerializedName("code")
    var verifyCode: String? = "",

    var sourceName: String? = ""
)
