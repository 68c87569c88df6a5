/*
 * Holds a Gson-parsed payload: an integer linkState plus a list of event entries.
 */
package com.drabevan.module.camera.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SecurityGuardEntity(
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("linkState")
    val linkState: Int
) {
    /**
     * Each entry in the data array becomes one of these, holding three strings: color,
     * eventMessage and eventName.
     */
    @Keep
    data class Data(
        @SerializedName("color")
        val color: String,
        @SerializedName("eventMessage")
        val eventMessage: String,
        @SerializedName("eventName")
        val eventName: String
    )
}
