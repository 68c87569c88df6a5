/*
 * Gives one position its sort number; the defaults are an empty id and -1.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SortBody(
    @SerializedName("positionId")
    var positionId: String = "",

    @SerializedName("sortNo")
    var sortNo: Int = -1
)
