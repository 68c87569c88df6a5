/*
 * Draws an electricity line chart for a week or a year, comparing the current period (curList)
 * with the previous one (lastList) and showing a summary value above it in a portrait and a
 * landscape header. onViewCreated stores the root view and calls initViews, which binds the header
 * widgets, configures the chart and calls changeDateMode to pass the chosen time unit to the view
 * model. Each UITotalCostEnergy the view model's LiveData emits goes to updateListByUIData. That
 * method copies the period start, draws lastList through showLineChart, which clears the chart and
 * sets the axes, appends curList through addLine, and then refreshes the header through
 * updateTopView. mDateMode, startTime and mUITotalCostEnergy are shared by all of these steps and
 * must be set before the drawing methods read them.
 */
package com.drabevan.module.chart.fragment

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.Utils
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.R
import com.drabevan.module.chart.bean.UICostEnergyEntity
import com.drabevan.module.chart.bean.UITotalCostEnergy
import com.drabevan.lib.chart.StateBarLineChartTouchListener
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.electric.ElectricCurveNoDashYAxisRender
import com.drabevan.module.chart.electric.ElectricMarkView
import com.drabevan.module.chart.electric.ElectricXAxisRender
import com.drabevan.module.chart.electric.ElectricXAxisValueFormatter
import com.drabevan.module.chart.electric.ToggleChartHighlighter
import com.drabevan.module.chart.event.PageJumpEvent
import com.drabevan.module.chart.utils.FormatUtils
import com.drabevan.module.chart.viewmodel.EletricChartViewModel
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import org.greenrobot.eventbus.EventBus

class ElectricStatisticsFragment : BaseChartFragment(), IChartSettingChangeListener {

    override fun showDataDetails(did: String, model: String, deviceName: String) {

    }

    override fun onYAxisModeChanged(enabled: Boolean) {

    }

    override fun onChartStyleChanged(style: String) {

    }


    /**
     * Returns true only when the view model allows rotation and the device is not a pad, so pads
     * keep a fixed orientation.
     */
    override fun enableAutoRotation(): Boolean =
        mChartViewModel!!.isSupportRotate && !isPadModel()

    private var xAxis: XAxis? = null
    private var lineChart: LineChart? = null
    private var leftYAxis: YAxis? = null
    /**
     * A placeholder total, so that showCurSumValue, showEmptyView and showLineChart have an object
     * to read before the first LiveData emission.
     */
    private val defaultCE = UITotalCostEnergy()
    private var mUITotalCostEnergy: UITotalCostEnergy? = defaultCE
    private var view: View? = null
    private var layoutTop: RelativeLayout? = null
    private var layoutLandscapeTop: LinearLayout? = null
    private var legend: Legend? = null
    /**
     * Copy of the view model's period start. The week and year index conversions measure every
     * entry from this value, so it must be updated before any entries are built.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Lower and upper X-axis bounds set by showLineChart: -1 to 7 in week mode and -1 to 12 in
     * year mode, which leaves one empty slot before index 0.
     */
    private var offsetStartIndex = 0L
    private var offsetEntTime = 0L
    private var tvTitlebarTitle: TextView? = null
    private var tvLandTitlebarTitle: TextView? = null
    private var tvLandscapeTitle: TextView? = null
    private var ivSetting: View? = null
    private var chartSummarize: View? = null
    private var chartLandSummarize: View? = null
    private var LeftElectric // 电量
            : TextView? = null
    private var leftContent // 下部分内容
            : TextView? = null
    private var landLeftElectric // 电量
            : TextView? = null
    private var landLeftContent // 下部分内容
            : TextView? = null

    private var mHighLighter: ToggleChartHighlighter? = null
    private val mDeviceInfo =
        HashMap<String, String>()
    internal var mChartViewModel: EletricChartViewModel? = null

    private var datePeriodRadio: DatePeriodRadio? = null
    private var ivRotate: View? = null
    private var ivTitleBarLeft: View? = null
    private var tvLegendCurrent: TextView? = null
    /**
     * Selected period, WEEK by default. It chooses the index conversion, the axis bounds, the
     * header texts and the time unit sent to the view model.
     */
    private var mDateMode: ChartConstants.DateMode = ChartConstants.DateMode.WEEK

