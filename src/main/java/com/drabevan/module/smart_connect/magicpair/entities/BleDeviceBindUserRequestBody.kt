/*
 * Carries the fields sent to the server to bind a BLE device to a user, written out by Gson under
 * the SerializedName keys.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property pId is sent under the key modelId, and the last five fields default to null, which
 * Gson leaves out of its output unless null serialization is turned on.
 */
@Keep
data class BleDeviceBindUserRequestBody(
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("modelId") val pId: String,
    @SerializedName("securityCode") val securityCode: String,
    @SerializedName("positionId") val positionId: String,
    @SerializedName("mac") val mac: String,
    @SerializedName("ltmk") val ltmk: String,
    @SerializedName("restore") val restore: String,
    @SerializedName("boundEcoSystem") val boundEcoSystem: String,
    @SerializedName("encryptionType") val encryptionType: Int,
    @SerializedName("tokenSign") val tokenSign: String? = null,
    @SerializedName("fwVer") val fwVer: String? = null,
    @SerializedName("hdVer") val hdVer: String? = null,
    @SerializedName("zbVer") val zbVer: String? = null,
    @SerializedName("gatewayId") val gatewayId: String? = null
)
