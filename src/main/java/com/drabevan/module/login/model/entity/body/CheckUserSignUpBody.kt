/*
 * Single-field Gson body sending account; a null account is omitted by default.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckUserSignUpBody(
    @SerializedName("account")
    var account:String?,
)
