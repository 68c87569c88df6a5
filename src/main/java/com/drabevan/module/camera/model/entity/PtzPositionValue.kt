/*
 * Gson model of an indexed x/y point with a result string; absent JSON keys keep these defaults,
 * result defaulting to "1".
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PtzPositionValue(
    @SerializedName("index")
    val index: String = "",

    @SerializedName("result")
    val result: String = "1",

    @SerializedName("x")
    val x: Int = 0,

    @SerializedName("y")
    val y: Int = 0,
)
