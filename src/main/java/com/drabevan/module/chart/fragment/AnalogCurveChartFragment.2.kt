package com.drabevan.module.chart.fragment

import android.util.Log
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.StateBarLineChartTouchListener
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.formatalgorithm.AmpereValueFormatter
import com.drabevan.module.chart.formatalgorithm.AtmosphericValueFormatter
import com.drabevan.module.chart.formatalgorithm.CO2ValueFormatter
import com.drabevan.module.chart.formatalgorithm.HumanVariationValueFormatter
import com.drabevan.module.chart.formatalgorithm.HumidityValueFormatter
import com.drabevan.module.chart.formatalgorithm.LightIntensityValueFormatter
import com.drabevan.module.chart.formatalgorithm.NatGasValueFormatter
import com.drabevan.module.chart.formatalgorithm.PM10ValueFormatter
import com.drabevan.module.chart.formatalgorithm.PM25ValueFormatter
import com.drabevan.module.chart.formatalgorithm.PowerValueFormatter
import com.drabevan.module.chart.formatalgorithm.SmokeValueFormatter
import com.drabevan.module.chart.formatalgorithm.StayHumanCountValueFormatter
import com.drabevan.module.chart.formatalgorithm.TemperatureValueFormatter
import com.drabevan.module.chart.formatalgorithm.VocValueFormatter
import com.drabevan.module.chart.utils.ChartColorBarRangeUtils
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.utils.FormatUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import kotlin.math.max
import kotlin.math.min

class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {

    private val TAG = AnalogCurveChartFragment::class.java.simpleName

    private val SECOND = 1000L

    lateinit var viewModel: CurveChartViewModel

    private lateinit var mLineChart: CurveChart

    private lateinit var mConfig: CurveChartConfig

    private var scrolledStartTime = 0L

    private var scrolledEndTime = 0L

    private lateinit var yAxisValueFormatter: ValueFormatter

    private var firstInit = false

    /**
     * Returns the lowest and highest online y value in the current time window, both passed
     * through the formatter's unit handling. If no entry falls in the window, both stay 0.
     */
    private fun getAdjustValue(): DoubleArray {
        val xRange = mLineChart.visibleXValues
        var startTime = convertXToTime(xRange[0].toFloat())
        var endTime = convertXToTime(xRange[1].toFloat())

        if (firstInit) {
            startTime = viewModel.getStartTime()
            endTime = viewModel.getEndTime()
        }
        // A saved scroll position takes precedence over firstInit, which in turn takes precedence
        // over the visible x range. The restored value is multiplied by SECOND to get
        // milliseconds.
        if (scrolledStartTime != 0L) {
            startTime = ChartUtils.restoreTime(scrolledStartTime) * SECOND
            endTime = ChartUtils.restoreTime(scrolledEndTime) * SECOND
        }

        var flag = true
        var minY = 0f
        var maxY = 0f
        // The loop stops at the first entry later than endTime, so the log is read as ordered by
        // currentTime. Offline entries never widen the range.
        for (entity in viewModel.retrieveAllLog()) {
            if (!entity.isOffline) {
                if (entity.orgData.currentTime > endTime)
                    break
                if (entity.orgData.currentTime >= startTime) {
                    if (flag) {
                        minY = entity.y
                        maxY = entity.y
                        flag = false
                    } else {
                        minY = min(minY, entity.y)
                        maxY = max(maxY, entity.y)
                    }
                }
            }
        }
        Log.e(TAG,
            "start time:${FormatUtils.formatTime(startTime)} end time:${FormatUtils.formatTime(endTime)} minY:${minY} maxY:${maxY}")

        // The formatter is cast to IAlgorithmFormatter here, so getYAxisValueFormatter has to
        // return an implementation of it.
        return doubleArrayOf(
            (yAxisValueFormatter as IAlgorithmFormatter).handleValueByUnitAccordingly(minY).toDouble(),
            (yAxisValueFormatter as IAlgorithmFormatter).handleValueByUnitAccordingly(maxY).toDouble())
    }

    private fun getChartTouchListener(chart: BarLineChartBase<*>): StateBarLineChartTouchListener {
        val p = chart.viewPortHandler.getMatrixTouch()
        return AnalogCurveChartTouchListener(chart, this, p)
    }

    /**
     * 偏移值
     */
    private val monthOffset: Long
        get() {
            // This is the span from preload start to end, minus 3 days, modulo 4 days, in seconds.
            // For example, a 10-day span gives 7 days % 4 days = 3 days, which is 259200. A span
            // under 3 days gives a negative result, because % keeps the sign.
            var offset = (viewModel.getEndTime() - viewModel.getPreloadStartTime() - 3 * 24 * 60 * 60 * 1000) % (4L * 24 * 60 * 60 * 1000)
            offset /= SECOND
            return offset
        }


