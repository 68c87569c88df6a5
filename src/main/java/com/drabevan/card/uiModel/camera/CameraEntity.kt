/*
 * Camera device record read through Gson: each JSON key binds to the property of the same name,
 * and the constructor defaults fill any field the input leaves out with an empty string or empty
 * list.
 */
package com.drabevan.card.uiModel.camera

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.drabevan.card.model.DeviceSubject

@Keep
data class CameraEntity constructor(

    @SerializedName("deviceId")
    val deviceId: String = "",

    @SerializedName("deviceModel")
    val deviceModel: String = "",

    @SerializedName("deviceName")
    val deviceName: String = "",

    @SerializedName("endpoints")
    val endpoints: List<DeviceSubject>? = emptyList(),

    @SerializedName("gatewayId")
    val gatewayId: String? = "",

    @SerializedName("positionId")
    val positionId: String? = "",

    @SerializedName("positionName")
    val positionName: String? = ""
)
