/*
 * Envelope that wraps any payload under the JSON key data, typed Any.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioRequestBody(
    @SerializedName("data")
    val data: Any
)
