/*
 * Carries a camera list request: a position id and a list of device types, both empty by default.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CameraListRequestEntity(
    @SerializedName("positionId")
    val positionId: String = "",
    @SerializedName("deviceTypes")
    val deviceTypes: List<String> = emptyList()
)
