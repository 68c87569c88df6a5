/*
 * Carries one error record, mapped to JSON by Gson under keys equal to the property names.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave empty strings or zero.
 */
@Keep
data class P2pErrorLog(
    @SerializedName("code")
    var code: String = "",

    @SerializedName("context")
    var context: String = "",

    @SerializedName("desc")
    var desc: String = "",

    @SerializedName("option")
    var option: String = "",

    @SerializedName("subjectId")
    var subjectId: String = "",

    @SerializedName("time")
    var time: Long = 0L,

    @SerializedName("type")
    var type: Int = 0,
)
