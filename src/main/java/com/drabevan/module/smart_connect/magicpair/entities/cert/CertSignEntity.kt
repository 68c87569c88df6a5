/*
 * Carries a token hash and its signed value; Gson also accepts keys "0" and "1" for them.
 */
package com.drabevan.module.smart_connect.magicpair.entities.cert

import com.google.gson.annotations.SerializedName

data class CertSignEntity(
    @SerializedName(value = "TokenHash", alternate = ["0"])
    val TokenHash: String,
    @SerializedName(value = "SignedValue", alternate = ["1"])
    val SignedValue: String,
)
