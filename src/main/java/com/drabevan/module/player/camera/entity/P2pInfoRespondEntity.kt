/*
 * Receives three P2P connection strings from JSON through Gson, each falling back to an empty
 * string when its key is absent.
 */
package com.drabevan.module.player.camera.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class P2pInfoRespondEntity(
    @SerializedName("devP2pPublicKey")
    var devP2pPublicKey: String = "",
    @SerializedName("initStringApp")
    var initStringApp: String = "",
    @SerializedName("p2pId")
    var p2pId: String = ""
)
