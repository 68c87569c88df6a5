/*
 * Carries attribute strings, resource ids, a subject id and an attachment, with JSON keys pinned
 * by Gson's SerializedName.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AttrData(
    @SerializedName("attrs") val attrs: List<String>? = emptyList<String>(),
    @SerializedName("resourceIds") val resourceIds: List<String>? = emptyList<String>(),
    @SerializedName("subjectId") val subjectId: String = "",
    @SerializedName("byResourceId") var byResourceId: Int = 0,
    @SerializedName("attach") val attach: String? = null
)