    private var noDataView: View? = null
    private var landscapeDateRadio: DatePeriodRadio? = null

    private var ivLandscapeTitleBarLeft: ImageView? = null

    override fun getResLayoutId(): Int {
        return R.layout.fragment_chart_one_line
    }

    /**
     * Both device-log and summary-log LiveData go to the same handler, so whichever emits last
     * decides what the chart shows. Returns without creating the view model if there is no
     * activity, and later code dereferences mChartViewModel with !!, so it must be set before
     * initViews runs.
     */
    override fun initViewModel() {
        super.initViewModel()
        val act = activity ?: return
        mChartViewModel = getViewModel(
            EletricChartViewModel::class.java
        )

        mChartViewModel!!.chartDeviceLogListLiveData.observe(viewLifecycleOwner) {
            updateListByUIData(it)
        }
        mChartViewModel!!.chartSummaryLogListLiveData.observe(viewLifecycleOwner) {
            updateListByUIData(it)
        }
        mChartViewModel!!.loadDeviceSummaryRespondLiveData.handleResultWithDialog(
            {

            },
            { _, _ ->

            },
            {

            },
            true
        )
    }

    /**
     * Entry point for new data. uiTCost must not be null, because lastList and curList are read
     * through !!. The X formatter and renderer receive the period start before any drawing
     * happens. showLineChart must run before addLine: it clears the chart and installs the
     * previous-period set, and addLine then appends the current-period set to that data.
     */
    fun updateListByUIData(uiTCost: UITotalCostEnergy?) {
        val lineChart = lineChart!!
        lineChart.xAxis.setGranularity(1f)
        mXValueFormatter!!.setStartTime(mChartViewModel!!.startTime)
        mLineChartXAxisRender!!.setStartTime(mChartViewModel!!.startTime)
        mUITotalCostEnergy = uiTCost
        startTime = mChartViewModel!!.startTime
        endTime = mChartViewModel!!.endTime
        showLineChart(
            mUITotalCostEnergy!!.lastList,
            "LAST",
            resources.getColor(R.color.colorChart2)
        )
        addLine(
            mUITotalCostEnergy!!.curList,
            "CURRENT",
            resources.getColor(R.color.colorChart1)
        )

        updateTopView()
    }

    /**
     * Wraps the chart's own touch matrix so drag handling keeps working. The left and right arrow
     * callbacks step the view model to the previous or next period, and the other callbacks do
     * nothing.
     */
    private fun getChartTouchListener(chart: BarLineChartBase<*>?): StateBarLineChartTouchListener {
        val matrix = chart!!.viewPortHandler.getMatrixTouch()
        return object : StateBarLineChartTouchListener(chart, matrix, 3f) {

            override fun leftArrowClicked() {
                mChartViewModel!!.prePeriod()
            }

            override fun rightArrowClicked() {
                mChartViewModel!!.nextPeriod()
            }

            override fun startOperation() {

            }

            override fun endOperation() {

            }

            override fun scaledX(chart: Chart<*>?, scaleX: Float) {

            }
        }
    }


