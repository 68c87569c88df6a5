/*
 * Wraps a userInfo string and PositionBody items for Gson, with property contents written under
 * the JSON key content.
 */
package com.drabevan.module.position.model.entity.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckPosBody(@SerializedName("userInfo")
                        var userInfo: String = "",
                        @SerializedName("content")
                        var contents: MutableList<PositionBody> = mutableListOf())
