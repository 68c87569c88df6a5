/*
 * Holds a login result mapped from JSON keys by Gson; user and token are non-null, while refresh
 * token, expiry and client id may be null.
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

data class LifeLoginData(
    @SerializedName("user")
    val user: LifeUserInfo,
    /** 也接受字段名 accessToken。 */
    @SerializedName(value = "token", alternate = ["accessToken"])
    val token: String,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("expiresIn")
    val expiresIn: Long? = null,
    @SerializedName("clientId")
    val clientId: String? = null
)
