package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * agree is sent as "isAgree", an Int, not a Boolean, defaulting to 0.
 */
@Keep
data class ConfirmTermsBody(
    @SerializedName("termId")
    var termId: String = "",
    @SerializedName("isAgree")
    var agree: Int = 0,
)
