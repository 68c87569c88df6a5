/*
 * Holds a mode with x and y integers, mutable and nullable, each defaulting to zero.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoOffPointerEntity(
    @SerializedName("mode")
    var mode: Int? = 0,
    @SerializedName("x")
    var x: Int? = 0,
    @SerializedName("y")
    var y: Int? = 0
)
