/*
 * Maps a JSON object with integer keys t, x and y, each defaulting to zero.
 */
package com.drabevan.module.player.camera.entity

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
