/*
 * Carries a position's id and name together with a did value, all three required and non-null.
 */
package com.drabevan.module.position.model.entity.result

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps each field from the JSON key of the same name, so renaming a property keeps parsing
 * unchanged.
 */
data class Position (
    @SerializedName("did")
    var did: String,
    @SerializedName("positionId")
    var positionId: String,
    @SerializedName("positionName")
    var positionName: String
): Serializable
