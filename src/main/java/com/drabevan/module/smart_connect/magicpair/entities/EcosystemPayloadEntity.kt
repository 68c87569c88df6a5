/*
 * Holds a QR code and a digital pairing code, read from the named keys or from "0" and "1".
 */
package com.drabevan.module.smart_connect.magicpair.entities

import com.google.gson.annotations.SerializedName

data class EcosystemPayloadEntity(
    @SerializedName(value = "QRCode", alternate = ["0"])
    val QRCode: String,//key:0
    @SerializedName(value = "DigitalPairingCode", alternate = ["1"])
    val DigitalPairingCode: String
)