    private var mXValueFormatter: ElectricXAxisValueFormatter? = null
    private var mLineChartXAxisRender: ElectricXAxisRender? = null
    /**
     * Called once from initViews, after initOtherView and before changeDateMode, which needs
     * mLineChartXAxisRender to exist. The custom X renderer is created here but installed on the
     * chart only in showLineChart.
     */
    private fun initChart(lineChart: LineChart?) {
        mXValueFormatter =
            ElectricXAxisValueFormatter()
        xAxis = lineChart!!.xAxis
        mLineChartXAxisRender = ElectricXAxisRender(
            lineChart.viewPortHandler,
            xAxis,
            lineChart.getTransformer(YAxis.AxisDependency.LEFT)
        )

        lineChart.description.setEnabled(false) //隐藏底部描述信息
        lineChart.setBackgroundColor(Color.TRANSPARENT)
        lineChart.setLogEnabled(true)
        lineChart.description.setEnabled(false)
        lineChart.setHighlightPerTapEnabled(true)

        lineChart.setDragDecelerationEnabled(true) //拖拽后是否有惯性效果
        lineChart.setDragDecelerationFrictionCoef(0.5f) //拖拽后惯性效果的摩擦系数(0~1)，数值越小，惯性越不明显

        lineChart.setDrawGridBackground(false)

        mHighLighter = ToggleChartHighlighter(lineChart)
        lineChart.setHighlighter(mHighLighter)

        // An empty no-data text keeps the chart blank, because noDataView handles the empty state.
        lineChart.setNoDataText("")

        lineChart.setDragXEnabled(true)
        lineChart.setDragYEnabled(false)

        lineChart.setDrawGridBackground(false)

        // The 40-unit bottom offset keeps room below the plot for the X labels, which are pushed
        // down by the Y offset.
        lineChart.setExtraOffsets(0f, 2f, 0f, 40f)

        lineChart.setMinOffset(0f)

        leftYAxis = lineChart.axisLeft

        xAxis = lineChart.xAxis
        xAxis!!.setEnabled(true)
        xAxis!!.setPosition(XAxis.XAxisPosition.BOTTOM) // X轴的位置
        xAxis!!.setDrawLabels(true)
        xAxis!!.setDrawAxisLine(true)
        xAxis!!.setTextColor(resources.getColor(R.color.text_color_333))
        xAxis!!.setAxisLineColor(resources.getColor(R.color.bg_chart_line_color))
        xAxis!!.setTextSize(11f)
        xAxis!!.setDrawGridLines(false)

        xAxis!!.setAvoidFirstLastClipping(true)

        xAxis!!.setYOffset(Utils.convertDpToPixel(2f))

        xAxis!!.setYOffset(15f)

        // Forces exactly 6 evenly spaced grid lines between 0 and the maximum chosen in
        // showLineChart. Y labels are hidden, so only the dashed grid shows.
        leftYAxis?.setLabelCount(6, true)

        leftYAxis?.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)

        leftYAxis?.setEnabled(true)
        leftYAxis?.setDrawAxisLine(true)
        leftYAxis?.setDrawGridLines(true)
        leftYAxis?.enableGridDashedLine(10f, 10f, 0f)
        leftYAxis?.setGridColor(resources.getColor(R.color.bg_chart_line_color))
        leftYAxis?.setDrawLabels(false)
        leftYAxis?.setDrawLimitLinesBehindData(true)

        lineChart.setRendererLeftYAxis(
            ElectricCurveNoDashYAxisRender(
                lineChart.viewPortHandler,
                lineChart.axisLeft,
                lineChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
        )
        lineChart.axisRight.setEnabled(false) // 右侧Y轴不显示

        // Only horizontal dragging is allowed and zoom is off on both axes, so the view stays at
        // scale 1 and only pans along X.
        lineChart.setDragYEnabled(false)
        lineChart.setDragXEnabled(true)
        lineChart.setScaleXEnabled(false)
        lineChart.setScaleYEnabled(false)
        lineChart.setOnTouchListener(getChartTouchListener(lineChart))

        legend = lineChart.legend

        legend?.setEnabled(false)
    }

    /**
     * Shared styling for both data sets. `circle` only turns highlighting on or off, because
     * setDrawCircles(false) below always hides the point circles. A null mode falls back to cubic
     * Bezier, but both callers pass LINEAR.
     */
    private fun initLineDataSet(
        lineDataSet: LineDataSet,
        color: Int,
        mode: LineDataSet.Mode?,
        circle: Boolean
    ) {
        lineDataSet.setHighlightEnabled(circle)
        lineDataSet.setColor(color)
        lineDataSet.setCircleColor(color)
        lineDataSet.setLineWidth(2f)
        lineDataSet.setCircleRadius(3f)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setValueTextSize(10f)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setFormLineWidth(1f)
        lineDataSet.setFormSize(15f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawValues(false)
        if (mode == null) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        } else {
            lineDataSet.setMode(mode)
        }
    }

