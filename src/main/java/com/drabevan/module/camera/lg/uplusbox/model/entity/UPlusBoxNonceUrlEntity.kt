/*
 * Gson response with a downloadServerUrl and nonce, each nullable with an empty default.
 */
package com.drabevan.module.camera.lg.uplusbox.model.entity

import com.google.gson.annotations.SerializedName

data class UPlusBoxNonceUrlEntity(
    @SerializedName("downloadServerUrl")
    var downloadServerUrl: String? = "",
    @SerializedName("nonce")
    var nonce: String? = ""
)
