/*
 * Wraps the trait-execute items as a list under a single JSON data key.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioTraitExecuteRequestBody(
    @SerializedName("data") val data: List<StudioTraitExecuteRequestItem>,
)
