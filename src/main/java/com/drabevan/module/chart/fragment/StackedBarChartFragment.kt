/*
 * Renders a stacked bar chart of sensor statistics (MPAndroidChart `BarChart`) in a fragment whose
 * portrait and landscape headers are kept in sync. The view model's LiveData delivers a map from a
 * level key to a list of `BarChartDataEntity`. `updateBarCharByDate` stores that map, sorts its
 * keys largest first, sets the zoom limit and the left axis, then `updateChartData` turns the list
 * for the current `entityLevel` into bar entries. Pinch or double-tap zoom posts
 * `checkScaleRunnable`, which may pick a smaller key and redraw. The axis formatter, the marker
 * and the average line all read the shared `listSparseArray`, `entityLevel` and `currentListUnit`,
 * so that state must be set before the chart draws.
 */
package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.StackedValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.utils.Utils
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.utils.DateUtil
import com.drabevan.lib.chart.curvechart.StackedBarYAxisRender
import com.drabevan.module.chart.CurveEvent
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.github.mikephil.charting.listener.BarLineChartTouchListener
import com.drabevan.module.chart.barchart.StackedWithSpaceBarEntry
import com.drabevan.module.chart.barchart.StackedWithSpaceChartValueFormatter
import com.drabevan.module.chart.barchart.StackedWithSpaceMarkerView
import com.drabevan.module.chart.bean.BarChartDataEntity
import com.drabevan.module.chart.event.PageJumpEvent
import com.drabevan.module.chart.formatalgorithm.HumanStaticsValueFormatter
import com.drabevan.module.chart.utils.CommonUtils
import com.drabevan.module.chart.utils.FormatUtils
import com.drabevan.module.chart.utils.TypefaceUtils
import com.drabevan.module.chart.utils.WebUtils
import com.drabevan.module.chart.viewmodel.StackedBarChartViewModel
import com.drabevan.module.chart.web.SettingWebActivity
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import java.util.Calendar
import java.util.Date
import kotlin.math.max
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus

class StackedBarChartFragment : BaseChartFragment(), IChartSettingChangeListener {
    private var mChartViewModel: StackedBarChartViewModel? = null
    private var tvTimeZone: TextView? = null
    private var divider: View? = null
    private var radioContainer: LinearLayout? = null
    private var layoutTop: RelativeLayout? = null
    private var layoutLandscapeTop: LinearLayout? = null
    private var chart: BarChart? = null
    private var btnLeft: ImageButton? = null
    private var btnRight: ImageButton? = null
    private var dateRadio: DatePeriodRadio? = null
    private var groupNoData: View? = null
    private var ivSetting: View? = null
    private var ivRotate: View? = null
    private var titleBarLeft: View? = null
    private var landscapeDateRadio: DatePeriodRadio? = null
    private var ivLandscapeTitleBarLeft: ImageView? = null
    private var tvLandscapeTitle: TextView? = null
    private var tvUnitLeft: TextView? = null
    private var tvUnitRight: TextView? = null
    private var tvLandscapeUnitLeft: TextView? = null
    private var tvLandscapeUnitRight: TextView? = null
    private var chartSummarize: View? = null
    private var landscapeChatSummarize: View? = null
    private var landscapeDivider: View? = null
    private var chartSample: View? = null
    private var landscapeChartSample: View? = null
    private var chartRightInfoLayout: View? = null
    private var landscapeChartRightInfoLayout: View? = null
    private var tvTitleThis: TextView? = null
    private var tvContentThis: TextView? = null
    private var tvTitleLast: TextView? = null
    private var tvContentLast: TextView? = null
    private var tvLandscapeTitleThis: TextView? = null
    private var tvLandscapeContentThis: TextView? = null
    private var tvLandscapeTitleLast: TextView? = null
    private var tvLandscapeContentLast: TextView? = null
    /**
     * Data for every level from the last non-empty update, keyed by level; each list holds one bar
     * per entity, and its index is the bar's x value.
     */
    private var listSparseArray: Map<Long, List<BarChartDataEntity>> = linkedMapOf()
    /**
     * Time unit 0 to 3 from the view model; the x-axis formatter, the marker and the average line
     * branch on it.
     */
    private var currentListUnit = 0
    /**
     * Key into `listSparseArray` for the list being drawn; it starts at the largest key and
     * shrinks as the user zooms in.
     */
    private var entityLevel: Long = 0
    /**
     * Largest key of the current map. Dividing it by the zoom factor gives the level wanted at
     * that zoom.
     */
    private var maxEntityLevel: Long = 0
    /**
     * Horizontal zoom limit: the largest key divided by the smallest, plus one.
     */
    private var maxScale = 0
    /**
     * All keys of `listSparseArray`, sorted in descending order by `updateBarCharByDate`;
     * `checkScaleRunnable` relies on that order.
     */
    private val entityAllLevelList: MutableList<Long> = mutableListOf()
    private var isNeedResetScale = false
    /**
     * Number of x labels applied on the next data update; the time-unit observer sets it per unit.
     */
    private var labelCount: Int = 7

    // Current horizontal scale of the chart's touch matrix
    private fun getScaleX(): Float {
        // Copies the touch matrix into the shared 9-float buffer and reads its scale entry, so no
        // array is allocated on each zoom event.
        chart?.viewPortHandler?.matrixTouch?.getValues(matrixBuffer)
        return matrixBuffer[Matrix.MSCALE_X]
    }

    /**
     * Reused by `getScaleX`; `Matrix.getValues` needs at least nine slots.
     */
    private val matrixBuffer = FloatArray(9)

