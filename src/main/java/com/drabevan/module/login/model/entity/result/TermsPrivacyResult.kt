/*
 * Gson model of three nullable strings, each read from the same-named JSON field.
 */
package com.drabevan.module.login.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TermsPrivacyResult(
    @SerializedName("key") var key: String?,
    @SerializedName("value") var value: String?,
    @SerializedName("type") var type: String?
)