    /**
     * Adds the current-period line to whatever data showLineChart left on the chart. If the
     * previous period was empty, the chart has no data and a new LineData is created, so the
     * current line can still appear alone. A null list returns after the empty-view check without
     * drawing anything.
     */
    private fun addLine(list: List<UICostEnergyEntity?>?, name: String, color: Int) {
        showEmptyView()
        if (list == null)
            return
        val lineDataset = ArrayList<Entry?>()
        // Each entry keeps its source entity as data. A null timeStamp or value throws because of
        // !!. In a mode other than WEEK or YEAR, a null entry is added.
        for (i in list.indices) {
            var entry: Entry? = null
            when (mDateMode) {
                ChartConstants.DateMode.WEEK -> {
                   // Unlike showLineChart, the raw timestamp goes straight to the index
                   // conversion, without FormatUtils.toWeekModeTime.
                   entry = Entry(convertWeekTime2Index(list[i]?.timeStamp!!, startTime).toFloat(),
                        list[i]?.value!!,
                        list[i])

                }
                ChartConstants.DateMode.YEAR -> {
                    entry = Entry(convertYearTime2Index(list[i]?.timeStamp!!, startTime).toFloat(),
                        list[i]?.value!!,
                        list[i])

                }
                else -> {
                }
            }
            lineDataset.add(entry)
        }
        val lineDataSet = LineDataSet(lineDataset, name)
        lineDataSet.setDrawFilled(true)
        lineDataSet.setFillDrawable(resources.getDrawable(R.drawable.ct_fade_gradient))
        // Highlighting is on for this set, but the highlight colour is transparent and the
        // horizontal indicator is off, so a tap selects a point (which triggers the marker)
        // without drawing crosshair lines.
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setHighLightColor(resources.getColor(R.color.transparent))
        initLineDataSet(lineDataSet, color, LineDataSet.Mode.LINEAR, true)
        val lineData = lineChart?.data ?: LineData()
        lineData.addDataSet(lineDataSet)

        val lineChart = lineChart!!
        lineChart.setData(lineData)
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()

    }


    /*
     * 通过实际的时间戳转换为特定的下标
     */
    private fun convertWeekTime2Index(uiRealTime: Long, startTime: Long): Int {
        // Integer division by one day in milliseconds (86,400,000) gives whole days since the
        // start. For example, a timestamp 2.5 days after startTime gives index 2, matching the 0
        // to 6 slots of the week axis.
        return ((uiRealTime - startTime) / (1000 * 60 * 60 * 24)).toInt()
    }

    /*
    * 通过实际的时间戳转换为特定的下标
    */
    private fun convertYearTime2Index(uiRealTime: Long, startTime: Long): Int {
        // Returns the month distance using zero-based Calendar months in the default time zone.
        // Example: start in month 10 and a value in month 1 of the next year gives 1 + 12 - 10 =
        // 3. Any year difference adds exactly 12.
        val uiRealTime1 = Calendar.getInstance()
        uiRealTime1.time = Date(uiRealTime)
        var year = uiRealTime1.get(Calendar.YEAR)
        var month = uiRealTime1.get(Calendar.MONTH)
        val startTime1 = Calendar.getInstance()
        startTime1.time = Date(startTime)
        if (year != startTime1.get(Calendar.YEAR))
        {
            month += 12
        }
        var startMonth = startTime1.get(Calendar.MONTH)
        return month - startMonth
    }


    private fun getResString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * Summary number for the header. It shows "--" when the current list is empty. For the
     * single-week service type it shows totalMaxValue to three decimals with an English locale, so
     * 1.5 becomes "1.500" with a dot separator. Otherwise it formats curSumValue through
     * FormatUtils.
     */
    private val showCurSumValue: String
        get() {
            if (mUITotalCostEnergy!!.curList.size > 0) {
                if (mChartViewModel?.serviceType ==  "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
                   return String.format(Locale.ENGLISH,"%.3f", mUITotalCostEnergy!!.totalMaxValue)
                }
                return FormatUtils.formatValue(mUITotalCostEnergy!!.curSumValue.toDouble())
                    .toString()
            }
            return "--"
        }


