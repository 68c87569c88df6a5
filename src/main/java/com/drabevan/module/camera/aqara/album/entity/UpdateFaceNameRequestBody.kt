/*
 * Gson request body for renaming faces in bulk: updateNameList carries one UpdateName entry per
 * face.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdateFaceNameRequestBody(
    @SerializedName("updateNameList")
    var updateNameList: MutableList<UpdateName> = mutableListOf()
) {
    /**
     * Each entry pairs did and faceId with the new faceName; all three fields are nullable but
     * default to empty or zero.
     */
    @Keep
    data class UpdateName(
        @SerializedName("did")
        var did: String? = "",
        @SerializedName("faceId")
        var faceId: Long? = 0,
        @SerializedName("faceName")
        var faceName: String? = ""
    )
}
