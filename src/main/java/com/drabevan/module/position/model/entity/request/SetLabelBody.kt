/*
 * Tags to set on one subject; Serializable, and defaults to an empty tag list and an empty
 * subjectId.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SetLabelBody(
    @SerializedName("tags")
    var tags: List<TagsBody> = ArrayList(),

    @SerializedName("subjectId")
    var subjectId: String = ""
):Serializable
