/*
 * Holds three integers Gson maps from same-named JSON keys, each defaulting to 0.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointInfo(
    @SerializedName("t")
    var t: Int = 0,
    @SerializedName("x")
    var x: Int = 0,
    @SerializedName("y")
    var y: Int = 0
)