    // Picks the data level matching the current zoom and redraws when it changed
    private val checkScaleRunnable = Runnable {
        val scaleX = getScaleX()
        val tempDataLevel = entityLevel
        // The wanted level shrinks as zoom grows, for example a largest key of 3600000 at scaleX 4
        // gives 900000.
        val level = (maxEntityLevel / scaleX).toLong()
        // The list runs largest first, so the last key still at or above the wanted level wins.
        // With keys 3600000, 900000 and 300000 and a wanted level of 900000, both of the first two
        // match and 900000 stays. If no key is large enough, `entityLevel` keeps its old value.
        for (newLevel in entityAllLevelList) {
            if (level <= newLevel) {
                entityLevel = newLevel
            }
        }
        // Rebuilds the bars only when the level really changed, since this runs after every scale
        // gesture event.
        if (tempDataLevel != entityLevel) {
            updateChartData()
        }
    }


    /**
     * Supplies the layout that the base fragment inflates; `onViewCreated` looks up its views by
     * id.
     */
    override fun getResLayoutId(): Int {
        return R.layout.chart_fragment_stacked_bar_chart
    }

    /**
     * Wires the view model's LiveData to the chart and headers, then selects the first period with
     * `switchRadio(0)`, which asks the view model for data.
     */
    override fun initViewModel() {
        super.initViewModel()
        mChartViewModel = getViewModel(StackedBarChartViewModel::class.java).apply {
            loadDeviceLogLiveData.handleResultWithDialog(
                {
                },
                { _, _ ->
                },
                {
                },
                true
            )
            // On a time-unit change, sets the unit and label count and relabels the "last period"
            // text in both headers. Touch is switched off here, and `updateChartData` turns it
            // back on only when the new data has a non-zero maximum.
            currentChartTimeUnitLiveData.observe(viewLifecycleOwner) {
                it?.let {
                    setCurrentListUnit(it)
                    chart?.isTouchEnabled = false
                    // Label counts are 6 for unit 0, 25 for unit 1, 6 for unit 2 and 12 for unit
                    // 3. They take effect only when the next data arrives, through
                    // `switchChartXLabelCount`.
                    when (it) {
                        0 -> {
                            labelCount = 6
                            tvContentLast?.setText(R.string.chart_sensor_visitors_yesterday)
                            tvLandscapeContentLast?.setText(R.string.chart_sensor_visitors_yesterday)
                        }

                        1 -> {
                            labelCount = 25
                            tvContentLast?.setText(R.string.chart_sensor_visitors_last_week)
                            tvLandscapeContentLast?.setText(R.string.chart_sensor_visitors_last_week)
                        }

                        2 -> {
                            labelCount = 6
                            tvContentLast?.setText(R.string.chart_sensor_visitors_last_month)
                            tvLandscapeContentLast?.setText(R.string.chart_sensor_visitors_last_month)
                        }

                        3 -> {
                            labelCount = 12
                            tvContentLast?.setText(R.string.chart_sensor_visitors_last_year)
                            tvLandscapeContentLast?.setText(R.string.chart_sensor_visitors_last_year)
                        }
                    }
                }
            }
            switchFullYAxis.observe(_mActivity) {

            }
            // The general entity list is ignored for average remain time, and for moving distance
            // at unit 2. In those cases only the two observers below feed the chart, and they
            // forward without any check.
            chartEntityListLiveData.observe(viewLifecycleOwner) {
                if (serviceType == "S_SENSOR_AVG_REMAIN_TIME") {
                    return@observe
                }
                if (serviceType == "S_SENSOR_MOVING_DISTANCE") {
                    if (mChartViewModel?.currentChartTimeUnit == 2) {
                        return@observe
                    }
                }
                // Passing the map on redraws the whole chart, resetting zoom and level.
                updateBarCharByDate(it)
            }
            avgStayDurationChartEntityListLiveData.observe(viewLifecycleOwner) {
                updateBarCharByDate(it)
            }
            movingDeviceStayDurationChartEntityListLiveData.observe(viewLifecycleOwner) {
                updateBarCharByDate(it)
            }
            // Each summary value is written to both the portrait and the landscape header, so
            // switching orientation shows the same text.
            currentSummaryCountLiveData.observe(viewLifecycleOwner) {
                tvLandscapeTitleThis?.text = it;
                tvTitleThis?.text = it;
            }
            currentSummaryAvgCountLiveData.observe(viewLifecycleOwner) {
                updateAvgDataString(it)
            }

            currentSummaryCountDesLiveData.observe(viewLifecycleOwner) {
                tvContentThis?.text = it;
                tvLandscapeContentThis?.text = it
            }

            preSummaryCountLiveData.observe(viewLifecycleOwner) {
                tvLandscapeTitleLast?.text = it;
                tvTitleLast?.text = it
            }
        }
        // Position 0 is mapped to a time unit by `switchRadio`, which differs by service type.
        switchRadio(0)
    }