    /**
     * Both headers contain widgets with the same ids (LeftElectric, leftUnitText, leftContent), so
     * each lookup is scoped to its own layout to get separate portrait and landscape instances.
     */
    private fun initOtherView() {
        layoutLandscapeTop = view?.findViewById(R.id.layoutLandscapeTop)
        layoutTop = view?.findViewById(R.id.layoutTop)
        ivSetting = view?.findViewById(R.id.ivSetting)

        if (mChartViewModel!!.isSupportSetting) {
            ivSetting?.visibility = View.VISIBLE
        } else {
            ivSetting?.visibility = View.GONE
        }
        tvTitlebarTitle = view?.findViewById(R.id.tvTitlebarTitle)
        tvLandTitlebarTitle = view?.findViewById(R.id.tvLandTitlebarTitle)
        tvTitlebarTitle?.setText(mChartViewModel!!.title)
        tvLandTitlebarTitle?.setText(mChartViewModel!!.title)

        ivRotate = layoutTop?.findViewById(R.id.ivRotate)
        if (mChartViewModel!!.isSupportRotate) {
            ivRotate?.visibility = View.VISIBLE
        } else {
            ivRotate?.visibility = View.GONE
        }
        ivTitleBarLeft = layoutTop?.findViewById(R.id.ivTitleBarLeft)
        layoutTop?.findViewById<View>(R.id.getDetailDeviceLog)?.visibility = View.GONE
        layoutTop?.findViewById<View>(R.id.sharePowerChartRadio)?.visibility = View.GONE


        LeftElectric = layoutTop?.findViewById<TextView>(R.id.LeftElectric)
        val leftUnitText = layoutTop?.findViewById<TextView>(R.id.leftUnitText)
        leftContent = layoutTop?.findViewById<TextView>(R.id.leftContent)
        layoutTop?.findViewById<View>(R.id.llChartRight)?.visibility = View.GONE


        //summarize
        chartSummarize = layoutTop?.findViewById<View>(R.id.chartSummarize)

        //summarize land
        layoutLandscapeTop?.findViewById<View>(R.id.getDetailDeviceLog)
            ?.visibility = View.GONE
        layoutLandscapeTop?.findViewById<View>(R.id.landSharePowerChartRadio)
            ?.visibility = View.GONE
        layoutLandscapeTop?.findViewById<View>(
            R.id.platformDataSwitch
        )?.visibility = View.GONE

        chartLandSummarize = layoutLandscapeTop?.findViewById<View>(R.id.chartLandSummarize)

        landLeftElectric = layoutLandscapeTop?.findViewById<TextView>(R.id.LeftElectric)
        val landUnitText = layoutLandscapeTop?.findViewById<TextView>(R.id.leftUnitText)
        landLeftContent = layoutLandscapeTop?.findViewById<TextView>(R.id.leftContent)
        layoutLandscapeTop?.findViewById<View>(R.id.llChartRight)?.visibility = View.GONE

        tvLegendCurrent = view?.findViewById(R.id.tvLegendCurrent)

        datePeriodRadio = view?.findViewById(R.id.datePeriodRadio)

        // Both date radios get the same slot setup, so they stay interchangeable. Their listeners
        // below update the shared mDateMode.
        datePeriodRadio?.run {
            this.setRadioCount(4)
            this.setRadioVisibilityIndex(mutableListOf(1, 3))
        }
        noDataView = view?.findViewById(R.id.noDataView)
        ivLandscapeTitleBarLeft = view?.findViewById(R.id.ivLandscapeTitleBarLeft)
        landscapeDateRadio = view?.findViewById(R.id.landscapeDateRadio)

        landscapeDateRadio?.run {
            this.setRadioCount(4)
            this.setRadioVisibilityIndex(mutableListOf(1, 3))
        }

        // A "year" default dimension preselects radio 1 and switches to YEAR before initViews
        // calls changeDateMode, so the first request already uses the yearly unit.
        if (TextUtils.equals("year", mChartViewModel!!.defaultDimension)) {
            datePeriodRadio?.selectRadio(1, false)
            landscapeDateRadio?.selectRadio(1, false)
            mDateMode = ChartConstants.DateMode.YEAR
        }

        leftUnitText?.setText(resources.getString(R.string.chart_electric_unit))
        landUnitText?.setText(resources.getString(R.string.chart_electric_unit))

        // Position 0 means WEEK and every other position means YEAR. Either radio updates the
        // shared mode and then asks the view model for the matching unit.
        datePeriodRadio?.setOnRadioSelectedListener { position ->
            mDateMode =
                if (position == 0) ChartConstants.DateMode.WEEK else ChartConstants.DateMode.YEAR
            changeDateMode()
        }

        landscapeDateRadio?.setOnRadioSelectedListener { position ->
            mDateMode =
                if (position == 0) ChartConstants.DateMode.WEEK else ChartConstants.DateMode.YEAR
            changeDateMode()
        }


        // Without an activity, the click handlers below are never attached.
        if (activity == null) return
        ivRotate?.run {
            setOnClickListener {
                rotationUtil?.updateOrientation()
            }
        }

        ivLandscapeTitleBarLeft?.run {
            setOnClickListener {
                rotationUtil?.updateOrientation()
            }
        }

        ivTitleBarLeft?.run {
            setOnClickListener {
                activity?.onBackPressed()
            }
        }
        ivSetting?.run {
            setOnClickListener {
                // Posts PageJumpEvent with code 101 through the default EventBus, so whatever
                // subscriber handles that code opens the settings page.
                EventBus.getDefault().post(PageJumpEvent(101, ""))
            }
        }

        // On a pad not in RN mode, the landscape header is shown permanently.
        // onConfigurationChanged returns early for pads, so this choice is not overridden later.
        if (isPadModel() && mChartViewModel?.isRnModel == false) {
            layoutLandscapeTop?.visibility = View.VISIBLE
            layoutTop?.visibility = View.GONE
        }


        // The single-week service type hides both date radios, so the mode cannot be changed
        // there.
        if (mChartViewModel?.serviceType ==  "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
            datePeriodRadio?.visibility = View.GONE
            landscapeDateRadio?.visibility = View.GONE
        }


    }

