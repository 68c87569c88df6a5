/*
 * Request body for password login; Gson writes each field under its SerializedName key, and
 * encryptType defaults to 2.
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

data class PasswordLoginRequest(
    @SerializedName("account")
    val account: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("encryptType")
    val encryptType: Int = 2,
    @SerializedName("district")
    val district: String
)
