/*
 * Request payload naming a device by id, with an optional IP address and port.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: did is sent as deviceId and userId as deviceToken.
 */
@Keep
data class StudioGatewayConnectRequestBody(
    @SerializedName("deviceId")
    val did: String,

    @SerializedName("ip")
    val ip: String? = null,

    @SerializedName("port")
    val port: Int? = null,

    @SerializedName("deviceToken")
    val userId: String? = null
)
