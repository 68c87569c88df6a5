/*
 * Describes one stored preset position read through Gson, plus two local flags that are never
 * serialized.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PresetPositionEntity(
    @SerializedName("did")
    var did: String = "",
    @SerializedName("id")
    var id: Int = -1,
    @SerializedName("imgUrl")
    var imgUrl: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("position")
    var position: String = "",
    @SerializedName("secretKey")
    var secretKey: String = "",
    @SerializedName("type")
    var type: Int = 0,
    @Transient
    var isLoading: Boolean = false,
    @Transient
    var dragEnable: Boolean = false
)
