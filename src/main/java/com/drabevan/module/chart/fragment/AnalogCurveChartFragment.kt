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
import com.drabevan.lib.chart.utils.FormatUtils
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

class AnalogCurveChartFragment : BaseChartFragment(), IChartSettingChangeListener {

    private lateinit var mConfig: CurveChartConfig

    private lateinit var mLineChart: CurveChart
    private lateinit var mLineChartXAxisRender: CurveChartXAxisRender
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
    private lateinit var mHighLighter: CurveChartHighlighter

    // 采样率
    internal lateinit var tvSampleContent: TextView
    internal lateinit var tvSampleContentLand: TextView

    private lateinit var layoutSample: View
    private lateinit var layoutLandscapeSample: View
    internal lateinit var viewModel: CurveChartViewModel
    private var mYAxisAdjustMax: Float = 0f
    private var mYAxisAdjustMin: Float = 0f

    private var isFullScale: Boolean = false
    private var scrolledStartTime: Long = 0
    private var scrolledEndTime: Long = 0
    private var isForceAverage: Boolean = false
    private lateinit var yAxisValueFormatter: ValueFormatter
    private lateinit var mLineChartYAxisRender: CurveYAxisRender
    private var sampleDialog: ChartSampleSelectDialog? = null
    private var typeDialog: ChartSampleSelectDialog? = null

    private var dataRenderer: CustomChartRenderer? = null
    private val TAG: String = AnalogCurveChartFragment::class.java.simpleName
    private val MILLISECONDS: Int = 1000
    private lateinit var mOriginYAxisRenderer: CurveNoDashYAxisRender
    private val SECOND: Long = 1000
    private var firstInit: Boolean = true
    private var loadingDialog: ChartLoadingDialog? = null
    private lateinit var onTypeClickListener: View.OnClickListener
    private lateinit var onSampleClickListener: View.OnClickListener
    private lateinit var onBackClickListener: View.OnClickListener

    private var markerContent: String = ""
    private var yAxisRendererColoredBar: YAxisRendererColoredBar? = null

    /**
     * Empty, null or all-offline lists show "-". The fold starts at 0f and offline items add 0f,
     * so a list whose only online readings are negative shows 0.
     */
    private fun refreshLargestLight(list: List<DeviceSummaryLogRespondItem>?) {
        if (list.isNullOrEmpty()) {
            refreshLargestLight("-")
        } else {
            var hasValidValue = false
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
            // hasValidValue is needed because a max of 0 cannot tell "all offline" apart from
            // "online readings of 0".
            if (hasValidValue) refreshLargestLight(value) else
                refreshLargestLight("-")
        }
    }

    private fun refreshLargestLight(value: Float) {
        val lux = FormatUtils.formatFloatWithoutZero(value)
        refreshRightValue(lux)
    }

    private fun refreshLargestLight(value: String) {
        refreshRightValue(value)
    }


