package com.drabevan.module.chart.viewmodel

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.log.Logs
import com.drabevan.lib.chart.curvechart.SingleCurveEntity
import com.drabevan.module.chart.CurveChartConfig
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.LumiChartManager
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceProp
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.api.SummaryData
import com.drabevan.module.chart.bean.CurveDataEntity
import com.drabevan.module.chart.bean.CurveHistoryLogAndSummaryLogZipBean
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.utils.ChartUtils
import com.drabevan.module.chart.utils.DateUtils
import com.drabevan.module.chart.utils.FormatUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.log10

/**
 * Properties used here but not declared, such as did, serviceType, onlineResourceId and
 * currentChartTimeUnitLiveData, are members of BaseChartViewModel; this class only overrides
 * logEndTime and initViewModel.
 */
class CurveChartViewModel : BaseChartViewModel() {
    companion object {
        /**
         * Tag for the Log.d trace written after each swipe in loadDeviceLogWithOffset.
         */
        val TAG = CurveChartViewModel::class.simpleName
    }

    /**
     * Points for the chart. A list is set after cashNetRequestData accepts a window, an empty list
     * when a zipped or averaged request comes back without success, and null on a stream error or
     * an API or network failure.
     */
    val curveChartEntityListLiveData = MutableLiveData<List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>>(ArrayList())
    /**
     * Summary items for the visible window, sorted by timeStamp; written only by updateSummary,
     * and set to null when that request fails.
     */
    val curveSummaryListLiveData = MutableLiveData<List<DeviceSummaryLogRespondItem>>(ArrayList())
    /**
     * End of the visible window in epoch milliseconds; changed only inside this class by
     * changeDateType, changeDate and changeDateByNature, and exposed through logEndTime.
     */
    var endTime: Long = 0
        private set
    var startTime: Long = 0
        private set
    /**
     * End of the newest window chosen by changeDateType. A request whose end equals this value is
     * treated as reaching the present, which adds a trailing point for the human-count types and
     * caps the range in timeInScreenLiveData.
     */
    var rangeTime: Long = 0
    /**
     * Shift between adjacent cached windows, equal to the window length: one day for units 0, 4
     * and 5 and for stay human count, 604800000 ms (7 days) for unit 1, 2592000000 ms (30 days)
     * for unit 2 and 31104000000 ms (360 days) for unit 3.
     */
    var interval = 86400000L

    /**
     * Latest y value that is not offline, set once on the first unit-0 load of the newest window.
     */
    val curveLatestLogValueLiveData = MutableLiveData<Float>()
    /**
     * Every emission from the raw, summary and averaged requests is pushed here before any
     * filtering, so observers see loading, success and failure states of all windows.
     */
    val loadStateLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    /**
     * Y value of the limit line, set per service type by setDefaultLimitValue, setSensitiveLevel
     * or the fixed pressure value in retrieveSensitiveLevel.
     */
    val limitLineValueLiveData = MutableLiveData<Float>()
    /**
     * Window start published after changeDate or changeDateByNature moves the window.
     */
    val selectedStartTimeLiveData = MutableLiveData<Long>()

    /**
     * Assigned only in createCurveConfig; the point conversions read config.detailString, so
     * loading data before initViewModel would throw UninitializedPropertyAccessException.
     */
    lateinit var config: CurveChartConfig
    /**
     * Windows ordered from oldest to newest. The constructor argument is only an initial capacity,
     * so the size of three is kept by the code itself: each swipe polls one end before adding at
     * the other, and the averaged-illumination path holds a single entry.
     */
    private val cachedArray = ArrayDeque<CurveDataEntity>(3)
    private val repository = ChartRepository()

    /**
     * Divisor turning epoch milliseconds into seconds before ChartUtils.convertTime builds an x
     * value.
     */
    private val MILLISECONDS = 1000
    /**
     * Selects the summary aggregation list in loadDeviceSummaryLogData (0, 1, 2 or other) and,
     * when 1, places each point at the midpoint of its summary interval instead of at its
     * timeStamp.
     */
    var typeIndex = 1           //聚合类型
    /**
     * Selects the summary dimension in loadDeviceSummaryLogData: 0 gives "4h", 1 "6h", 2 "12h" and
     * any other value "1d".
     */
    var sampleIndex = 1         //采样频率

    /**
     * Handle of the batch that walks the cached windows; each new batch disposes the previous one
     * first.
     */
    private var disposable: Disposable? = null

    /**
     * Makes the latest-value update in loadDeviceLogData happen only once per view model.
     */
    private var ifFirstLoad = true
    /**
     * Property name both requested and read back in retrieveSensitiveLevel.
     */
    val PROP_SENSITY_LEVEL: String = "density_level"

    /**
     * Per-request handles keyed by a hash of the request body, the window or its time sum; a later
     * request with the same key replaces the stored handle. cancelPreviousRequest disposes and
     * clears them all.
     */
    private var disposableMap = HashMap<Int, Disposable>()
    /**
     * The three unit flags are overwritten in initViewModel from the chart manager's config (false
     * when it has none) before createCurveConfig reads them to choose unit strings and axis
     * ranges.
     */
    var ifTempInCel: Boolean = true
    var isKpa: Boolean = true
    var isPPB: Boolean = true

    /**
     * Start and end of the summary range shown on screen, set by updateSummary before it sends its
     * request; the end is capped at rangeTime.
     */
    val timeInScreenLiveData = MutableLiveData<Pair<Long, Long>>()

    /**
     * Loads one stay-human-count window. Flowable.zip pairs the n-th emission of the
     * adjustment-log stream with the n-th of the summary stream, so a pair is handled only when
     * both have emitted; both must succeed for handleDeviceLogsResultForStayHumanCountV2 to build
     * points.
     */
    private fun loadDeviceLogsForStayHumanCount(startTime: Long, endTime: Long) {
        //历史数据
        val historyLog = loadDeviceHistoryLogForStayHumanCount(startTime, endTime)
        //summary数据
        val summaryLog = loadDeviceSummaryLogDataForStayHumanCount(startTime, endTime)
        val zipObservable = Flowable.zip(historyLog, summaryLog) { historyLogResponse, summaryLogResponse ->
            Pair(historyLogResponse, summaryLogResponse)
        }
        // `as` is a Kotlin keyword, hence the backticks; AutoDispose ends the subscription with
        // the view model's scope.
        val disposable = zipObservable.`as`(AutoDispose.autoDisposable(this))
            .subscribe({ (historyLogResponse, summaryLogResponse) ->
                if (historyLogResponse.isSuccess() && summaryLogResponse.isSuccess()) {
                    handleDeviceLogsResultForStayHumanCountV2(
                        historyLogResponse.data,
                        summaryLogResponse.data,
                        startTime,
                        endTime
                    )
                } else {
                    // Failure goes straight to the chart as an empty list, without touching the
                    // cache.
                    curveChartEntityListLiveData.value = ArrayList()
                }
            }, { e ->
                curveChartEntityListLiveData.value = null
                e.printStackTrace()
            })
        // Keyed by the hash of startTime + endTime, so two windows with the same sum share one
        // slot in disposableMap.
        disposableMap[(startTime + endTime).hashCode()] = disposable
    }

