/*
 * Wraps AttrData entries from the JSON key data. If the key is absent, the list stays empty.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeDeviceAttrEntity(
    @SerializedName("data")
    val data: List<AttrData> = listOf()
)
