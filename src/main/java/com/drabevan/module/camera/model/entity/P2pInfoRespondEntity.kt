/*
 * Holds three strings mapped by Gson to fixed JSON keys; an absent key leaves that field empty.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class P2pInfoRespondEntity(

    @SerializedName("devP2pPublicKey")
    var devP2pPublicKey: String = "",

    @SerializedName("initStringApp")
    var initStringApp: String = "",

    @SerializedName("p2pId")
    var p2pId: String = "",
)
