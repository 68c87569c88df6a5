package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 绑定萤石设备，请求体参数
 */
@Keep
data class YsBindDeviceRequestBody(

    @SerializedName("deviceSerial")
    val deviceSerial: String? = "",

    @SerializedName("validateCode")
    val validateCode: String? = "",

    @SerializedName("positionId")
    val positionId: String? = "",

    @SerializedName("model")
    val model: String? = ""
)
