/*
 * Gson request body holding account, countryCode and authCode; countryCode is marked transient, so
 * Gson's default settings leave it out of the JSON.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

@Keep
data class UnBindUserBody(
    @SerializedName("account")
    var account: String,
    @SerializedName("countryCode") @Transient
    var countryCode: String,
    @SerializedName("authCode") var authCode: String
)
