package com.drabevan.module.chart.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.http.ApiResponseWithJava.Status
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.IChartSettingChangeListener
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.curve.CurveChartXAxisRender
import com.drabevan.module.chart.curve.CurveXAxisValueFormatter
import com.drabevan.module.chart.formatalgorithm.LightIntensityValueFormatter
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.view.ChartAvgIlluminationTipDialogUtils
import com.drabevan.module.chart.viewmodel.CurveChartViewModel
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import com.drabevan.module.chart.widget.loading.ChartLoadingDialog

class AnalogCurveChartFragment : BaseChartFragment(),  IChartSettingChangeListener {
    private val TAG: String = AnalogCurveChartFragment::class.java.simpleName

    private val MILLISECONDS = 1
    private val SECOND = 1000L
    private var scrolledStartTime = 0L
    private var scrolledEndTime = 0L
    private var loadingDialog: ChartLoadingDialog? = null
    private lateinit var yAxisValueFormatter: ValueFormatter

    private var isFullScale: Boolean = false

    private lateinit var mLineChart: CurveChart
    private lateinit var mConfig: CurveChartConfig
    private lateinit var mCurveXValueFormatter : CurveXAxisValueFormatter
    private lateinit var mLineChartXAxisRender : CurveChartXAxisRender

    internal lateinit var viewModel: CurveChartViewModel
        /**
         * Wires both date radios to the view model's time unit, then registers the chart, loading,
         * axis and selection observers. Units are 0 day, 1 week, 2 month, 3 all, 4 average of 3
         * days and 5 average of 7 days.
         */
        override fun initData(savedInstanceState: Bundle?) {
            super.initData(savedInstanceState)
            initTopLayout()

            tvToolbarTitle?.text = viewModel.title
            requireView().findViewById<TextView>(R.id.tv_chart_title).text = viewModel.title
            loadingDialog = context?.let { ChartLoadingDialog(it) }

            // S_SENSOR_AVG_ILLUMINATION gets three fixed labels on both radios. Other services
            // choose how many radios to show instead.
            if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
                requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).apply {
                    setRadioTexts(arrayOf("今日", "平均3日", "平均7日"))
                }
                requireView().findViewById<DatePeriodRadio>(R.id.radio_period).apply {
                    setRadioTexts(arrayOf("今日", "平均3日", "平均7日"))
                }
            } else {
                requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).apply {
                    val radioCount =
                        if (viewModel.serviceType == "S_SENSOR_STAY_HUMAN_COUNT" || viewModel.serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                            requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).visibility =
                                View.INVISIBLE
                            1
                        } else if (LumiChartManager.getInstance().chartConfig?.isShowAllDateMode == true) {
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
                        } else if (LumiChartManager.getInstance().chartConfig?.isShowAllDateMode == true) {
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
                    when (index) {
                        0 -> viewModel.changeTimeUnit(0)
                        // The radio index is not the time unit. Index 1 means unit 4 (3-day
                        // average) for S_SENSOR_AVG_ILLUMINATION and unit 1 (week) otherwise.
                        // Index 2 always means unit 5.
                        1 -> if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") viewModel.changeTimeUnit(
                            4
                        ) else viewModel.changeTimeUnit(
                            1
                        )

                        2 -> viewModel.changeTimeUnit(5)
                    }
                    // Mirrors the chosen index onto the other radio so both show the same period.
                    requireView().findViewById<DatePeriodRadio>(R.id.radio_period)
                        .setSelectedRadio(index, false)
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
                            4 -> viewModel.changeTimeUnit(3)
                        }
                        requireView().findViewById<DatePeriodRadio>(R.id.radio_analog)
                            .setSelectedRadio(index, false)
                    }
                }

        // This is set before the observers below exist. LiveData hands its latest value to a new
        // observer once the lifecycle is active, so the time-unit observer starts out in day mode.
        viewModel.changeTimeUnit(0)

        // mConfig must be assigned before initChartView, which runs next.
        mConfig = viewModel.config
        initChartView()
        initSummary()

        viewModel.curveChartEntityListLiveData.observe(viewLifecycleOwner, object :
            Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val localEntities = viewModel.retrieveAllLog()

                    Log.e(TAG, "load data result:${localEntities.size}")

                    val t = viewModel.currentChartTimeUnitLiveData.value
                    if (t != null ) {
                        if (t == 2) {
                            // The month unit (2) sets no granularity in the time-unit observer. It
                            // is set here, each time data arrives.
                            mLineChartXAxisRender.setGranularity(getMonthOffset().toFloat())
                        }
                    }
                    localEntities.forEach {
                        // Values above 3000 are only logged. They are still passed to setChartData
                        // unchanged.
                        if (it.y > 3000) {
                            Log.d(TAG, "lager data ${it.toString()}")
                        }
                    }
                    setChartData(localEntities)
                }
            })

        viewModel.currentChartTimeUnitLiveData.observe(viewLifecycleOwner, object :
            Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val showSampling: Boolean

                    // A null unit falls to the else branch below. For services other than
                    // S_SENSOR_AVG_ILLUMINATION, t!! at the end then throws.
                    val t = value as Int?

                    resetChartOnChooseDate()
                    // The chart and granularity are reset before each branch applies its own date
                    // mode, so no setting carries over from the previous unit.
                    resetGranularityAndDataRange()

                    when (t) {
                        0 -> {
                            showSampling = false
                            // 3 * 60 * 60 * 1000 = 10,800,000 ms, so axis steps are 3 hours.
                            // MILLISECONDS is 1, so dividing by it leaves the value unchanged.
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
                        1 -> {
                            // 12 * 60 * 60 * 1000 = 43,200,000 ms, so week mode steps every 12
                            // hours.
                            val granularity = 12 * 60 * 60 * 1000
                            mLineChartXAxisRender.setGranularity((granularity  / MILLISECONDS).toFloat())
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.WEEK)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.WEEK)

                            showSampling = false
                            showSummary(false, true)
                        }
                        2 -> {
                            showSampling = true
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.MONTH)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.MONTH)
                        }
                        3 -> {
                            showSampling = true
                            mLineChartXAxisRender.setGranularity(1f)
                            mCurveXValueFormatter.setDateMode(ChartConstants.DateMode.YEAR)
                            mLineChartXAxisRender.setDateMode(ChartConstants.DateMode.YEAR)
                        }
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
                    showSampling(showSampling)

                    // The average-illumination radio has only three entries, so units 4 and 5 map
                    // back to indices 1 and 2. All other services reuse the unit number as the
                    // radio index.
                    if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
                        when (t) {
                            4 -> requireView().findViewById<DatePeriodRadio>(
                                R.id.radio_analog
                            ).setSelectedRadio(1, false)
                            5 -> requireView().findViewById<DatePeriodRadio>(
                                R.id.radio_analog
                            ).setSelectedRadio(2, false)
                            else -> requireView().findViewById<DatePeriodRadio>(R.id.radio_analog)
                                .setSelectedRadio(0, false)
                        }
                    } else
                        requireView().findViewById<DatePeriodRadio>(R.id.radio_analog)
                            .setSelectedRadio(t!!, false)
                }
            })

        viewModel.loadStateLiveData.observe(viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // This cast throws if the LiveData ever carries a type other than
                    // ApiResponseWithJava.
                    val apiResponse = value as ApiResponseWithJava
                    when (apiResponse.status) {
                        Status.LOADING -> {
                            // The dialog stays while loading
                        }
                        // Failed and empty loads show the response message before dismissing.
                        // Every status other than LOADING dismisses the dialog.
                        Status.EMPTY,
                        Status.ERROR,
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
                // The full-scale flag reaches the formatter only when it is a
                // LightIntensityValueFormatter. In every case the left axis is rebuilt afterwards.
                isFullScale = value as Boolean
                if (yAxisValueFormatter is LightIntensityValueFormatter) {
                    (yAxisValueFormatter as LightIntensityValueFormatter).setIsExtremum(isFullScale)
                }
                updateLeftYAxis()
                (mLineChart.data as? LineData)?.notifyDataChanged()
                mLineChart.notifyDataSetChanged()
                mLineChart.invalidate()
            }
        })

        viewModel.chartStyleLiveData.observe(this) { }

        /**初始化下拉样本选择框**/
        initSampleSelect()

        /**初始化时区selector**/
        initTimeZone()

        /**初始化上下限selector**/
        registerLimitLineObserve()

        viewModel.selectedStartTimeLiveData.observe(viewLifecycleOwner, object :
            Observer<Any?> {
                override fun onChanged(value: Any?) {
                    // The selected start is in milliseconds and is divided by SECOND before
                    // conversion. The division is integer, so 90,500 ms becomes 90 s. The end time
                    // is the start plus viewModel.interval, converted the same way.
                    scrolledStartTime = ChartUtils.convertTime((value as Long)/SECOND)
                    scrolledEndTime = ChartUtils.convertTime((value + viewModel.interval)/SECOND)
                    // The x axis is expanded from the converted start time, so the chart scrolls
                    // to the selected range.
                    expandXAxis(scrolledStartTime.toFloat())
                }
            })

        // The average-illumination tip dialog is offered on every entry to this screen for that
        // service.
        if (viewModel.serviceType == "S_SENSOR_AVG_ILLUMINATION") {
            ChartAvgIlluminationTipDialogUtils.showTipDialogWhenEnter(this)
        }
    }

}
