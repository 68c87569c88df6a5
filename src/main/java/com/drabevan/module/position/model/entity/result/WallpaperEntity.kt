/*
 * Carries one wallpaper picture URL, read by Gson from the JSON key picUrl.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WallpaperEntity(
    @SerializedName("picUrl")
    var picUrl: String
)
