/*
 * Pairs a key with its tag strings from JSON; both are nullable, so an explicit JSON null still
 * comes through.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeivceTagEntity(
    @SerializedName("key")
    val key: String? = "",
    @SerializedName("tags")
    val tags: List<String>? = listOf()
)
