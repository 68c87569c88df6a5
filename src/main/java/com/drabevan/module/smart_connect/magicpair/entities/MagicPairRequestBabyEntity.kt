/*
 * Request message sent to a device, identified by did, id and type, with optional trait params.
 */
package com.drabevan.module.smart_connect.magicpair.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson writes the long names and, when reading, also accepts the K1 to K4 keys.
 */
@Keep
data class MagicPairRequestBabyEntity(
    @SerializedName(value = "did", alternate = ["K2"]) var did: String,
    @SerializedName(value = "id", alternate = ["K1"]) var id: Long,
    @SerializedName(value = "type", alternate = ["K3"]) var type: Int,
    @SerializedName(value = "params", alternate = ["K4"]) var params: List<TraitEntity>? = null)
