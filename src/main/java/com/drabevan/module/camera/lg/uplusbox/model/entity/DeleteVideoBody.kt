/*
 * Gson request body carrying a did and the video file ids to delete.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import com.google.gson.annotations.SerializedName

data class DeleteVideoBody(
    @SerializedName("did")
    var did: String,
    @SerializedName("videoFileIds")
    var videoFileIds: List<String>
)
