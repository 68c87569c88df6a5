/*
 * Serializable Gson request body holding a single tagId, serialized as "tagId" and defaulting to
 * empty.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class TagsBody(
    @SerializedName("tagId")
    val tagId: String = ""
) : Serializable
