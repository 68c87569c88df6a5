/*
 * Gson model for a gateway address reply; a missing ip or port keeps an empty string or 0.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StudioGatewayConnectAddressResponseBody(
    @SerializedName("ip")
    val ip: String = "",
    @SerializedName("port")
    val port: Int = 0
)
