/*
 * Gson request body holding only a third-party type, which defaults to 3.
 */
package com.drabevan.module.login.model.entity.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnBindThirdPartBody(
    @SerializedName("thirdPartType")
    var thirdPartType: Int = 3
)
