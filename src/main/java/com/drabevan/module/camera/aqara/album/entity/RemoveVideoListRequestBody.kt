/*
 * Gson request body pairing did with the video names to remove; both default to empty values.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoveVideoListRequestBody (
    @SerializedName("did")
    var did : String = "",
    @SerializedName("videoNames")
    var videoNames : List<String> = emptyList()
)
