/*
 * Describes one P2P error log entry. Gson maps each field to the JSON key given in its
 * SerializedName annotation.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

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
        var time: Long = 0,
        @SerializedName("type")
        var type: Int = 0
)
