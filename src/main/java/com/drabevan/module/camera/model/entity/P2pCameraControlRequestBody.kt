/*
 * Request body for a camera control call: the target did, a method string and a free-form params
 * map, serialized by Gson.
 */
package com.drabevan.module.camera.model.entity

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
)
