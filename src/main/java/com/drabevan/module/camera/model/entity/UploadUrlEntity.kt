/*
 * Carries upload target data mapped from JSON keys through Gson serialized names.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * contentType and dir stay untyped, defaulting to bare Any objects.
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
