/*
 * Holds one camera card's data, mapped to and from JSON by Gson, with every field defaulting to an
 * empty string.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads the JSON key positionName into posName, so the property name and the key differ.
 */
@Keep
data class CameraCardEntity(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("did")
    var did: String = "",
    @SerializedName("model")
    var model: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("positionName")
    var posName: String = "",
    @SerializedName("imgUrl")
    var imgUrl: String = ""
)
