/*
 * Gson request body for third-party sign-in, where openId is sent under the JSON key authKey.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unannotated district serializes under its field name; thirdPartType defaults to 4.
 */
@Keep
data class SignInWithFacebook(
    @SerializedName("authKey")
    var openId: String? = "",

    @SerializedName("thirdPartType")
    var thirdPartType: Int = 4,

    var district: String? = null
)
