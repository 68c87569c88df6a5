/*
 * Carries an integer mode and an x/y point, each defaulting to zero, for Gson mapping.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomingPointerEntity(
    @SerializedName("mode")
    var mode: Int? = 0,
    @SerializedName("x")
    var x: Int? = 0,
    @SerializedName("y")
    var y: Int? = 0

)
