/*
 * Response model, read by Gson, that holds current counts and their limits for marked and unmarked
 * entries.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LimitEntity(
    @SerializedName("markCurrentNumber") val markCurrentNumber: Int? = 0,
    @SerializedName("markLimitNumber") val markLimitNumber: Int? = 0,
    @SerializedName("noMarkCurrentNumber") val noMarkCurrentNumber: Int? = 0,
    @SerializedName("noMarkLimitNumber") val noMarkLimitNumber: Int? = 0,
)
