/*
 * Maps Zigbee network settings with Gson: each field reads its named key or index key "0" to "6"
 * and writes the named key.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing Channel stays 0 and a missing ExtendedPANID stays
 * null.
 */
data class AddOrUpdateZigbeeNetworkEntity(
    @SerializedName(value = "Channel", alternate = ["0"]) val Channel: Int,
    @SerializedName(value = "ExtendedPANID", alternate = ["1"]) val ExtendedPANID: String,
    @SerializedName(value = "NetworkKey", alternate = ["2"]) val NetworkKey: String? = null,
    @SerializedName(value = "NetworkName", alternate = ["3"]) val NetworkName: String? = null,
    @SerializedName(value = "PANID", alternate = ["4"]) val PANID: Int,
    @SerializedName(value = "NetworkKeySequenceNumber", alternate = ["5"]) var NetworkKeySequenceNumber: Int,
    @SerializedName(value = "TrustCenterAddress", alternate = ["6"]) var TrustCenterAddress: String,
)
