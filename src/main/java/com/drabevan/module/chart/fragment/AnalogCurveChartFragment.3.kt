package com.drabevan.module.chart.fragment

import android.graphics.Color
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.CurveChartHighlighter
import com.drabevan.lib.chart.curvechart.CurveNoDashYAxisRender
import com.drabevan.lib.chart.curvechart.CurveYAxisRender
import com.drabevan.lib.chart.curvechart.CustomChartRenderer
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.SingleCurveMarkerView
import com.drabevan.lib.chart.utils.FormatUtils
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.curve.CurveChartXAxisRender
import com.drabevan.module.chart.curve.CurveXAxisValueFormatter
import com.drabevan.module.chart.utils.DateUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel

class AnalogCurveChartFragment : BaseChartFragment(),
    IChartSettingChangeListener {

    private lateinit var viewModel: CurveChartViewModel

    private lateinit var mConfig: CurveChartConfig

    private lateinit var mLineChart: CurveChart
    private lateinit var mOriginYAxisRenderer: CurveNoDashYAxisRender
    private lateinit var mLineChartXAxisRender: CurveChartXAxisRender
    private lateinit var mCurveXValueFormatter: CurveXAxisValueFormatter
    private lateinit var yAxisValueFormatter: ValueFormatter
    private lateinit var mLineChartYAxisRender: CurveYAxisRender
    private lateinit var mHighLighter: CurveChartHighlighter

    private var dataRenderer: CustomChartRenderer? = null

    private var markerContent: String = ""

    /**
     * Builds and styles the chart, its axes, marker and renderer. It needs the fragment view to
     * exist and viewModel and mConfig to be set first, or the lateinit reads throw.
     */
    private fun initChartView() {
        // Throws if called before the fragment view is created.
        mLineChart = view!!.findViewById(R.id.lc_chart)
        mLineChart.clearAnimation()

        initRightColoredBar(mLineChart.axisRight)

        mCurveXValueFormatter = CurveXAxisValueFormatter()
        mCurveXValueFormatter.e(ChartConstants.DateMode.DAY)

        mLineChart.setBackgroundColor(Color.WHITE)
        mLineChart.setScaleXEnabled(true)

        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                showMarkerInTop(false)
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // markerContent is only filled by refreshMarker, so a selection before the first
                // marker refresh shows nothing, and later ones show the last text built.
                if (markerContent.isNotEmpty()) {
                    showMarkerInTop(true, markerContent)
                }
            }
        })

        mLineChart.description.setEnabled(false)
        mLineChart.setTouchEnabled(true)
        // Empty text, so nothing is drawn while the chart has no data.
        mLineChart.setNoDataText("")
        mLineChart.setKeepPositionOnRotation(true)
        mLineChart.setDragDecelerationEnabled(false)
        mLineChart.setDragDecelerationFrictionCoef(0.3f)
        // Only horizontal drag and scale are allowed. The y range stays fixed.
        mLineChart.setDragYEnabled(false)
        mLineChart.setScaleYEnabled(false)
        mLineChart.setDoubleTapToZoomEnabled(false)
        mLineChart.setPinchZoom(false)
        mLineChart.setDrawGridBackground(false)
        mLineChart.viewPortHandler.setMaximumScaleX(Float.MAX_VALUE)
        // getChartTouchListener must not return null here.
        val chartTouchListener = getChartTouchListener(mLineChart)!!
        mLineChart.setOnTouchListener(chartTouchListener)
        mHighLighter = CurveChartHighlighter(mLineChart)
        mLineChart.setHighlighter(mHighLighter)

        mLineChart.setExtraOffsets(0f, 20f, 0f, 20f)
        mLineChart.setMinOffset(0f)

        // x axis config
        val xAxis = mLineChart.xAxis
        xAxis.setEnabled(true)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawLabels(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        xAxis.setXOffset(30f)
        xAxis.setYOffset(15f)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.setValueFormatter(mCurveXValueFormatter)
        xAxis.setTextColor(resources.getColor(R.color.color_666666))
        xAxis.setTextSize(11f)
        mLineChartXAxisRender = CurveChartXAxisRender(
            mLineChart.viewPortHandler,
            xAxis, mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        mLineChart.setXAxisRenderer(mLineChartXAxisRender)

        // y axis
        val axisLeft = mLineChart.axisLeft
        axisLeft.setAxisMinimum(0f)
        axisLeft.setTextColor(resources.getColor(R.color.color_666666))
        yAxisValueFormatter = getYAxisValueFormatter()

        axisLeft.setValueFormatter(yAxisValueFormatter)
        axisLeft.enableGridDashedLine(10f, 10f, 0f)
        axisLeft.setGridColor(Color.parseColor("#DDDDDD"))
        // The label count comes from the config. The true flag forces exactly that many labels.
        axisLeft.setLabelCount(mConfig.mYAxisLabelCount, true)
        axisLeft.setYOffset(-10F)
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        axisLeft.setDrawLimitLinesBehindData(true)

        mOriginYAxisRenderer = CurveNoDashYAxisRender(
            mLineChart.viewPortHandler,
            mLineChart.axisLeft, mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        mOriginYAxisRenderer.c().setTextSize(
            resources.getDimension(R.dimen.dp_11)
        )
        mOriginYAxisRenderer.c().setColor(resources.getColor(R.color.color_666666))

        mLineChartYAxisRender = CurveYAxisRender(
            mLineChart.viewPortHandler,
            mLineChart.axisLeft,
            mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        mLineChartYAxisRender.setForceAverage(true)
        mLineChartYAxisRender.c()
            .setTextSize(
                resources.getDimension(R.dimen.dp_11)
            )

        mLineChartYAxisRender.c().setColor(resources.getColor(R.color.color_666666))
        val legend = mLineChart.legend
        legend.setEnabled(false)

        var algorithmFormatter: IAlgorithmFormatter? = null
        // The lateinit property cannot be smart-cast, so it is cast explicitly. algorithmFormatter
        // stays null when the formatter lacks the interface.
        if (yAxisValueFormatter is IAlgorithmFormatter) {
            algorithmFormatter = yAxisValueFormatter as IAlgorithmFormatter
        }
        val markerView = SingleCurveMarkerView(context, algorithmFormatter).also {
            val suffix = getString(mConfig.unitSuffixId)
            it.setSuffix(suffix)
            it.setRefreshMarkerListener(object : SingleCurveMarkerView.RefreshMarkerListener {
                override fun refreshMarker(marker: SingleCurveEntity<*>?): String {
                    // A null marker returns an empty string but leaves markerContent as it was, so
                    // the previous text can still be shown on selection.
                    if (marker == null) {
                        return ""
                    }

                    val type = resources.getString(R.string.curve_date)
                    // orgData must be a TimeInfo here, or the cast throws.
                    val timeInfo = (marker.orgData as SingleCurveEntity.TimeInfo)

                    when (viewModel.serviceType) {
                        "S_SENSOR_STAY_HUMAN_COUNT", "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                            // Human count markers add no unit suffix. When FormatUtils.isNoSpaceLocale() is
                            // true, the label and value are joined without a space and the date is
                            // year-first.
                            markerContent = "${marker.desc}" +
                                    (if (FormatUtils.isNoSpaceLocale()) "" else " ") +
                                    algorithmFormatter!!.getComputedString(marker.y) +
                                    "\n" +
                                    "${resources.getString(R.string.msg_chart_time)}" +
                                    (if (FormatUtils.isNoSpaceLocale()) "" else " ") +
                                    "${
                                        FormatUtils.formatTime(
                                            timeInfo.currentTime,
                                            if (FormatUtils.isNoSpaceLocale()) "yyyy/MM/dd HH:mm" else "MM/dd/yyyy HH:mm"
                                        )
                                    }"
                            showMarkerInTop(true, markerContent)
                        }
                        else -> {
                            val currentTimeUnit =
                                viewModel.currentChartTimeUnitLiveData.value
                            // Time units 2 and 3 show a start - end range instead of a single time
                            val isRangeDay =
                                viewModel.typeIndex == 1 && (currentTimeUnit == 2 || currentTimeUnit == 3)
                            // Range on one day shows the end as time only, e.g. "03/05 10:00 -
                            // 11:00". A range over two days shows both full dates, e.g. "03/05
                            // 22:00 - 03/06 02:00".
                            markerContent = if (isRangeDay) {
                                if (DateUtils.isTheSameDay(
                                        timeInfo.startTimeZone,
                                        timeInfo.endTimeZone
                                    )
                                ) {
                                    "${type} ${
                                        FormatUtils.formatTime(
                                            timeInfo.startTimeZone,
                                            "MM/dd HH:mm",
                                        )
                                    } - ${
                                        FormatUtils.formatTime(
                                            timeInfo.endTimeZone,
                                            "HH:mm",
                                        )
                                    } \n${
                                        resources.getString(R.string.chart_line_min_max_name)
                                    } " +
                                            "${algorithmFormatter!!.getComputedString(marker.y)}" +
                                            suffix
                                } else {
                                    "${type} ${
                                        FormatUtils.formatTime(
                                            timeInfo.startTimeZone,
                                            "MM/dd HH:mm"
                                        )
                                    } - ${
                                        FormatUtils.formatTime(
                                            timeInfo.endTimeZone,
                                            "MM/dd HH:mm"
                                        )
                                    } \n" +
                                            "${
                                                resources.getString(R.string.chart_line_min_max_name)
                                            } " +
                                            "${algorithmFormatter!!.getComputedString(marker.y)}" +
                                            suffix
                                }
                            } else {
                                "${type} ${
                                    FormatUtils.formatTime(
                                        timeInfo.currentTime,
                                        "MM/dd HH:mm"
                                    )
                                } \n" +
                                        "${marker.desc} " +
                                        "${algorithmFormatter!!.getComputedString(marker.y)}" +
                                        suffix
                            }
                            showMarkerInTop(true, markerContent)
                        }
                    }
                    // Returns the same text stored in markerContent, so the top marker and
                    // onValueSelected stay in step.
                    return markerContent
                }

                override fun hideMarker() {
                    showMarkerInTop(false)
                }
            })
            it.setChartView(mLineChart)
            mLineChart.setMarker(it)
        }

        // The renderer is fully configured below before it is set on the chart.
        dataRenderer = CustomChartRenderer(
            mLineChart,
            mLineChart.animator,
            mLineChart.viewPortHandler
        )

        dataRenderer?.setFillColor(resources.getColor(mConfig.chartColorId))
        dataRenderer?.setStrokeColor(Color.WHITE)
        dataRenderer?.setCircleRadius(14f)
        dataRenderer?.setStrokeWidth(4f)

        // Human count charts are drawn in step style
        val serviceType = viewModel.serviceType
        // Human count data is drawn as steps, matching its own marker text above.
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT" || serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            dataRenderer?.setStepStyle(true)
        }

        // Replaces the chart's default renderer, so the fill, stroke, circle and step settings
        // above take effect.
        mLineChart.setRenderer(dataRenderer)
        // Listeners and the sensitivity request come last, after the chart and its renderer are in
        // place.
        setListener()
        viewModel.retrieveSensitiveLevel()
    }
}
