/*
 * Gson-mapped model of a chart's JSON setup: a device block, and a params block holding a title
 * and a chart config with online and offline data keys and their event lists. Every constructor
 * parameter has a default, so Kotlin emits a no-arg constructor and keys missing from the JSON
 * keep these defaults. An explicit JSON null still yields null, so readers must check each field.
 * @SerializedName fixes each JSON key apart from the property name.
 */
package com.drabevan.module.chart.router.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChartJsonConfigEntity(
    @SerializedName("device")
    val device: Device? = Device(),
    @SerializedName("params")
    val params: Params? = Params()
) {
    @Keep
    data class Device(
        @SerializedName("deviceName")
        val deviceName: String? = "",
        @SerializedName("did")
        val did: String? = "",
        @SerializedName("model")
        val model: String? = ""
    )

    /**
     * Unlike the other strings, title defaults to null, so a missing title key gives null rather
     * than "".
     */
    @Keep
    data class Params(
        @SerializedName("chartConfig")
        val chartConfig: ChartJsonConfig? = ChartJsonConfig(),
        @SerializedName("title")
        val title: String? = null
    ) {
        @Keep
        data class ChartJsonConfig(
            @SerializedName("chartType")
            val chartType: String? = "",
            @SerializedName("dimension")
            val dimension: String? = "",
            @SerializedName("offlineConfig")
            val offlineConfig: OfflineConfig? = OfflineConfig(),
            @SerializedName("onlineConfig")
            val onlineConfig: OnlineConfig? = OnlineConfig(),
            @SerializedName("serviceType")
            val serviceType: String? = ""
        ) {
            /**
             * Online and offline configs share this shape: dataKey names the data field, and
             * events lists the event entries.
             */
            @Keep
            data class OfflineConfig(
                @SerializedName("dataKey")
                val dataKey: String? = "",
                @SerializedName("events")
                val events: List<Event>? = listOf()
            )
            @Keep
            data class OnlineConfig(
                @SerializedName("dataKey")
                val dataKey: String? = "",
                @SerializedName("events")
                val events: List<Event>? = listOf()
            )
            /**
             * All three values are kept as raw strings; no colour format is parsed or checked
             * here.
             */
            @Keep
            data class Event(
                @SerializedName("color")
                val color: String? = "",
                @SerializedName("desc")
                val desc: String? = "",
                @SerializedName("event")
                val event: String? = ""
            )
        }
    }
}
