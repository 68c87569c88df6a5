/*
 * Request payload naming a subject and the option keys to read; both default to null.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResRequestData(
    @SerializedName("options")

    var options: List<String>? = null,

    @SerializedName("subjectId")
    var subjectId: String? = null
)
