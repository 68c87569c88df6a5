/*
 * A Gson-mapped log record holding a timestamp, resource id, padding flag, string value and
 * subject id; fields missing from the JSON keep their defaults.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeviceLogData(
    @SerializedName("timeStamp")
    var timeStamp: Long = 0,
    @SerializedName("resourceId")
    var resourceId: String = "",
    @SerializedName("isPadding")
    var isPadding: Boolean = false,
    @SerializedName("value")
    var value: String = "",
    @SerializedName("subjectId")
    var subjectId: String = ""
)
