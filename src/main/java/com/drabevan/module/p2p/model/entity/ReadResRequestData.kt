/*
 * Gson item pairing a subjectId with option strings; unset fields stay null, which Gson by default
 * leaves out of the JSON.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResRequestData(
    @SerializedName("options")
    var options: List<String?>? = null,
    @SerializedName("subjectId")
    var subjectId: String? = null,
)