    /**
     * Order matters: initOtherView sets mDateMode from the default dimension, initChart creates
     * the renderer that changeDateMode uses, and changeDateMode then sends the time unit to the
     * view model.
     */
    private fun initViews() {

        lineChart = view?.findViewById(R.id.lineChart)
        initOtherView()
        initChart(lineChart)
        changeDateMode()
        lineChart?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            // A new marker is built on every selection, so it always reflects the current data and
            // date mode.
            override fun onValueSelected(e: Entry, h: Highlight) {
                setMarkerView()
            }

            override fun onNothingSelected() {}
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view = view
        initViews()
    }

    /**
     * Pads ignore orientation changes and keep the header chosen in initOtherView.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isPadModel()) {
            return
        }
        onOrientationChange(newConfig.orientation)
    }

    // 1 竖屏 2 横屏
    private fun onOrientationChange(oritation: Int) {
        // Swaps the visible header. Both layouts are dereferenced with !!, so this must run after
        // initOtherView.
        if (oritation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            layoutLandscapeTop!!.visibility = View.VISIBLE
            layoutTop!!.visibility = View.GONE
        } else {
            layoutTop!!.visibility = View.VISIBLE
            layoutLandscapeTop!!.visibility = View.GONE
        }
    }

    /**
     * Hides the placeholder when either the current or the previous list has entries, and shows it
     * otherwise. It runs from both drawing methods, after mUITotalCostEnergy has been assigned.
     */
    private fun showEmptyView() {
        if (mUITotalCostEnergy != null) {
            if (mUITotalCostEnergy!!.curList.size >0 ) {
                noDataView!!.visibility = View.GONE
                return
            } else if (mUITotalCostEnergy!!.lastList.size >0) {
                noDataView!!.visibility = View.GONE
                return
            }
        }

        noDataView!!.visibility = View.VISIBLE
    }