    /**
     * Drops offline entries and flags the next kept entry as offline when one or more entries were
     * skipped just before it. For example, with indices 0 online, 1 offline, 2 online, index 2 is
     * flagged. The first kept entry is never flagged. This changes the input entities themselves.
     */
    private fun handleOfflineData(data: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>):
            ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>> {

        val filteredList = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        var preIndex = -1
        data.sortedBy { it.orgData.currentTime }
        data.forEachIndexed { index, singleCurveEntity ->
                if (!singleCurveEntity.isOffline) {
                    singleCurveEntity.isOffline = (preIndex >= 0 && index - preIndex > 1)
                    filteredList.add(singleCurveEntity)
                    preIndex = index
                }
            }
        return filteredList
    }


    /**
     * special data handle by the unit of value y
     */
    private fun handleYColoredRangeByUnitAccording(serviceType: String, startY: Float, endY: Float): ArrayList<YAxisRendererColoredBar.ColorBarEntity>? {
        // TVOC ranges depend on whether the unit is ppb.
        if (serviceType == "S_SENSOR_TVOC") {
            return ChartColorBarRangeUtils.retrieveActualRangeByTVOC(
                    ChartColorBarRangeUtils.getTvocResList(viewModel.isPPB, _mActivity),
                    startY,
                    endY)
        }else if (serviceType == "S_SENSOR_TEMPERATURE") {
            // The colour ranges are defined in Celsius, so Fahrenheit bounds are converted first
            // and the resulting bar positions are converted back. Values are scaled by 100. For
            // example, 5000 (50.00 °F) becomes (50 - 32) / 1.8 = 10, which is 1000.
            if (viewModel.ifTempInCel)
                return ChartColorBarRangeUtils.retrieveActualRange(serviceType, startY, endY)
            else if(yAxisValueFormatter is IAlgorithmFormatter){
                //handle y value by format value
                val formatValue = yAxisValueFormatter as IAlgorithmFormatter
                //convert to celsius
                val startCelsius = (((startY / 100f) - 32) / 1.8 * 100f).toFloat()
                val endCelsius = (((endY / 100f) - 32) / 1.8 * 100f).toFloat()
                //handle by format value
                val tempList = ChartColorBarRangeUtils.retrieveActualRange(serviceType, startCelsius, endCelsius)
                tempList?.forEach {
                    it.position[0] =
                        formatValue.handleValueByUnitAccordingly(it.position[0])
                    it.position[1] =
                        formatValue.handleValueByUnitAccordingly(it.position[1])
                }
                return tempList
            }
        }
        // This also covers Fahrenheit when the formatter is not an IAlgorithmFormatter, in which
        // case the bounds are used unconverted.
        return ChartColorBarRangeUtils.retrieveActualRange(serviceType, startY, endY)
    }

    private fun getYAxisValueFormatter(): ValueFormatter {
        val serviceType = viewModel.getServiceType()
        // The unit suffix always comes from mConfig. Some formatters also take the viewModel's
        // unit or source flags.
        when(serviceType){
            "S_SENSOR_POWER" -> {
                return PowerValueFormatter(
                    resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_CO2" -> {
                return CO2ValueFormatter(
                    resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_PM100" -> {
                return PM25ValueFormatter(
                    resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_PM10" -> {
                return PM10ValueFormatter(
                    resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_PM25" -> {
                return PM25ValueFormatter(
                    resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_TVOC" -> {
                return VocValueFormatter(
                    resources.getString(mConfig.unitSuffixId),
                    viewModel.isPPB)
            }
            "S_SENSOR_PRESSURE" -> {
                return AtmosphericValueFormatter(
                    resources.getString(mConfig.unitSuffixId),
                    viewModel.isKpa)
            }
            "S_SENSOR_HUMIDITY" -> {
                return HumidityValueFormatter(
                    resources.getString(mConfig.unitSuffixId),
                    viewModel.isMatterResource)
            }
            "S_SENSOR_NATGAS" -> {
                return NatGasValueFormatter(resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_SMOKE" -> {
                return SmokeValueFormatter(resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_STAY_HUMAN_COUNT" -> {
                return StayHumanCountValueFormatter(resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                return HumanVariationValueFormatter(resources.getString(mConfig.unitSuffixId))
            }
            "S_SENSOR_TEMPERATURE" -> {
                return TemperatureValueFormatter(
                    resources.getString(mConfig.unitSuffixId),
                    viewModel.ifTempInCel,
                    viewModel.isMatterResource)
            }
            "S_SENSOR_AMPERE" -> {
                return AmpereValueFormatter(
                    resources.getString(mConfig.unitSuffixId)
                )
            }

        }
        // Any service type not listed above falls back to the light intensity formatter.
        return LightIntensityValueFormatter(
            resources.getString(mConfig.unitSuffixId))
    }

}
