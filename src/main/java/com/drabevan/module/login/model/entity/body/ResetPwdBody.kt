/*
 * Gson request body changing a password from the current one to newPassword.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both passwords are required; encryptType defaults to 2.
 */
@Keep
data class ResetPwdBody(
    @SerializedName("password")
    var password: String,

    @SerializedName("newPassword")
    var newPassword: String,

    @SerializedName("encryptType")
    var encryptType: Int? = 2
)
