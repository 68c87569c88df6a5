/*
 * Gson maps this body to JSON under the fixed @SerializedName keys, and @Keep stops code shrinking
 * from removing the class.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddPanelBody(
    @SerializedName("type")
    var type: String = "love",
    @SerializedName("sids")
    var sids: List<BlockOrderBody> = arrayListOf(),
    @SerializedName("name")
    var name: String = ""
)
