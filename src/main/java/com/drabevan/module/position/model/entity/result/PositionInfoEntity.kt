/*
 * Gson maps a JSON object's did string and "position" array into this holder of Position entries.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PositionInfoEntity(@SerializedName("did") var did:String, @SerializedName("position") var positions: List<Position>) {
}