    /**
     * Resyncs both radios with mDateMode, because it can be set from the default dimension as well
     * as from a tap, and then fills the summary value and its caption in both headers. In week
     * mode, the caption depends on whether the single-week service type shows a maximum or a sum.
     */
    private fun updateTopView() {
        if (mUITotalCostEnergy == null) return
        chartSummarize!!.visibility = View.VISIBLE
        chartLandSummarize!!.visibility = View.VISIBLE
        when (mDateMode) {
            ChartConstants.DateMode.WEEK -> {
                datePeriodRadio!!.selectRadio(0, false)
                landscapeDateRadio!!.selectRadio(0, false)
                tvLegendCurrent!!.text = getResString(R.string.chart_date_week)
                LeftElectric!!.setText(showCurSumValue)
                landLeftElectric!!.setText(showCurSumValue)
                if (mChartViewModel?.serviceType ==  "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
                    leftContent!!.setText(getResString(R.string.chart_date_week_max))
                    landLeftContent!!.setText(getResString(R.string.chart_date_week_max))
                }else{
                    leftContent!!.setText(getResString(R.string.chart_date_week_sum))
                    landLeftContent!!.setText(getResString(R.string.chart_date_week_sum))
                }
            }
            ChartConstants.DateMode.YEAR -> {
                datePeriodRadio!!.selectRadio(1, false)
                landscapeDateRadio!!.selectRadio(1, false)
                tvLegendCurrent!!.text = getResString(R.string.chart_date_year)
                LeftElectric!!.setText(showCurSumValue)
                landLeftElectric!!.setText(showCurSumValue)
                leftContent!!.setText(getResString(R.string.chart_date_year))
                landLeftContent!!.setText(getResString(R.string.chart_date_year))
            }
            else -> {}
        }
    }

    /**
     * Sends unit 1 for WEEK or 3 for YEAR to the view model. The redraw itself happens in
     * updateListByUIData when the view model's LiveData emits.
     */
    fun changeDateMode() {
        when (mDateMode) {
            ChartConstants.DateMode.WEEK -> {
                mChartViewModel!!.changeTimeUnit(1)
                lineChart!!.xAxis.setGranularity(1f)
                mLineChartXAxisRender!!.setDateMode(ChartConstants.DateMode.WEEK)
            }
            ChartConstants.DateMode.YEAR -> {
                mChartViewModel!!.changeTimeUnit(3)
                lineChart!!.xAxis.setGranularity(1f)
                mLineChartXAxisRender!!.setDateMode(ChartConstants.DateMode.YEAR)
            }
            else -> {}
        }
    }


    /**
     * 设置markview样式
     */
    fun setMarkerView() {

        // The marker gets the axis formatter that showLineChart installed, so its date text
        // matches the axis labels. A null service type is passed as an empty string.
        val xAxisValueFormatter = xAxis!!.getValueFormatter()
        val markView = ElectricMarkView(
            context,
            xAxisValueFormatter,
            lineChart
        )
        markView.setServiceType(mChartViewModel?.serviceType ?: "")
        markView.setDisplayData(mUITotalCostEnergy, mDateMode)
        markView.setChartView(lineChart)
        lineChart!!.setMarker(markView)

        lineChart!!.invalidate()
    }


