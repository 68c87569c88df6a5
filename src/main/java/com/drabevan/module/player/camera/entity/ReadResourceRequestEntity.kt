/*
 * Wraps a list of the p2p package's ReadResRequestData under JSON key "data"; Gson omits it when
 * null.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResourceRequestEntity(
    @SerializedName("data")
    var writeResRequestData: List<com.drabevan.module.p2p.model.entity.ReadResRequestData>? = null
)
