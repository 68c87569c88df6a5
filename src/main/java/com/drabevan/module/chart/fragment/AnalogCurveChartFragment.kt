/*
 * Shows one sensor's history as a scrollable, zoomable MPAndroidChart line chart, with a summary
 * header, a pair of time-unit radios and marker text, in both portrait and landscape layouts.
 * initData sets things up in a fixed order: top layouts, radios, an initial time unit, the chart
 * and summary views, then LiveData observers on CurveChartViewModel. Those observers push entity
 * lists into setChartData, time-unit changes into axis and date-mode setup, and summary values
 * into the header. Chart X values are ChartUtils.convertTime of seconds, while the view model
 * keeps millisecond times; convertXToTime maps X back across the preload window. Scrolling near
 * either edge of that window loads the neighbouring page and widens the axis; otherwise the Y
 * range is recomputed from what is visible.
 */
package com.drabevan.module.chart.fragment

import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.jobs.MoveViewJob
import com.github.mikephil.charting.jobs.ZoomJob
import com.github.mikephil.charting.utils.ObjectPool
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.CurveChartHighlighter
import com.drabevan.lib.chart.curvechart.CurveNoDashYAxisRender
import com.drabevan.lib.chart.curvechart.CurveYAxisRender
import com.drabevan.lib.chart.curvechart.CustomChartRenderer
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.lib.chart.curvechart.YAxisRendererColoredBar
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.curve.CurveChartXAxisRender
import com.drabevan.module.chart.curve.CurveXAxisValueFormatter
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.view.ChartSampleSelectDialog
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.widget.loading.ChartLoadingDialog
import java.util.Date
import kotlin.math.roundToLong
import com.github.mikephil.charting.charts.BarLineChartBase
import com.drabevan.lib.chart.StateBarLineChartTouchListener
import com.drabevan.lib.chart.curvechart.IAlgorithmFormatter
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
import com.drabevan.module.chart.utils.FormatUtils
import kotlin.math.max
import kotlin.math.min
import android.graphics.Color
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.drabevan.lib.chart.curvechart.SingleCurveMarkerView
import com.drabevan.module.chart.utils.DateUtils
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.LineDataSet
import com.drabevan.module.chart.statechart.StateChartUtils
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import androidx.constraintlayout.widget.ConstraintLayout
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.utils.TypefaceUtils
import com.drabevan.module.chart.view.ChartAvgIlluminationTipDialogUtils
import android.content.res.Configuration
import android.text.TextUtils
import com.drabevan.module.chart.event.PageJumpEvent
import org.greenrobot.eventbus.EventBus
import android.graphics.Matrix
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.LineData
import androidx.appcompat.app.AppCompatActivity
import android.os.Bundle
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.ApiResponseWithJava.Status
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.web.SettingWebActivity

/**
 * Of the IChartSettingChangeListener callbacks, only onDateChanged has a body; the Y-axis-mode and
 * chart-style callbacks do nothing.
 */
class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {
    /**
     * Assigned from viewModel.config in initData just before initChartView and initSummary. Both
     * of those, and most later methods, read units, colours, label counts and Y bounds from it, so
     * it must be assigned before any of them run.
     */
    private lateinit var mConfig: CurveChartConfig

    /**
     * The custom chart bound to R.id.lc_chart in initChartView. Almost every method reads or
     * changes it, so nothing that touches it may run before initChartView.
     */
    private lateinit var mLineChart: CurveChart

    /**
     * Custom X-axis renderer. Its start and end, granularity, date mode and sticky offset are
     * rewritten on every time-unit change, axis expansion, page flip and date change.
     */
    private lateinit var mLineChartXAxisRender: CurveChartXAxisRender

    /**
     * Formats X labels; only its date mode changes after creation, switched together with the
     * renderer's date mode in the time-unit observer.
     */
    private lateinit var mCurveXValueFormatter: CurveXAxisValueFormatter

    private lateinit var chatSummarize: View

    private lateinit var landscapeChatSummarize: View

    private lateinit var viewSummary: FrameLayout

    private lateinit var divider: View

    private lateinit var landDivider: View

    private lateinit var leftView: View

    private lateinit var rightView: View

    private lateinit var landLeftView: View

    private lateinit var landRightView: View

    private lateinit var layoutTop: View

    private lateinit var layoutLandscapeTop: View

    private lateinit var ivContentLeftTip: ImageView

    private lateinit var ivPadModelSettingView: ImageView

    private lateinit var tvTitleLeft: TextView

    private lateinit var tvTitleRight: TextView

    private lateinit var tvContentLeft: TextView

    private lateinit var tvContentRight: TextView

    private lateinit var tvUnitLeft: TextView

    private lateinit var tvUnitRight: TextView

    private lateinit var tvLandTitleLeft: TextView

    private lateinit var tvLandTitleRight: TextView

    private lateinit var tvLandContentLeft: TextView

    private lateinit var tvLandContentRight: TextView

    private lateinit var tvLandUnitLeft: TextView

    private lateinit var tvLandUnitRight: TextView

    private lateinit var tvMarker: TextView

    private lateinit var tvMarkerLand: TextView

    internal lateinit var tvTypeContent: TextView

    internal lateinit var tvTypeContentLand: TextView

    private lateinit var viewSample: View

    private lateinit var viewSampleLand: View

    private lateinit var viewType: View

    private lateinit var viewTypeLand: View

    /**
     * Installed as the chart's highlighter, so taps resolve to entries through it rather than the
     * library default.
     */
    private lateinit var mHighLighter: CurveChartHighlighter

    // 采样率
    internal lateinit var tvSampleContent: TextView

    internal lateinit var tvSampleContentLand: TextView

    private lateinit var layoutSample: View

    private lateinit var layoutLandscapeSample: View

    /**
     * Obtained in initViewModel, which runs before initData; every observer and layout decision
     * reads the service type and times from it.
     */
    internal lateinit var viewModel: CurveChartViewModel

    /**
     * Largest and smallest converted Y values from the last setChartData pass; only setChartData
     * writes them.
     */
    private var mYAxisAdjustMax: Float = 0f

    private var mYAxisAdjustMin: Float = 0f

    /**
     * True while the view model's switchFullYAxis says to show the configured full Y range.
     * updateLeftYAxis then uses mConfig bounds instead of the visible data range.
     */
    private var isFullScale: Boolean = false

    /**
     * Visible window start and end as ChartUtils.convertTime of seconds, written by pageScrolled
     * and by the selected-start observer. A start of 0 means no scroll is recorded, so
     * getAdjustValue and moveToScrolledX fall back to view-model times.
     */
    private var scrolledStartTime: Long = 0

    private var scrolledEndTime: Long = 0

    /**
     * Handed to the averaging Y renderer only by setYAxisInStandard; nothing shown here changes it
     * from false.
     */
    private var isForceAverage: Boolean = false

    /**
     * Chosen once in initChartView from the service type. The Y axis, marker, summary texts,
     * limit-line label and coloured bar all format through it, so unit flags are read only when it
     * is built.
     */
    private lateinit var yAxisValueFormatter: ValueFormatter

    /**
     * Y renderer used when the chart is empty or in full-scale mode; its labels are forced to even
     * spacing via setForceAverage(true).
     */
    private lateinit var mLineChartYAxisRender: CurveYAxisRender

    /**
     * Created lazily on first click, or injected through setSampleDialog; kept so later clicks
     * reuse the same dialog and its select listener.
     */
    private var sampleDialog: ChartSampleSelectDialog? = null

    private var typeDialog: ChartSampleSelectDialog? = null

    /**
     * Draws the data with fill, stroke and circle settings from initChartView;
     * resetGranularityAndDataRange also gives it a no-data span in seconds per time unit.
     */
    private var dataRenderer: CustomChartRenderer? = null

    private val TAG: String = AnalogCurveChartFragment::class.java.simpleName

    /**
     * Divisor from milliseconds to seconds for chart X values and granularities; an Int, so
     * divisions on Long operands stay Long.
     */
    private val MILLISECONDS: Int = 1000

    /**
     * Y renderer used when the axis follows the visible data (not empty, not full scale); its
     * label paint gets the same size and colour as the averaging renderer.
     */
    private lateinit var mOriginYAxisRenderer: CurveNoDashYAxisRender

    private val SECOND: Long = 1000

    /**
     * True until the first pageScrolled, so the first Y-range calculation uses the view model's
     * start and end instead of the chart's visible X values.
     */
    private var firstInit: Boolean = true

    /**
     * A single reusable dialog: created in initData or on demand, shown by showLoading, hidden by
     * dismissLoading, dismissed by the load-state observer.
     */
    private var loadingDialog: ChartLoadingDialog? = null

    /**
     * Opens the statistic-type picker. It does nothing while the activity is finishing. The dialog
     * is built once, with TypeSelectListener, and reused, and it is preselected with
     * viewModel.typeIndex each time.
     */
    private val onTypeClickListener = View.OnClickListener click@ { _: View ->
        if (activity != null && (activity)!!.isFinishing) {
            return@click
        }
        if (null == typeDialog) {
            typeDialog = ChartSampleSelectDialog.newInstance(
                resources.getStringArray(R.array.chart_data_type),
                getString(R.string.curve_statistic_type))
            typeDialog?.setChartSelectListener(TypeSelectListener(this))
        }
        typeDialog?.setSelectedPosition(viewModel.typeIndex)
        // If the same instance is still attached, it is removed first so show() does not add an
        // already-added fragment again.
        if (typeDialog != null && typeDialog?.isAdded == true) {
            activity?.supportFragmentManager?.beginTransaction()?.remove(typeDialog!!)?.commit()
        }
        activity?.supportFragmentManager?.let { typeDialog?.show(it, null) }
        return@click
    }

