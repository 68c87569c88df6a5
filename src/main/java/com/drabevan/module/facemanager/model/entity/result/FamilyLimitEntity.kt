/*
 * Maps the JSON keys markCurrentNumber and markLimitNumber to shorter property names, each
 * defaulting to 0.
 */
package com.drabevan.module.facemanager.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FamilyLimitEntity(
    @SerializedName("markCurrentNumber")
    val currentNumber: Int = 0,
    @SerializedName("markLimitNumber")
    val limitNumber: Int = 0
)
