/*
 * Holds Wi-Fi endpoint settings for Gson to map to and from JSON. Each field is nullable and
 * defaults to null, so JSON that lacks any key still deserializes. Each field reads either its
 * named key or its index key, "0" to "10", and is always written under the named key.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddOrUpdateWifiEndpointNetworkEntity (
    @SerializedName(alternate = ["0"], value = "SSID") var SSID: String? = null,
    @SerializedName(alternate = ["1"], value = "Credentials") var Credentials: String? = null,
    @SerializedName(alternate = ["2"], value = "Type") var Type: Int? = null,
    @SerializedName(alternate = ["3"], value = "RelayKey") var RelayKey: String? = null,
    @SerializedName(alternate = ["4"], value = "RelayPort") var RelayPort: Int? = null,
    @SerializedName(alternate = ["5"], value = "CloudIdOfStation") var CloudIdOfStation: String? = null,
    @SerializedName(alternate = ["6"], value = "AlivePort") var AlivePort: Int? = null,
    @SerializedName(alternate = ["7"], value = "CountryDomain") var CountryDomain: String? = null,
    @SerializedName(alternate = ["8"], value = "Bindkey") var Bindkey: String? = null,
    @SerializedName(alternate = ["9"], value = "TimeZone") var TimeZone: String? = null,
    @SerializedName(alternate = ["10"], value = "CountryCode") var CountryCode: String? = null,
)
