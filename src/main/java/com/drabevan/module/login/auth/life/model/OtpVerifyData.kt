/*
 * OTP verify result: a required ticket string and a Long expiresIn value.
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

data class OtpVerifyData(
    @SerializedName("ticket")
    val ticket: String,
    @SerializedName("expiresIn")
    val expiresIn: Long
)
