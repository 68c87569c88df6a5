/*
 * Gson request body with did and a list of attribute names under attrs; defaults are an empty
 * string and an empty list.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResourceDirectRequestEntity(
    @SerializedName("attrs")
    var attrs: List<String> = listOf(),
    @SerializedName("did")
    var did: String = ""
)
