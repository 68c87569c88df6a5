/*
 * Gson result describing an upload target: a path and two URL strings, empty by default.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * contentType and dir are typed Any, so Gson fills them with whatever JSON shape arrives and
 * callers must check the runtime type.
 */
@Keep
data class UploadUrlEntity(
    @SerializedName("contentType")
    val contentType: Any = Any(),
    @SerializedName("dir")
    val dir: Any = Any(),
    @SerializedName("path")
    val path: String = "",
    @SerializedName("uploadUrl")
    val uploadUrl: String = "",
    @SerializedName("url")
    val url: String = ""
)
