/*
 * Parses a response whose data array lists feedback types, each pairing a numeric feedbackType
 * with a message.
 */
package com.drabevan.module.camera.aqara.album.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeedbackTypeListRespondEntity(

    @SerializedName("data")
    val data: List<Data>? = emptyList()

) {
    @Keep
    data class Data(
        @SerializedName("feedbackType")
        val feedbackType: Int? = 0,
        @SerializedName("message")
        val message: String? = ""
    )
}
