/*
 * Holds one Wi-Fi diagnostics record that Gson fills from JSON. Each property can be read from its
 * named key or from a numeric string key, "0" through "11" in declaration order. When Gson
 * serializes the record, it writes only the named keys.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WiFiDiagnosticsEntity(
    @SerializedName(alternate = ["0"], value = "BSSID")
    var BSSID: String,
    @SerializedName(alternate = ["1"], value = "Encryption")
    var Encryption: Int,
    @SerializedName(alternate = ["2"], value = "Version")
    var Version: String,
    @SerializedName(alternate = ["3"], value = "Channel")
    var Channel: Int,
    @SerializedName(alternate = ["4"], value = "RSSI")
    var RSSI: Int,
    @SerializedName(alternate = ["5"], value = "NetworkName")
    var NetworkName: String,
    @SerializedName(alternate = ["6"], value = "IPV4Address")
    var IPV4Address: String,
    @SerializedName(alternate = ["7"], value = "IPV6Address")
    var IPV6Address: String,
    @SerializedName(alternate = ["8"], value = "SubnetMask")
    var SubnetMask: String,
    @SerializedName(alternate = ["9"], value = "Gateway")
    var Gateway: String? = null,
    @SerializedName(alternate = ["10"], value = "DNS")
    var DNS: String? = null,
    @SerializedName(alternate = ["11"], value = "AlternateDNS")
    var AlternateDNS: String? = null
)
