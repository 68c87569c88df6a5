/*
 * Gson request body carrying panelId, name and a sids list of BlockOrderBody; no field has a
 * default, so every one must be supplied.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UpdatePanelBody(
    @SerializedName("panelId") var panelId: String,
    @SerializedName("sids") var sids: List<BlockOrderBody>,
    @SerializedName("name") var name: String
)
