/*
 * Request body serialized by Gson to ask for summarized device logs. It carries the SummaryData
 * entries to query, a dimension string naming the bucket size, a startTime to endTime range, a
 * scanId and a size, which defaults to 300.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep
import androidx.annotation.StringDef
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSummaryLogRequestBody(
	@SerializedName("data")
	var summaryDataList: List<SummaryData> = emptyList(),

	@SerializedName("dimension")
	@DIMENSION
	var dimension: String = ONE_HOUR,

	@SerializedName("startTime")
	var startTime: Long = 0L,

	@SerializedName("endTime")
	var endTime: Long = 0L,

	@SerializedName("scanId")
	var scanId: String = "",

	@SerializedName("size")
	var size: Int = 300,
) {

	companion object {

		/**
		 * 半小时汇总
		 */
		const val HALF_HOUR = "30m"

		/**
		 * 一小时汇总
		 */
		const val ONE_HOUR = "1h"

		/**
		 * 两小时汇总
		 */
		const val TWO_HOUR = "2h"

		/**
		 * 三小时汇总
		 */
		const val THREE_HOUR = "3H"

		/**
		 * 四小时汇总
		 */
		const val FOUR_HOUR = "4h"

		/**
		 * 六小时汇总
		 */
		const val SIX_HOUR = "6h"

		/**
		 * 半天汇总
		 */
		const val HALF_DAY = "12h"

		/**
		 * 一天汇总
		 */
		const val DAY = "1d"

		/**
		 * 一个月汇总
		 */
		const val MOTH = "month"

		/**
		 * SOURCE retention means the StringDef is checked by lint only, so Gson will still send
		 * any string assigned to dimension.
		 */
		@Retention(AnnotationRetention.SOURCE)
		@StringDef(HALF_HOUR, ONE_HOUR, TWO_HOUR, THREE_HOUR, FOUR_HOUR, SIX_HOUR, HALF_DAY, DAY, MOTH)
		annotation class DIMENSION
	}
}
