/*
 * Wraps read requests under JSON key data, using the p2p package's ReadResRequestData type.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.module.p2p.model.entity.ReadResRequestData

@Keep
data class ReadResourceRequestEntity(
    @SerializedName("data")
    var writeResRequestData: List<ReadResRequestData>? = null)