    /**
     * requireContext throws if the fragment is not attached. The dialog is created once and
     * reused.
     */
    override fun showLoading() {
        if (loadingDialog?.isShowing == true) return

        if (loadingDialog == null) {
            loadingDialog = ChartLoadingDialog(requireContext())
        }

        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    /**
     * hide keeps the dialog instance so showLoading can reuse it. Any throwable during hiding is
     * logged and ignored.
     */
    override fun dismissLoading() {
        try {
            loadingDialog?.hide()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Any existing limit lines trigger U() before the new one is added. The line's colours and
     * label are set after adding, on the same object, and invalidate redraws it.
     */
    private fun addLimitLine(yAxis: YAxis, limit: Float, label: String) {
        if (yAxis.getLimitLines() != null && yAxis.getLimitLines().size > 0) {
            yAxis.removeAllLimitLines()
        }

        val llXAxis = LimitLine(limit)
        llXAxis.z(0.5f)
        llXAxis.enableDashedLine(10f, 10f, 0f)
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP)

        llXAxis.setTextStyle(Paint.Style.FILL)
        llXAxis.j(null)
        llXAxis.i(10f)
        llXAxis.l(8.5f)
        llXAxis.k(14f)

        yAxis.setDrawLimitLinesBehindData(false)

        yAxis.addLimitLine(llXAxis)

        // For pressure, the label argument is ignored in favour of the pressure unit string.
        if (viewModel.serviceType == "S_SENSOR_PRESSURE") {
            llXAxis.h(resources.getColor(R.color.chart_plot_pressure_color))
            llXAxis.y(resources.getColor(R.color.chart_plot_pressure_color))
            llXAxis.setLabel(getString(R.string.chart_pressure_unit))
        } else {
            llXAxis.h(resources.getColor(R.color.chart_plot_online_color))
            llXAxis.y(resources.getColor(R.color.chart_plot_online_color_20))
            llXAxis.setLabel(label)
        }
        mLineChart.invalidate()
    }

    /**
     * Returns true only when an adjacent page load was started and the axis was re-bounded.
     * distanceX >= 0 near the left edge loads offset -1, and distanceX < 0 near the right edge
     * loads offset 1.
     */
    private fun calculateXAxis(entryX: Long, entryY: Long, distanceX: Float): Boolean {
        val needExpand =
            when {
                (entryX - viewModel.preloadStartTime < viewModel.interval
                        && distanceX >= 0) -> {
                    // Average illumination only pages when the time unit is 0, and then only
                    // within 604800000 ms (7 × 86400000) before the start of the current unit.
                    if (viewModel.serviceType != "S_SENSOR_AVG_ILLUMINATION") {
                        viewModel.loadDeviceLogWithOffset(-1)
                        true
                    } else {
                        val timeUnit = viewModel.currentChartTimeUnitLiveData.value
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
                    // No forward load once preloadEndTime reaches the current clock time, even if
                    // rangeTime is later.
                    if (viewModel.preloadEndTime < System.currentTimeMillis()) {
                        if (viewModel.serviceType != "S_SENSOR_AVG_ILLUMINATION") {
                            viewModel.loadDeviceLogWithOffset(1)
                            true
                        } else {
                            val timeUnit = viewModel.currentChartTimeUnitLiveData.value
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

        if (needExpand) {
            // entryX is in milliseconds and is divided to seconds before convertTime, as
            // expandXAxis does with the preload bounds.
            expandXAxis(ChartUtils.convertTime(entryX / MILLISECONDS).toFloat())
            return true
        }
        return false
    }

    /**
     * Linear map from chart x to time, with x = 0 mapping to preloadStartTime. With a 3,600,000 ms
     * span, a width of 100 and x = 25, the offset is 900,000 ms. Width is held at 1 or more to
     * avoid dividing by zero.
     */
    private fun convertXToTime(x: Float): Long {
        val chartWidth =
            (mLineChart.xChartMax - mLineChart.xChartMin).coerceAtLeast(1f)
        val timeSpan = viewModel.preloadEndTime - viewModel.preloadStartTime
        val offset = (timeSpan * x / chartWidth).roundToLong()
        return viewModel.preloadStartTime + offset
    }

    /**
     * Each entity is rebuilt from x, y, orgData, desc and isOffline, so the list and entity
     * objects are new. The values they refer to are passed on as they are.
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
     * The preload bounds are converted from milliseconds to seconds before they become axis and
     * renderer bounds.
     */
    private fun expandXAxis(xPosition: Float) {
        val xAxis = mLineChart.xAxis
        val startTime = ChartUtils.convertTime(viewModel.preloadStartTime / MILLISECONDS)
        val endTime = ChartUtils.convertTime(viewModel.preloadEndTime / MILLISECONDS)
        // Global shared by other chart code; it is overwritten on every expansion.
        ChartConstants.xAxisStartTime = startTime
        Log.e(
            TAG,
            "xAxis startTime: ${com.drabevan.module.chart.utils.FormatUtils.formatDateTime(startTime)}  endTime:${com.drabevan.module.chart.utils.FormatUtils.formatDateTime(endTime)}  xposition:${xPosition}"
        )
        xAxis.setAxisMinimum(startTime.toFloat())
        xAxis.setAxisMaximum(endTime.toFloat())
        mLineChartXAxisRender.setStartTime(startTime)
        mLineChartXAxisRender.setEndTime(endTime)
        // An interval of 3,600,000 ms passes 3600 and 180 (3600 / scale).
        mLineChart.setVisibleXRange(
            (viewModel.interval / MILLISECONDS).toFloat(),
            viewModel.interval.toFloat() / MILLISECONDS / scale
        )

        mLineChart.moveViewToX(xPosition)
    }

    /**
     * Divisor for the second M0 argument in expandXAxis.
     */
    private val scale = 20

    /**
     * Replaces two static job pools with new pools of capacity 2 whose template jobs hold only
     * nulls. This drops any chart or view held by pooled jobs. The fields are found by name, and
     * any failure is swallowed, leaving the pools unchanged.
     */
    private fun fixChartMemoryLeaks() {
        try {
            val jobField = MoveViewJob::class.java.getDeclaredField("j")
            jobField.isAccessible = true
            // A null receiver means the field must be static.
            jobField.set(
                null,
                ObjectPool.create(
                    2,
                    MoveViewJob(null, 0f, 0f, null, null)
                )
            )

            val zoomJobField = ZoomJob::class.java.getDeclaredField("n")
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
}
