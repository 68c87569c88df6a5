/*
 * Wraps a list of P2pErrorLog entries under the JSON key logs. Equality and hashing delegate to
 * that list, so two bodies match only when they hold equal logs in the same order.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.module.p2p.model.entity.P2pErrorLog

@Keep
data class P2pErrorCodeRequestBody(
    @SerializedName("logs")
    var p2pErrorLogs: List<P2pErrorLog> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is P2pErrorCodeRequestBody) return false

        if (p2pErrorLogs != other.p2pErrorLogs) return false

        return true
    }

    override fun hashCode(): Int {
        return p2pErrorLogs.hashCode()
    }
}
