/*
 * Gson pair of an id and its sort position, both zero when the JSON lacks them.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SortData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("sort")
    val sort: Int = 0
)
