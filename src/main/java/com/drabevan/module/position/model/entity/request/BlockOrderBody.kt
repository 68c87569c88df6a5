/*
 * Carries sid, order and area as a Gson-mapped request body, with each JSON key set by its
 * SerializedName annotation.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BlockOrderBody(@SerializedName("sid")
                          var sid: String,
                          @SerializedName("order")
                          var order: Int,
                          @SerializedName("area")
                          var area: String)
