/*
 * Gson-mapped access token and token type, each an empty string when JSON omits it.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UboxTokenRespond(
    @SerializedName("accessToken")
    var accessToken: String = "",
    @SerializedName("tokenType")
    var tokenType: String = ""
)
