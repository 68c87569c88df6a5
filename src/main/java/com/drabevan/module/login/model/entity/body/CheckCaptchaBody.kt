/*
 * Body pairing account with authCode; Gson skips the transient countryCode by default.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isClearRedis defaults to false, and a null authCodeType is left out under Gson's default
 * settings.
 */
@Keep
data class CheckCaptchaBody(
    @SerializedName("account")
    var account: String?,
    @SerializedName("countryCode")
    @Transient
    var countryCode: String?,
    @SerializedName("authCode")
    var authCode: String?,
    @SerializedName("isClearRedis")
    var isClearRedis: Boolean? = false,
    @SerializedName("authCodeType")
    var authCodeType: Int? = null
)
