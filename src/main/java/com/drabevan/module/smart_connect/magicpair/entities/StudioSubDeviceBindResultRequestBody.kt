package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Subdevice binding result request body
 */
@Keep
data class StudioSubDeviceBindResultRequestBody(
    /**
     * The protocol of subdevice
     */
    @SerializedName("protocols")
    val protocols: List<String> = listOf(),

    /**
     * The subdevice filter
     */
    @SerializedName("gatewaySubdeviceFilters")
    val gatewaySubdeviceFilters: List<StudioGatewaySubdeviceFilterRequestBody> = listOf()
)
