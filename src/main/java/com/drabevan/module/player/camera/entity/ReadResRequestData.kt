/*
 * Gson request body naming an optional subject id and an optional list of option strings.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResRequestData(
    @SerializedName("options")
    var options: MutableList<String>? = null,
    @SerializedName("subjectId")
    var subjectId: String? = null
)
