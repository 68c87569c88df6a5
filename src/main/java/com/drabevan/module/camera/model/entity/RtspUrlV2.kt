/*
 * An RTSP description holds a base string plus streams, each pairing a path with a res string;
 * SerializedName fixes the JSON keys.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RtspUrlV2(
    @SerializedName("base")
    val base: String?,
    @SerializedName("stream")
    val stream: List<Stream>?
) {
    @Keep
    data class Stream(
        @SerializedName("path")
        val path: String?,
        @SerializedName("res")
        val res: String?
    )
}
