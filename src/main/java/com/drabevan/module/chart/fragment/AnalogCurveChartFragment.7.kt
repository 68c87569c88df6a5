package com.drabevan.module.chart.fragment

import android.graphics.Matrix
import android.widget.TextView
import androidx.lifecycle.Observer
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.CustomChartRenderer
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.curve.CurveChartXAxisRender
import com.drabevan.module.chart.viewmodel.CurveChartViewModel

class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {
	private lateinit var mLineChart: CurveChart
	private val MILLISECONDS: Int
	private var dataRenderer: CustomChartRenderer? = null

	internal lateinit var viewModel: CurveChartViewModel
	private lateinit var mConfig: CurveChartConfig

	private lateinit var yAxisValueFormatter: ValueFormatter

	private lateinit var tvTitleRight: TextView
	private lateinit var tvLandTitleRight: TextView
	internal lateinit var tvTypeContent: TextView
	internal lateinit var tvTypeContentLand: TextView
	internal lateinit var tvSampleContent: TextView
	internal lateinit var tvSampleContentLand: TextView
	private lateinit var mLineChartXAxisRender: CurveChartXAxisRender
	private fun refreshNewestValue(value: Float) {
		// -1f marks a missing value and shows "-", as does a formatter that is not an
		// IAlgorithmFormatter.
		val str = if (value != -1f) {
			if (yAxisValueFormatter is IAlgorithmFormatter) {
				(yAxisValueFormatter as IAlgorithmFormatter).getComputedValueWithAlgthm(value)
			} else {
				"-"
			}
		} else {
			"-"
		}
		refreshLeftContent()

		refreshLeftValue(str)
	}

	private fun refreshRightValue(value: String?) {
		tvTitleRight.text = value
		tvLandTitleRight.text = value
	}


	private fun refreshMaxWithHumanCount(items: List<DeviceSummaryLogRespondItem>?) {
		if (items.isNullOrEmpty()) {
			refreshRightValue("-")
			return
		}
		var value: Float = 0f
		var validCount = 0
		// The result is a total, not an average: values 2, 3 and an offline 5 give 5.
		for (item in items) {
			//过滤离线状态的值
			if (!viewModel.isOfflineStatusLog(item.attr)) {
				value += item.value.toFloat()
				validCount++
			}
		}
		if (validCount == 0) {
			value = 0f
		}
		// No valid items shows "-". A total of exactly 0 shows "0" without going through the
		// formatter.
		var str = if (yAxisValueFormatter is IAlgorithmFormatter) {
			val algorithmFormatter = yAxisValueFormatter as IAlgorithmFormatter
			if (validCount == 0) {
				"-"
			} else if (value == 0f) {
				"0"
			} else {
				algorithmFormatter.getComputedValueWithAlgthm(value)
			}
		} else {
			"-"
		}

		refreshRightValue(str)
	}

	private fun registerLimitLineObserve() {
		viewModel.limitLineValueLiveData.observe(viewLifecycleOwner, object :
			Observer<Any> {
			override fun onChanged(t: Any?) {
				// The observed value must be a non-null Float, or this cast throws.
				val floatValue = t as Float
				addLimitLine(
					mLineChart.axisLeft, floatValue, StringBuilder().append(
						if (yAxisValueFormatter is IAlgorithmFormatter)
							(yAxisValueFormatter as IAlgorithmFormatter).getComputedString(
								floatValue
							) else floatValue.toString()
					).append(resources.getString(mConfig.unitSuffixId)).append(
						resources.getString(
							R.string.chart_curve_standard_line
						)
					).toString()
				)
			}
		})
	}

	private fun resetChart() {
		mLineChart.highlightValue(null)
		// A new Matrix is the identity, and postScale(1f, 1f) keeps it so.
		val matrix = Matrix()
		mLineChart.viewPortHandler.getMatrixTouch().set(matrix)
		mLineChart.viewPortHandler.getMatrixTouch().postScale(1f, 1f)
		updateGranularityByScaleX(0f)

	}

	private fun resetChartOnChooseDate() {
		// 清空图表数据
		mLineChart.setData(null)
	}

	private fun resetGranularityAndDataRange() {
		// 3_600_000L is one hour in milliseconds, so each value is hours converted to x-axis units
		// by dividing by MILLISECONDS. Unit 3 spans 8640 hours (360 days). Any other unit,
		// including null, leaves granularity and range unchanged.
		when (this.viewModel.currentChartTimeUnitLiveData.value as Int?) {
			0 -> {
				mLineChart.xAxis.setGranularity(4 * 3_600_000L / MILLISECONDS)/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(24 * 3_600_000L / MILLISECONDS)
			}
			1 -> {
				mLineChart.xAxis.setGranularity(24 * 3_600_000L / MILLISECONDS)/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(168 * 3_600_000L / MILLISECONDS)
			}
			2 -> {
				mLineChart.xAxis.setGranularity(96 * 3_600_000L / MILLISECONDS)/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(720 * 3_600_000L / MILLISECONDS)
			}
			3 -> {
				mLineChart.xAxis.setGranularity(24 * 3_600_000L / MILLISECONDS)/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(8640 * 3_600_000L / MILLISECONDS)
			}
		}
	}

	private fun resetSampling() {
		// Both indices must be valid positions in their string arrays, or the lookups below throw.
		this.viewModel.typeIndex = 1
		this.viewModel.sampleIndex = 3
		tvTypeContent.text =
			resources.getStringArray(R.array.curve_chart_define_type_content)[viewModel.typeIndex]
		tvTypeContentLand.text =
			resources.getStringArray(R.array.curve_chart_define_type_content)[viewModel.typeIndex]
		tvSampleContent.text =
			resources.getStringArray(R.array.curve_chart_define_sample_content)[viewModel.sampleIndex]
		tvSampleContentLand.text =
			resources.getStringArray(R.array.curve_chart_define_sample_content)[viewModel.sampleIndex]
	}

	private fun scrollWholePage(originStartEntry: Float, originEndEntry: Float, reason: Int) {
		val currentChartTimeUnit = viewModel.currentChartTimeUnitLiveData.value as Int?
		// Time units 3, 4 and 5 do not page by scrolling
		if (currentChartTimeUnit == 3 ||
			currentChartTimeUnit == 4 ||
			currentChartTimeUnit == 5
		) return
		val targetStartTime = convertXToTime(originStartEntry)
		val entry1 = convertXToTime(
			originEndEntry
		)
		mLineChartXAxisRender.setStickyOffset(0f)
		viewModel.changeDateByNature(targetStartTime, entry1, reason)
	}
}
