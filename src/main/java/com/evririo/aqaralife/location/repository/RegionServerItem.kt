/*
 * Holds one parsed server entry: serverCode is required, and every other field defaults to the
 * empty string.
 */
package com.evririo.aqaralife.location.repository

data class RegionServerItem(
    val serverCode: String,
    val serverAddress: String = "",
    val coapServer: String = "",
    val appImgPrefix: String = "",
    val staticsResPrefix: String = "",
    val appId: String = "",
    val defaultCountryCode: String = "",
    val supportDeviceArea: String = "",
    val aiDomain: String = "",
    val peerAppServerAddress: String = "",
)
