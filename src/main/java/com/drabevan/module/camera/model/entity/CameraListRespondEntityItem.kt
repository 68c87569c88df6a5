/*
 * Holds one camera device from a list response, decoded by Gson through the SerializedName keys,
 * with each device carrying a nested list of Endpoint records.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and missing JSON keys keep
 * these defaults, but an explicit JSON null still reaches the nullable fields.
 */
@Keep
data class CameraListRespondEntityItem(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("deviceModel")
    val deviceModel: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("endpoints")
    val endpoints: List<Endpoint>? = listOf(),
    @SerializedName("gatewayId")
    val gatewayId: String? = "",
    @SerializedName("positionId")
    val positionId: String? = "",
    @SerializedName("positionName")
    val positionName: String? = ""
) {

    /**
     * endpointId is an Int here, the same type sent back in CameraListSortItem.
     */
    @Keep
    data class Endpoint(
        @SerializedName("deviceTypes")
        val deviceTypes: String? = "",
        @SerializedName("endpointId")
        val endpointId: Int? = 0,
        @SerializedName("endpointName")
        val endpointName: String? = "",
        @SerializedName("endpointPositionId")
        val endpointPositionId: String? = "",
        @SerializedName("endpointPositionName")
        val endpointPositionName: String? = "",
        @SerializedName("endpointStatistics")
        val endpointStatistics: Int? = 0,
        @SerializedName("iconId")
        val iconId: String? = ""
    )
}
