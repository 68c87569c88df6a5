/*
 * Gson request body asking for a captcha for an account.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Transient countryCode stays out of the JSON, as does a null authCodeType under default Gson
 * settings.
 */
@Keep
data class GetCaptchaBody(
    @SerializedName("account")
    var account: String = "",

    @Transient
    @SerializedName("countryCode")
    var countryCode: String = "",

    @SerializedName("authCodeType")
    var authCodeType: Int? = null
)
