/*
 * Gson maps a recommended room: "defName" fills roomName, while tagId and background keep their
 * JSON names, and each field starts as an empty string.
 */
package com.drabevan.module.position.model.entity.result

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendRoomsEntity(@SerializedName("defName")
                                var roomName: String = "",
                                @SerializedName("tagId")
                                var tagId: String = "",
                                @SerializedName("background")
                                var background: String = "")