    /**
     * Same flow as the type picker, but for the sample-interval picker, preselected with
     * viewModel.sampleIndex and listened to by SampleSelectListener.
     */
    private val onSampleClickListener = View.OnClickListener click@ { _: View ->
        if (activity != null && (activity)!!.isFinishing) {
            return@click
        }
        if (null == sampleDialog) {
            sampleDialog = ChartSampleSelectDialog.newInstance(
                resources.getStringArray(R.array.chart_sample_interval),
                getString(R.string.curve_statistical_period))
            sampleDialog?.setChartSelectListener(SampleSelectListener(this))
        }
        sampleDialog?.setSelectedPosition(viewModel.sampleIndex)
        if (sampleDialog != null && sampleDialog?.isAdded == true) {
            sampleDialog?.let {
                activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commit()
            }
        }
        activity?.supportFragmentManager?.let { sampleDialog?.show(it, null) }
        return@click
    }

    /**
     * Passed by value to the back views in initTopLayout. A listener set through
     * setOnBackClickListener therefore only takes effect if it is set before initTopLayout runs.
     */
    private var onBackClickListener: View.OnClickListener = View.OnClickListener {
        activity?.onBackPressed()
    }

    /**
     * Text built by the marker's refreshMarker. onValueSelected reshows it in the top marker
     * views, and only does so once it is non-empty.
     */
    private var markerContent: String = ""

    /**
     * Right-axis renderer that paints the coloured range bar. It is created in initRightColoredBar
     * and given ranges by updateRightColoredBar.
     */
    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null

    /**
     * Shows the largest non-offline value on the right. It shows "-" for a null or empty list, or
     * when every item is an offline status log.
     */
    private fun refreshLargestLight(list: List<DeviceSummaryLogRespondItem>?) {
        if (list.isNullOrEmpty()) {
            refreshLargestLight("-")
        } else {
            var hasValidValue = false
            // The fold starts at 0 and offline items count as 0, so the result never drops below
            // 0. Example: values 5, 12 and an offline item give 12; values −3 and −1 give 0.
            val value = list.fold(0f) { max, item ->
                Math.max(
                    max,
                    if (!viewModel.isOfflineStatusLog(item.attr)) {
                        hasValidValue = true
                        item.value.toFloat()
                    } else {
                        0f
                    }
                )
            }
            if (hasValidValue) refreshLargestLight(value) else
                refreshLargestLight("-")
        }
    }

    /**
     * Formats the maximum through FormatUtils.formatValue rather than the Y formatter.
     */
    private fun refreshLargestLight(value: Float) {
        val lux = FormatUtils.formatValue(value.toDouble())
        refreshRightValue(lux)
    }

    private fun refreshLargestLight(value: String) {
        refreshRightValue(value)
    }

