/*
 * Assigns a background picture URL to a position; both fields are required.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SetWallpaperBody(
    @SerializedName("backPicUrl")
    var backPicUrl: String,

    @SerializedName("positionId")
    var positionId: String
)
