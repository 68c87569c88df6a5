/*
 * Holds one key, lang, tag and value record that Gson maps to and from JSON under exactly those
 * names.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A JSON null still overrides the empty or zero defaults, so readers must check each field for
 * null.
 */
@Keep
data class DeviceTagResultEntity(

    @SerializedName("key")
    val key: String? = "",
    @SerializedName("lang")
    val lang: Int? = 0,
    @SerializedName("tag")
    val tag: String? = "",
    @SerializedName("value")
    val value: String? = ""
)
