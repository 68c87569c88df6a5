/*
 * Gson-mapped response holding the summary items plus a scanId; data starts as an empty mutable
 * list.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSummaryLogRespondBody(
	@SerializedName("data")
	var data: MutableList<DeviceSummaryLogRespondItem> = ArrayList(),

	@SerializedName("scanId")
	var scanId: String = "",
)