    /**
     * Returns early while already showing. The content argument is not displayed, and the dialog
     * is built lazily from requireContext() if initData did not create one.
     */
    override fun showLoading(content: String?) {
        if (loadingDialog?.isShowing == true) return

        if (loadingDialog == null) {
            loadingDialog = ChartLoadingDialog(requireContext())
        }

        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * Uses hide() rather than dismiss(), so the same dialog can be shown again by showLoading; any
     * exception is only printed.
     */
    fun dismissLoading() {
        try {
            loadingDialog?.hide()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps at most one limit line: any existing lines are removed before the new dashed line is
     * added on top of the data.
     */
    private fun addLimitLine(yAxis: YAxis, limit: Float, label: String) {
        if (yAxis.getLimitLines() != null && yAxis.getLimitLines().size > 0) {
            yAxis.removeAllLimitLines()
        }

        val llXAxis = LimitLine(limit)
        llXAxis.setLineWidth(0.5f)
        llXAxis.enableDashedLine(10f, 10f, 0f)
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)

        llXAxis.setTextStyle(Paint.Style.FILL)
        llXAxis.setTypeface(null)
        llXAxis.setTextSize(10f)
        llXAxis.setYOffset(8.5f)
        llXAxis.setXOffset(14f)

        yAxis.setDrawLimitLinesBehindData(false)

        yAxis.addLimitLine(llXAxis)

        // Pressure charts get their own colour and the pressure unit as the label, and ignore the
        // label argument; other services use the online colours and the given label.
        if (viewModel.serviceType == "S_SENSOR_PRESSURE") {
            llXAxis.setTextColor(resources.getColor(R.color.chart_plot_pressure_color))
            llXAxis.setLineColor(resources.getColor(R.color.chart_plot_pressure_color))
            llXAxis.setLabel(getString(R.string.chart_pressure_unit))
        } else {
            llXAxis.setTextColor(resources.getColor(R.color.chart_plot_online_color))
            llXAxis.setLineColor(resources.getColor(R.color.chart_plot_online_color_20))
            llXAxis.setLabel(label)
        }
        // Forces a redraw because adding a limit line does not redraw by itself.
        mLineChart.invalidate()
    }

    /**
     * Called from pageScrolledEnd with the visible start and end times in ms and the reported
     * scale as distanceX. It decides whether to load a neighbouring page. It returns true only
     * when it asked the view model to load and widened the axis, and the caller then skips its own
     * Y-axis refresh.
     */
    private fun calculateXAxis(entryX: Long, entryY: Long, distanceX: Float): Boolean {
        val needExpand =
            when {
                (entryX - viewModel.preloadStartTime < viewModel.interval
                        && distanceX >= 0) -> {
                    // Backward loading: when the visible start is within one interval of the
                    // preload start and distanceX is not negative, non-average-illumination charts
                    // always ask for offset −1.
                    if (viewModel.serviceType != "S_SENSOR_AVG_ILLUMINATION") {
                        viewModel.loadDeviceLogWithOffset(-1)
                        true
                    } else {
                        val timeUnit = viewModel.currentChartTimeUnitLiveData.value
                        // Average illumination loads backward only in time unit 0, and stops once
                        // the start of the current unit is a week or more after the visible start.
                        if (timeUnit == 0) {
                            // only load data within one week back
                            if (com.drabevan.module.chart.utils.FormatUtils.getStartTimeOfUnit(
                                    Date(),
                                    0
                                ) - entryX >= 604800000L
                            ) {
                                return false
                            }
                            viewModel.loadDeviceLogWithOffset(-1)
                            true
                        } else {
                            return false
                        }
                    }
                }
                (viewModel.preloadEndTime - entryY).toFloat() < viewModel.interval && viewModel.preloadEndTime < viewModel.rangeTime
                        && distanceX < 0
                        -> {
                    // Forward loading needs the visible end within one interval of the preload
                    // end, the preload end before rangeTime, distanceX negative, and the preload
                    // end before the current time.
                    if (viewModel.preloadEndTime < System.currentTimeMillis()) {
                        if (viewModel.serviceType != "S_SENSOR_AVG_ILLUMINATION") {
                            viewModel.loadDeviceLogWithOffset(1)
                            true
                        } else {
                            val timeUnit = viewModel.currentChartTimeUnitLiveData.value
                            // Average illumination loads forward only in time unit 0, and only
                            // while the visible end is before the start of the next day.
                            if (timeUnit == 0) {
                                // do not load beyond the end of the current day
                                if (entryY >= (com.drabevan.module.chart.utils.FormatUtils.getStartTimeOfUnit(
                                        Date(),
                                        0
                                    )  + 86400000L)) {
                                    return false
                                }
                                viewModel.loadDeviceLogWithOffset(1)
                                true
                            } else {
                                return false
                            }
                        }
                    } else {
                        return false
                    }
                }
                else -> false
            }

        // After a load request, the axis is widened to the current preload window and the view
        // moves to the visible start, so the user's position is kept.
        if (needExpand) {
            expandXAxis(ChartUtils.convertTime(entryX / MILLISECONDS).toFloat())
            return true
        }
        return false
    }

    /**
     * Maps a chart X to a millisecond time by scaling it across the preload window. Example:
     * window span 86,400,000 ms, chart width 86,400 and x 43,200 give an offset of 43,200,000 ms
     * from preloadStartTime. The width is at least 1 so an empty chart does not divide by zero.
     */
    private fun convertXToTime(x: Float): Long {
        val chartWidth =
            (mLineChart.xChartMax - mLineChart.xChartMin).coerceAtLeast(1f)
        val timeSpan = viewModel.preloadEndTime - viewModel.preloadStartTime
        val offset = (timeSpan * x / chartWidth).roundToLong()
        return viewModel.preloadStartTime + offset
    }

    /**
     * Builds new entities from the same field values, so that handleOfflineData can rewrite
     * isOffline without touching the objects the view model returned; orgData objects are still
     * shared.
     */
    private fun deepCopy(data: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>): MutableList<SingleCurveEntity<SingleCurveEntity.TimeInfo>> {
        val newList = mutableListOf<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        data.forEach {
            newList.add(
                SingleCurveEntity(
                    it.x,
                    it.y,
                    it.orgData,
                    it.desc,
                    it.isOffline
                )
            )
        }
        return newList
    }

    /**
     * Sets the X bounds to the preload window, converted from ms to chart X, and publishes the
     * start in ChartConstants.xAxisStartTime for other chart classes. It then sets the visible X
     * range and scrolls to xPosition.
     */
    private fun expandXAxis(xPosition: Float) {
        val xAxis = mLineChart.xAxis
        val startTime = ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val endTime = ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)
        ChartConstants.xAxisStartTime = startTime
        Log.e(
            TAG,
            "xAxis startTime: ${com.drabevan.module.chart.utils.FormatUtils.formatDateTime(startTime)}  endTime:${com.drabevan.module.chart.utils.FormatUtils.formatDateTime(endTime)}  xposition:${xPosition}"
        )
        xAxis.setAxisMinimum(startTime.toFloat())
        xAxis.setAxisMaximum(endTime.toFloat())
        mLineChartXAxisRender.setStartTime(startTime)
        mLineChartXAxisRender.setEndTime(endTime)
        // Both bounds come from the interval and the scale of 20. Example: an 86,400,000 ms
        // interval passes 86,400 and 4,320.
        mLineChart.setVisibleXRange(
            (viewModel.interval / MILLISECONDS).toFloat(),
            viewModel.interval.toFloat() / MILLISECONDS / scale
        )

        mLineChart.moveViewToX(xPosition)
    }

    /**
     * Divisor of 20 used with the interval in both calls to setVisibleXRange.
     */
    private val scale = 20

    /**
     * Uses reflection to replace the static "pool" fields of MoveViewJob and ZoomJob with new
     * pools of size 2 seeded with jobs that hold null views, so pooled jobs no longer refer to
     * this chart. Any reflection failure is ignored.
     */
    private fun fixChartMemoryLeaks() {
        try {
            val jobField = MoveViewJob::class.java.getDeclaredField("pool")
            jobField.isAccessible = true
            jobField.set(
                null,
                ObjectPool.create(
                    2,
                    MoveViewJob(null, 0f, 0f, null, null)
                )
            )

            val zoomJobField = ZoomJob::class.java.getDeclaredField("pool")
            zoomJobField.isAccessible = true
            zoomJobField.set(
                null,
                ObjectPool.create(
                    2,
                    ZoomJob(
                        null, 0f, 0f,
                        0f,
                        0f, null, null, null
                    )
                )
            )
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Returns the lowest and highest online Y in the current window, converted by the formatter;
     * with no online entry in the window both are 0.
     */
    private fun getAdjustValue(): DoubleArray {
        val xRange = mLineChart.visibleXValues
        var startTime = convertXToTime(xRange[0].toFloat())
        var endTime = convertXToTime(xRange[1].toFloat())

        // Later overrides win: the view-model range on the first pass, then any recorded scroll
        // window (restored to seconds and multiplied by 1000) replaces both.
        if (firstInit) {
            startTime = viewModel.startTime
            endTime = viewModel.endTime
        }
        if (scrolledStartTime != 0L) {
            startTime = ChartUtils.restoreTime(scrolledStartTime) * SECOND
            endTime = ChartUtils.restoreTime(scrolledEndTime) * SECOND
        }

        var flag = true
        var minY = 0f
        var maxY = 0f
        // Expects retrieveAllLog ordered by time ascending, because the loop breaks at the first
        // online entry past endTime.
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
            "start time:${FormatUtils.formatDateTime(startTime)} end time:${FormatUtils.formatDateTime(endTime)} minY:${minY} maxY:${maxY}")

        // Converts the raw extremes into display units through the formatter before
        // updateYAxisRange rounds them.
        return doubleArrayOf(
            (yAxisValueFormatter as IAlgorithmFormatter).handleValueByUnitAccordingly(minY).toDouble(),
            (yAxisValueFormatter as IAlgorithmFormatter).handleValueByUnitAccordingly(maxY).toDouble())
    }

    /**
     * Builds the custom touch listener on the chart's touch matrix, so drags and zooms can be
     * reported back to this fragment.
     */
    private fun getChartTouchListener(chart: BarLineChartBase<*>): StateBarLineChartTouchListener {
        val matrixTouch = chart.viewPortHandler.getMatrixTouch()
        return ChartTouchListener(chart, this, matrixTouch)
    }

    /**
     * 偏移值
     */
    private val monthOffset: Long
        get() {
            // Subtracts three days from the span between endTime and preloadStartTime, keeps the
            // remainder modulo four days, and then converts it to seconds. Example: a 10-day span
            // leaves 7 days, and 7 mod 4 is 3 days, which gives 259,200.
            var offset = (viewModel.endTime - viewModel.preloadStartTime - 3 * 24 * 60 * 60 * 1000) % (4L * 24 * 60 * 60 * 1000)
            offset /= SECOND
            return offset
        }

    /**
     * Drops offline entries after sorting by time. A kept entry is marked isOffline when one or
     * more entries were dropped just before it. Example: online A, offline B, online C returns
     * A(false), C(true). The passed entities are changed in place.
     */
    private fun handleOfflineData(data: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>):

            ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>> {

        val filteredList = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        var preIndex = -1
        data.sortedBy { it.orgData.currentTime }
            .forEachIndexed { index, singleCurveEntity ->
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
        // TVOC ranges come from the TVOC list for the current ppb setting; all other services, and
        // temperature in Celsius, use the generic lookup with the raw bounds.
        if (serviceType == "S_SENSOR_TVOC") {
            return ChartColorBarRangeUtils.retrieveActualRangeByTVOC(
                    ChartColorBarRangeUtils.getTvocResList(viewModel.isPPB, _mActivity),
                    startY,
                    endY)
        }else if (serviceType == "S_SENSOR_TEMPERATURE") {
            // With a non-algorithm formatter, Fahrenheit temperature falls through to the generic
            // lookup with the unconverted bounds.
            if (viewModel.ifTempInCel)
                return ChartColorBarRangeUtils.retrieveActualRange(serviceType, startY, endY)
            else if(yAxisValueFormatter is IAlgorithmFormatter){
                //handle y value by format value
                val formatValue = yAxisValueFormatter as IAlgorithmFormatter
                //convert to celsius
                val startCelsius = (((startY / 100f) - 32) / 1.8 * 100f).toFloat()
                // The bounds arrive scaled by 100. Example: 3200 becomes 32.00 °F, which is 0 °C
                // and gives 0; 21200 becomes 212 °F, which is 100 °C and gives 10000. The Celsius
                // ranges are then mapped back through the formatter.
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
        return ChartColorBarRangeUtils.retrieveActualRange(serviceType, startY, endY)
    }

    /**
     * Maps the service type to a formatter that is given the unit suffix plus any unit flag (ppb,
     * kPa, Celsius, Matter resource). Any type not listed gets LightIntensityValueFormatter.
     */
    private fun getYAxisValueFormatter(): ValueFormatter {
        val serviceType = viewModel.serviceType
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
                    viewModel.isMatterResource())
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
                    viewModel.isMatterResource())
            }
            "S_SENSOR_AMPERE" -> {
                return AmpereValueFormatter(
                    resources.getString(mConfig.unitSuffixId)
                )
            }

        }
        return LightIntensityValueFormatter(
            resources.getString(mConfig.unitSuffixId))
    }

    /**
     * Must run after mConfig is set and before initSampleSelect. It configures the chart, axes,
     * renderers, marker and scroll listener, then asks the view model for the sensitivity level.
     */
    private fun initChartView() {
        mLineChart = view!!.findViewById(R.id.lc_chart)
        mLineChart.clearAnimation()

        // The right axis is set up first, but it only draws the coloured bar; its bounds are
        // copied from the left axis on every Y update.
        initRightColoredBar(mLineChart.axisRight)

        mCurveXValueFormatter = CurveXAxisValueFormatter()
        mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.DAY)

        mLineChart.setBackgroundColor(Color.WHITE)
        mLineChart.setScaleXEnabled(true)

        // Tapping an entry restores the last marker text in the top marker views; tapping empty
        // space hides it and shows the summary again.
        mLineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                showMarkerInTop(false)
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (markerContent.isNotEmpty()) {
                    showMarkerInTop(true, markerContent)
                }
            }
        })

        mLineChart.description.setEnabled(false)
        mLineChart.setTouchEnabled(true)
        mLineChart.setNoDataText("")
        mLineChart.setKeepPositionOnRotation(true)
        mLineChart.setDragDecelerationEnabled(false)
        mLineChart.setDragDecelerationFrictionCoef(0.3f)
        mLineChart.setDragYEnabled(false)
        mLineChart.setScaleYEnabled(false)
        mLineChart.setDoubleTapToZoomEnabled(false)
        mLineChart.setPinchZoom(false)
        mLineChart.setDrawGridBackground(false)
        // Removes the upper limit on horizontal zoom, so only the visible-range settings limit
        // zooming in.
        mLineChart.viewPortHandler.setMaximumScaleX(Float.MAX_VALUE)
        val chartTouchListener = getChartTouchListener(mLineChart)!!
        mLineChart.setOnTouchListener(chartTouchListener)
        mHighLighter = CurveChartHighlighter(mLineChart)
        mLineChart.setHighlighter(mHighLighter)

        // The 20-unit top and bottom padding leaves room for the limit-line label and the X labels
        // below the plot.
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
        // Starts at 0 until updateYAxisRange sets real bounds from data or config.
        axisLeft.setAxisMinimum(0f)
        axisLeft.setTextColor(resources.getColor(R.color.color_666666))
        yAxisValueFormatter = getYAxisValueFormatter()

        axisLeft.setValueFormatter(yAxisValueFormatter)
        axisLeft.enableGridDashedLine(10f, 10f, 0f)
        axisLeft.setGridColor(Color.parseColor("#DDDDDD"))
        // Forces exactly the configured label count, spaced evenly between the axis bounds.
        axisLeft.setLabelCount(mConfig.mYAxisLabelCount, true)
        axisLeft.setYOffset(-10F)
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        axisLeft.setDrawLimitLinesBehindData(true)

        // Two left renderers exist: this one for data-driven bounds and the averaging one for
        // empty or full-scale charts; updateLeftYAxis swaps between them.
        mOriginYAxisRenderer = CurveNoDashYAxisRender(
            mLineChart.viewPortHandler,
            mLineChart.axisLeft, mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        mOriginYAxisRenderer.paintAxisLabels.setTextSize(
            resources.getDimension(R.dimen.dp_11)
        )
        mOriginYAxisRenderer.paintAxisLabels.setColor(resources.getColor(R.color.color_666666))

        mLineChartYAxisRender = CurveYAxisRender(
            mLineChart.viewPortHandler,
            mLineChart.axisLeft,
            mLineChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        mLineChartYAxisRender.setForceAverage(true)
        mLineChartYAxisRender.paintAxisLabels
            .setTextSize(
                resources.getDimension(R.dimen.dp_11)
            )

        mLineChartYAxisRender.paintAxisLabels.setColor(resources.getColor(R.color.color_666666))
        val legend = mLineChart.legend
        legend.setEnabled(false)

        var algorithmFormatter: IAlgorithmFormatter? = null
        if (yAxisValueFormatter is IAlgorithmFormatter) {
            algorithmFormatter = yAxisValueFormatter as IAlgorithmFormatter
        }
        // The marker formats values through the Y formatter, and the !! uses in refreshMarker
        // require that formatter to be an IAlgorithmFormatter.
        val markerView = SingleCurveMarkerView(context, algorithmFormatter).also {
            val suffix = getString(mConfig.unitSuffixId)
            it.setSuffix(suffix)
            it.setRefreshMarkerListener(object : SingleCurveMarkerView.RefreshMarkerListener {
                // Builds the marker text for the tapped entity, shows it in the top views and
                // returns it; a null entity gives an empty string.
                override fun refreshMarker(marker: SingleCurveEntity<*>?): String {
                    if (marker == null) {
                        return ""
                    }

                    val type = resources.getString(R.string.curve_date)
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
                            // With type index 1 in time units 2 or 3, the marker shows a start–end
                            // range and its min/max label instead of a single time and the
                            // entity's description.
                            markerContent = if (isRangeDay) {
                                // When both ends fall on the same day, the end shows only HH:mm,
                                // e.g. "03/05 08:00 - 09:00"; otherwise both ends carry a date.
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
                    return markerContent
                }

                // Hiding the marker also clears chart highlights and brings back the summary,
                // through showMarkerInTop(false).
                override fun hideMarker() {
                    showMarkerInTop(false)
                }
            })
            it.setChartView(mLineChart)
            mLineChart.setMarker(it)
        }

        // Replaces the default line renderer; fill uses the config chart colour, and the highlight
        // circle has a white stroke.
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
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT" || serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            dataRenderer?.setStepStyle(true)
        }

        // setListener runs after the renderer is in place, so page callbacks only come from a
        // fully configured chart.
        mLineChart.setRenderer(dataRenderer)
        setListener()
        // The Y axis, renderers and marker are fully built before the view model is asked for the
        // sensitivity level.
        viewModel.retrieveSensitiveLevel()
    }

    // Syncs the other date radio with the chosen period, then resets the chart and switches the time unit.
    private fun onLandscapePeriodSelected(fragment: AnalogCurveChartFragment, radioIndex: Int) {
        val dateRadio = fragment.view!!.findViewById<DatePeriodRadio>(R.id.dateRadio)
        dateRadio.selectRadio(radioIndex, false)
        // Clearing the scroll start makes the next moveToScrolledX scroll to the preload end
        // rather than the old position.
        fragment.scrolledStartTime = 0
        fragment.resetSampling()
        fragment.resetChart()
        fragment.showMarkerInTop(false)
        // Maps date modes to time units: SLEEP 0, DAY 4, WEEK 5, MONTH 1, YEAR 2, SLEEP_NEW 3. Any
        // other mode leaves the time unit unchanged, although the chart has already been reset.
        when (StateChartUtils.getDateModeForIndex(fragment.viewModel.serviceType, radioIndex)) {
            ChartConstants.DateMode.SLEEP -> {
                fragment.viewModel.changeTimeUnit(0)
            }
            ChartConstants.DateMode.DAY -> {
                fragment.viewModel.changeTimeUnit(4)
            }
            ChartConstants.DateMode.WEEK -> {
                fragment.viewModel.changeTimeUnit(5)
            }
            ChartConstants.DateMode.MONTH -> {
                fragment.viewModel.changeTimeUnit(1)
            }
            ChartConstants.DateMode.YEAR -> {
                fragment.viewModel.changeTimeUnit(2)
            }
            ChartConstants.DateMode.SLEEP_NEW -> {
                fragment.viewModel.changeTimeUnit(3)
            }

            else -> {}
        }
    }

    // Syncs the other date radio with the chosen period, then resets the chart and switches the time unit.
    private fun onPortraitPeriodSelected(fragment: AnalogCurveChartFragment, radioIndex: Int) {
        val dateRadioLand = fragment.view!!.findViewById<DatePeriodRadio>(R.id.dateRadioLand)
        dateRadioLand.selectRadio(radioIndex, false)
        // Same sequence as onLandscapePeriodSelected, but it updates the landscape radio instead.
        fragment.scrolledStartTime = 0
        fragment.resetSampling()
        fragment.resetChart()
        fragment.showMarkerInTop(false)
        when (StateChartUtils.getDateModeForIndex(fragment.viewModel.serviceType, radioIndex)) {
            ChartConstants.DateMode.SLEEP -> {
                fragment.viewModel.changeTimeUnit(0)
            }
            ChartConstants.DateMode.DAY -> {
                fragment.viewModel.changeTimeUnit(4)
            }
            ChartConstants.DateMode.WEEK -> {
                fragment.viewModel.changeTimeUnit(5)
            }
            ChartConstants.DateMode.MONTH -> {
                fragment.viewModel.changeTimeUnit(1)
            }
            ChartConstants.DateMode.YEAR -> {
                fragment.viewModel.changeTimeUnit(2)
            }
            ChartConstants.DateMode.SLEEP_NEW -> {
                fragment.viewModel.changeTimeUnit(3)
            }
            else -> { }
        }
    }

    /**
     * Linear, filled line without point circles. The highlight uses the line colour and draws only
     * the vertical indicator; the fill drawable is set only while a context exists.
     */
    private fun initDataSet(entries: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>): LineDataSet {
        val set1 = LineDataSet(entries as List<Entry>, "LineChart").apply {
            mode = LineDataSet.Mode.LINEAR
            setDrawFilled(true)
            setDrawCircles(false)
            setLineWidth(2f)
            setCircleRadius(3f)
            setHighlightEnabled(true)
            setGradientColor(resources.getColor(mConfig.mColorId), -1)
            setHighLightColor(resources.getColor(mConfig.mColorId))
            setHighlightLineWidth(1f)
            setCircleColor(-1)
            setCircleHoleColor(-1)
            setColor(resources.getColor(mConfig.mColorId))
            context?.let { fillDrawable = ContextCompat.getDrawable(it, mConfig.mFadeId) }
        }
        set1.setDrawHorizontalHighlightIndicator(false)
        return set1
    }

    /**
     * Hides the right axis labels and grid but keeps it enabled so its renderer runs. The bar
     * renderer uses the left axis transformer, so bar positions line up with left-axis values.
     */
    private fun initRightColoredBar(mYAxis: YAxis) {
        mYAxis.apply {
            setYOffset(-10f)
            setDrawLabels(false)
            setEnabled(true)
            setDrawGridLines(false)
            setDrawGridLinesBehindData(true)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        }
        val t = mLineChart.viewPortHandler
        yAxisRendererColoredBar = YAxisRendererColoredBar(
            t,
            mYAxis,
            mLineChart.getTransformer(mLineChart.axisLeft.axisDependency),
            mLineChart
        )
        mLineChart.setRendererRightYAxis(yAxisRendererColoredBar)
    }

    /**
     * Binds matching views in both portrait and landscape top layouts. It needs initTopLayout
     * first, and it must run before any marker is shown, because showMarkerInTop uses tvMarker and
     * viewSummary.
     */
    private fun initSampleSelect() {
        viewType = layoutTop.findViewById(R.id.view_type)
        viewSample = layoutTop.findViewById(R.id.view_sample)
        tvTypeContent = layoutTop.findViewById(R.id.tv_type_content)
        tvSampleContent = layoutTop.findViewById(R.id.tv_sample_content)
        tvMarker = layoutTop.findViewById(R.id.tv_marker)
        viewTypeLand = layoutLandscapeTop.findViewById(R.id.view_type)
        viewSampleLand = layoutLandscapeTop.findViewById(R.id.view_sample)
        tvTypeContentLand = layoutLandscapeTop.findViewById(R.id.tv_type_content)
        tvSampleContentLand = layoutLandscapeTop.findViewById(R.id.tv_sample_content)
        tvMarkerLand = layoutLandscapeTop.findViewById(R.id.tv_marker)
        viewSummary = layoutLandscapeTop.findViewById(R.id.view_summarize)

        // Both orientations share one listener, so either view opens the same type dialog.
        viewType.setOnClickListener(onTypeClickListener)
        viewTypeLand.setOnClickListener(onTypeClickListener)
    }

    /**
     * Needs initTopLayout first. It binds the portrait and landscape summary views, fills
     * placeholders and units, then observes summary, latest-value and visible-time LiveData.
     */
    private fun initSummary() {
        //初始化视图
        tvTitleLeft = chatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvContentLeft = chatSummarize.findViewById(R.id.tv_content_left)
        ivContentLeftTip = chatSummarize.findViewById(R.id.iv_content_left_tip)
        tvUnitLeft = chatSummarize.findViewById(R.id.tv_unit_left)
        tvTitleRight = chatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvContentRight = chatSummarize.findViewById(R.id.tv_content_right)
        tvUnitRight = chatSummarize.findViewById(R.id.tv_unit_right)
        divider = chatSummarize.findViewById(R.id.divider)
        leftView = chatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        rightView = chatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        tvLandTitleLeft = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_left)
        tvLandContentLeft = landscapeChatSummarize.findViewById(R.id.tv_content_left)
        tvLandUnitLeft = landscapeChatSummarize.findViewById(R.id.tv_unit_left)
        tvLandTitleRight = landscapeChatSummarize.findViewById(R.id.tv_summarize_title_right)
        tvLandContentRight = landscapeChatSummarize.findViewById(R.id.tv_content_right)
        tvLandUnitRight = landscapeChatSummarize.findViewById(R.id.tv_unit_right)
        landDivider = landscapeChatSummarize.findViewById(R.id.divider)
        landLeftView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.cl_title_left_layout)
        landRightView = landscapeChatSummarize.findViewById<ConstraintLayout>(R.id.right_info_layout)

        TypefaceUtils.setDinTypeface(tvTitleLeft)
        TypefaceUtils.setDinTypeface(tvLandTitleLeft)
        TypefaceUtils.setDinTypeface(tvTitleRight)
        TypefaceUtils.setDinTypeface(tvLandTitleRight)

        // "-" placeholders stay until the first LiveData values arrive.
        tvTitleLeft.text = "-"
        tvTitleRight.text = "-"
        tvLandTitleLeft.text = "-"
        tvLandTitleRight.text = "-"

        tvUnitLeft.setText(getString(mConfig.unitSuffixId))
        tvLandUnitLeft.setText(getString(mConfig.unitSuffixId))

        tvUnitRight.setText(getString(mConfig.unitSuffixId))
        tvLandUnitRight.setText(getString(mConfig.unitSuffixId))

        // init listener
        viewModel.curveSummaryListLiveData.observe(viewLifecycleOwner) { list ->
            if (viewModel.serviceType == "S_SENSOR_ILLUMINATION") {
                // Illumination updates the right value with the maximum only in time unit 1; in
                // other units it leaves the right value as it is.
                viewModel.currentChartTimeUnitLiveData.value?.let {
                    if (1 == it) {
                        refreshLargestLight(list)
                    }
                }
            } else {
                // Every other service shows the average of its non-offline summary values.
                refreshAverageWithoutLight(list)
            }
        }

        refreshLeftContent()

        // The left value follows the newest log value, where −1 means no value.
        viewModel.curveLatestLogValueLiveData.observe(viewLifecycleOwner) {
            refreshNewestValue(it)
        }

        // The visible time pair drives the date text before the right label.
        viewModel.timeInScreenLiveData.observe(viewLifecycleOwner) {
            updateRightTitle(it.first.toLong(), it.second.toLong())
        }

        // Only average illumination shows the tip icon, which reopens its tip dialog when tapped.
        if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
            ivContentLeftTip.visibility = View.VISIBLE
            ivContentLeftTip.setOnClickListener {
                ChartAvgIlluminationTipDialogUtils.forceShowTipDialog(this)
            }
        }
    }

    /**
     * 时区初始化
     */
    private fun initTimeZone() {
        // The label stays empty when no time zone is configured; otherwise the current-zone
        // template is filled with the formatted zone.
        var timeZoneString = ""
        var timezone = LumiChartManager.instance.chartConfig?.timeZone
        if (!timezone.isNullOrEmpty()) {
            timeZoneString = getString(R.string.other_timezone_current)
            timeZoneString = String.format(timeZoneString, FormatUtils.formatTimeZone(timezone))
        }
        requireView().findViewById<TextView>(R.id.time_zone).apply {
            text = timeZoneString
        }
    }

    /**
     * Needs viewModel. The landscape top starts invisible; tablets not in RN mode show it instead
     * of the portrait top and get their own setting button.
     */
    private fun initTopLayout() {
        layoutTop = requireView().findViewById(R.id.include_top)
        layoutLandscapeTop = requireView().findViewById(R.id.include_landscape_top)
        chatSummarize = layoutTop.findViewById(R.id.layout_chart_summarize)
        landscapeChatSummarize = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_summarize)
        layoutSample = layoutTop.findViewById(R.id.layout_chart_simple)
        layoutLandscapeSample = layoutLandscapeTop.findViewById(R.id.layout_landscape_chart_sample)
        layoutLandscapeTop.visibility = View.INVISIBLE

        ivPadModelSettingView = layoutLandscapeTop.findViewById(R.id.pad_model_iv_setting)

        // The rotate and setting buttons are shown only when the view model supports those
        // features.
        if (viewModel.isSupportRotate) {
          requireView().findViewById<ImageView>(R.id.iv_rotate_screen).visibility =View.VISIBLE
        } else {
          requireView().findViewById<ImageView>(R.id.iv_rotate_screen).visibility =View.GONE
        }
        if (viewModel.isSupportSetting) {
          requireView().findViewById<ImageView>(R.id.iv_setting).visibility =View.VISIBLE
        } else {
          requireView().findViewById<ImageView>(R.id.iv_setting).visibility =View.GONE
        }

        // rotationUtil may be null, in which case the tap does nothing.
        requireView().findViewById<ImageView>(R.id.iv_rotate_screen).setOnClickListener {
            rotationUtil?.updateOrientation()
        }
        requireView().findViewById<ImageView>(R.id.iv_setting).setOnClickListener {
            EventBus.getDefault().post(PageJumpEvent(101, ""))
        }
        if (isPadModel()) {
            if(!viewModel.isRnModel){
                layoutLandscapeTop.visibility = View.VISIBLE
                layoutTop.visibility = View.GONE
                ivPadModelSettingView.setOnClickListener {
                    EventBus.getDefault().post(PageJumpEvent(101, ""))
                }
            }

        }
        // Both back views share the listener stored at this moment.
        requireView().findViewById<FrameLayout>(R.id.btn_back).setOnClickListener(onBackClickListener)
        requireView().findViewById<ImageView>(R.id.dv_back).setOnClickListener(onBackClickListener)
    }

    /**
     * Without a recorded scroll this moves to preloadEndTime, the newest edge of the window;
     * otherwise it moves to the recorded start.
     */
    private fun moveToScrolledX() {
        mLineChart.moveViewToX(
            if (0L == scrolledStartTime) {
                viewModel.preloadEndTime.toFloat()
            } else {
                scrolledStartTime.toFloat()
            }
        )
    }

    /**
     * Called from onConfigurationChanged on phones: landscape shows only the landscape top, and
     * any other orientation shows only the portrait top.
     */
    @Suppress("unused")
    @Deprecated("use PageJumpEvent to replace")
    private fun onOrientationChange(orientation: Int) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop.visibility = View.VISIBLE
            layoutTop.visibility = View.GONE
        } else {
            layoutTop.visibility = View.VISIBLE
            layoutLandscapeTop.visibility = View.GONE
        }
    }

    // Shows the average of the values, leaving out offline status entries
    private fun refreshAverageWithoutLight(list: List<DeviceSummaryLogRespondItem>?) {
        var valueStr = "-"
        if (!list.isNullOrEmpty()) {
            var sum = 0f
            var count = 0
            for (i in list) {
                if (viewModel.isOfflineStatusLog(i.attr)) continue
                sum += i.value.toFloat()
                count++
            }
            // Example: values 10, an offline entry and 20 give sum 30 over a count of 2, so the
            // average is 15. An average of exactly 0 shows "0" without going through the
            // formatter.
            val average = if (count > 0) sum / count else 0f
            val formatter = yAxisValueFormatter
            valueStr = if (formatter is IAlgorithmFormatter) {
                if (count == 0) {
                    "-"
                } else {
                    if (average == 0f) {
                        "0"
                    } else {
                        formatter.getComputedValueWithAlgthm(average)
                    }
                }
            } else {
                "-"
            }
        }
        refreshRightValue(valueStr)
    }

    /**
     * Uses the config string when it is non-empty, otherwise the config resource id.
     */
    private fun refreshLeftContent() {
        val valueStr = if (TextUtils.isEmpty(mConfig.mDateLastValueStr)) {
            resources.getString(mConfig.mDateLastValueId)
        } else {
            mConfig.mDateLastValueStr
        }
        tvContentLeft.text = valueStr
        tvLandContentLeft.text = valueStr
    }

    private fun refreshLeftValue(value: String) {
        tvTitleLeft.text = value
        tvLandTitleLeft.text = value
    }

	/**
	 * −1 means there is no newest value and shows "-"; so does a formatter that is not an
	 * IAlgorithmFormatter.
	 */
	private fun refreshNewestValue(value: Float) {
		val str = if (value != -1f) {
			if (yAxisValueFormatter is IAlgorithmFormatter) {
				(yAxisValueFormatter as IAlgorithmFormatter).getComputedValueWithAlgthm(value)
			} else {
				"-"
			}
		} else {
			"-"
		}
		// The left label text is refreshed before the value, so both portrait and landscape copies
		// are updated together.
		refreshLeftContent()

		refreshLeftValue(str)
	}

	/**
	 * Writes the same text into the portrait and landscape right titles.
	 */
	private fun refreshRightValue(value: String?) {
		tvTitleRight.text = value
		tvLandTitleRight.text = value
	}

	/**
	 * Sums the non-offline values and shows the total. Example: 2, 3 and an offline item show 5; a
	 * null or empty list, or only offline items, show "-".
	 */
	private fun refreshMaxWithHumanCount(items: List<DeviceSummaryLogRespondItem>?) {
		if (items.isNullOrEmpty()) {
			refreshRightValue("-")
			return
		}
		var value: Float = 0f
		var validCount = 0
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

	/**
	 * Redraws the single limit line whenever the view model publishes a new value, which must be a
	 * Float.
	 */
	private fun registerLimitLineObserve() {
		viewModel.limitLineValueLiveData.observe(viewLifecycleOwner, object :
			Observer<Any> {
			override fun onChanged(t: Any?) {
				// The label is the formatted value, then the unit suffix, then the standard-line
				// text; pressure charts replace it in addLimitLine.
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

	/**
	 * Clears highlights and resets the touch matrix to identity, which undoes any zoom or pan;
	 * postScale(1f, 1f) leaves it unchanged.
	 */
	private fun resetChart() {
		mLineChart.highlightValue(null)
		val matrix = Matrix()
		mLineChart.viewPortHandler.getMatrixTouch().set(matrix)
		mLineChart.viewPortHandler.getMatrixTouch().postScale(1f, 1f)
		// Scale 0 gives the coarsest granularity in updateGranularityByScaleX.
		updateGranularityByScaleX(0f)

	}

	/**
	 * With no data, the next setChartData builds a new data set through initDataSet instead of
	 * reusing the old one.
	 */
	private fun resetChartOnChooseDate() {
		// 清空图表数据
		mLineChart.setData(null)
	}

	/**
	 * Sets X granularity and the renderer's no-data span, both in seconds. Time unit 0 gives
	 * 14,400 and 86,400; unit 1 gives 86,400 and 604,800; unit 2 gives 345,600 and 2,592,000; unit
	 * 3 gives 86,400 and 31,104,000. Other units keep the previous values.
	 */
	private fun resetGranularityAndDataRange() {
		when (this.viewModel.currentChartTimeUnitLiveData.value as Int?) {
			0 -> {
				mLineChart.xAxis.setGranularity((4 * 3_600_000L / MILLISECONDS).toFloat())/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(24 * 3_600_000L / MILLISECONDS)
			}
			1 -> {
				mLineChart.xAxis.setGranularity((24 * 3_600_000L / MILLISECONDS).toFloat())/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(168 * 3_600_000L / MILLISECONDS)
			}
			2 -> {
				mLineChart.xAxis.setGranularity((96 * 3_600_000L / MILLISECONDS).toFloat())/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(720 * 3_600_000L / MILLISECONDS)
			}
			3 -> {
				mLineChart.xAxis.setGranularity((24 * 3_600_000L / MILLISECONDS).toFloat())/*set granularity*/
				dataRenderer?.setNoDataRangeSeconds(8640 * 3_600_000L / MILLISECONDS)
			}
		}
	}

	/**
	 * Restores type index 1 and sample index 3, and writes their labels from the string arrays
	 * into both orientations.
	 */
	private fun resetSampling() {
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

	/**
	 * Flips a whole page in the direction given by reason (1 next, −1 previous), by handing the
	 * visible window's ms times to the view model. Time units 3, 4 and 5 never flip.
	 */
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
		// The sticky label offset is cleared before the page changes.
		mLineChartXAxisRender.setStickyOffset(0f)
		viewModel.changeDateByNature(targetStartTime, entry1, reason)
	}

    /**
     * Converts each entry to display units; when the formatter is not an IAlgorithmFormatter, the
     * list stays empty and the chart is cleared of points.
     */
    private fun setChartData(list: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>) {
        val entities = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        if (yAxisValueFormatter is IAlgorithmFormatter) {
            // Convert each value to the display unit and track the Y range while doing so
            handleOfflineData(deepCopy(list)).forEachIndexed { index, entity ->
                val value = (yAxisValueFormatter as IAlgorithmFormatter).handleValueByUnitAccordingly(entity.y)
                if (index == 0) {
                    mYAxisAdjustMax = value
                    mYAxisAdjustMin = value
                } else {
                    if (value < mYAxisAdjustMin) {
                        mYAxisAdjustMin = value
                    }
                    if (value > mYAxisAdjustMax) {
                        mYAxisAdjustMax = value
                    }
                }
                entities.add(SingleCurveEntity(entity.x, value, entity.orgData, entity.desc, entity.isOffline))
            }
        }
        // Reuses the first data set when one exists, so the chart keeps its zoom matrix; only a
        // fresh or cleared chart builds a new set.
        if (mLineChart.data != null && (mLineChart.data as LineData).getDataSetCount() > 0) {
            // Reuse the existing data set
            val set = (mLineChart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set.setValues(entities.toList())
            // The label count is forced again, because the axis was left unforced or changed by
            // per-service rules after the last Y update.
            mLineChart.axisLeft.setLabelCount(viewModel.config.mYAxisLabelCount, true)
            updateLeftYAxis()
            updateXAxis()
            (mLineChart.data as LineData).notifyDataChanged()
            mLineChart.notifyDataSetChanged()
            return
        }
        // The Y and X axes are updated after the data is attached, since updateLeftYAxis checks
        // mLineChart.isEmpty().
        val set = initDataSet(entities.toList())
        val data = LineData(set)
        data.setValueTextSize(11f)
        data.setDrawValues(false)
        mLineChart.data = data
        updateLeftYAxis()
        updateXAxis()
        (mLineChart.data as LineData).notifyDataChanged()
        mLineChart.notifyDataSetChanged()
    }

    /**
     * Connects chart paging callbacks: flips go to scrollWholePage, scrolling records the window,
     * and the end of a scroll may load more data.
     */
    private fun setListener() {
        mLineChart.setActionListener(object : CurveChart.ActionListener {
            override fun nextPageData(startX: Float, endX: Float) {
                scrollWholePage(startX, endX, 1)
            }

            override fun pageScrolled(startX: Float, endX: Float, scale: Float) {
                // Once the user scrolls, the recorded window takes priority over the view-model
                // range in getAdjustValue.
                firstInit = false
                scrolledStartTime = ChartUtils.convertTime(convertXToTime(startX) / 1000)
                scrolledEndTime = ChartUtils.convertTime(convertXToTime(endX) / 1000)
            }

            override fun pageScrolledEnd(startX: Float, endX: Float, scale: Float) {
                val startTime = convertXToTime(startX)
                val endTime = convertXToTime(endX)
                // The scale is passed as distanceX, so its sign picks the load direction in
                // calculateXAxis.
                val result = calculateXAxis(startTime, endTime, scale)
                // When no page load was started, the Y range is refit to the entries now visible.
                if (!result) {
                    updateLeftYAxis()
                    (mLineChart.data as LineData).notifyDataChanged()
                    mLineChart.notifyDataSetChanged()
                }

                // The summary always follows the visible window in ms, whether or not data was
                // loaded.
                viewModel.updateSummary(
                    startTime,
                    endTime,
                    viewModel.currentChartTimeUnitLiveData.value ?: 0
                )
            }

            override fun previousPageData(startX: Float, endX: Float) {
                scrollWholePage(startX, endX, -1)
            }
        })
    }

    /**
     * Sets both bounds of the given axis from yAxisMin and installs the averaging left renderer
     * with isForceAverage.
     */
    private fun setYAxisInStandard(rightAxis: YAxis) {
        rightAxis.setAxisMinimum(viewModel.config.yAxisMin)
        rightAxis.setAxisMaximum(viewModel.config.yAxisMin)

        mLineChartYAxisRender.setForceAverage(isForceAverage)
        mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
    }

    /**
     * Showing a marker hides the landscape summary container; hiding it clears chart highlights
     * and shows the summary again.
     */
    fun showMarkerInTop(show: Boolean, text: String = "") {
        if (show) {
            tvMarker.text = text
            tvMarkerLand.text = text
            tvMarker.visibility = View.VISIBLE
            tvMarkerLand.visibility = View.VISIBLE
            viewSummary.visibility = View.INVISIBLE
        } else {
            mLineChart.highlightValues(null)
            tvMarker.visibility = View.INVISIBLE
            tvMarkerLand.visibility = View.INVISIBLE
            viewSummary.visibility = View.VISIBLE
        }
    }

    /**
     * Time units 2 and 3 show the sample selector in place of both summary blocks; other units
     * show the summaries.
     */
    private fun showSampling(show: Boolean) {
        if (show) {
            chatSummarize.visibility = View.GONE
            landscapeChatSummarize.visibility = View.GONE
            layoutSample.visibility = View.VISIBLE
            layoutLandscapeSample.visibility = View.VISIBLE
        } else {
            chatSummarize.visibility = View.VISIBLE
            landscapeChatSummarize.visibility = View.VISIBLE
            layoutSample.visibility = View.GONE
            layoutLandscapeSample.visibility = View.GONE
        }

    }

    /**
     * Shows the left block, right block and divider in both orientations; the divider appears only
     * when both blocks are shown.
     */
    private fun showSummary(left: Boolean, right: Boolean) {
        if (left && right) {
            leftView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            rightView.visibility = View.VISIBLE
            landLeftView.visibility = View.VISIBLE
            landDivider.visibility = View.VISIBLE
            landRightView.visibility = View.VISIBLE
        } else if (left) {
            leftView.visibility = View.VISIBLE
            divider.visibility = View.GONE
            rightView.visibility = View.GONE
            landLeftView.visibility = View.VISIBLE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.GONE
        } else if (right) {
            leftView.visibility = View.GONE
            divider.visibility = View.GONE
            rightView.visibility = View.VISIBLE
            landLeftView.visibility = View.GONE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.VISIBLE
        } else {
            leftView.visibility = View.GONE
            divider.visibility = View.GONE
            rightView.visibility = View.GONE
            landLeftView.visibility = View.GONE
            landDivider.visibility = View.GONE
            landRightView.visibility = View.GONE
        }
    }


    /**
     * Only the variation human count chart in time unit 0 changes granularity with zoom. Example:
     * scale 30 gives 3,600 s; below 10 gives 14,400; below 240 gives 600; from 240 on it gives 60.
     */
    fun updateGranularityByScaleX(f: Float) {
        if (viewModel.serviceType != "S_SENSOR_VARIATION_HUMAN_COUNT") {
            return
        }
        val value = viewModel.currentChartTimeUnitLiveData.value
        if (value != null && value == 0) {
            if (f < 10f) {
                mLineChart.xAxis.setGranularity((14400000 / MILLISECONDS.toLong()).toFloat())
            } else if (f < 60f) {
                mLineChart.xAxis.setGranularity((3600000 / MILLISECONDS.toLong()).toFloat())
            } else if (f < 240f) {
                mLineChart.xAxis.setGranularity((10 * 60000 / MILLISECONDS.toLong()).toFloat())
            } else {
                mLineChart.xAxis.setGranularity((1 * 60000 / MILLISECONDS.toLong()).toFloat())
            }
        }
    }

    private fun updateLeftYAxis() {
        val axisLeft = mLineChart.axisLeft
        // An empty chart or full-scale mode uses the configured bounds and the averaging renderer,
        // and marks a light formatter as having no data.
        if (mLineChart.isEmpty() || isFullScale) {
            val yAxisMin = mConfig.yAxisMin
            val yAxisMax = mConfig.yAxisMax

            val fs = updateYAxisRange(yAxisMin, yAxisMax)
            axisLeft.setLabelCount(mConfig.mYAxisLabelCount)
            mLineChartYAxisRender.setForceAverage(true)
            mLineChart.setRendererLeftYAxis(mLineChartYAxisRender)
            ( if (yAxisValueFormatter is LightIntensityValueFormatter) yAxisValueFormatter as LightIntensityValueFormatter else null)?.setIsNoData(true)
            // The coloured bar follows the rounded range returned by updateYAxisRange.
            updateRightColoredBar(viewModel.serviceType, fs[0], fs[1])
        } else {
            // Otherwise the bounds come from the visible online entries and are drawn by the
            // data-driven renderer.
            val adjustValue = getAdjustValue()
            val adj1 = adjustValue[0].toFloat()
            val adj2 = adjustValue[1].toFloat()
            val fs = updateYAxisRange(adj1, adj2)
            axisLeft.setLabelCount(mConfig.mYAxisLabelCount)
            mLineChart.setRendererLeftYAxis(mOriginYAxisRenderer)
            when (viewModel.serviceType) {
                "S_SENSOR_AVG_ILLUMINATION" -> {
                    // Illumination charts force one label per unit up to the top. Example: a top
                    // of 5 gives 6 labels.
                    axisLeft.setLabelCount(fs[1].toInt() + 1, true)
                }
                "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                    // Human count charts always start at 0, even if the rounded range was
                    // negative.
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

    /**
     * Copies the left axis bounds so the bar lines up with the plotted values, then asks for
     * coloured ranges between startY and endY.
     */
    private fun updateRightColoredBar(serviceType: String, startY: Float, endY: Float) {
        mLineChart.axisRight.mAxisMinimum = mLineChart.axisLeft.mAxisMinimum
        mLineChart.axisRight.mAxisMaximum = mLineChart.axisLeft.mAxisMaximum
        val colorsBarRanges = handleYColoredRangeByUnitAccording(serviceType, startY, endY)
        yAxisRendererColoredBar?.setColorBarEntities(colorsBarRanges)
    }

    /**
     * Time unit 0 shows a single date; units 1 to 3 show "start-end"; any other unit leaves the
     * date empty, so only the suffix string follows a space.
     */
    private fun updateRightTitle(startTime: Long, endTime: Long) {
        var tvRightDate = ""
        val value = viewModel.currentChartTimeUnitLiveData.value
        if (value != null && value == 0) {
           tvRightDate = FormatUtils.formatDate(startTime)
        } else if (value != null && value == 1) {
            tvRightDate = FormatUtils.formatDate(startTime) + "-" + FormatUtils.formatDate(endTime)
        } else if (value != null && value == 2) {
            tvRightDate = FormatUtils.formatDate(startTime) + "-" + FormatUtils.formatDate(endTime)
        } else if (value != null && value == 3) {
            tvRightDate = FormatUtils.formatDate(startTime) + "-" + FormatUtils.formatDate(endTime)
        }
        // Both illumination services use the weekly-average suffix; the others use the
        // date-average suffix.
        val isIlluminance = viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION" ||
                viewModel.serviceType == "S_SENSOR_ILLUMINATION"
        if (isIlluminance) {
            tvContentRight.text = tvRightDate + " " + mConfig.nowWeekAverString
            tvLandContentRight.text = tvRightDate + " " + mConfig.nowWeekAverString
        } else {
            tvContentRight.text = tvRightDate + " " + mConfig.dateAverageValueString
            tvLandContentRight.text = tvRightDate + " " + mConfig.dateAverageValueString
        }
    }

    /**
     * Same bounds setup as expandXAxis, but it then returns to the recorded scroll start or the
     * preload end, instead of a given position.
     */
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
        // Needs scrolledStartTime to have been reset by callers that change period or date, so the
        // view does not return to an old window.
        moveToScrolledX()
    }

    /**
     * Lets the formatter round the bounds, then sets them on the left axis. Temperature may go
     * below 0; other services clamp the axis minimum at 0 but still return the unclamped value.
     * Example: −3 to 40 sets the axis to 0 to 40 and returns [−3, 40].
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

    /**
     * Auto-rotation is only allowed when the view model supports rotation and the device is not in
     * pad mode.
     */
    override fun enableAutoRotation(): Boolean {
        return viewModel.isSupportRotate && !isPadModel()
    }

    override fun getResLayoutId(): Int = R.layout.lib_chart_fragment_curve_chart_new

        /**
         * The order matters: the top layouts need viewModel; changeTimeUnit(0) sets the unit
         * before the observers exist, and they receive the current value when they become active;
         * mConfig is set before initChartView and initSummary; initSampleSelect binds the marker
         * views.
         */
        override fun initData(savedInstanceState: Bundle?) {
            super.initData(savedInstanceState)
            initTopLayout()

            tvToolbarTitle?.text = viewModel.title
            requireView().findViewById<TextView>(R.id.tv_chart_title).text = viewModel.title
            // The loading dialog is created here, so showLoading usually reuses this instance.
            loadingDialog = context?.let { ChartLoadingDialog(it) }

            // Average illumination gets three fixed radio labels in both groups; other services
            // get radio counts instead.
            if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
                requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).apply {
                    setRadioTexts(arrayOf("今日", "平均3日", "平均7日"))
                }
                requireView().findViewById<DatePeriodRadio>(R.id.radio_period).apply {
                    setRadioTexts(arrayOf("今日", "平均3日", "平均7日"))
                }
            } else {
                requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).apply {
                    // Human count charts get 1 radio and hide radio_analog; otherwise the config's
                    // show-all flag picks 4 radios or 2.
                    val radioCount =
                        if (viewModel.serviceType == "S_SENSOR_STAY_HUMAN_COUNT" || viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                            requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).visibility =
                                View.INVISIBLE
                            1
                        } else if (LumiChartManager.instance.chartConfig?.isShowAllDateMode == true) {
                            4
                        } else {
                            2
                        }
                    setRadioCount(radioCount)
                }
                requireView().findViewById<DatePeriodRadio>(R.id.radio_period).apply {
                    val radioCount =
                        if (viewModel.serviceType == "S_SENSOR_STAY_HUMAN_COUNT" || viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                            requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).visibility =
                                View.INVISIBLE
                            1
                        } else if (LumiChartManager.instance.chartConfig?.isShowAllDateMode == true) {
                            4
                        } else {
                            2
                        }
                    setRadioCount(radioCount)
                }
            }

            // Time units: 0 day, 1 week, 2 month, 3 all, 4 average of 3 days, 5 average of 7 days
            requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).setOnRadioSelectedListener { index ->
                run {
                    // Index 1 means time unit 4 for average illumination and 1 for everything
                    // else; unmatched indexes change nothing but are still mirrored.
                    when (index) {
                        0 -> viewModel.changeTimeUnit(0)
                        1 -> if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") viewModel.changeTimeUnit(
                            4
                        ) else viewModel.changeTimeUnit(
                            1
                        )

                        2 -> viewModel.changeTimeUnit(5)
                        3 -> viewModel.changeTimeUnit(2)
                    }
                    // Mirrors the selection into the other radio group with false as the second
                    // argument.
                    requireView().findViewById<DatePeriodRadio>(R.id.radio_period)
                        .selectRadio(index, false)
                }
            }
            requireView().findViewById<DatePeriodRadio>(R.id.radio_period)
                .setOnRadioSelectedListener { index ->
                    run {
                        when (index) {
                            0 -> viewModel.changeTimeUnit(0)
                            1 -> if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") viewModel.changeTimeUnit(
                                4
                            ) else viewModel.changeTimeUnit(
                                1
                            )

                            2 -> viewModel.changeTimeUnit(5)
                            3 -> viewModel.changeTimeUnit(2)
                            // Only radio_period maps index 4, to time unit 3.
                            4 -> viewModel.changeTimeUnit(3)
                        }
                        requireView().findViewById<DatePeriodRadio>(R.id.radio_analog)
                            .selectRadio(index, false)
                    }
                }

        viewModel.changeTimeUnit(0)

        // viewModel.config is read only after the first changeTimeUnit call.
        mConfig = viewModel.config
        initChartView()
        initSummary()

        viewModel.curveChartEntityListLiveData.observe(viewLifecycleOwner, object :
            Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // Always redraws from the view model's full log list rather than the value
                    // passed in.
                    val localEntities = viewModel.retrieveAllLog()

                    Log.e(TAG, "load data result:${localEntities.size}")

                    val t = viewModel.currentChartTimeUnitLiveData.value
                    if (t != null ) {
                        // Month view sets the label granularity to the month offset in seconds
                        // before the data arrives.
                        if (t == 2) {
                            mLineChartXAxisRender.setGranularity(monthOffset.toFloat())
                        }
                    }
                    localEntities.forEach {
                        // Only logs entries above 3000; it does not filter them.
                        if (it.y > 3000) {
                            Log.d(TAG, "lager data ${it.toString()}")
                        }
                    }
                    // Offline filtering, unit conversion and axis updates all happen in
                    // setChartData.
                    setChartData(localEntities)
                }
            })

        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner, object :
            Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val showSampling: Boolean

                    val t = value as Int?

                    resetChartOnChooseDate()
                    // Clears the data first so old-unit points are not drawn with the new
                    // granularity and no-data span.
                    resetGranularityAndDataRange()

                    // Each unit sets the date mode of both the label formatter and the renderer,
                    // the label granularity in seconds and which summary blocks show. Units 2 and
                    // 3 show the sample selector instead of summaries.
                    when (t) {
                        0 -> {
                            showSampling = false
                            val granularity = 3 * 60 * 60 * 1000

                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.DAY)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.DAY)

                            mLineChartXAxisRender.setGranularity((granularity / MILLISECONDS).toFloat())
                            when (viewModel.serviceType) {
                                "S_SENSOR_STAY_HUMAN_COUNT" -> {
                                    showSummary(false, false)
                                }
                                "S_SENSOR_AVG_ILLUMINATION" -> {
                                    showSummary(true, false)
                                }
                                "S_SENSOR_ILLUMINATION" -> {
                                    showSummary(true, false)
                                }
                                "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                                    showSummary(true, false)
                                }
                                else -> {
                                    showSummary(true, true)
                                }
                            }
                        }
                        // Week view shows only the right summary, with labels at least 43,200 s
                        // apart.
                        1 -> {
                            val granularity = 12 * 60 * 60 * 1000
                            mLineChartXAxisRender.setGranularity((granularity  / MILLISECONDS).toFloat())
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.WEEK)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.WEEK)

                            showSampling = false
                            showSummary(false, true)
                        }
                        // Month view keeps the previous label granularity; the entity observer
                        // later sets it to monthOffset.
                        2 -> {
                            showSampling = true
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.MONTH)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.MONTH)
                        }
                        // The "all" view uses granularity 1.
                        3 -> {
                            showSampling = true
                            mLineChartXAxisRender.setGranularity(1f)
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.YEAR)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.YEAR)
                        }
                        // The 3-day and 7-day average views use the same 10,800 s granularity as
                        // the day view, and show only the left summary.
                        4 -> {
                            val granularity = 3 * 60 * 60 * 1000
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.AVG_DAY3)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.AVG_DAY3)
                            mLineChartXAxisRender.setGranularity((granularity / MILLISECONDS).toFloat())
                            showSampling = false
                            showSummary(true, false)
                        }
                        5 -> {
                            val granularity = 3 * 60 * 60 * 1000
                            showSampling = false
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.AVG_DAY7)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.AVG_DAY7)
                            mLineChartXAxisRender.setGranularity((granularity  / MILLISECONDS).toFloat())
                            showSummary(true, false)
                        }
                        else -> {
                            showSampling = false
                        }
                    }
                    // Must run after the when block, since every branch assigns showSampling.
                    showSampling(showSampling)

                    // Average illumination maps time units 4 and 5 back to radios 1 and 2 and
                    // everything else to 0; other services select the radio at the unit's own
                    // index, which throws if the value is null.
                    if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
                        when (t) {
                            4 -> requireView().findViewById<DatePeriodRadio>(
                                R.id.radio_analog
                            ).selectRadio(1, false)
                            5 -> requireView().findViewById<DatePeriodRadio>(
                                R.id.radio_analog
                            ).selectRadio(2, false)
                            else -> requireView().findViewById<DatePeriodRadio>(R.id.radio_analog)
                                .selectRadio(0, false)
                        }
                    } else
                        requireView().findViewById<DatePeriodRadio>(R.id.radio_analog)
                            .selectRadio(t!!, false)
                }
            })

        viewModel.loadStateLiveData.observe(viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // The value must be an ApiResponseWithJava.
                    val apiResponse = value as ApiResponseWithJava<*>
                    when (apiResponse.status) {
                        // A load in progress leaves the dialog as it is; any finished state
                        // dismisses it.
                        Status.LOADING -> {
                            // The dialog stays while loading
                        }
                        // Empty results and API or network errors also show the response message
                        // as a toast.
                        Status.EMPTY,
                        Status.API_ERROR,
                        Status.NETWORK_ERROR,
                        -> {
                            showToast(apiResponse.message)
                            loadingDialog?.dismiss()
                        }
                        else -> {
                            loadingDialog?.dismiss()
                        }
                    }
                }
            })

        //全量y轴监听
        viewModel.switchFullYAxis.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // Light formatters are told when the extremum scale is on, so their labels match
                // the full range.
                isFullScale = value as Boolean
                if (yAxisValueFormatter is LightIntensityValueFormatter) {
                    (yAxisValueFormatter as LightIntensityValueFormatter).setIsExtremum(isFullScale)
                }
                // Recomputes the Y range straight away; the data may still be absent, hence the
                // safe cast before notifyDataChanged.
                updateLeftYAxis()
                (mLineChart.data as? LineData)?.notifyDataChanged()
                mLineChart.notifyDataSetChanged()
                mLineChart.invalidate()
            }
        })

        // Keeps the style LiveData observed; the fragment does not react to its values.
        viewModel.chartStyleLiveData.observe(this) { }

        /**初始化下拉样本选择框**/
        initSampleSelect()

        /**初始化时区selector**/
        initTimeZone()

        /**初始化上下限selector**/
        registerLimitLineObserve()

        // Jumps to a chosen start time: the ms value and value plus one interval are stored as the
        // scroll window, and the axis is widened to show that start.
        viewModel.selectedStartTimeLiveData.observe(viewLifecycleOwner, object :
            Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // The value must be a Long in milliseconds; it is divided by SECOND before
                    // conversion.
                    scrolledStartTime = ChartUtils.convertTime((value as Long)/SECOND)
                    scrolledEndTime = ChartUtils.convertTime((value + viewModel.interval)/SECOND)
                    expandXAxis(scrolledStartTime.toFloat())
                }
            })

        // The average illumination tip dialog may be shown automatically on entry, in addition to
        // the icon tap.
        if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
            ChartAvgIlluminationTipDialogUtils.showTipDialogWhenEnter(this)
        }
    }

    /**
     * Exposed but not used by the shown code; getResLayoutId supplies the layout actually
     * inflated.
     */
    val layoutResId: Int
        get() = R.layout.module_chart_curve_chart_fragment

    /**
     * Runs before initData, which reads viewModel right away.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel = getViewModel(CurveChartViewModel::class.java)
    }

    /**
     * 监听屏幕旋转
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Tablets keep the layout chosen in initTopLayout and ignore rotation.
        if (isPadModel()) {
            return
        }
        val orientation = newConfig.orientation
        // The chosen orientation picks which top layout is visible.
        onOrientationChange(orientation)
    }

    override fun isDarkMode(): Boolean = true

    /**
     * Resets zoom and highlight before asking the view model for the new date, then sets the
     * renderer's sticky label offset for the current unit.
     */
    override fun onDateChanged(date: Long) {
        resetChart()
        viewModel.changeDate(date)
        val offset: Float
        // 0: day, 1: day group, 2: month group
        offset = when (viewModel.currentChartTimeUnitLiveData.value) {
            0 -> {
                0f
            }
            1 -> {
                ((720 * 60 * 1000) / MILLISECONDS).toFloat()
            }
            2 -> {
                monthOffset.toFloat()
            }
            else -> {
                1f
            }
        }
        // Example: unit 1 gives 720 minutes, which is 43,200 s; unit 2 uses monthOffset; unit 0
        // gives 0; any other unit gives 1.
        mLineChartXAxisRender.setStickyOffset(offset)
    }

    /**
     * Left empty: this fragment keeps its own Y-axis handling whatever the shared-axis mode.
     */
    override fun onYAxisModeChanged(isSharedYAxis: Boolean) {

    }

    override fun onChartStyleChanged(style: String?) {

    }

    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String?, model: String?, deviceName: String?) {
        // Tablets open the web page through the router; phones start SettingWebActivity. Both pass
        // the resource id and the time at the visible right edge.
        if (isPadModel()) {
            loadWithTablet(did, model, deviceName)
        } else {
            // The end time comes from the right edge of the visible window, so the details page
            // opens at what the user was looking at.
            SettingWebActivity.start2(
                activity,
                WebUtils.assembleWebParams(
                    did,
                    model,
                    arrayOf(viewModel.onlineResourceId),
                    convertXToTime(mLineChart.visibleXValues[1].toFloat()),
                ),
                deviceName
            )
        }
    }

    @Deprecated("use PageJumpEvent to replace")
    fun loadWithTablet(did: String?, model: String?, deviceName: String?) {
        // Wraps the single online resource id in a nested bundle under "resourceIds", next to
        // device, routing and layout flags.
        val item = viewModel.onlineResourceId
        val resourceIdBundle = Bundle()
        resourceIdBundle.putStringArray("resourceIds", arrayOf(item))
        val params = Bundle()
        params.putBoolean("other_module", true)
        params.putString("other_aiot_type", "device_history")
        params.putString("did", did)
        params.putString("model", model)
        params.putString("deviceName", deviceName)
        params.putBundle("resourceIds", resourceIdBundle)
        params.putLong(
            "endTime", convertXToTime(mLineChart.visibleXValues[1].toFloat())
        )
        params.putBoolean("hideRight", true)
        params.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        params.putBoolean("ignoreFitContent", true)

        // Opens the web route with the assembled extras.
        ARouter.getInstance().build("/web/WebActivity").with(params).navigation()
    }

    /**
     * Only affects views bound after this call, since initTopLayout passes the listener value
     * once.
     */
    fun setOnBackClickListener(onBackClickListener: View.OnClickListener) {
        this.onBackClickListener = onBackClickListener
    }

    override fun onDestroyView() {
        // Resets the static job pools before the view is torn down, so they stop holding this
        // chart.
        fixChartMemoryLeaks()
        super.onDestroyView()
    }

    /**
     * An injected dialog is reused as it is by the click listener, which only creates a dialog and
     * sets its select listener when the field is null.
     */
    fun setSampleDialog(sampleDialog: ChartSampleSelectDialog?) {
        this.sampleDialog = sampleDialog
    }

    /**
     * Same rule as setSampleDialog, for the type picker.
     */
    fun setTypeDialog(typeDialog: ChartSampleSelectDialog?) {
        this.typeDialog = typeDialog
    }
}
