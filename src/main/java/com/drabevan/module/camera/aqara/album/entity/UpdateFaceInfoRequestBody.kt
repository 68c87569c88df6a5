/*
 * Gson request body pairing did and faceId with a faceName; the non-null defaults are empty and 0.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateFaceInfoRequestBody (
    @SerializedName("did")
    var did : String = "",
    @SerializedName("faceId")
    var faceId : Long = 0L,
    @SerializedName("faceName")
    var faceName : String = ""
)