    /**
     * Clears the chart, sets the axis bounds for the current mode and installs the previous-period
     * line as the chart's only data set, with highlighting disabled. If the list is null or empty,
     * no data is set, and addLine later creates fresh data.
     */
    fun showLineChart(list: List<UICostEnergyEntity>?, title: String?, color: Int) {

        resetChart(lineChart)

        showEmptyView()

        when (mDateMode) {
            ChartConstants.DateMode.WEEK -> {
                offsetStartIndex = -1
                offsetEntTime = 7
                mXValueFormatter!!.setDateMode(ChartConstants.DateMode.WEEK)
                mLineChartXAxisRender!!.setDateMode(ChartConstants.DateMode.WEEK)
                xAxis!!.setLabelCount(7, false)
                xAxis!!.setTextSize(11f)
            }

            ChartConstants.DateMode.YEAR -> {
                offsetStartIndex = -1
                offsetEntTime = 12
                mXValueFormatter!!.setDateMode(ChartConstants.DateMode.YEAR)
                mLineChartXAxisRender!!.setDateMode(ChartConstants.DateMode.YEAR)
                xAxis!!.setLabelCount(12, false)
                xAxis!!.setTextSize(11f)
            }
            else -> {}
        }

        val lineDataset: ArrayList<Entry?> = ArrayList()
        if (list != null && list.isNotEmpty()) {
            var index = 0
            while (index < list.size) {
                val dailyConsumeEntity = list[index]
                var value = dailyConsumeEntity.value

                // Values at or above Float.MAX_VALUE and negative values are drawn as 0, so one
                // bad reading cannot stretch the Y axis below 0 or to infinity.
                if (value >= Float.MAX_VALUE || value < 0) {
                    value = 0F
                }

                var entry: Entry? = null
                when (mDateMode) {
                    ChartConstants.DateMode.WEEK -> {
                        // The timestamp first goes through FormatUtils' week or year mode
                        // conversion with argument 1, and only then is turned into a slot index
                        // measured from startTime.
                        entry = Entry(convertWeekTime2Index(FormatUtils.toWeekModeTime(Date(list[index].timeStamp), 1), startTime).toFloat(), value)
                    }
                    ChartConstants.DateMode.YEAR -> {
                        entry = Entry(convertYearTime2Index(FormatUtils.toYearModeTime(Date(list[index].timeStamp), 1), startTime).toFloat(), value)

                    }
                    else -> {}
                }

                lineDataset.add(entry)
                index++
            }
            val lastDataSet = LineDataSet(lineDataset, title)
            initLineDataSet(lastDataSet, color, LineDataSet.Mode.LINEAR, false)
            lineChart!!.setData(LineData(lastDataSet))
        }

        // Resets the shared chart offset in ChartConstants on every redraw.
        ChartConstants.chartOffset = 0L

        xAxis!!.setAxisMinimum(offsetStartIndex.toFloat())
        xAxis!!.setAxisMaximum(offsetEntTime.toFloat())
        xAxis!!.setValueFormatter(mXValueFormatter)
        // The renderer gets the same bounds as the axis so its label layout matches the plotted
        // range.
        mLineChartXAxisRender!!.setAxisMinimumValue(offsetStartIndex.toLong())
        mLineChartXAxisRender!!.setAxisMaximumValue(offsetEntTime.toLong())
        lineChart!!.setXAxisRenderer(mLineChartXAxisRender)

        // Adds headroom above the peak: for a normal total, the maximum is divided by 0.9, so a
        // peak of 9 gives an axis top of 10. Totals at or above Float.MAX_VALUE, or below 0, are
        // multiplied by 0.9 instead.
        var baseline = 0f
        if (mUITotalCostEnergy!!.totalMaxValue >= Float.MAX_VALUE) {
            baseline = mUITotalCostEnergy!!.totalMaxValue * 0.9f
        } else if (mUITotalCostEnergy!!.totalMaxValue < 0) {
            baseline = mUITotalCostEnergy!!.totalMaxValue * 0.9f
        } else {
            baseline = mUITotalCostEnergy!!.totalMaxValue / 0.9f
        }
        // A zero total (for example, no data) would collapse the axis, so the top falls back to 6,
        // giving the 6 forced grid lines a span.
        if (baseline == 0F) {
            leftYAxis!!.setAxisMaximum(6f)
        } else {
            leftYAxis!!.setAxisMaximum(baseline)
        }

        leftYAxis!!.setAxisMinimum(0f)
    }

    /**
     * Clears any highlight, resets the touch matrix to identity so a previous pan is undone, and
     * removes all data so the next draw starts empty. The 1.0 post-scale leaves the matrix
     * unchanged.
     */
    fun resetChart(mChart: LineChart?) {
        mChart!!.highlightValue(null)

        val matrix = Matrix()
        mChart.viewPortHandler.getMatrixTouch().set(matrix)
        mChart.viewPortHandler.getMatrixTouch().postScale(1.0f, 1.0f)
        mChart.clear()

    }

    /**
     * Only forwards the picked date to the view model. The chart redraws when new data comes back
     * through LiveData.
     */
    override fun onDateChanged(timeInMillis: Long) {
        mChartViewModel!!.changeDate(timeInMillis)
    }
}
