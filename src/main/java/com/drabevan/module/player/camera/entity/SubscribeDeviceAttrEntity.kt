/*
 * Gson wrapper holding a list of AttrData under "data", empty by default.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeDeviceAttrEntity(
    @SerializedName("data")
    val data: List<AttrData> = emptyList()
)
