/*
 * Carries a home station's SSID and credentials, parsed from the named keys or from "0" and "1".
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable vars, so a key missing from the JSON leaves that field null.
 */
@Keep
data class HomeStationCredentialsEntity(
    @SerializedName(value = "SSID", alternate = ["0"])
    var SSID: String? = null,//key:0
    @SerializedName(value = "Credentials", alternate = ["1"])
    var Credentials: String? = null
)
