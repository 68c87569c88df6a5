/*
 * Request body for an OTP send, written to the JSON keys named in SerializedName.
 */
package com.drabevan.module.login.auth.life.model

import com.google.gson.annotations.SerializedName

/**
 * account, scene, ticket and randStr are required; countryCode and productFunctionCode default to
 * null.
 */
data class OtpSendRequest(
    @SerializedName("account")
    val account: String,
    @SerializedName("countryCode")
    val countryCode: String? = null,
    @SerializedName("scene")
    val scene: String,
    @SerializedName("ticket")
    val ticket: String,
    @SerializedName("randStr")
    val randStr: String,
    @SerializedName("productFunctionCode")
    val productFunctionCode: String? = null
)
