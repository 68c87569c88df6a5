/*
 * Holds one Zigbee network diagnostics record that Gson fills from JSON. It accepts named keys or
 * the numeric keys "0" to "7", and Gson writes only the named keys.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Numeric keys follow declaration order, so NetworkKeySequenceNumber is "7" even though it comes
 * after the optional fields. For example, {"2": 15} sets Channel to 15.
 */
@Keep
data class ZigbeeDiagnosticsEntity(
    @SerializedName(alternate = ["0"], value = "PANID")
    var PANID: Int,
    @SerializedName(alternate = ["1"], value = "ExtendedPANID")
    var ExtendedPANID: String,
    @SerializedName(alternate = ["2"], value = "Channel")
    var Channel: Int,
    @SerializedName(alternate = ["3"], value = "NetworkKey")
    var NetworkKey: String,
    @SerializedName(alternate = ["4"], value = "NetworkName")
    var NetworkName: String? = null,
    @SerializedName(alternate = ["5"], value = "RSSI")
    var RSSI: Int? = null,
    @SerializedName(alternate = ["6"], value = "LQI")
    var LQI: Int? = null,
    @SerializedName(alternate = ["7"], value = "NetworkKeySequenceNumber")
    var NetworkKeySequenceNumber: Int
)
