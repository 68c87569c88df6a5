/*
 * Holds an id and sort integer read by Gson. Because both have defaults, a no-arg constructor
 * exists, so missing keys stay 0.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SortData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("sort")
    val sort: Int = 0
)
