/*
 * A Gson-mapped query for device logs between startTime and endTime, covering the listed resources
 * of one subject, with a size and an optional scan id.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Under default Gson settings, a null paddingResourceIds or scanId is left out of the JSON.
 */
@Keep
data class DeviceLogRequestBody(
    @SerializedName("endTime")
    var endTime: Long = 0,
    @SerializedName("resourceIds")
    var resourceIds: List<String> = emptyList(),
    @SerializedName("paddingResourceIds")
    var paddingResourceIds: List<String>? = null,
    @SerializedName("scanId")
    var scanId: String? = null,
    @SerializedName("size")
    var size: Int = 0,
    @SerializedName("startTime")
    var startTime: Long = 0,
    @SerializedName("subjectId")
    var subjectId: String = ""
)
