/*
 * Holds current and limit counts for marked and unmarked items, parsed from JSON by Gson.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept from shrinking so Gson reflection still finds these fields.
 */
@Keep
data class LimitEntity(
    @SerializedName("markCurrentNumber")
    val markCurrentNumber: Int = 0,
    @SerializedName("markLimitNumber")
    val markLimitNumber: Int = 0,
    @SerializedName("noMarkCurrentNumber")
    val noMarkCurrentNumber: Int = 0,
    @SerializedName("noMarkLimitNumber")
    val noMarkLimitNumber: Int = 0
)
