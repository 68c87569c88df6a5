/*
 * Gson model pairing a did string with a list of SortData entries; @Keep preserves names for
 * reflection.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PresetPositionSortEntity(
    @SerializedName("data")
    val data: List<SortData> = emptyList(),
    @SerializedName("did")
    val did: String = ""
)