    /**
     * Finds the views of both header variants, wires their buttons and radios to the view model,
     * hides or shows controls by service type, picks the header that matches the device, then sets
     * up the time zone label and the chart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvLandscapeTitle = view.findViewById(R.id.tv_landscape_title)
        tvTimeZone = view.findViewById<TextView>(R.id.tv_time_zone)
        dateRadio = view.findViewById<DatePeriodRadio>(R.id.radio_period)
        divider = view.findViewById(R.id.divider)
        radioContainer = view.findViewById(R.id.ll_container)
        layoutTop = view.findViewById(R.id.layout_top)
        layoutLandscapeTop = view.findViewById(R.id.ll_landscape_top)
        btnLeft = view.findViewById(R.id.btn_time_pre)
        btnRight = view.findViewById(R.id.btn_time_next)
        groupNoData = view.findViewById(R.id.group_noData)
        ivRotate = view.findViewById(R.id.iv_rotate)
        ivSetting = view.findViewById(R.id.iv_setting)
        tvUnitRight = view.findViewById(R.id.tv_unit_right)
        tvUnitLeft = view.findViewById(R.id.tv_unit_left)
        titleBarLeft = view.findViewById(R.id.titlebar_left)
        ivLandscapeTitleBarLeft = view.findViewById(R.id.iv_landscape_title_bar_left)
        landscapeDateRadio = view.findViewById(R.id.radio_landscape_period)
        chart = view.findViewById(R.id.bar_chart)
        // Rotate and settings buttons stay hidden when no view model exists yet or it does not
        // support them.
        if (mChartViewModel != null && mChartViewModel!!.isSupportRotate) {
            ivRotate?.visibility = View.VISIBLE
        } else {
            ivRotate?.visibility = View.GONE
        }
        if (mChartViewModel != null && mChartViewModel!!.isSupportSetting) {
            ivSetting?.visibility = View.VISIBLE
        } else {
            ivSetting?.visibility = View.GONE
        }
        // The portrait and landscape headers reuse the same child ids, so each lookup is scoped to
        // its own container rather than to the whole view.
        chartSummarize = layoutTop?.findViewById(R.id.layout_summarize)
        landscapeChatSummarize =
            layoutLandscapeTop?.findViewById(R.id.layout_landscape_summarize)
        landscapeDivider = layoutLandscapeTop?.findViewById(R.id.divider)
        landscapeDivider?.visibility = View.GONE
        chartSample = layoutTop?.findViewById(R.id.chart_sample)
        chartSample?.visibility = View.GONE
        landscapeChartSample =
            layoutLandscapeTop?.findViewById(R.id.chart_landscape_sample)
        landscapeChartSample?.visibility = View.GONE
        chartRightInfoLayout = layoutTop?.findViewById<View>(R.id.ll_right_info_layout)
        landscapeChartRightInfoLayout = layoutLandscapeTop?.findViewById<View>(R.id.ll_right_info_layout)
        chartRightInfoLayout?.visibility = View.GONE
        landscapeChartRightInfoLayout?.visibility = View.GONE
        // The `as TextView?` casts keep a null result when the container is missing, instead of
        // throwing.
        tvTitleThis = layoutTop?.findViewById<View>(R.id.tv_title_this) as TextView?
        tvTitleLast = layoutTop?.findViewById<View>(R.id.tv_title_last) as TextView?
        tvLandscapeTitleThis =
            layoutLandscapeTop?.findViewById<View>(R.id.tv_title_this) as TextView?
        tvLandscapeTitleLast =
            layoutLandscapeTop?.findViewById<View>(R.id.tv_title_last) as TextView?
        TypefaceUtils.setDinTypeface(tvTitleThis)
        TypefaceUtils.setDinTypeface(tvTitleLast)
        TypefaceUtils.setDinTypeface(tvLandscapeTitleThis)
        TypefaceUtils.setDinTypeface(tvLandscapeTitleLast)
        tvContentThis = layoutTop?.findViewById<View>(R.id.tv_content_this) as TextView?
        tvLandscapeContentThis =
            layoutLandscapeTop?.findViewById<View>(R.id.tv_content_this) as TextView?
        tvContentLast = layoutTop?.findViewById<View>(R.id.tv_content_last) as TextView?
        tvLandscapeContentLast =
            layoutLandscapeTop?.findViewById<View>(R.id.tv_content_last) as TextView?
        tvLandscapeUnitLeft = layoutLandscapeTop?.findViewById(R.id.tv_unit_left)
        tvLandscapeUnitRight = layoutLandscapeTop?.findViewById(R.id.tv_unit_right)
        // All four unit labels get the same text from the service type.
        tvLandscapeUnitLeft?.text = getUnitByServerType()
        tvLandscapeUnitRight?.text = getUnitByServerType()
        tvUnitLeft?.text = getUnitByServerType()
        tvUnitRight?.text = getUnitByServerType()
        // Rotation is delegated to `rotationUtil` from the base class, and nothing happens when it
        // is null.
        ivRotate?.setOnClickListener { v ->
            if (rotationUtil != null) {
                rotationUtil?.updateOrientation()
            }
        }
        val title = mChartViewModel?.title ?: ""
        setTitle(title)
        tvLandscapeTitle?.text = mChartViewModel?.title
        ivSetting?.setOnClickListener { EventBus.getDefault().post(PageJumpEvent(101, "")) }
        titleBarLeft?.setOnClickListener { activity?.onBackPressed() }
        ivLandscapeTitleBarLeft?.setOnClickListener {
            activity?.onBackPressed()
        }

        // Previous and next buttons only ask the view model to move the period; new data arrives
        // through the observers above.
        btnLeft?.setOnClickListener {
            mChartViewModel?.prePeriod()
        }
        btnRight?.setOnClickListener {
            mChartViewModel?.nextPeriod()
        }
        // Each radio mirrors its selection onto the other one, then switches the unit once, so the
        // portrait and landscape pickers never disagree.
        landscapeDateRadio?.setOnRadioSelectedListener {
            dateRadio?.selectRadio(it, false)
            switchRadio(it)
        }
        dateRadio?.setOnRadioSelectedListener {
            landscapeDateRadio?.selectRadio(it, false)
            switchRadio(it)
        }
        // For moving distance and human count both radios get four slots, with indices 0 and 2
        // passed as the visible ones. Average remain time also hides the summary and both radios
        // through `dismissTopInfo`.
        mChartViewModel?.serviceType?.apply {
            when (this) {
                "S_SENSOR_MOVING_DISTANCE",
                "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                    dateRadio?.setRadioCount(4)
                    dateRadio?.setRadioVisibilityIndex(mutableListOf(0, 2))
                    landscapeDateRadio?.setRadioCount(4)
                    landscapeDateRadio?.setRadioVisibilityIndex(mutableListOf(0, 2))
                }

                "S_SENSOR_AVG_REMAIN_TIME" -> {
                    dateRadio?.setRadioCount(4)
                    landscapeDateRadio?.setRadioCount(4)
                    dismissTopInfo()
                }
            }
        }
        // A pad that is not in RN mode always uses the landscape header. Everything else starts
        // with the portrait header and switches later in `onOrientationChange`.
        val viewModel = mChartViewModel
        if (isPadModel() && viewModel != null && !viewModel.isRnModel) {
            // Both branches stop any running fling, and this needs the chart's touch listener to
            // be a `BarLineChartTouchListener`.
            stopChartDeceleration()
            layoutLandscapeTop?.visibility = View.VISIBLE
            layoutTop?.visibility = View.GONE
        } else {
            stopChartDeceleration()
            layoutLandscapeTop?.visibility = View.GONE
            layoutTop?.visibility = View.VISIBLE
        }
        initTimeZone()
        initChartView()
    }

    /**
     * Builds the single data set that `updateChartData` later refills in place. Stack labels and
     * colors come from the view model config, with a one-color fallback when the config is
     * missing.
     */
    private fun createNewBarData(list: ArrayList<BarEntry>): BarData {
        val dataSet = BarDataSet(list, "Stacked Bar")
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.setStackLabels(mChartViewModel?.config?.stackLabels)
        dataSet.setColors(
            *(mChartViewModel?.config?.colors ?: intArrayOf(
                0xFFFFFF
            ))
        )
        val dataSets = mutableListOf<IBarDataSet>()
        dataSets.add(dataSet) // add the data sets
        val data = BarData(dataSets)
        // Value labels are turned off on the data set, so this formatter and the white text color
        // matter only if drawing values is switched back on.
        data.setValueFormatter(
            StackedValueFormatter(
                false,
                "",
                1
            )
        )
        data.setValueTextColor(Color.WHITE)
        return data
    }

