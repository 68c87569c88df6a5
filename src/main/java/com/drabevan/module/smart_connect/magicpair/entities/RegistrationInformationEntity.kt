/*
 * Gson model for registration data: each field reads from its name or a numbered alternate key,
 * such as 0 for EncryptionType, and is written under its name.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep 0 or an empty string.
 */
@Keep
data class RegistrationInformationEntity(
    @SerializedName(value = "EncryptionType", alternate = ["0"])
    val EncryptionType: Int = 0,
    @SerializedName(value = "SupportedEcosystem", alternate = ["1", "ProtocolPrefix"])
    val SupportedEcosystem: Int = 0,
    @SerializedName(value = "UniqueId", alternate = ["2"])
    val UniqueId: String = "",
    @SerializedName(value = "Mac", alternate = ["3"])
    val Mac: String = "",
    @SerializedName(value = "Token", alternate = ["4"])
    val Token: String = "",
    @SerializedName(value = "CloudId", alternate = ["5"])
    val CloudId: String = "",
    @SerializedName(value = "LastResetType", alternate = ["6"])
    val LastResetType: Int = 0
)
