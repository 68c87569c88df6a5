/*
 * Pairs a nullable status with a nullable vasType; absent JSON keys leave null.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VasHomeOpenStatus(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("vasType")
    val vasType: Int? = null
)
