/*
 * Request body for OTP verification, written to JSON by Gson; only countryCode is optional and
 * defaults to null.
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

data class OtpVerifyRequest(
    @SerializedName("account")
    val account: String,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("verificationCode")
    val verificationCode: String,
    @SerializedName("scene")
    val scene: String
)
