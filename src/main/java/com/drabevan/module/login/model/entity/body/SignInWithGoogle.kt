/*
 * Gson request body pairing an auth key with third-party type code 8 by default.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignInWithGoogle(
    @SerializedName("authKey")
    var key:String = "",
    @SerializedName("thirdPartType")
    var thirdPartType:Int = 8
)
