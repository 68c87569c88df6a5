/*
 * Device reply mirroring the request entity's fields, adding a result code.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * code is read from either "code" or "K7". params stays null when the reply carries no params.
 */
@Keep
data class MagicPairResponseBabyEntity(
    @SerializedName(value = "did", alternate = ["K2"]) var did: String,
    @SerializedName(value = "id", alternate = ["K1"]) var id: Long,
    @SerializedName(value = "type", alternate = ["K3"]) var type: Int,
    @SerializedName(value = "code", alternate = ["K7"]) var code:Int,
    @SerializedName(value = "params", alternate = ["K4"]) var params: List<TraitEntity>? = null
)
