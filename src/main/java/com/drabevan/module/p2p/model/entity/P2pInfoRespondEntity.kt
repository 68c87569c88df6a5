/*
 * Holds a P2P info response that Gson fills from JSON: a device public key, an app init string and
 * a p2p id.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to an empty string when it is not set.
 */
@Keep
data class P2pInfoRespondEntity(
        @SerializedName("devP2pPublicKey") var devP2pPublicKey: String = "",
        @SerializedName("initStringApp") var initStringApp: String = "",
        @SerializedName("p2pId") var p2pId: String = ""
)
