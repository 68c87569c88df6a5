/*
 * A Gson-mapped log query reply, holding a mutable list of log records and a scan id.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeviceLogRespond(
    @SerializedName("data")
    var data: MutableList<DeviceLogData> = arrayListOf(),
    @SerializedName("scanId")
    var scanId: String = ""
)
