/*
 * Gson request body setting a new password for an account checked by an auth code.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Transient countryCode is never serialized; encryptType defaults to 2.
 */
@Keep
data class NewPwdBody(
    @SerializedName("account")
    var account: String?,

    @Transient
    @SerializedName("countryCode")
    var countryCode: String?,

    @SerializedName("password")
    var password: String?,

    @SerializedName("authCode")
    var authCode: String?,

    @SerializedName("encryptType")
    var encryptType: Int? = 2
)
