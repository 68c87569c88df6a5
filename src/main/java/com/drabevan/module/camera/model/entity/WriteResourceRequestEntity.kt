/*
 * Request body whose writeResRequestData map serializes under the key data, plus an optional
 * subjectId.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WriteResourceRequestEntity(
    @SerializedName("data")
    var writeResRequestData: Map<String, Any> = emptyMap(),
    @SerializedName("subjectId")
    var subjectId: String? = null
)
