/*
 * Holds one preset record for Gson, with id defaulting to -1 and the other stored fields to empty
 * or zero.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

/**
 * isLoading and dragEnable are marked transient, so Gson by default neither writes nor reads them
 * and they stay false after parsing.
 */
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

    @SerializedName("focalLength")
    var focalLength: String = "",

    @Transient
    var isLoading: Boolean = false,

    @Transient
    var dragEnable: Boolean = false,
)
