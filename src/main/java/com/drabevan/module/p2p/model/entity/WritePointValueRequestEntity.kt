/*
 * Gson request body holding a subject id and a list of data maps, each tagged with a process
 * method that defaults to presentValueMethod.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WritePointValueRequestEntity constructor(
    @SerializedName("dataInfoBeans")
    var dataInfoBeans: List<DataInfoBean?>? = listOf(),

    @SerializedName("subjectId")
    var subjectId: String? = ""
) {
    @Keep
    data class DataInfoBean constructor(
        @SerializedName("data")
        var `data`: MutableMap<String, String>? = mutableMapOf(),

        @SerializedName("processMethod")
        var processMethod: String? = "presentValueMethod"
    )
}