    /**
     * 预加载数据
     */
    private fun loadDeviceLogsForStayHumanCount() {
        // Stay-human-count batch: disposes the previous walk over the windows, then builds one
        // zipped request per cached window. The walk is done on a copy of the deque, so swipes
        // made meanwhile do not alter this iteration.
        disposable?.dispose()
        disposable = Observable.fromIterable(ArrayList(cachedArray))
            .map { it ->
                //历史数据
                val historyLog = loadDeviceHistoryLogForStayHumanCount(it.startTime, it.endTime)
                //summary数据
                val summaryLog = loadDeviceSummaryLogDataForStayHumanCount(it.startTime, it.endTime)
                val zipObservable = Flowable.zip(historyLog, summaryLog) { historyLogResponse, summaryLogResponse ->
                    CurveHistoryLogAndSummaryLogZipBean(historyLogResponse, summaryLogResponse, it.startTime, it.endTime)
                }
                val disposable = zipObservable.`as`(AutoDispose.autoDisposable(this))
                    .subscribe({ bean ->
                        if (bean.historyLogResponse.isSuccess() && bean.summaryLogResponse.isSuccess()) {
                            handleDeviceLogsResultForStayHumanCountV2(
                                bean.historyLogResponse.data,
                                bean.summaryLogResponse.data,
                                bean.startTime,
                                bean.endTime
                            )
                        } else {
                            curveChartEntityListLiveData.value = ArrayList()
                        }
                    }, { e ->
                        curveChartEntityListLiveData.value = null
                        e.printStackTrace()
                    })
                // Each inner subscription is stored under the window entity's hash code so
                // cancelPreviousRequest can dispose it.
                disposableMap[it.hashCode()] = disposable
            }.`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Averages summary values by minute of day across all days in the data. Example: items at
     * 08:00 with "10" and "20" and one at 08:30 with "5" give {480=15, 510=5}. Values that do not
     * parse as numbers are skipped, the result is sorted by minute, and each average is truncated
     * toward zero (15.7 becomes 15).
     */
    private fun calculateAverageByTimeSlot(data: List<DeviceSummaryLogRespondItem>): Map<Int, Int> {
        // 时间槽内的累计总值与次数
        val slotAccumulator = LinkedHashMap<Int, Pair<Double, Int>>()

        data.forEach { item ->
            val minuteOfDay = minuteOfDay(item.startTimeZone)
            val value = item.value.toDoubleOrNull() ?: return@forEach
            val current = slotAccumulator[minuteOfDay] ?: Pair(0.0, 0)
            slotAccumulator[minuteOfDay] = Pair(
                current.first + value,
                current.second + 1
            )
        }

        return slotAccumulator
            .toSortedMap()
            .mapValues { (_, pair) -> (pair.first / pair.second).toInt() }
    }

    /**
     * Disposes and forgets every request tracked in disposableMap; called only before a new
     * summary batch in loadDeviceSummaryLogs.
     */
    private fun cancelPreviousRequest() {
        disposableMap.forEach {
            it.value.dispose()
        }
        disposableMap.clear()
    }

    /**
     * Stores a copy of the points in every deque entry whose start and end both equal the given
     * ones and reports whether any matched. Callers publish only on true, so a response for a
     * window that a swipe has already removed is dropped; null data returns false and is never
     * stored.
     */
    private fun cashNetRequestData(
        startTime: Long,
        endTime: Long,
        curveChartData: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>?
    ): Boolean {
        if (curveChartData == null) return false
        val list = ArrayList(curveChartData)
        Log.e(
            "cashNet",
            "调用时区    =====>>>  start time :" + FormatUtils.formatDateTime(startTime) + " end time : " + FormatUtils.formatDateTime(
                endTime
            )
        )
        var success = false
        // No break: if two entries share the same range, both receive the list.
        for (data in cachedArray) {
            if (data.startTime == startTime && data.endTime == endTime) {
                data.data = list
                success = true
            }
        }

        return success
    }

    /**
     * 不同设备展示设置不同
     */
    private fun createCurveConfig() {
        // Builds a fresh config from serviceType and assigns it at the end. Temperature, pressure
        // and TVOC read ifTempInCel, isKpa and isPPB, so those flags must be set before this runs;
        // service types without a branch keep the CurveChartConfig defaults apart from the label
        // count.
        val chartConfig = CurveChartConfig()
        val serviceType = serviceType
        when (serviceType) {
            "S_SENSOR_AMPERE" -> {
                chartConfig.mPrevWeekAverId
                chartConfig.yAxisMax = 300f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.mDateAverageValueId = R.string.function_device_average
                chartConfig.unitSuffixId = R.string.unit_ammeter_prop
                chartConfig.mDetailId = R.string.curve_ammeter_detail_info
                chartConfig.mDateLastValueId = R.string.curve_cur_curve_gl
                chartConfig.mNowWeekAverId = R.string.function_device_average
                chartConfig.isShowRightInfo = false
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_POWER",
            "S_CONTROL_SWITCH",
                -> {
                chartConfig.mPrevWeekAverId
                chartConfig.yAxisMax = 4400f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.mDateAverageValueId = R.string.function_device_average
                chartConfig.unitSuffixId = R.string.unit_power_prop
                chartConfig.mDetailId = R.string.curve_power_detail_info
                chartConfig.mDateLastValueId = R.string.curve_cur_curve_gl_lastest
                chartConfig.mNowWeekAverId = R.string.function_device_average
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_HUMIDITY" -> {
                chartConfig.unitSuffixId = R.string.curve_humidity_unit
                chartConfig.mFadeId = R.drawable.curve_mask_humidity
                chartConfig.mColorId = R.color.curve_hum_color
                chartConfig.chartColorId = R.color.curve_hum_color
                chartConfig.mDetailId = R.string.curve_hum_detail_info
                chartConfig.mDateLastValueId = R.string.curve_cur_curve_hum
                chartConfig.mDateAverageValueId = R.string.curve_hum_change_curve_gl
                chartConfig.mNowWeekAverId = R.string.curve_hum_change_curve
                chartConfig.mPrevWeekAverId = R.string.curve_hum_change_curve_week
                chartConfig.yAxisMin = 0f
                // isMatterResource() switches the humidity axis between a maximum of 100 and
                // 10000.
                chartConfig.yAxisMax = if (isMatterResource()) 100f else 10000f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_SMOKE" -> {
                chartConfig.unitSuffixId = R.string.curve_smoke_unit
                chartConfig.mFadeId = R.drawable.curve_mask_smoke
                chartConfig.mColorId = R.color.curve_smoke_unit_color
                chartConfig.chartColorId = R.color.curve_smoke_unit_color
                chartConfig.mDetailId = R.string.curve_smoke_detail_info
                chartConfig.mDateLastValueId = R.string.curve_cur_curve_no
                chartConfig.mDateAverageValueId = R.string.curve_avg
                chartConfig.mNowWeekAverId = R.string.curve_avg
                chartConfig.mPrevWeekAverId = R.string.curve_smoke_prev_week_unit
                chartConfig.yAxisMin = 0f
                chartConfig.yAxisMax = 6f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_VARIATION_HUMAN_COUNT",
            "S_SENSOR_STAY_HUMAN_COUNT",
                -> {
                chartConfig.unitSuffixId = R.string.curve_stay_human_count_unit
                chartConfig.mFadeId = R.drawable.curve_mask_puple
                chartConfig.mColorId = R.color.curve_variation_human_count_color
                chartConfig.chartColorId = R.color.curve_variation_human_count_color
                chartConfig.mDetailId = R.string.curve_variation_human_count_detail_info
                chartConfig.mDateLastValueId = R.string.curve_variation_human_count_last
                chartConfig.mDateAverageValueId = R.string.curve_variation_human_count_average
                chartConfig.yAxisMax = 10f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 2
                chartConfig.isShowRightInfo = false
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_PM100" -> {
                chartConfig.mFadeId = R.drawable.curve_mask_formerly
                chartConfig.mColorId = R.color.curve_hcho_unit_color
                chartConfig.chartColorId = R.color.curve_hcho_unit_color
                chartConfig.mPrevWeekAverId
                chartConfig.yAxisMax = 1000f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.unitSuffixId = R.string.curve_hcho_unit
                chartConfig.mDetailId = R.string.curve_hcho_detail_info
                chartConfig.mDateLastValueId = R.string.curve_piontem_lastest
                chartConfig.mDateAverageValueId = R.string.curve_hcho_average
                chartConfig.mNowWeekAverId = R.string.curve_hcho_average
                chartConfig.mPrevWeekAverId = R.string.curve_hcho_prev_week_avg
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_PM25" -> {
                chartConfig.mFadeId = R.drawable.curve_mask_pm2_5
                chartConfig.mColorId = R.color.curve_aqi_unit_color
                chartConfig.chartColorId = R.color.curve_aqi_unit_color
                chartConfig.mPrevWeekAverId
                chartConfig.yAxisMax = 1000f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.unitSuffixId = R.string.curve_hcho_unit
                chartConfig.mDetailId = R.string.curve_aqi_detail_info
                chartConfig.mDateLastValueId = R.string.curve_hum_lastest
                chartConfig.mDateAverageValueId = R.string.curve_aqi_average
                chartConfig.mNowWeekAverId = R.string.curve_aqi_average
                chartConfig.mPrevWeekAverId = R.string.curve_aqi_prev_week_avg
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_PM10" -> {
                chartConfig.mFadeId = R.drawable.curve_mask_pm10
                chartConfig.mColorId = R.color.curve_pm10_unit_color
                chartConfig.chartColorId = R.color.curve_pm10_unit_color
                chartConfig.mPrevWeekAverId
                chartConfig.yAxisMax = 500f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.unitSuffixId = R.string.curve_hcho_unit
                chartConfig.mDetailId = R.string.curve_pm10_detail_info
                chartConfig.mDateLastValueId = R.string.curve_pm10_lastest
                chartConfig.mDateAverageValueId = R.string.curve_pm10_average
                chartConfig.mNowWeekAverId = R.string.curve_pm10_average
                chartConfig.mPrevWeekAverId = R.string.curve_pm10_prev_week_avg
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_NATGAS" -> {
                chartConfig.unitSuffixId = R.string.curve_gas_unit
                chartConfig.mFadeId = R.drawable.curve_mask_gas
                chartConfig.mColorId = R.color.curve_gas_unit_color
                chartConfig.chartColorId = R.color.curve_gas_unit_color
                chartConfig.mDetailId = R.string.curve_gas_detail_info
                chartConfig.mDateLastValueId = R.string.curve_cur_curve_general
                chartConfig.mDateAverageValueId = R.string.curve_gas_average
                chartConfig.mNowWeekAverId = R.string.curve_gas_change_curve
                chartConfig.mPrevWeekAverId = R.string.curve_gas_prev_week
                chartConfig.yAxisMin = 0f
                chartConfig.yAxisMax = 100f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_CO2" -> {
                chartConfig.mFadeId = R.drawable.curve_mask_co2
                chartConfig.mColorId = R.color.curve_co2_unit_color
                chartConfig.chartColorId = R.color.curve_co2_unit_color
                chartConfig.mPrevWeekAverId
                chartConfig.yAxisMax = 10000f
                chartConfig.yAxisMin = 0f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.unitSuffixId = R.string.curve_pm10_unit
                chartConfig.mDetailId = R.string.curve_co2_detail_info
                chartConfig.mDateLastValueId = R.string.curve_co2_lastest
                chartConfig.mDateAverageValueId = R.string.curve_co2_average
                chartConfig.mNowWeekAverId = R.string.curve_co2_average
                chartConfig.mPrevWeekAverId = R.string.curve_co2_prev_week_avg
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_TVOC" -> {
                // TVOC unit string and axis maximum (10000 or 25) both follow isPPB.
                chartConfig.unitSuffixId = if (isPPB) R.string.curve_tv_unit else R.string.curve_o_unit
                chartConfig.mFadeId = R.drawable.curve_mask_tvoc
                chartConfig.mColorId = R.color.curve_tvoc_unit_color
                chartConfig.chartColorId = R.color.curve_tvoc_unit_color
                chartConfig.mDetailId = R.string.curve_tv_detail_info
                chartConfig.mDateLastValueId = R.string.curve_tv_lastest
                // TVOC texts are formatted strings with "TVOC" inserted into the localized
                // template, read through the application context held by AppManager.
                chartConfig.mDateLastValueStr = String.format(
                        AppManager.instance.app.getString(com.drabevan.module.chart.R.string.curve_latest),
                        "TVOC"
                    )
                chartConfig.mDateAverageValueId = R.string.curve_avg
                chartConfig.mDateAverageValueStr = String.format(
                        AppManager.instance.app.getString(com.drabevan.module.chart.R.string.common_average),
                        "TVOC"
                    )
                chartConfig.mNowWeekAverId = R.string.curve_avg
                chartConfig.mNowWeekAverStr = String.format(
                        AppManager.instance.app.getString(com.drabevan.module.chart.R.string.common_average),
                        "TVOC"
                    )
                chartConfig.mPrevWeekAverId = R.string.curve_smoke_prev_week_unit
                chartConfig.mPrevWeekAverStr = String.format(
                        AppManager.instance.app.getString(com.drabevan.module.chart.R.string.curve_common_lastweek_average),
                        "TVOC"
                    )
                chartConfig.yAxisMin = 0f
                chartConfig.yAxisMax = if (isPPB) 10000f else 25f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = false
            }
            "S_SENSOR_TEMPERATURE" -> {
                chartConfig.unitSuffixId = if (ifTempInCel) R.string.curve_temp_unit else R.string.curve_temp_unit_f
                chartConfig.mFadeId = R.drawable.curve_mask_temperature
                chartConfig.mColorId = R.color.curve_temp_color
                chartConfig.chartColorId = R.color.curve_temp_color
                chartConfig.mDetailId = R.string.curve_temp_detail_info
                chartConfig.mDateLastValueId = R.string.curve_temp_lastest
                chartConfig.mDateAverageValueId = R.string.curve_temp_curve_gl
                chartConfig.mNowWeekAverId = R.string.curve_temp_change_curve
                chartConfig.mPrevWeekAverId = R.string.curve_temp_change_curve_week
                // Temperature range depends on two flags, four cases: isMatterResource and Celsius
                // give -60..100, isMatterResource and not Celsius -80..240, otherwise -6000..10000
                // for Celsius and -8000..24000 for the other unit.
                chartConfig.yAxisMin = if (isMatterResource()) {
                    if (ifTempInCel) -60f else -80f
                } else {
                    if (ifTempInCel) -6000f else -8000f
                }
                chartConfig.yAxisMax = if (isMatterResource()) {
                    if (ifTempInCel) 100f else 240f
                } else {
                    if (ifTempInCel) 10000f else 24000f
                }
                chartConfig.mYAxisLabelCount = 5
                chartConfig.isShowRightInfo = true
                // Temperature and pressure are the only branches that set isForceAverage to true.
                chartConfig.isForceAverage = true
            }
            "S_SENSOR_PRESSURE" -> {
                // Pressure unit string and axis maximum (120000 or 900000) follow isKpa.
                chartConfig.unitSuffixId = if (isKpa) R.string.curve_pressure_unit else R.string.curve_pressure_mmhg_unit
                chartConfig.mFadeId = R.drawable.curve_mask_pressure
                chartConfig.mColorId = R.color.curve_pressure_color
                chartConfig.chartColorId = R.color.curve_pressure_color
                chartConfig.mDetailId = R.string.curve_pressure_detail_info
                chartConfig.mDateLastValueId = R.string.curve_pressure_lastest
                chartConfig.mDateAverageValueId = R.string.curve_pressure_curve_gl
                chartConfig.mNowWeekAverId = R.string.curve_pressure_change_curve
                chartConfig.mPrevWeekAverId = R.string.curve_pressure_change_curve_week
                chartConfig.yAxisMin = 0f
                chartConfig.yAxisMax = if (isKpa) 120000f else 900000f
                chartConfig.mYAxisLabelCount = 5
                chartConfig.isShowRightInfo = true
                chartConfig.isForceAverage = true
            }
            else -> {
                // Every unlisted type, including the S_SENSOR_ILLUMINATION fallback chosen in
                // initViewModel, only changes the label count to 6.
                chartConfig.mYAxisLabelCount = 6
            }
        }
        this.config = chartConfig
    }

    /**
     * The base class reads the end of the visible window through this property.
     */
    override val logEndTime: Long
        get() = endTime

    /**
     * Logs each cached window as formatted start and end, raw millisecond values and the number of
     * stored points (0 when not yet loaded).
     */
    private fun debugPrintCacheArray() {
        val builder = StringBuilder()
        for (node in cachedArray) {
            builder.append("startTime").append(":")
                .append(FormatUtils.formatDateTime(node.startTime)).append(",")
                .append("endTime").append(":").append(FormatUtils.formatDateTime(node.endTime)).append(",")
                .append(node.startTime).append("-").append(node.endTime).append(",")
                .append("cache list").append(":").append(node.data?.size ?: 0).append("\n")
        }

        Logs.d("cachedArray:\n$builder")
    }

    /**
     * Returns the value of the latest log whose timestamp lies in the inclusive range, or 0 when
     * none does. Example: logs at 100 (value 3) and 200 (value 5) with range 50..250 give 5.
     */
    private fun findAdjustValueFromTimeRange(list: List<DeviceLogEntity>, startTime: Long, endTime: Long): Float {
        val filterList = list.filter { it.timestamp in startTime..endTime }
        return filterList.maxByOrNull { it.timestamp }?.value?.toFloat() ?: 0f
    }

    /**
     * Time for the trailing point of the newest stay-human-count window: the current time while it
     * lies within the configured start and end of the stay parameters, otherwise the end of the
     * last summary interval.
     */
    private fun getLastTimeForStayHumanCount(lastNode: SingleCurveEntity<SingleCurveEntity.TimeInfo>): Long {
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = DeviceChartUtils.getInstance().stayHumanCountParams.startTime
        val endTime = DeviceChartUtils.getInstance().stayHumanCountParams.endTime
        return if (startTime > currentTimeMillis || currentTimeMillis > endTime) {
            lastNode.orgData.endTimeZone
        } else {
            currentTimeMillis
        }
    }

    /**
     * Sorts by interval start, then groups items sharing the same start and end; groupBy keeps
     * first-seen order, so the map iterates in time order.
     */
    private fun groupByTimeZone(list: List<DeviceSummaryLogRespondItem>): Map<Pair<Long, Long>, List<DeviceSummaryLogRespondItem>> {
        return list.sortedBy {
            it.startTimeZone
        }.groupBy {
            Pair(it.startTimeZone, it.endTimeZone)
        }
    }

    /**
     * Builds one averaged day: every half-hour slot average from calculateAverageByTimeSlot
     * becomes a point on today's date, with y on a log scale (below 1 gives 0, exactly 1 gives
     * 0.1, otherwise log10, so an average of 100 gives 2). The list is stored under the current
     * startTime and endTime, which match the single deque entry set up by
     * loadDeviceSummaryLogForAvgIllumination.
     */
    private fun handleDeviceLogsResultForAvgIllumination(
        unit: Int,
        summaryLog: List<DeviceSummaryLogRespondItem>
    ) {
        val map = calculateAverageByTimeSlot(summaryLog)
        val builder = StringBuilder()
        val list = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>(map.size)
        map.forEach { (timeSlot, average) ->
            builder.append(minuteKeyToTimeRange(timeSlot))
                .append(",")
                .append("avg=$average")
                .append("\n")
            // Slot minutes added to today's start; slot 510 maps to 08:30 today.
            val ts = FormatUtils.getStartOfDate(Date(), 0) + timeSlot * 60 * 1000L
            val x = ChartUtils.convertTime(ts / MILLISECONDS).toFloat()
            list.add(
                SingleCurveEntity(
                    /* x = */ x,
                    /* y = */ if (average < 1) 0f else if (average == 1) 0.1f else log10(average.toDouble()).toFloat(),
                    /* orgData = */ SingleCurveEntity.TimeInfo.newBuilder()
                        .withCurrentTime(ts)
                        .build(),
                    /* desc = */ config.detailString,
                    /* offline = */ false
                )
            )
        }
        Logs.d(builder.toString())
        //更新缓存数据
        debugPrintCacheArray()
        if (cashNetRequestData(startTime, endTime, list))
            curveChartEntityListLiveData.value = list
    }

    /**
     * Turns zipped stay-human-count data into a running count. For each interval, enter items add
     * and other items subtract their value, the previous point's y is added, then the adjustment
     * log's latest value in that interval, and a negative total becomes 0. Example: enter 5 and
     * leave 2 give 3; a next interval with enter 1 and leave 2 gives -1 + 3 = 2. The count
     * restarts at zero for each window.
     */
    internal fun handleDeviceLogsResultForStayHumanCountV2(
            historyLog: List<DeviceLogEntity>,
            summaryLog: List<DeviceSummaryLogRespondItem>,
            startTime: Long,
            endTime: Long
    ) {
        Logs.d("startTime:$startTime - endTime:$endTime,historyLogList size:${historyLog.size},summaryLogList size:${summaryLog.size}")

        val list = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        val groupedLog = groupByTimeZone(summaryLog)

        groupedLog.forEach {
            val summaryStartTime = it.key.first
            val summaryEndTime = it.key.second

            var valueFloat = 0f
            it.value.forEach { item ->
                if (DeviceChartUtils.getInstance().stayHumanCountParams.isEnterDataKey(item.resourceId)) {
                    valueFloat += item.value.toFloat()
                } else {
                    valueFloat -= item.value.toFloat()
                }
            }
            val x = ChartUtils.convertTime(summaryStartTime / MILLISECONDS).toFloat()
            // 叠加上一个节点的人数
            if (list.isNotEmpty()) {
                // The previous y has already been clamped at zero, so a negative interval never
                // carries a negative count forward.
                valueFloat += list.last().y
            }
            // 加上该时间段内的校正值
            val findAdjustment = findAdjustValueFromTimeRange(historyLog, summaryStartTime, summaryEndTime)
            valueFloat += findAdjustment
            // 汇总后小于 0 时置为 0
            if (valueFloat < 0f) valueFloat = 0f
            // 创建数据对象
            list.add(
                SingleCurveEntity(
                    /* x = */ x,
                    /* y = */ valueFloat,
                    /* orgData = */ SingleCurveEntity.TimeInfo(summaryStartTime, summaryStartTime, summaryEndTime),
                    /* desc = */ config.detailString,
                    /* offline = */ false
                )
            )
        }
        // 结束时间等于范围终点时，追加最后一个节点
        if (endTime == rangeTime && list.isNotEmpty()) {
            // Only the newest window (its end equals rangeTime) gets a flat trailing point with
            // the last count, extended to the time from getLastTimeForStayHumanCount.
            val lastNode = list.last()
            val getLastTime = getLastTimeForStayHumanCount(lastNode)
            list.add(
                SingleCurveEntity(
                    /* x = */ ChartUtils.convertTime(getLastTime / MILLISECONDS).toFloat(),
                    /* y = */ lastNode.y,
                    /* orgData = */ SingleCurveEntity.TimeInfo.newBuilder().withCurrentTime(getLastTime).build(),
                    /* desc = */ lastNode.desc,
                    /* offline = */ lastNode.isOffline()
                )
            )
        }

        //更新缓存数据
        if (cashNetRequestData(startTime, endTime, list))
            curveChartEntityListLiveData.value = list
    }

    /**
     * True when the visible window ends at or after the boundary from
     * FormatUtils.getCurrentBoundary(); preSetCacheArray then lays out no window later than the
     * visible one.
     */
    private fun inCurrentTimeRange(): Boolean {
        return endTime >= FormatUtils.getCurrentBoundary()
    }

    /**
     * Requests only the adjustment resource for one window, reading through the repository method
     * that also involves the local database, with the end capped at the current time.
     */
    private fun loadDeviceHistoryLogForStayHumanCount(
        startTime: Long,
        endTime: Long
    ): Flowable<ApiResponseWithJava<List<DeviceLogEntity>>> {
        val requestBody = DeviceLogRequestBody()
        val list = ArrayList<String>()
        list.add(DeviceChartUtils.getInstance().stayHumanCountParams.getAdjustDataKeyOrDefault())
        requestBody.resourceIds = list
        requestBody.subjectId = did
        requestBody.startTime = startTime
        requestBody.endTime = if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        return repository.getDeviceLogEntityWithDB(requestBody)
    }

    /**
     * Fetches raw logs (online and, if set, offline resource) for one window, sorts them by
     * timestamp, converts each to a point, applies the illumination log scale, and stores the
     * result through cashNetRequestData. A window starting in the future sends no request, so its
     * deque entry keeps null data.
     */
    internal fun loadDeviceLogData(unit: Int, startTime: Long, endTime: Long) {
        if (startTime > System.currentTimeMillis()) return
        val requestBody = DeviceLogRequestBody()
        val list = ArrayList<String>()
        list.add(onlineResourceId)
        offlineResourceId?.let {
            list.add(it)
        }

        requestBody.resourceIds = list
        requestBody.subjectId = did
        requestBody.startTime = startTime
        requestBody.endTime = if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        val disposable = repository.getDeviceLogEntityWithDB(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // Every emission, including failures and those for a unit the user has since left,
                // reaches loadStateLiveData.
                loadStateLiveData.value = it
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    // Responses for a time unit other than the current one are ignored, so
                    // switching units mid-request does not mix data.
                    if (unit == currentChartTimeUnitLiveData.value) {
                        val deviceLogList = it.data?.sortedBy { d -> d.timestamp }
                        // Publishes the left edge of the deque to the shared constant before the
                        // points are built.
                        ChartConstants.preloadStartTime = preloadStartTime
                        val curveChartData = deviceLogList?.map { device ->
                            val x = ChartUtils.convertTime(device.timestamp / MILLISECONDS).toFloat()
                            SingleCurveEntity(
                                /* x = */ x,
                                /* y = */ device.getValueFloat(),
                                /* orgData = */ SingleCurveEntity.TimeInfo.newBuilder().withCurrentTime(device.timestamp).build(),
                                /* desc = */ config.detailString,
                                /* offline = */ isOfflineStatusLog(device.attr)
                            )
                        }?.map { device ->

                            when (serviceType) {
                                "S_SENSOR_AVG_ILLUMINATION",
                                "S_SENSOR_ILLUMINATION",
                                    -> {
                                    // Illumination values use a log scale: below 1 becomes 0,
                                    // exactly 1 becomes 0.1 so it sits just above zero rather than
                                    // at log10(1) = 0, and larger values become log10 (1000
                                    // becomes 3).
                                    if (device.y < 1) {
                                        SingleCurveEntity(
                                            /* x = */ device.x,
                                            /* y = */ 0f,
                                            /* orgData = */ device.orgData,
                                            /* desc = */ config.detailString,
                                            /* offline = */ device.isOffline()
                                        )
                                    } else if (device.y == 1f) {
                                        SingleCurveEntity(
                                            /* x = */ device.x,
                                            /* y = */ 0.1f,
                                            /* orgData = */ device.orgData,
                                            /* desc = */ config.detailString,
                                            /* offline = */ device.isOffline()
                                        )
                                    } else {
                                        SingleCurveEntity(
                                            /* x = */ device.x,
                                            /* y = */ log10(device.y.toDouble()).toFloat(),
                                            /* orgData = */ device.orgData,
                                            /* desc = */ config.detailString,
                                            /* offline = */ device.isOffline()
                                        )
                                    }

                                }

                                else -> {
                                    device
                                }
                            }
                        }?.toMutableList()

                        // The latest-value update and the extra human-count point apply only to
                        // the first day-unit load of the newest window.
                        if (unit == 0 && ifFirstLoad && endTime == rangeTime) {
                            ifFirstLoad = false
                            // Every non-offline point overwrites the value in time order, so the
                            // last one assigned is the latest online reading.
                            curveChartData?.forEach { data ->
                                if (!data.isOffline()) {
                                    curveLatestLogValueLiveData.value = data.y
                                }
                            }
                            if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
                                curveChartData?.takeIf { list -> list.isNotEmpty() }?.also { list ->
                                    val lastNode = list.last()
                                    val lastTime = lastNode.orgData.currentTime
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // When the newest variation-human-count point is more than
                                    // 60000 ms old, a copy with the same y is added at the current
                                    // time so the line reaches the present.
                                    if (currentTimeMillis - lastTime > 60000L) {
                                        val additionNode = SingleCurveEntity(
                                            /* x = */ ChartUtils.convertTime(currentTimeMillis / MILLISECONDS).toFloat(),
                                            /* y = */ lastNode.y,
                                            /* orgData = */ SingleCurveEntity.TimeInfo.newBuilder().withCurrentTime(currentTimeMillis).build(),
                                            /* desc = */ lastNode.desc,
                                            /* offline = */ lastNode.isOffline()
                                        )
                                        list.add(additionNode)
                                    }
                                }
                            }
                        }
                        //更新缓存数据
                        if (cashNetRequestData(startTime, endTime, curveChartData))
                            // Published only if the window is still in the deque.
                            curveChartEntityListLiveData.value = curveChartData
                    }
                } else if (it.isApiError() || it.isNetworkError() || it.isNetworkError()) {
                    // API or network failure clears the chart with null and shows the response
                    // message as a short toast.
                    curveChartEntityListLiveData.value = null
                    Toast.makeText(
                        AppManager.instance.app,
                        it.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, {
                curveChartEntityListLiveData.value = null
                it.printStackTrace()
            })
        // Tracked under the request body's hash code for cancelPreviousRequest.
        disposableMap[requestBody.hashCode()] = disposable

    }

    /**
     * 向左或向右滑动
     *
     * @param offset 负值向左，正值向右
     */
    private fun loadDeviceLogWithOffsetForStayHumanCount(offset: Int) {
        // Shifts the deque one interval and loads only the new window. Example with a one-day
        // interval and windows [D-2, D-1, D]: a negative offset gives [D-3, D-2, D-1] and requests
        // D-3; a positive one gives [D-1, D, D+1]. The deque must not be empty, since first() and
        // last() throw on an empty deque.
        val currentStartTime: Long
        val currentEndTime: Long
        debugPrintCacheArray()
        if (offset < 0) {
            currentStartTime = cachedArray.first().startTime - interval
            currentEndTime = cachedArray.first().endTime - interval
            cachedArray.pollLast()
            cachedArray.addFirst(
                CurveDataEntity(
                    /* startTime = */ currentStartTime,
                    /* endTime = */ currentEndTime,
                    /* data = */ null
                )
            )
        } else {
            currentStartTime = cachedArray.last().startTime + interval
            currentEndTime = cachedArray.last().endTime + interval
            cachedArray.pollFirst()
            cachedArray.addLast(
                CurveDataEntity(
                    /* startTime = */ currentStartTime,
                    /* endTime = */ currentEndTime,
                    /* data = */ null
                )
            )
        }
        debugPrintCacheArray()
        loadDeviceLogsForStayHumanCount(currentStartTime, currentEndTime)
    }

    /**
     * Raw-log batch: disposes the previous walk and calls loadDeviceLogData for every cached
     * window; map is used only for its side effect, and the requests it starts are tracked in
     * disposableMap.
     */
    private fun loadDeviceLogs(unit: Int) {
        disposable?.dispose()
        disposable = Observable.fromIterable(ArrayList(cachedArray))
            .map { loadDeviceLogData(unit, it.startTime, it.endTime) }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Fetches summaries for one window and stores them through cashNetRequestData.
     * S_SENSOR_VARIATION_HUMAN_COUNT always uses aggregation [6] with dimension "1d"; otherwise
     * typeIndex 0 gives [1, 2], 1 gives [3], 2 gives [2] and anything else [1], while sampleIndex
     * picks the dimension.
     */
    internal fun loadDeviceSummaryLogData(unit: Int, startTime: Long, endTime: Long) {
        val requestBody = DeviceSummaryLogRequestBody()
        val list = ArrayList<String>()
        list.add(onlineResourceId)
        val summaryData = SummaryData()
        summaryData.did = did
        val aggrTypes = if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") {
            mutableListOf(6)
        } else {
            when (typeIndex) {
                0 -> {
                    mutableListOf(1, 2)
                }
                1 -> {
                    mutableListOf(3)
                }
                2 -> {
                    mutableListOf(2)
                }
                else -> {
                    mutableListOf(1)
                }
            }
        }
        summaryData.aggrTypes = aggrTypes
        summaryData.resourceIds = list
        requestBody.summaryDataList = mutableListOf(summaryData)
        when (if (serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT") "1d" else if (sampleIndex == 0) "4h" else if (sampleIndex == 1) "6h" else if (sampleIndex == 2) "12h" else "1d") {
            "4h" -> {
                requestBody.dimension = "4h"
            }
            "6h" -> {
                requestBody.dimension = "6h"
            }
            "12h" -> {
                requestBody.dimension = "12h"
            }
            "1d" -> {
                requestBody.dimension = "1d"
            }
        }
        requestBody.startTime = startTime
        requestBody.endTime = if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime

        val disposable = repository.getDeviceLogSummary(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                loadStateLiveData.value = it
                if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    if (unit == currentChartTimeUnitLiveData.value) {
                        val summaryList = it.data
                        ChartConstants.preloadStartTime = preloadStartTime
                        // Keeps every item when typeIndex is 1; otherwise drops items whose
                        // timeStamp is 0, because x and currentTime then come from timeStamp.
                        val curveChartData = summaryList?.filter {
                            !(typeIndex != 1 && (typeIndex == 1 || it.timeStamp == 0L))
                        }?.map {
                            //修改时间停靠正中
                            val x = if (typeIndex == 1)
                                // Midpoint placement: an interval from 00:00 to 06:00 puts the
                                // point at 03:00, in seconds for convertTime.
                                ChartUtils.convertTime(((it.endTimeZone + it.startTimeZone) / 2) / MILLISECONDS)
                            else
                                ChartUtils.convertTime(it.timeStamp / MILLISECONDS)

                            // 修改数据本身
                            val findY = when (serviceType) {
                                "S_SENSOR_AVG_ILLUMINATION",
                                "S_SENSOR_ILLUMINATION",
                                    -> {
                                    // Same log scale as the raw path: above 1 becomes log10,
                                    // exactly 1 becomes 0.1, anything lower 0.
                                    val currentY = it.value.toFloat()
                                    if (currentY > 1) {
                                        log10(currentY.toDouble()).toFloat()
                                    } else if (currentY == 1f) {
                                        0.1f
                                    } else {
                                        0f
                                    }
                                }

                                else -> {
                                    it.value.toFloat()
                                }
                            }
                            SingleCurveEntity(
                                /* x = */ x.toFloat(),
                                /* y = */ findY,
                                /* orgData = */ SingleCurveEntity.TimeInfo(
                                    /* currentTime = */ if (typeIndex == 1)
                                        (it.endTimeZone + it.startTimeZone) / 2
                                    else it.timeStamp,
                                    /* startTime = */ it.startTimeZone,
                                    /* endTime = */ it.endTimeZone
                                ),
                                /* desc = */ config.detailString,
                                /* offline = */ isOfflineStatusLog(it.attr)
                            )
                        }
                        //更新缓存数据
                        if (cashNetRequestData(startTime, endTime, curveChartData))
                            curveChartEntityListLiveData.value = curveChartData
                    }
                } else if (it.isApiError() || it.isNetworkError() || it.isNetworkError() || it.isEmpty()) {
                    // Failure, error or an empty response clears the chart with null.
                    curveChartEntityListLiveData.value = null
                }
            }, {
                curveChartEntityListLiveData.value = null
                it.printStackTrace()
            })

        disposableMap[requestBody.hashCode()] = disposable
    }

    /**
     * Requests the enter and leave resources of the stay parameters with aggregation [6] and the
     * dimension they supply, end capped at the current time; the stream is returned unsubscribed
     * so the caller can zip it.
     */
    private fun loadDeviceSummaryLogDataForStayHumanCount(
        startTime: Long,
        endTime: Long
    ): Flowable<ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>> {
        val requestBody = DeviceSummaryLogRequestBody()
        val list = ArrayList<String>()
        list.add(DeviceChartUtils.getInstance().stayHumanCountParams.getEnterDataKeyOrDefault())
        list.add(DeviceChartUtils.getInstance().stayHumanCountParams.getLeaveDataKeyOrDefault())
        val summaryData = SummaryData()
        summaryData.did = did

        val aggrTypes = mutableListOf(6)
        summaryData.aggrTypes = aggrTypes
        summaryData.resourceIds = list
        requestBody.summaryDataList = mutableListOf(summaryData)

        requestBody.dimension = DeviceChartUtils.getInstance().stayHumanCountParams.getDimensionOrDefault()
        requestBody.startTime = startTime
        requestBody.endTime = if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        return repository.getDeviceLogSummary(requestBody)
    }

    /**
     * Replaces the deque with the single visible window and requests 30-minute summaries with
     * aggregation [3] for that one window. This subscription is not put in disposableMap, so
     * cancelPreviousRequest does not reach it; it still ends with the view model's scope.
     */
    private fun loadDeviceSummaryLogForAvgIllumination(unit: Int) {
        cachedArray.clear()
        cachedArray.addFirst(CurveDataEntity(this.startTime, this.endTime, null))
        val requestBody = DeviceSummaryLogRequestBody()
        val list = ArrayList<String>()
        list.add(onlineResourceId)
        val summaryData = SummaryData()
        summaryData.did = did
        var aggrTypes = mutableListOf(3)
        summaryData.aggrTypes = aggrTypes
        summaryData.resourceIds = list
        requestBody.summaryDataList = mutableListOf(summaryData)
        requestBody.dimension = "30m"
        // Start is today's start minus 259200000 ms (3 days) for unit 4, minus 604800000 ms (7
        // days) for unit 5, otherwise today's start, so slot averages span that many days up to
        // endTime.
        val startTime = if (unit == 4) {
            FormatUtils.getStartOfDate(Date(), 0) - 259200000L
        } else if (unit == 5) {
            FormatUtils.getStartOfDate(Date(), 0) - 604800000L
        } else {
            FormatUtils.getStartOfDate(Date(), 0)
        }
        requestBody.startTime = startTime
        requestBody.endTime = this.endTime

        repository.getDeviceLogSummary(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                loadStateLiveData.value = it
                // LOADING emissions are skipped so they do not clear the chart; any status other
                // than LOADING or SUCCESS sets an empty list.
                if (ApiResponseWithJava.Status.LOADING == it.status) {
                    // 加载中不处理
                } else if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    handleDeviceLogsResultForAvgIllumination(unit, it.data)
                } else {
                    curveChartEntityListLiveData.value = ArrayList()
                }
            }, {
                it.printStackTrace()
                curveChartEntityListLiveData.value = null
            })
    }

    /**
     * Summary batch: unlike loadDeviceLogs, it also cancels all tracked requests before issuing
     * one request per cached window.
     */
    private fun loadDeviceSummaryLogs(unit: Int) {
        disposable?.dispose()
        cancelPreviousRequest()
        disposable = Observable.fromIterable(ArrayList(cachedArray))
            .map {
                loadDeviceSummaryLogData(unit, it.startTime, it.endTime)
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
    }

    /**
     * Formats a minute-of-day as a 30-minute label: 510 gives "08:30-09:00" and 1410 gives
     * "23:30-24:00", since the end is not wrapped past midnight. Locale.ENGLISH keeps ASCII
     * digits.
     */
    private fun minuteKeyToTimeRange(start: Int): String {
        val startHour = start / 60
        val startMinute = start % 60

        val endMinuteTotal = start + 30
        val endHour = endMinuteTotal / 60
        val endMinute = endMinuteTotal % 60

        return String.format(
            Locale.ENGLISH,
            "%02d:%02d-%02d:%02d",
            startHour, startMinute,
            endHour, endMinute
        )
    }

    /**
     * Minute of day in the default zone: 14:05 gives 14 * 60 + 5 = 845.
     */
    private fun minuteOfDay(timestamp: Long): Int {
        val cal = Calendar.getInstance().apply {
            timeInMillis = timestamp
        }
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
    }

    /**
     * 按 interval 预置三段缓存区间
     */
    private fun preSetCacheArray() {
        // Rebuilds the deque around the visible window. When it reaches the present, the layout is
        // [start-2i, start-i, start], so nothing later than now is requested; otherwise it is
        // [start-i, start, start+i]. Prepending the current window first and then the older ones
        // keeps oldest-to-newest order.
        cachedArray.clear()
        if (inCurrentTimeRange()) {
            cachedArray.addFirst(CurveDataEntity(this.startTime, this.endTime, null))
            cachedArray.addFirst(
                CurveDataEntity(
                    this.startTime - interval,
                    this.endTime - interval,
                    null
                )
            )
            cachedArray.addFirst(
                CurveDataEntity(
                    this.startTime - interval * 2,
                    this.endTime - interval * 2,
                    null
                )
            )
        } else {
            cachedArray.add(CurveDataEntity(this.startTime, this.endTime, null))
            cachedArray.addFirst(
                CurveDataEntity(
                    this.startTime - interval,
                    this.endTime - interval,
                    null
                )
            )
            cachedArray.addLast(
                CurveDataEntity(
                    this.startTime + interval,
                    this.endTime + interval,
                    null
                )
            )
        }

        // Also requests the summary for the visible window, with unit 0 when none is set.
        updateSummary(this.startTime, this.endTime,
            currentChartTimeUnitLiveData.value ?: 0)
    }

    /**
     * Sets the limit line only for smoke (2), natural gas (4) and pressure (101300); other types
     * keep their current value.
     */
    private fun setDefaultLimitValue() {
        when (serviceType) {
            "S_SENSOR_SMOKE" -> {
                this.limitLineValueLiveData.value = 2f
            }
            "S_SENSOR_NATGAS" -> {
                this.limitLineValueLiveData.value = 4f
            }
            "S_SENSOR_PRESSURE" -> {
                this.limitLineValueLiveData.value = 101300f
            }
        }
    }

    /**
     * 根据敏感度改变
     */
    private fun setSensitiveLevel(sensitiveLevel: String?) {
        // Maps the sensitivity level to a limit line for smoke and natural gas only; an empty or
        // unknown level falls back to the same value as level "2" (2 and 4).
        when (serviceType) {
            "S_SENSOR_SMOKE" -> {
                this.limitLineValueLiveData.value =
                    if (TextUtils.isEmpty(sensitiveLevel)) 2f else when (sensitiveLevel) {
                        "1" -> 1.5f
                        "2" -> 2f
                        "3" -> 2.5f
                        else -> 2f
                    }
            }
            "S_SENSOR_NATGAS" -> {
                this.limitLineValueLiveData.value =
                    if (TextUtils.isEmpty(sensitiveLevel)) 4f else when (sensitiveLevel) {
                        "1" -> 1f
                        "2" -> 4f
                        "3" -> 7f
                        else -> 4f
                    }
            }
        }
    }

    /**
     * Moves the visible window to the period containing the timestamp and reloads. Unit 0: one day
     * from its aligned start. Unit 1: seven days ending 43200000 ms (12 h) after
     * getStartOfDate(..., 1), taken from today when the timestamp's day is less than 518400000 ms
     * (6 days) before today, else from the timestamp. Unit 2: 30 days ending at
     * alignTimeByType(timestamp, 3). Unit 3: 360 days ending at the end of its month. Other units
     * keep the times; rangeTime is not changed.
     */
    fun changeDate(timestamp: Long) {
        when (currentChartTimeUnitLiveData.value) {
            0 -> {
                startTime = FormatUtils.alignTimeByType(timestamp, 0)
                endTime = (startTime + 86400000L)
            }
            1 -> {
                endTime =
                    (if (FormatUtils.getDayStart(System.currentTimeMillis(), 0) - FormatUtils.getDayStart(
                            timestamp,
                            0
                        )
                        < 518400000L
                    ) FormatUtils.getStartOfDate(Date(), 1) else FormatUtils.getStartOfDate(Date(timestamp), 1)) + 43200000L
                startTime = endTime - 604800000L
            }
            2 -> {
                endTime = FormatUtils.alignTimeByType(timestamp, 3)
                startTime = endTime - 2592000000L
            }
            3 -> {
                endTime = DateUtils.endOfMonthTime(timestamp)
                startTime = endTime - 31104000000L
            }
        }
        // The deque must be rebuilt before loading, since both loaders walk its windows.
        preSetCacheArray()
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT") {
            loadDeviceLogsForStayHumanCount()
        } else {
            loadDataByCurrentRange(currentChartTimeUnitLiveData.value ?: 0)
        }
        selectedStartTimeLiveData.value = startTime
    }

    /**
     * Steps the window by one period in the direction of nature's sign and reloads. For unit 0 a
     * forward step past today's aligned start returns without change; when the aligned start is
     * already before minTime, a backward step leaves the start in place but still reloads. Units 1
     * and 2 use getLatestSunday and getFirstDayOfMonth and stop if the new start is in the future;
     * unit 3 keeps its times but reloads.
     */
    fun changeDateByNature(minTime: Long, maxTime: Long, nature: Int) {
        if (currentChartTimeUnitLiveData.value == 0) {
            var currentStartTime = FormatUtils.alignTimeByType(startTime, 0)
            if (currentStartTime < minTime) {
                if (nature >= 0) {
                    currentStartTime += 86400000L
                    if (currentStartTime > FormatUtils.alignTimeByType(System.currentTimeMillis(), 0)) {
                        return
                    }
                }
            } else {
                if (nature < 0) {
                    currentStartTime -= 86400000L
                } else {
                    currentStartTime += 86400000L
                    if (currentStartTime > FormatUtils.alignTimeByType(System.currentTimeMillis(), 0)) {
                        return
                    }
                }
            }
            startTime = currentStartTime
            endTime = (startTime + 86400000L)
        } else if (currentChartTimeUnitLiveData.value == 1) {
            val currentWeekStartTime = FormatUtils.getLatestSunday(startTime, nature).toLong()
            if (currentWeekStartTime > System.currentTimeMillis()) {
                return
            }
            startTime = currentWeekStartTime
            endTime = (startTime + 604800000L)
        } else if (currentChartTimeUnitLiveData.value == 2) {
            val currentMonthStartTime = FormatUtils.getFirstDayOfMonth(startTime, nature).toLong()
            if (currentMonthStartTime > System.currentTimeMillis()) {
                return
            }
            startTime = currentMonthStartTime
            endTime = (startTime + 2592000000L)
        }
        preSetCacheArray()
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT") {
            loadDeviceLogsForStayHumanCount()
        } else {
            loadDataByCurrentRange(currentChartTimeUnitLiveData.value ?: 0)
        }
        selectedStartTimeLiveData.value = startTime
    }

    /**
     * Sets the window, interval and rangeTime for a time unit and starts loading. Stay human count
     * ignores the unit and takes its range from the stay parameters with a one-day interval.
     * rangeTime and interval are set before preSetCacheArray because it reads interval and
     * updateSummary caps its range with rangeTime.
     */
    fun changeDateType(type: Int) {
        //先设置时间
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT") {
            this.endTime = DeviceChartUtils.getInstance().stayHumanCountParams.endTime
            this.startTime = DeviceChartUtils.getInstance().stayHumanCountParams.startTime
            this.rangeTime = endTime
            this.interval = 86400000L
            preSetCacheArray()
            debugPrintCacheArray()
            loadDeviceLogsForStayHumanCount()
            return
        }
        when (type) {
            0 -> {
                // Unit 0 window spans 24 hours: from hourTime minus 82800000 ms (23 h) to hourTime
                // plus 3600000 ms (1 h).
                val hourTime = FormatUtils.getHourStart(Date().time, 0)
                this.endTime = hourTime + 3600000L
                this.startTime = hourTime - 82800000L
                this.rangeTime = this.endTime
                this.interval = 86400000L
                preSetCacheArray()
                loadDeviceLogs(type)
            }
            1 -> {
                // Unit 1 window spans seven days: from base minus 561600000 ms (6.5 days) to base
                // plus 43200000 ms (12 h).
                val endTime = FormatUtils.getStartOfDate(Date(), 1)
                this.endTime = endTime + 43200000L
                this.startTime = endTime - 561600000L
                this.rangeTime = this.endTime
                this.interval = 604800000L
                preSetCacheArray()
                loadDeviceLogs(type)
            }
            2 -> {
                this.endTime = FormatUtils.alignTimeByType(System.currentTimeMillis(), 3)
                this.startTime = this.endTime - 2592000000L
                this.interval = 2592000000L
                this.rangeTime = this.endTime
                preSetCacheArray()
                loadDeviceSummaryLogs(type)
            }
            3 -> {
                this.endTime = DateUtils.endOfMonthTime(System.currentTimeMillis())
                this.startTime = this.endTime - 31104000000L
                this.interval = 31104000000L
                this.rangeTime = this.endTime
                preSetCacheArray()
                loadDeviceSummaryLogs(type)
            }

            // Units 4 and 5 span 30 hours, from 3 h before today's start to 27 h after it, and
            // skip preSetCacheArray because the averaged load sets up its own single window.
            4, 5 -> {
                this.endTime =
                    FormatUtils.getStartOfDate(Date(), 0) + 97200000L
                this.startTime =
                    FormatUtils.getStartOfDate(Date(), 0) - 10800000L
                this.rangeTime = this.endTime
                this.interval = 86400000L
                loadDeviceSummaryLogForAvgIllumination(type)
            }
        }
    }

    /**
     * Ignores a repeated unit. The unit is stored before changeDateType because the loaders
     * compare each response's unit with this value and preSetCacheArray reads it.
     */
    fun changeTimeUnit(type: Int) {
        if (currentChartTimeUnitLiveData.value != null && currentChartTimeUnitLiveData.value == type) {
            return
        }
        currentChartTimeUnitLiveData.value = type
        changeDateType(type)
    }

    /**
     * Edges of the whole preloaded range, falling back to the visible window when the deque is
     * empty.
     */
    val preloadEndTime: Long get() {
        return if (cachedArray.size > 0) {
            cachedArray.last().endTime
        } else {
            endTime
        }
    }

    val preloadStartTime: Long get() {
        return if (cachedArray.size > 0) {
            cachedArray.first().startTime
        } else {
            startTime
        }
    }

    /**
     * Stores the device identity, maps any unlisted service type to S_SENSOR_ILLUMINATION so it
     * gets the illumination config and log scale, reads the unit flags, then builds the config and
     * loads the current unit. currentChartTimeUnitLiveData must already hold a value; a null makes
     * the cast throw.
     */
    override fun initViewModel(
        title: String,
        defaultDimension: String?,
        did: String,
        model: String,
        serviceType: String,
        onlineResourceId: String,
        offlineResourceId: String?,
        privateProtocol: String?,
    ) {
        this.title = title
        this.did = did
        this.model = model
        this.defaultDimension = defaultDimension
        this.serviceType = serviceType
        when (serviceType) {
            "S_SENSOR_PM100",
            "S_SENSOR_POWER",
            "S_SENSOR_SMOKE",
            "S_SENSOR_HUMIDITY",
            "S_SENSOR_AVG_ILLUMINATION",
            "S_SENSOR_VARIATION_HUMAN_COUNT",
            "S_SENSOR_AMPERE",
            "S_SENSOR_PM10",
            "S_SENSOR_PM25",
            "S_SENSOR_TVOC",
            "S_SENSOR_NATGAS",
            "S_SENSOR_PRESSURE",
            "S_SENSOR_CO2",
            "S_SENSOR_TEMPERATURE",
            "S_CONTROL_SWITCH",
            "S_SENSOR_STAY_HUMAN_COUNT",
                -> this.serviceType = serviceType
            else -> this.serviceType = "S_SENSOR_ILLUMINATION"
        }
        this.onlineResourceId = onlineResourceId
        this.offlineResourceId = offlineResourceId
        this.privateProtocol = privateProtocol
        this.isKpa = LumiChartManager.instance.chartConfig?.getIsPressureInKpa() ?: false
        this.ifTempInCel = LumiChartManager.instance.chartConfig?.getIsTempInCel() ?: false
        this.isPPB = LumiChartManager.instance.chartConfig?.getIsPPBUnit() ?: false

        createCurveConfig()
        changeDateType(currentChartTimeUnitLiveData.value as Int)
    }

    /**
     * A log is offline when its attr equals the offline resource id; with a null offline id only a
     * null attr would match.
     */
    fun isOfflineStatusLog(attr: String) = TextUtils.equals(attr, offlineResourceId)

    /**
     * 重新加载数据
     */
    fun loadDataByCurrentRange(type: Int) {

        // Units 0 and 1 reload raw logs and units 2 and 3 summaries; any other unit does nothing.
        when (type) {
            0,
            1,
                -> {
                loadDeviceLogs(type)
            }
            2,
            3,
                -> {
                loadDeviceSummaryLogs(type)
            }
        }
    }

    /**
     * 向左或向右滑动
     *
     * @param offset 负值向左，正值向右
     */
    fun loadDeviceLogWithOffset(offset: Int) {
        // Same one-interval deque shift as the stay-human-count path, then only the newly added
        // window is requested: by summary for units 2 and 3, by raw logs otherwise. Example with
        // unit 2 and windows [A, B, C]: a positive offset gives [B, C, C+30 days]. The current
        // unit must be set, since it is read with !!.
        Logs.d("loadDeviceLogWithOffset offset : $offset")
        //特殊处理心人
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT") {
            loadDeviceLogWithOffsetForStayHumanCount(offset)
            return
        }
        val currentStartTime: Long
        val currentEndTime: Long
        if (offset < 0) {
            currentStartTime = cachedArray.first().startTime - interval
            currentEndTime = cachedArray.first().endTime - interval
            cachedArray.pollLast()
            cachedArray.addFirst(
                CurveDataEntity(
                    /* startTime = */ currentStartTime,
                    /* endTime = */ currentEndTime,
                    /* data = */ null
                )
            )
        } else {
            currentStartTime = cachedArray.last().startTime + interval
            currentEndTime = cachedArray.last().endTime + interval
            cachedArray.pollFirst()
            cachedArray.addLast(
                CurveDataEntity(
                    /* startTime = */ currentStartTime,
                    /* endTime = */ currentEndTime,
                    /* data = */ null
                )
            )
        }

        Log.d(
            TAG,
            "xAxis cached array startTime: ${FormatUtils.formatDateTime(cachedArray.first().startTime)}" + "  endTime:" + FormatUtils.formatDateTime(
                cachedArray.last().endTime
            )
        )

        if (currentChartTimeUnitLiveData.value == 2 ||
            currentChartTimeUnitLiveData.value == 3
        ) {
            loadDeviceSummaryLogData(
                currentChartTimeUnitLiveData.value!!,
                currentStartTime,
                currentEndTime
            )
        } else {
            loadDeviceLogData(
                currentChartTimeUnitLiveData.value!!,
                currentStartTime,
                currentEndTime
            )
        }
    }

    /**
     * Merges the points of every loaded window, skipping windows whose data is still null, and
     * sorts by currentTime; the sort is stable, so equal times keep deque order.
     */
    fun retrieveAllLog(): List<SingleCurveEntity<SingleCurveEntity.TimeInfo>> {
        Logs.d("retrieveAllLog")

        debugPrintCacheArray()
        val list = ArrayList(cachedArray)
        val collection = ArrayList<SingleCurveEntity<SingleCurveEntity.TimeInfo>>()
        for (c in list) {
            if (c.data != null) {
                val data = c.data!!
                collection.addAll(data)
            }
        }
        val newList = collection.sortedBy {
            it.orgData.currentTime
        }
        return newList
    }

    /**
     * Pressure gets a fixed limit from isKpa without a request. Other types query the device
     * property, turn the returned array of attr/value objects into one JSON object and read the
     * sensitivity level from it; any parsing exception or an invalid value falls back to
     * setDefaultLimitValue, and a non-success status changes nothing.
     */
    fun retrieveSensitiveLevel() {
        if ((serviceType == "S_SENSOR_PRESSURE")) {
            // 普通气压的默认标准值
            limitLineValueLiveData.value = if (isKpa) 101300f else 759800f
            return
        }
        val list = mutableListOf(DeviceProp(did, listOf(PROP_SENSITY_LEVEL)))
        val requestBody = DevicePropRequestBody(list)
        repository.queryDeviceProp(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                    runCatching {
                        val resultJson = JSONObject()
                        val jsonArray = JSON.parseArray(it.data)
                        val size = jsonArray.size
                        for (i in 0 until size) {
                            val itemObj = jsonArray.getJSONObject(i)
                            val pi = itemObj.getString("attr")
                            resultJson.put(pi, itemObj.getString("value"))
                            if ("device_lqi" == pi) {
                                resultJson.put(
                                    "device_lqi_timeStamp",
                                    "" + itemObj.getLong("timeStamp").toLong()
                                )
                            }
                        }
                        return@runCatching resultJson.getString(PROP_SENSITY_LEVEL)
                    }.onSuccess { value ->
                        if (FormatUtils.isValidString(value)) {
                            setSensitiveLevel(value)
                        } else {
                            setDefaultLimitValue()
                        }
                    }.onFailure {
                        setDefaultLimitValue()
                    }
                }
            }, {
                setDefaultLimitValue()
                it.printStackTrace()
            })

    }

    /**
     * 按当前时间范围请求汇总数据
     */
    fun updateSummary(startTime: Long, endTime: Long, timeUnit: Int) {
        if (serviceType == "S_SENSOR_STAY_HUMAN_COUNT") {
            return
        }
        var canUpdate = false
        when (serviceType) {
            "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                canUpdate = if (timeUnit == 2 || timeUnit == 3) {
                    true
                } else {
                    false
                }
            }

            "S_SENSOR_AVG_ILLUMINATION",
            "S_SENSOR_ILLUMINATION"
                -> {
                /**
                 *   当前时间单位为天时不更新统计数据。
                 */
                if (currentChartTimeUnitLiveData.value == 0) {
                    return
                }
            }
            else -> {
                if (timeUnit == 2 || timeUnit == 3) return
            }
        }

        var startTimeRange = startTime
        val endTimeRange = endTime
        /**
         * 起始时间不是当天零点时，移到下一天
         */
        val startTimeHour = FormatUtils.alignTimeByType(startTimeRange, 0)
        // A start off the day boundary moves to the next one: a window from 15:00 yesterday to
        // 15:00 today starts at 00:00 today.
        if (startTimeHour != startTimeRange) {
            startTimeRange = startTimeHour + 86400000L
        }
        if (endTimeRange < startTimeRange) {
            return
        }
        /**
         * 结束时间与起始时间相同时，起始时间向前推一个单位
         */
        var realStartTime = if (endTimeRange == startTimeRange) {
            // Equal start and end after alignment step the start back one day for unit 0, or one
            // week otherwise.
            startTimeRange -
                    if (timeUnit == 0) 86400000L else 604800000L
        } else {
            startTimeRange
        }
        // 计算起始时间所在粒度的结束时间
        val realEndTime: Long = when (timeUnit) {
            0 -> {
                /**
                 * 开始时间在将来时，取当天零点
                 */
                if (realStartTime > System.currentTimeMillis()) {
                    realStartTime = FormatUtils.alignTimeByType(System.currentTimeMillis(), 0)
                }
                // Unit 0 covers one day ending 1 ms before the next day; a future start is first
                // pulled back to today's aligned start.
                realStartTime + 86400000L - 1
            }
            1 -> {
                realStartTime + 604800000L - 1
            }
            2,
            3,
                -> {
                if (!canUpdate) {
                    return
                }
                /**
                 * 以天为粒度，结束时间取整
                 */
                val endTimeHour = FormatUtils.alignTimeByType(endTimeRange, 0)
                if (endTimeHour != endTimeRange) {
                    endTimeHour + 86400000L
                } else {
                    endTimeRange
                }
            }
            else -> {
                0
            }
        }
        // Units outside 0 to 3 yield 0 here and send no request.
        if (realEndTime == 0L) {
            return
        }
        val requestBody = DeviceSummaryLogRequestBody()
        val summaryData = SummaryData()
        val list = ArrayList<String>()

        // Illumination uses aggregation [2] when the current unit is 1, else [3]; variation human
        // count uses [6]; all others [3]. The dimension is "1d" for variation human count, "1h"
        // for unit 0 and "3H" otherwise.
        var aggrTypes = when (serviceType) {
            "S_SENSOR_ILLUMINATION",
                -> if (currentChartTimeUnitLiveData.value == 1) mutableListOf(2) else mutableListOf(
                    3
                )
            "S_SENSOR_VARIATION_HUMAN_COUNT" -> mutableListOf(6)
            else -> mutableListOf(3)
        }

        summaryData.aggrTypes = aggrTypes
        list.add(onlineResourceId)
        summaryData.did = did
        summaryData.resourceIds = list
        requestBody.summaryDataList = mutableListOf(summaryData)
        val dimension: String = when {
            serviceType == "S_SENSOR_VARIATION_HUMAN_COUNT" -> {
                "1d"
            }
            currentChartTimeUnitLiveData.value == 0 -> {
                "1h"
            }
            else -> {
                "3H"
            }
        }
        requestBody.dimension = dimension
        requestBody.startTime = realStartTime
        requestBody.endTime = if (realEndTime > System.currentTimeMillis()) System.currentTimeMillis() else realEndTime

        // The on-screen range is published before the request, even when the clamped range turns
        // out empty and no request follows.
        timeInScreenLiveData.value =
            Pair(
                requestBody.startTime,
                if (realEndTime > this.rangeTime) this.rangeTime else realEndTime
            )

        if (requestBody.endTime < requestBody.startTime) return
        repository.getDeviceLogSummary(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                loadStateLiveData.value = it
                if (ApiResponseWithJava.Status.LOADING == it.status) {
                    // 加载中不处理
                } else if (it.status == ApiResponseWithJava.Status.SUCCESS) {
                    // Results for a unit the user has left are dropped; others are sorted by
                    // timeStamp before publishing.
                    if (timeUnit == currentChartTimeUnitLiveData.value) {
                        val summaryList = it.data?.sortedBy { s -> s.timeStamp }
                        curveSummaryListLiveData.value = summaryList
                    }
                } else {
                    curveSummaryListLiveData.value = null
                }
            }, {
                it.printStackTrace()
                curveSummaryListLiveData.value = null
            })
    }
}
