/*
 * Pairs a did with a list of SortData, both empty by default when Gson finds no key.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PresetPositionSortEntity(
    @SerializedName("data")
    val data: List<SortData> = emptyList(),
    @SerializedName("did")
    val did: String = ""
)
