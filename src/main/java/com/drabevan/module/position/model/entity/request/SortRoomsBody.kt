/*
 * Gson request body pairing a SortBody list, serialized as "list", with an integer sortType.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SortRoomsBody(
    @SerializedName("list") var list: List<SortBody> = arrayListOf(),
    var sortType: Int = 0
)