    /**
     * Returns the unit text for the axis labels and the marker, chosen by service type.
     */
    private fun getUnitByServerType(): String {
        val type = mChartViewModel?.serviceType
        return when (type) {
            "S_SENSOR_MOVING_DISTANCE" -> {
                // Moving distance takes the description of the first event. Any exception, such as
                // an empty list or a different event type, falls back to "m".
                try {
                    (DeviceChartUtils.getInstance().events[0] as CurveEvent).desc
                } catch (e: Exception) {
                    "m"
                }
            }
            "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                return DeviceChartUtils.getInstance().staticsHumanParams.getUnitTextOrDefault()
            }
            "S_SENSOR_AVG_REMAIN_TIME" -> {
                return getString(R.string.library_mi_chart_unit_minute)
            }
            else -> {
                return DeviceChartUtils.getInstance().eventExtraParams.unitTextOrDefault
            }
        }

    }

    /**
     * Sets up gestures, the marker, the left axis and the x-axis labels. Horizontal zoom is
     * limited to 1 until `updateBarCharByDate` sets the real limit.
     */
    private fun initChartView() {
        chart?.getDescription()?.isEnabled = false
        chart?.setNoDataText("")
        chart?.setPinchZoom(false)
        chart?.setScaleYEnabled(false)
        chart?.setKeepPositionOnRotation(true)
        chart?.setDrawGridBackground(false)
        chart?.setDrawBarShadow(false)
        chart?.setDrawValueAboveBar(false)
        chart?.setHighlightFullBarEnabled(false)
        chart?.viewPortHandler?.setMaximumScaleX(1f)
        // A 40-unit right and bottom extra offset leaves room for the two-line x labels.
        // `updateLeftAxisLabelCount` later raises the top offset to 20 for three service types.
        chart?.setExtraOffsets(0f, 1f, 40f, 40f)
        chart?.setMinOffset(0f)

        chart?.setFitBars(true)

        // Double tap is still reported to the gesture listener below, which re-checks the level,
        // but it no longer zooms.
        chart?.isDoubleTapToZoomEnabled = false


        // Zoom gestures re-check which data level should be shown
        chart?.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onChartGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onChartLongPressed(me: MotionEvent) {}
            // Posting defers the level check until the chart has applied the gesture to its touch
            // matrix, so `getScaleX` reads the new scale.
            override fun onChartDoubleTapped(me: MotionEvent) {
                chart?.post(checkScaleRunnable)
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                chart?.post(checkScaleRunnable)
            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        })
        // The marker closure reads `entityLevel`, `currentListUnit` and the service type when it
        // is shown, so later changes apply without rebuilding it.
        updateMarkerView();

        // Runs here before any data has arrived, so the custom renderer first sees a maximum of 0.
        // `updateBarCharByDate` runs it again with real data.
        updateLeftAxisLabelCount()
        chart?.getAxisRight()?.isEnabled = false
        chart?.getXAxis()?.apply {
            setGranularity(1f)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // This starting label count is replaced by `labelCount` on each data update.
            setLabelCount(25)
            setYOffset(15f)
            textColor =
                AppManager.instance.getApp().resources.getColor(
                    R.color.library_mi_chart_text_color_white
                )
            setTextSize(11f)
            // Maps an x value, which is a bar index, to a label from the timestamp of that bar in
            // the current level.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    var result = ""
                    // An empty string is returned when no data is loaded or the index is past the
                    // end of the current list.
                    if (listSparseArray.isEmpty()) {
                        return result
                    }
                    val list = listSparseArray[entityLevel]
                    if (list == null || value > list.size - 1) {
                        return result
                    }
                    // `roundToInt` picks the nearest bar, because axis values can fall between
                    // integer indices.
                    val timeStamp = listSparseArray[entityLevel]!![value.roundToInt()].timeStamp
                    when (currentListUnit) {
                        // Unit 0 shows the hour, with the date added on a second line under the
                        // first and last bars only.
                        0 -> {
                            result = FormatUtils.formatTime(timeStamp, "HH:mm")
                            if (value == 0f || value == (list.size - 1).toFloat()) {
                                result = """
                            $result
                            ${FormatUtils.formatTime(timeStamp, "MM/dd")}
                            """.trimIndent()
                            }
                        }

                        // Unit 1 labels only bars at midnight or at the same time of day as the
                        // first bar, for example 08:00 when the first bar is at 08:00. Those show
                        // the date, and the end bars also get the full date on a second line. All
                        // other bars stay blank.
                        1 -> {
                            val timeFormat = listSparseArray[entityLevel]!![value.roundToInt()]
                            val fullTime = FormatUtils.formatTime(
                                timeFormat.timeStamp,
                                "HH:mm"
                            )
                            val format = DateUtil.newSimpleDateFormat("HH:mm")
                            val originTime =
                                format.format(listSparseArray[entityLevel]!![0].timeStamp)
                            if (fullTime == "00:00" || fullTime == originTime) {
                                result = FormatUtils.formatTime(timeFormat.timeStamp, "MM/dd")
                                if (value == 0f || value == (list.size - 1).toFloat()) {
                                    result = """
                                $result
                                ${FormatUtils.formatDate(Date(timeStamp))}
                                """.trimIndent()
                                }
                            }
                        }

                        // Unit 2 shows month and day for each bar.
                        2 -> {
                            result = FormatUtils.formatTime(timeStamp, "MM/dd")
                        }

                        // Unit 3 shows the month name, with the year added on a second line under
                        // January (Calendar month 0).
                        3 -> {
                            val c = Calendar.getInstance()
                            c.timeInMillis = timeStamp
                            val month = c[Calendar.MONTH]
                            val timeFormat = FormatUtils.formatTime(timeStamp, "M")
                            val monthDes = getMonthByValue(timeFormat)
                            result = monthDes
                            if (month == 0) {
                                result = """
                                $result
                                ${c[Calendar.YEAR]}
                                """.trimIndent()
                            }
                        }
                    }
                    return result
                }
            }
            position = XAxis.XAxisPosition.BOTTOM
        }
        chart?.getLegend()?.isEnabled = false
    }

    /**
     * Builds the tooltip for the highlighted stack segment, with text chosen by service type and
     * time unit, and attaches it to the chart.
     */
    private fun updateMarkerView() {
        val markerView =
            StackedWithSpaceMarkerView(
                AppManager.instance.getApp(),
                object : StackedWithSpaceMarkerView.OnRefreshContent {
                    override fun updateContent(
                        entry: Entry?,
                        highlight: Highlight,
                        tvContent: TextView
                    ) {
                        // Only entries built by `updateChartData` carry the data entity, so any
                        // other entry shows nothing.
                        if (entry !is StackedWithSpaceBarEntry<*>) {
                            return
                        }
                        var content = ""
                        val barChartDataEntity = entry.barChartDataEntity as BarChartDataEntity
                        // A negative stack index, meaning no segment was hit, falls back to the
                        // first segment.
                        val index = if (highlight.getStackIndex() >= 0) highlight.getStackIndex() else 0
                        // An empty segment hides the tooltip instead of showing a zero value.
                        if (entry.yVals[index] == 0f) {
                            tvContent.visibility = View.GONE
                            return
                        }
                        // A space is appended after each title unless the locale is one that
                        // `isNoSpaceLocale` reports.
                        val stayDuration =
                            (AppManager.instance.getApp()
                                .getString(R.string.library_mi_chart_sensor_stay_duration)
                                    + if (FormatUtils.isNoSpaceLocale()) "" else " ")
                        val stayNum =
                            (AppManager.instance.getApp()
                                .getString(R.string.chart_sensor_people_flow_stat) + if (FormatUtils.isNoSpaceLocale()) "" else " ")
                        val type = mChartViewModel?.serviceType
                        when (type) {
                            "S_SENSOR_MOVING_DISTANCE" -> {
                                content = (AppManager.instance.getApp()
                                    .getString(R.string.chart_sensor_move_distance)
                                        + if (FormatUtils.isNoSpaceLocale()) "" else " ")
                                content =
                                    """$content${entry.yVals[index].roundToInt()} ${getUnitByServerType()}
"""
                                content += stayNum + barChartDataEntity.getTimeDateWithYear(true)
                                // The time-range line is added only at unit 0, where each bar
                                // covers part of a day.
                                if (currentListUnit == 0) {
                                    content =
                                        """$content
${stayDuration}${barChartDataEntity.timeRange}"""
                                }
                            }
                            "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                                // Human count takes its titles from the shared
                                // `staticsHumanParams` instead of string resources.
                                content = (DeviceChartUtils.getInstance()
                                    .staticsHumanParams.getVisitorsTitleTextOrDefault()
                                        + if (FormatUtils.isNoSpaceLocale()) "" else " ")
                                val dateTimeTitle =
                                    DeviceChartUtils.getInstance()
                                        .staticsHumanParams.getDateTimeTitleTextOrDefault()
                                val timeTitle =
                                    DeviceChartUtils.getInstance()
                                        .staticsHumanParams.getTimeTitleTextOrDefault()
                                content =
                                    """$content${entry.yVals[index].roundToInt()} ${getUnitByServerType()}
"""
                                content += dateTimeTitle + barChartDataEntity.getTimeDateWithYear(
                                    true
                                )
                                if (currentListUnit == 0) {
                                    content =
                                        """$content
$timeTitle${barChartDataEntity.timeRange}"""
                                }
                            }
                            "S_SENSOR_AVG_REMAIN_TIME" -> {
                                // Average remain time shows the value and date with no time-range
                                // line at any unit.
                                content = (AppManager.instance.getApp()
                                    .getString(R.string.chart_sensor_avg_stay)
                                        + if (FormatUtils.isNoSpaceLocale()) "" else " ")
                                content =
                                    """$content${entry.yVals[index].roundToInt()} ${getUnitByServerType()}
"""
                                content += stayNum + barChartDataEntity.getTimeDateWithYear(true)
                            }
                            else -> {
                                // For other types, a level under one day (86,400,000 ms) adds a
                                // time-range line.
                                if (entityLevel < 1000 * 60 * 60 * 24) {
                                    content =
                                        (content
                                                + AppManager.instance.getApp().getString(
                                            R.string.chart_sensor_statics_time
                                        ) + barChartDataEntity.timeRange
                                                + "\n")
                                }
                                // Unit 3 names the month, for example "3" maps to the third entry
                                // of the months array; other units use the entity's `md` text.
                                if (currentListUnit == 3) {
                                    val timeFormat =
                                        FormatUtils.formatTime(barChartDataEntity.timeStamp, "M")
                                    val dateTimeTitle = DeviceChartUtils.getInstance()
                                        .eventExtraParams.markTimeTitleTextOrDefault
                                    val monthText = getMonthByValue(timeFormat)
                                    content = content + dateTimeTitle + monthText + "\n"
                                } else {
                                    val dateTimeTitle =
                                        DeviceChartUtils.getInstance()
                                            .eventExtraParams.dateTimeTitleTextOrDefault
                                    val timeDate = barChartDataEntity.md
                                    content = content + dateTimeTitle + timeDate + "\n"
                                }
                                // The rounded segment value is formatted into a count, and the
                                // label of the hit segment comes last, taken from the same index
                                // in the config's stack labels.
                                val eventTimesDescription = DeviceChartUtils.getInstance()
                                    .eventExtraParams.unitTextFormatOrDefault(
                                        entry.yVals[index].roundToInt().toString()
                                    )
                                val eventTriggerTitle =
                                    DeviceChartUtils.getInstance()
                                        .eventExtraParams.triggerTitleTextOrDefault
                                content += "$eventTriggerTitle${eventTimesDescription}\n"
                                mChartViewModel?.let {
                                    content += it.config.stackLabels[index]
                                }
                            }
                        }
                        tvContent.text = content
                        tvContent.visibility = View.VISIBLE
                    }
                })
        // The marker needs the chart reference to place itself when a bar is highlighted.
        markerView.setChartView(chart)
        chart?.setMarker(markerView)
    }


    /**
     * Turns a month number text into the localized name from `common_months`, for example "12"
     * gives index 11. The input must hold a month from 1 to 12, otherwise the index is out of
     * range.
     */
    private fun getMonthByValue(timeFormat: String): String {
        val timeText = CommonUtils.extractDigits(timeFormat)
        val value = timeText.toInt() - 1
        val resources =
            AppManager.instance.getApp().resources.getStringArray(R.array.common_months)
        return resources[value]
    }


    /**
     * Sets up the left axis. Three service types draw a custom renderer with min and max labels
     * only; the others use gridlines and one label per stack plus one.
     */
    private fun updateLeftAxisLabelCount() {
        chart?.getAxisLeft()?.apply {
            setMinWidth(40f)
            setSpaceTop(0f)
            setGridColor(Color.parseColor("#DDDDDD"))
            enableGridDashedLine(Utils.convertDpToPixel(5f), Utils.convertDpToPixel(5f), 0f)
            setDrawAxisLine(false)

            val type = mChartViewModel?.serviceType
            when (type) {
                "S_SENSOR_STATICS_HUMAN_COUNT",
                "S_SENSOR_MOVING_DISTANCE",
                "S_SENSOR_AVG_REMAIN_TIME" -> {
                    chart?.setExtraOffsets(0f, 20f, 40f, 40f)
                    // A new renderer is built on each call, so the current maximum is read again
                    // after every data update.
                    val stackedBarYAxisRender = StackedBarYAxisRender(
                        chart?.getViewPortHandler(),
                        chart?.getAxisLeft(),
                        chart?.getTransformer(YAxis.AxisDependency.LEFT)
                    )
                    stackedBarYAxisRender.paintAxisLabels
                        .setTextSize(resources.getDimension(R.dimen.library_mi_chart_6_pt))
                    stackedBarYAxisRender.paintAxisLabels
                        .setColor(resources.getColor(R.color.library_mi_chart_text_color_white))
                    // The renderer is told whether any value is non-zero, and the maximum is 0
                    // when no data is loaded.
                    stackedBarYAxisRender.setHasValues(getMaxYValue() != 0f)
                    stackedBarYAxisRender.setDrawBottomGridLine(true)
                    stackedBarYAxisRender.setDrawTopGridLine(true)
                    chart?.setRendererLeftYAxis(stackedBarYAxisRender)

                    // Gridlines come from the renderer's top and bottom lines instead of the axis,
                    // and the axis runs from 0 to the largest single value of the current level.
                    setDrawGridLines(false)
                    setAxisMinimum(0f)
                    val max = getMaxYValue()
                    setAxisMaximum(max)
                    setYOffset(-10f)
                    valueFormatter = HumanStaticsValueFormatter(" " + getUnitByServerType())
                    // Forcing two labels puts them exactly at the axis minimum and maximum.
                    this.setLabelCount(2, true)
                }

                else -> {
                    setDrawGridLines(true)
                    valueFormatter = StackedWithSpaceChartValueFormatter("K")
                    setAxisMinimum(0f)
                    mChartViewModel?.let {
                        // Without a view model the label count keeps its previous value.
                        this.setLabelCount(it.config.stackLabels.size + 1, true)
                    }
                }
            }
        }

    }


    /**
     * Returns to zoom 1. That makes `checkScaleRunnable`'s wanted level equal to the largest key,
     * matching the `entityLevel` that `updateBarCharByDate` sets.
     */
    private fun resetScale() {
        chart?.fitScreen()
    }

    /**
     * Returns the largest single stack value in the current level, not the largest bar total. A
     * missing or empty level gives 0, which the no-data check depends on.
     */
    private fun getMaxYValue(): Float {
        var maxValue = 0f
        listSparseArray[entityLevel]?.forEach {
            it.values.forEach { y ->
                maxValue = max(maxValue, y)
            }
        }
        return maxValue
    }

    /**
     * Called by the time-unit observer before data for the new unit arrives, so formatters may
     * briefly use the new unit with the old data.
     */
    fun setCurrentListUnit(currentListUnit: Int) {
        this.currentListUnit = currentListUnit
    }

    /**
     * Entry point for new data. It resets highlight, zoom and x labels, keeps the map, rebuilds
     * the sorted key list and limits, then redraws the axis and bars.
     */
    fun updateBarCharByDate(listSparseArray: Map<Long, List<BarChartDataEntity>>) {
        switchChartXLabelCount(labelCount)
        chart?.highlightValue(null)
        resetScale()
        // An empty map stops after the reset and leaves the previous data and level in place.
        if (listSparseArray.isEmpty()) {
            return
        }
        this.listSparseArray = listSparseArray
        entityAllLevelList.clear()
        entityAllLevelList.addAll(listSparseArray.keys)
        // The comparator returns 1 when lhs is smaller, so keys end up largest first.
        entityAllLevelList.sortWith { lhs, rhs ->
            when {
                lhs == rhs -> {
                    0
                }

                lhs < rhs -> {
                    1
                }

                else -> {
                    -1
                }
            }
        }
        if (entityAllLevelList.size > 0) {
            maxEntityLevel = entityAllLevelList[0]
            entityLevel = maxEntityLevel
            // For keys 3600000 and 300000, 3600000 / 300000 = 12 and the limit becomes 13.
            maxScale = (maxEntityLevel / entityAllLevelList[entityAllLevelList.size - 1]).toInt() + 1
        }
        // Setting the zoom limit before redrawing keeps later zoom gestures within the range of
        // the available levels.
        chart?.viewPortHandler?.setMaximumScaleX(maxScale.toFloat())
        // The axis must be rebuilt after `listSparseArray` and `entityLevel` change, because its
        // maximum comes from them.
        updateLeftAxisLabelCount()
        updateChartData()
    }


    /**
     * Builds bar entries for the current level and pushes them into the chart's single data set.
     * It also toggles the no-data view and, for moving distance by month, draws an average line.
     */
    private fun updateChartData() {
        var yAvg = 0f
        val list = ArrayList<BarEntry>()
        var yMax = 0f
        if (listSparseArray.isNotEmpty()) {
            val entities = listSparseArray[entityLevel]
            // Dividing by 0.9 adds headroom, for example a largest value of 90 gives 100.
            yMax = getMaxYValue() / 0.9f
            if (entities != null) {
                for (i in entities.indices) {
                    val entry = StackedWithSpaceBarEntry(i.toFloat(), entities[i], entities[i].values, yMax)
                    list.add(entry)
                    // `entry.y` is summed to get the plain mean across bars for the average line.
                    yAvg += entry.y
                }
                if (entities.isNotEmpty()) {
                    yAvg /= entities.size
                }
            }
        }
        // A level whose values are all zero counts as no data, which shows the placeholder and
        // blocks touch so no empty tooltip opens.
        if (yMax == 0f) {
            groupNoData?.visibility = View.VISIBLE
            chart?.isTouchEnabled = false
        } else {
            groupNoData?.visibility = View.GONE
            chart?.isTouchEnabled = true
        }
        // The data object is created only the first time. Later calls reuse data set 0 so its
        // colors and labels are kept.
        val barData = chart?.data as BarData?
        if (barData == null) {
            chart?.clear()
            val set = createNewBarData(list)
            chart?.setData(set)
        }
        val set = (chart?.data as BarData).getDataSetByIndex(0) as BarDataSet
        set.setValues(list)
        set.setDrawIcons(false)
        set.setDrawValues(false)

        // Highlighted bars of these three types get a white overlay at alpha 51 of 255.
        when (mChartViewModel?.serviceType) {
            "S_SENSOR_AVG_REMAIN_TIME",
            "S_SENSOR_MOVING_DISTANCE",
            "S_SENSOR_STATICS_HUMAN_COUNT" -> {
                set.setHighLightColor(Color.WHITE)
                set.setHighLightAlpha(51)
            }
        }

        // The average line is shown only for moving distance at unit 2. Other units of that type
        // remove any line left from a previous month.
        if (mChartViewModel?.serviceType == "S_SENSOR_MOVING_DISTANCE") {
            if (currentListUnit == 2) {
                val unit = try {
                    (DeviceChartUtils.getInstance().events[0] as CurveEvent).desc
                } catch (e: Exception) {
                    "m"
                }
                // The label shows the title and, on the next line, the rounded average plus unit,
                // for example "…\n42m".
                val yAxisLimit = LimitLine(
                    yAvg,
                    AppManager.instance.getApp().getString(R.string.chart_sensor_avg_value)
                            + "\n" + yAvg.roundToInt() + unit
                )
                yAxisLimit.setLineWidth(0.5f)
                yAxisLimit.enableDashedLine(Utils.convertDpToPixel(5f), Utils.convertDpToPixel(5f), 0f)
                yAxisLimit.getXOffset()
                yAxisLimit.setLineColor(AppManager.instance.getApp().resources.getColor(R.color.library_mi_chart_color_FF9312))
                yAxisLimit.textColor = AppManager.instance.getApp().resources.getColor(R.color.library_mi_chart_color_FF9312)
                yAxisLimit.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                // Old lines are removed first, so repeated updates never stack several average
                // lines.
                chart?.getAxisLeft()?.removeAllLimitLines()
                chart?.getAxisLeft()?.addLimitLine(yAxisLimit)
            } else {
                chart?.getAxisLeft()?.removeAllLimitLines()
            }
        }
        // The order is data statistics, then chart offsets and axes, then a redraw; skipping one
        // can leave old bounds on screen.
        chart?.data?.let {
            (it as BarData).notifyDataChanged()
        }
        chart?.notifyDataSetChanged()
        chart?.invalidate()
    }


    /**
     * Changes only the requested count. The axis may still place fewer labels when space runs out.
     */
    private fun switchChartXLabelCount(count: Int) {
        chart?.getXAxis()?.setLabelCount(count)
    }


    /**
     * On a pad it routes to a web page inside a container. Otherwise it opens `SettingWebActivity`
     * with the online resource id and end time.
     */
    @Deprecated("use PageJumpEvent to replace")
    override fun showDataDetails(did: String, model: String, deviceName: String) {
        if (isPadModel()) {
            loadWithTablet(did, model, deviceName)
            return
        }
        SettingWebActivity.start2(
            activity,
            WebUtils.assembleWebParams(
                did,
                model,
                arrayOf(mChartViewModel?.onlineResourceId ?: ""),
                mChartViewModel?.endTime ?: 0L
            ),
            deviceName
        )
    }

    @Deprecated("use PageJumpEvent to replace")
    private fun loadWithTablet(did: String, model: String, deviceName: String) {
        // The resource ids sit in a nested bundle under "resourceIds", next to the device fields
        // and end time.
        val bundle = Bundle()
        val resource = Bundle()
        resource.putStringArray("resourceIds", arrayOf(mChartViewModel?.onlineResourceId))
        bundle.putBoolean("other_module", true)
        bundle.putString("other_aiot_type", "device_history")
        bundle.putString("did", did)
        bundle.putString("model", model)
        bundle.putString("deviceName", deviceName)
        bundle.putBundle("resourceIds", resource)
        bundle.putLong("endTime", mChartViewModel?.endTime ?: 0L)
        //do not show right tab in new page
        bundle.putBoolean("hideRight", true)
        bundle.putString("router_pad_container_path", "/app/PadBaseDialogContainer")
        bundle.putBoolean("ignoreFitContent", true)
        ARouter.getInstance()
            .build("/web/WebActivity")
            .with(bundle)
            .navigation()
    }

    /**
     * Date changes go to the view model, and the observers redraw.
     */
    override fun onDateChanged(date: Long) {
        mChartViewModel?.changeDate(date)
    }

    override fun onYAxisModeChanged(isLockMode: Boolean) {
    }

    /**
     * Always reports dark mode; the chart uses the white text colors set in `initChartView` and
     * `updateLeftAxisLabelCount`.
     */
    override fun isDarkMode(): Boolean {
        return true
    }

    override fun onChartStyleChanged(style: String) {
    }


    /**
     * Pads keep the header chosen in `onViewCreated`. Phones switch headers on each orientation
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isPadModel()) {
            onOrientationChange(newConfig.orientation)
        }
    }

    /**
     * Stops any fling first, then shows only the header that matches the new orientation.
     */
    private fun onOrientationChange(orientation: Int) {
        stopChartDeceleration()
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop?.visibility = View.VISIBLE
            layoutTop?.visibility = View.GONE
        } else {
            layoutLandscapeTop?.visibility = View.GONE
            layoutTop?.visibility = View.VISIBLE
        }
    }

    /**
     * Auto rotation is enabled only when the view model supports rotation and the device is not a
     * pad. Without a view model it returns false.
     */
    override fun enableAutoRotation(): Boolean {
        return mChartViewModel?.run {
            this.isSupportRotate && !isPadModel()
        } ?: false
    }

    /**
     * Fills the time zone label from the global chart config. A missing config leaves the label
     * unchanged, and an empty zone gives an empty label.
     */
    private fun initTimeZone() {
        val chartConfig = LumiChartManager.instance.chartConfig ?: return
        val timeZone = chartConfig.timeZone
        val showText = if (!TextUtils.isEmpty(timeZone)) {
            String.format(
                getString(R.string.other_timezone_current),
                FormatUtils.formatTimeZone(timeZone)
            )
        } else {
            ""
        }
        tvTimeZone?.text = showText
    }

    /**
     * Called before each header swap so a fling still moving the chart stops at that point.
     */
    private fun stopChartDeceleration() {
        // The chart's touch listener must be a BarLineChartTouchListener. The cast is
        // unchecked and throws otherwise, including when chart is null.
        val onTouchListener = chart?.getOnTouchListener()
        (onTouchListener as BarLineChartTouchListener).stopDeceleration()
    }

    /**
     * Hides the summary, sample and both period pickers. It is used for average remain time, where
     * only the chart is shown.
     */
    private fun dismissTopInfo() {
        chartSample?.visibility = View.GONE
        chartSummarize?.visibility = View.GONE
        dateRadio?.visibility = View.GONE
        landscapeDateRadio?.visibility = View.GONE
    }

    /**
     * Maps a radio position to a time unit for the view model, with service-type exceptions.
     */
    private fun switchRadio(position: Int) {
        when (position) {
            3 -> {
                mChartViewModel?.changeTimeUnit(3)
            }

            2 -> {
                mChartViewModel?.changeTimeUnit(2)
            }

            // Position 1 means unit 2 for human count and moving distance, and unit 1 for other
            // types.
            1 -> {
                val serviceType = mChartViewModel?.serviceType
                if (serviceType == "S_SENSOR_STATICS_HUMAN_COUNT" || serviceType == "S_SENSOR_MOVING_DISTANCE") {
                    mChartViewModel?.changeTimeUnit(2)
                } else {
                    mChartViewModel?.changeTimeUnit(1)
                }
            }

            // Position 0 means unit 2 for average remain time, and unit 0 for other types.
            0 -> {
                val serviceType = mChartViewModel?.serviceType
                if (serviceType == "S_SENSOR_AVG_REMAIN_TIME") {
                    mChartViewModel?.changeTimeUnit(2)
                } else {
                    mChartViewModel?.changeTimeUnit(0)
                }
            }
        }

    }

    private fun updateAvgDataString(content: String?) {
    }

    /**
     * Holds the class name as a tag.
     */
    companion object {
        private val TAG = StackedBarChartFragment::class.java.simpleName
    }
}
