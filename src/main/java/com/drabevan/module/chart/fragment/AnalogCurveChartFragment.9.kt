package com.drabevan.module.chart.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.CurveNoDashYAxisRender
import com.drabevan.lib.chart.curvechart.CurveYAxisRender
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.lib.chart.utils.FormatUtils
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.curve.CurveChartXAxisRender
import com.drabevan.module.chart.formatalgorithm.LightIntensityValueFormatter
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel

/**
 * Curve chart screen that reacts to chart setting changes; its axis ranges and labels depend on
 * viewModel.serviceType and the current time unit.
 */
class AnalogCurveChartFragment :BaseChartFragment(), IChartSettingChangeListener {

    lateinit var viewModel: CurveChartViewModel
    private lateinit var mConfig:  CurveChartConfig
    private lateinit var mLineChart: CurveChart
    private lateinit var mOriginYAxisRenderer: CurveNoDashYAxisRender
    private lateinit var yAxisValueFormatter: ValueFormatter
    private lateinit var mLineChartXAxisRender: CurveChartXAxisRender
    private lateinit var mLineChartYAxisRender: CurveYAxisRender
    private lateinit var tvContentRight: TextView
    private lateinit var tvLandContentRight: TextView
    /**
     * Set to 1, so every division by it leaves values unchanged, e.g. 3600000 / 1.
     */
    private val MILLISECONDS: Int = 1
    private val scale: Int = ChartConstants.SCALE_ESTIMATED_NUM
    var sampleDialog: ChartSampleSelectDialog? = null
        private set
    var typeDialog: ChartSampleSelectDialog? = null
        private set
      val onBackClickListener: View.OnClickListener = View.OnClickListener invoke@{

        when (it.id) {
            R.id.ivCardLeftBack -> {
                // When hosted directly by an AppCompatActivity, back closes the whole activity
                // instead of navigating.
                if (getActivity() is AppCompatActivity) {
                    getActivity()?.finish()
                    return@invoke
                }
                if (!onBackPressedListener()) {
                    findNavController().navigate(R.id.action_curveChart_to_chartFrameFragment)
                    return@invoke
                }
                // Both branches navigate to the same destination. When the first call returns
                // true, onBackPressedListener runs a second time before navigating.
                if (onBackPressedListener()) {
                    findNavController().navigate(R.id.action_curveChart_to_chartFrameFragment)
                }
            }

            R.id.tvCardRightShare -> {shortCutShare()
            }

            R.id.ivAddButton -> {
                findNavController().navigate(R.id.action_curveChart_to_chartFrameFragment)
            }


            R.id.ivLandCardBack -> {
                updateRotate(false)
            }

            R.id.ivLandCardRightShare -> {
                shortCutShare()
            }
        }
    }

    private var isFullScale = false

    /**
     * Only the human-count variation chart with time unit 0 adjusts granularity. A larger scaleX
     * gives a finer step: below 10 the step is 14400000 (240 × 60000), below 60 it is 3600000,
     * below 240 it is 600000, and otherwise 60000.
     */
    fun updateGranularityByScaleX(f: Float) {
        if (viewModel.serviceType != "S_SENSOR_VARIATION_HUMAN_COUNT") {
            return
        }
        val value = viewModel.currentChartTimeUnitLiveData.value
        if (value != null && value == 0) {
            if (f < 10f) {
                mLineChart.xAxis.setGranularity(14400000 / MILLISECONDS.toLong())
            } else if (f < 60f) {
                mLineChart.xAxis.setGranularity(3600000 / MILLISECONDS.toLong())
            } else if (f < 240f) {
                mLineChart.xAxis.setGranularity(10 * 60000 / MILLISECONDS.toLong())
            } else {
                mLineChart.xAxis.setGranularity(1 * 60000 / MILLISECONDS.toLong())
            }
        }
    }

