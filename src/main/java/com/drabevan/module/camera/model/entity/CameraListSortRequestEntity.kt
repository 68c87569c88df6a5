/*
 * Request body that sends a camera order, one sort value per device endpoint.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin property is list, but in JSON it is written as labels.
 */
@Keep
data class CameraListSortRequestEntity(
    @SerializedName("labels")
    val list: List<CameraListSortItem> = emptyList()
) {
    @Keep
    data class CameraListSortItem(
        @SerializedName("deviceId")
        val deviceId: String = "",
        @SerializedName("sort")
        val sort: Int = 0,
        @SerializedName("endpointId")
        val endpointId: Int = 0
    )
}
