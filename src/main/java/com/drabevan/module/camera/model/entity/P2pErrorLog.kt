/*
 * Carries one error record whose fields Gson maps to fixed JSON keys.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so an absent key leaves an empty string or zero.
 */
@Keep
data class P2pErrorLog(

    @SerializedName("code")
    var code: String = "",

    @SerializedName("context")
    var context: String = "",

    @SerializedName("desc")
    var desc: String = "",

    //操作
    @SerializedName("option")
    var option: String = "",

    //问题id
    @SerializedName("subjectId")
    var subjectId: String = "",

    @SerializedName("time")
    var time: Long = 0L,

    @SerializedName("type")
    var type: Int = 0,
)
