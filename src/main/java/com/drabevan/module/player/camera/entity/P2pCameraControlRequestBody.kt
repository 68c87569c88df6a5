/*
 * Holds a did, a method string and a free-form params map, which Gson maps to JSON under the same
 * keys. equals and hashCode use all three fields. params is compared as a Map, so entry order is
 * ignored, but each value must match by its own equals.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class P2pCameraControlRequestBody(
    @SerializedName("did")
    var did: String = "",
    @SerializedName("method")
    var method: String = "",
    @SerializedName("params")
    var params: Map<String, Any> = mutableMapOf()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is P2pCameraControlRequestBody) return false

        if (did != other.did) return false
        if (method != other.method) return false
        if (params != other.params) return false

        return true
    }

    override fun hashCode(): Int {
        var result = did.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }
}
