/*
 * Gson request body with account and authCode; the countryCode field is transient, so Gson skips
 * it by default.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccountLogoutBody(
    @SerializedName("account")
    var account: String  ,
    @SerializedName("countryCode")
    @Transient
    var countryCode: String  ,
    @SerializedName("authCode")
    var authCode: String
)
