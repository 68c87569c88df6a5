/*
 * Gson response model with one string, alarm_status, read into alarmStatus and empty when the JSON
 * omits it.
 */
package com.drabevan.module.p2p.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReadResourceDirectRespondEntity(
    @SerializedName("alarm_status")
    var alarmStatus: String = ""
)