    private fun updateLeftYAxis() {
        val axisLeft = mLineChart.axisLeft
        // Full scale uses the configured bounds; otherwise the bounds come from getAdjustValue().
        if (mLineChart.isEmpty() || isFullScale) {
            val yAxisMin = mConfig.yAxisMin
            val yAxisMax = mConfig.yAxisMax

            val fs = updateYAxisRange(yAxisMin, yAxisMax)
            axisLeft.setLabelCount(mConfig.mYAxisLabelCount)
            mLineChartYAxisRender.setFullScale(true)
            mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
            ( if (yAxisValueFormatter is LightIntensityValueFormatter) yAxisValueFormatter as LightIntensityValueFormatter else null)?.setIsNoData(true)
            updateRightColoredBar(viewModel.serviceType, fs[0], fs[1])
        } else {
            val adjustValue = getAdjustValue()
            val adj1 = adjustValue[0].toFloat()
            val adj2 = adjustValue[1].toFloat()
            val fs = updateYAxisRange(adj1, adj2)
            axisLeft.setLabelCount(mConfig.mYAxisLabelCount)
            mLineChart.setRendererLeftYAxis(mOriginYAxisRenderer)
            when (viewModel.serviceType) {
                "S_SENSOR_AVG_ILLUMINATION" -> {
                    // Passes the truncated max plus one, e.g. 5.7 becomes 6.
                    axisLeft.setLabelCount(fs[1].toInt() + 1, true)
                }
                "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                    axisLeft.setAxisMinimum(0f)
                    axisLeft.setAxisMaximum(fs[1])
                }

                "S_SENSOR_ILLUMINATION" -> {
                    axisLeft.setLabelCount(fs[1].toInt() + 1, true)
                }

                "S_SENSOR_STAY_HUMAN_COUNT" -> {
                    axisLeft.setAxisMinimum(0f)
                    axisLeft.setAxisMaximum(fs[1])
                }
            }
            updateRightColoredBar(viewModel.serviceType, fs[0], fs[1])
        }
    }

    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null
    private fun updateRightColoredBar(s: String, f: Float, f1: Float) {
        // Copied from the left axis so the right axis uses the same values.
        mLineChart.axisRight.H = mLineChart.axisLeft.H
        mLineChart.axisRight.G = mLineChart.axisLeft.G
        val colorsBarRanges = handleYColoredRangeByUnitAccording(s, f, f1)
        // Does nothing until yAxisRendererColoredBar is set.
        yAxisRendererColoredBar?.setColorBarEntities(colorsBarRanges)
    }

    /**
     * Time unit 0 shows one date, units 1 to 3 show a start-end range. A null or other unit leaves
     * the date empty, so the text starts with a space.
     */
    private fun updateRightTitle(l: Long, l1: Long) {
        var tvRightDate = ""
        val value = viewModel.currentChartTimeUnitLiveData.value
        if (value != null && value == 0) {
           tvRightDate = FormatUtils.formatDate(l)
        } else if (value != null && value == 1) {
            tvRightDate = FormatUtils.formatDate(l) + "-" + FormatUtils.formatDate(l1)
        } else if (value != null && value == 2) {
            tvRightDate = FormatUtils.formatDate(l) + "-" + FormatUtils.formatDate(l1)
        } else if (value != null && value == 3) {
            tvRightDate = FormatUtils.formatDate(l) + "-" + FormatUtils.formatDate(l1)
        }
        val b = viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION" ||
                viewModel.serviceType == "S_SENSOR_ILLUMINATION"
        if (b) {
            tvContentRight.text = tvRightDate + " " + mConfig.nowWeekAverString
            tvLandContentRight.text = tvRightDate + " " + mConfig.nowWeekAverString
        } else {
            tvContentRight.text = tvRightDate + " " + mConfig.dateAverageValueString
            tvLandContentRight.text = tvRightDate + " " + mConfig.dateAverageValueString
        }
    }

    private fun updateXAxis() {
        val xAxis = mLineChart.xAxis
        val convertTime0 = ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val convertTime1 = ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)
        //计算该次请求的时间段
        ChartConstants.xAxisStartTime = convertTime0
        xAxis.setAxisMinimum(convertTime0.toFloat())
        xAxis.setAxisMaximum(convertTime1.toFloat())
        mLineChartXAxisRender.setStartTime(convertTime0)
        mLineChartXAxisRender.setEndTime(convertTime1)
        //设置移动展示的观察区域
        mLineChart.setVisibleXRange((viewModel.interval / MILLISECONDS).toFloat(), viewModel.interval / MILLISECONDS.toFloat() / scale)
        // Runs after the axis bounds and visible range are set.
        moveToScrolledX()
    }

    /**
     * The formatter, if it is an IAlgorithmFormatter, may replace the range first. Only
     * temperature keeps a negative minimum; other types clamp the axis minimum to 0. The returned
     * array keeps the unclamped min, so min -3 puts 0 on the axis but returns -3.
     */
    private fun updateYAxisRange(minValue: Float, maxValue: Float):  FloatArray {
        val axisLeft = mLineChart.axisLeft
        var min = minValue
        var max = maxValue
        if (yAxisValueFormatter is IAlgorithmFormatter) {
            val rangeValues = (yAxisValueFormatter as IAlgorithmFormatter).getRangeValues(min, max)
            min = rangeValues[0]
            max = rangeValues[1]
        }
        if ("S_SENSOR_TEMPERATURE" == viewModel.serviceType) {
            axisLeft.setAxisMinimum(min)
            axisLeft.setAxisMaximum(max)
        } else {
            axisLeft.setAxisMinimum(if (min > 0) min else 0f)
            axisLeft.setAxisMaximum(max)
        }
        return floatArrayOf(min,max)
    }

    override fun enableAutoRotation(): Boolean {
        // Rotation is allowed only when the view model supports it and the device is not a pad.
        return viewModel.isSupportRotate && !isPadModel
    }

    override val resLayoutId: Int
        get() = R.layout.lib_chart_fragment_curve_chart_new

}
