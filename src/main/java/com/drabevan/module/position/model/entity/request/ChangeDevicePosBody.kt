/*
 * Pairs one positionId with a mutable list of dids in a Gson-mapped request body; the list may be
 * empty.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeDevicePosBody(@SerializedName("positionId")
                               var positionId: String,
                               @SerializedName("dids")
                               var dids: MutableList<String>)
