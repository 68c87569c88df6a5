/*
 * Gson write request pairing a subject id with a map of string keys to arbitrary values under
 * "data".
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WriteResourceRequestEntity(
    @SerializedName("data")
    var writeResRequestData: Map<String, Any> = emptyMap(),
    @SerializedName("subjectId")
    var subjectId: String? = null
)
