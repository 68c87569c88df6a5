/*
 * Gathers the details of a Wi-Fi network for Gson to convert to or from JSON: name, credentials,
 * encryption, country, time zone, bind key and ecosystem, in mutable nullable fields that callers
 * can fill in step by step.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import com.google.gson.annotations.SerializedName

/**
 * Reading accepts each named key or its index "0" to "7"; Encryption and Ecosystem are numbers and
 * the other fields are strings.
 */
data class AddOrUpdateWiFiNetworkEntity(
    @SerializedName(value = "SSID", alternate = ["0"])
    var SSID: String? = null,
    @SerializedName(value = "Credentials", alternate = ["1"])
    var Credentials: String? = null,
    @SerializedName(value = "Encryption", alternate = ["2"])
    var Encryption: Int? = null,
    @SerializedName(value = "CountryDomain", alternate = ["3"])
    var CountryDomain: String? = null,
    @SerializedName(value = "Bindkey", alternate = ["4"])
    var Bindkey: String? = null,
    @SerializedName(value = "TimeZone", alternate = ["5"])
    var TimeZone: String? = null,
    @SerializedName(value = "CountryCode", alternate = ["6"])
    var CountryCode: String? = null,
    @SerializedName(value = "Ecosystem", alternate = ["7"])
    var Ecosystem: Int? = null
)
