/*
 * Filter entry pairing one gateway id with its sub-device ids; the id list defaults to empty.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioGatewaySubdeviceFilterRequestBody(
    @SerializedName("gatewayId")
    val gatewayId: String,

    @SerializedName("subDeviceIds")
    val subDeviceIds: List<String> = listOf()
)
