/*
 * Pairs a position id with its type; both are required and have no defaults.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PositionBody(
    @SerializedName("positionType")
    var positionType: String,
    @SerializedName("positionId")
    var positionId: String
)
