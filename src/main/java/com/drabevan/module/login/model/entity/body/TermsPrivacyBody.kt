/*
 * Gson request body with key, type, an integer value, account and authCode, each defaulting to an
 * empty string, or to 0 for value.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TermsPrivacyBody(
    @SerializedName("key")
    var key: String? = "",
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("value")
    var value: Int? = 0,
    @SerializedName("account")
    var account: String? = "",
    @SerializedName("authCode")
    var authCode: String? = ""
)
