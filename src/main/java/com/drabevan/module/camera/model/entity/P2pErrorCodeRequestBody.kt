/*
 * Wraps P2pErrorLog entries under the JSON key "logs", so one body can carry several entries.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.module.p2p.model.entity.P2pErrorLog

@Keep
data class P2pErrorCodeRequestBody(
    @SerializedName("logs")
    var p2pErrorLogs: List<P2pErrorLog> = emptyList()
)
