/*
 * Gson request body for signing in with account and password, where district and guardCode default
 * to empty strings and encryptType defaults to 2.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignInWithPwdBody(
    @SerializedName("account")
    var account: String?,
    @SerializedName("password")
    var password: String?,
    @SerializedName("district")
    var district: String? = "",
    @SerializedName("encryptType")
    var encryptType: Int? = 2,
    @SerializedName("guardCode")
    var guardCode: String? = ""
)
