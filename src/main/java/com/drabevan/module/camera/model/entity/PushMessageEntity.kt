/*
 * Gson model of a push message whose value string may itself carry JSON. getPtzPositionValue
 * parses that string into a PtzPositionValue on demand, so callers read the nested point without
 * parsing it themselves.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

@Keep
data class PushMessageEntity(
    @SerializedName("attr")
    val attr: String = "",

    @SerializedName("attrChannel")
    val attrChannel: Int = 0,

    @SerializedName("identifyId")
    val identifyId: String = "",

    @SerializedName("model")
    val model: String = "",

    @SerializedName("pushSummary")
    val pushSummary: String = "",

    @SerializedName("pushTitle")
    val pushTitle: String = "",

    @SerializedName("pushType")
    val pushType: String = "",

    @SerializedName("source")
    val source: String = "",

    @SerializedName("subjectId")
    val subjectId: String = "",

    @SerializedName("timeStamp")
    val timeStamp: Long = 0,

    @SerializedName("value")
    val value: String = ""

) {
    /**
     * Creates a new Gson on each call and returns null instead of throwing, so callers must handle
     * a null result.
     */
    fun getPtzPositionValue(): PtzPositionValue? {
        return try {
            Gson().fromJson(value, PtzPositionValue::class.java)
        } catch (e: Exception) {
            // Malformed or mismatched JSON in value makes Gson throw, and every such exception
            // becomes null here.
            null
        }
    }
}
