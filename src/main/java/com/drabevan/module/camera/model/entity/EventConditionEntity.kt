/*
 * Holds one event condition as Gson maps it: device, event and position ids, a color string, and a
 * list of category name/value pairs.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor; keys missing from the JSON
 * keep these defaults, but an explicit JSON null stores null.
 */
@Keep
data class EventConditionEntity(
    @SerializedName("appDeviceTypeConditionDTOList")
    val appDeviceTypeConditionDTOList: List<AppDeviceTypeConditionDTO>? = emptyList(),
    @SerializedName("color")
    val color: String? = "",
    @SerializedName("deviceId")
    val deviceId: String? = "",
    @SerializedName("eventId")
    val eventId: String? = "",
    @SerializedName("positionId")
    val positionId: String? = "",
    @SerializedName("positionName")
    val positionName: String? = ""
) {
    @Keep
    data class AppDeviceTypeConditionDTO(
        @SerializedName("categoryName")
        val categoryName: String? = "",
        @SerializedName("categoryValue")
        val categoryValue: String? = ""
    )
}
