/*
 * Describes one device to query: its did, the resourceIds to summarize and the aggregation codes
 * to apply to them.
 */
package com.drabevan.module.chart.api

import androidx.annotation.IntDef
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryData(
	@SerializedName("aggrTypes")
	@AGGR_TYPES
	var aggrTypes: List<Int> = emptyList(),

	@SerializedName("resourceIds")
	var resourceIds: List<String> = emptyList(),

	@SerializedName("did")
	var did: String = "",
) {

	/**
	 * These codes are the only values the AGGR_TYPES check below accepts for aggrTypes.
	 */
	companion object {

		/**
		 * 差值
		 */
		const val DIFFERENCE = 0

		/**
		 * 最小值
		 */
		const val MIN = 1

		/**
		 * 最大值
		 */
		const val MAX = 2

		/**
		 * 均值
		 */
		const val AVERAGE = 3

		/**
		 * 频次
		 */
		const val FREQUENCY = 4

		/**
		 * 连续
		 */
		const val CONTINUOUS = 5

		/**
		 * 累计
		 */
		const val ACCUMULATED = 6

		/**
		 * With SOURCE retention, lint checks the annotated aggrTypes list. Nothing checks it at
		 * runtime, so Gson sends whatever Ints the list holds.
		 */
		@Retention(AnnotationRetention.SOURCE)
		@IntDef(DIFFERENCE, MIN, MAX, AVERAGE, FREQUENCY, CONTINUOUS, ACCUMULATED)
		annotation class AGGR_TYPES
	}

}
