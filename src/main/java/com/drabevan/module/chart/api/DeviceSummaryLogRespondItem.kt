/*
 * Gson-mapped single result item: the device, resource and attribute it belongs to, an integer
 * aggregation type, the value kept as a String, and its start/end time-zone, timestamp and padding
 * fields.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSummaryLogRespondItem(
	@SerializedName("aggrType")
	var aggrType: Int = 0,

	@SerializedName("attr")
	var attr: String = "",

	@SerializedName("resourceId")
	var resourceId: String = "",

	@SerializedName("did")
	var did: String = "",

	@SerializedName("endTimeZone")
	var endTimeZone: Long = 0L,

	@SerializedName("paddingData")
	var paddingData: Boolean = false,

	@SerializedName("startTimeZone")
	var startTimeZone: Long = 0L,

	@SerializedName("value")
	var value: String = "",

	@SerializedName("timeStamp")
	var timeStamp: Long = 0L,
)
