/*
 * Builds the time windows, device-log list and signal-strength values that a chart screen shows
 * for one device. A call to changeTimeUnit, changeDate, nextPeriod or prePeriod runs the private
 * changeDate. That method computes the display window, the summary window and the padded offset
 * window for the chosen unit, then fires the log request and the signal (LQI) request. Results
 * come back through observable properties and MutableLiveData fields that the view observes.
 * Pending log subscriptions are kept in disposableList and disposed on every recompute.
 */
package com.drabevan.module.chart.viewmodel

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceProp
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.utils.FormatUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates

class ZigbeeChartViewModel : BaseChartViewModel() {

    companion object {
        val TAG = ZigbeeChartViewModel::class.simpleName
    }

    // 当前表格显示开始时间
    var startTime: Long = 0L
        private set
    // 当前表格展示结束时间
    var endTime: Long = 0L
        private set
    /**
     * Only the day (0) and week (1) branches of changeDate set the summary window; the description
     * text built in currentSummaryCount's observer reads it.
     */
    var summaryEndTime: Long = 0L
        private set
    var summaryStartTime: Long = 0L
        private set


    // 当前时段前后各外扩一段后的结束时间
    var offsetEndTime: Long = 0L
        private set
    // 当前时段前后各外扩一段后的开始时间
    var offsetStartTime: Long = 0L
        private set
    /**
     * Set in changeDate to endTime minus startTime; nextPeriod and prePeriod step currentTimestamp
     * by this amount.
     */
    var duration: Long = 0
    var rangeTime: Long = 0
    // 信号强度属性
    val PROP_ZIGBEE_LEVEL = "device_lqi"
    /**
     * 86,399,999 ms, one millisecond short of a day, so adding DAY_CONST + 1 moves a time forward
     * by exactly 86,400,000 ms.
     */
    val DAY_CONST = 24 * 60 * 60 * 1000 - 1L
    // 当前时段统计总数
    var currentSummaryCount: Long? by Delegates.observable<Long?>(0L) { property, oldValue, newValue ->
        currentSummaryCountLiveData.value =
            when (newValue) {
                -1L -> "-"
                else -> newValue.toString()
            }
        val time  = when (currentChartTimeUnit) {
            // 年
            3 -> {
                "${FormatUtils.formatMonth(summaryStartTime)}-${FormatUtils.formatMonth(summaryEndTime)}"
            }
            // 月
            2 -> {
                "${FormatUtils.formatDate(summaryStartTime)}-${FormatUtils.formatDate(summaryEndTime)}"
            }
            // 周
            1 -> {
                "${FormatUtils.formatDate(summaryStartTime)}-${FormatUtils.formatDate(summaryEndTime)}"
            }
            // 日
            0 -> {
                "${FormatUtils.formatTime(summaryStartTime, "MM/dd")}"
            }
            else -> ""
        }
        // An unknown unit leaves time empty, and the description is then an empty string rather
        // than the formatted resource.
        currentSummaryCountDesLiveData.value = when {
            time.isNotEmpty() -> AppManager.getInstance().getApp()
                .getString(2132020240, time)
            else -> time
        }
    }
        private set
    var preSummaryCountLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Any value other than -1, including null, goes through toString, so null is shown as the text
     * "null".
     */
    var preSummaryCount: Long? by Delegates.observable<Long?>(0L, { property, oldValue, newValue ->
        preSummaryCountLiveData.value = when {
            newValue != -1L -> {
                newValue.toString()
            }
            else -> "-"
        }
    })
        private set

    var currentSummaryCountLiveData: MutableLiveData<String> = MutableLiveData()
    var currentSummaryCountDesLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Its setter is private and only loadDeviceLqi assigns it; each assignment is pushed to
     * currentSignalLevelLiveData.
     */
    public var currentSignalLevel: String by Delegates.observable("") { property, oldValue, newValue ->
        currentSignalLevelLiveData.value = newValue
    }
        private set
    val currentSignalLevelLiveData: MutableLiveData<String> by lazy { MutableLiveData("") }
    val currentSignalValueLiveData : MutableLiveData<Int>  by lazy { MutableLiveData()}
    /**
     * Raw LQI number, mirrored into currentSignalValueLiveData; getSignalLevel maps it to the
     * level text.
     */
    public var currentSignalValue: Int by Delegates.observable(0) { property, oldValue, newValue ->
        currentSignalValueLiveData.value = newValue
    }
        private set
    val curveSummaryListLiveData: MutableLiveData<List<DeviceSummaryLogRespondItem>> by lazy {
        MutableLiveData(
            mutableListOf()
        )
    }

    val chartDeviceLogEntityListLiveData: MutableLiveData<List<DeviceLogEntity>> by lazy {
        MutableLiveData(
            mutableListOf()
        )
    }
    val currentTimestampLiveData: MutableLiveData<Long> = MutableLiveData()

    /**
     * Anchor time for the shown period; nextPeriod and prePeriod move it by duration.
     */
    var currentTimestamp: Long by Delegates.observable(0L) { property, oldValue, newValue ->
        currentTimestampLiveData.value = newValue
    }
        private set


    val loadDeviceLogLiveData: MutableLiveData<ApiResponseWithJava<List<DeviceLogEntity>>> = MutableLiveData()
    val loadPerPeriodSummaryLogLiveData: MutableLiveData<ApiResponseWithJava<*>> =
        MutableLiveData()
    private val repository: ChartRepository by lazy { ChartRepository() }
    private val MILLISECONDS = 1000
    var typeIndex = 1

    var dimension = "1d"
    /**
     * Holds only the log-request subscriptions, so changeDate cannot cancel an LQI request.
     */
    private var disposableList: MutableList<Disposable> = mutableListOf()


    /**
     * Moves the given time forward one full day (DAY_CONST + 1) before recomputing the windows for
     * the current unit.
     */
    fun changeDate(time: Long) {
        changeDate(currentChartTimeUnit, time + DAY_CONST + 1)
    }
    /**
     * The order matters: the windows are computed first, then offsetStartTime is published, then
     * earlier log requests are disposed so a stale response cannot overwrite the new list, then
     * duration is set, and only then do the reloads start.
     */
    private fun changeDate(dateType: Int, time: Long) {
        currentTimestamp = time
        // Last millisecond of the day returned by getStartOfDay, used as the base for the summary
        // window.
        val dayEndTime = FormatUtils.getStartOfDay(time) + DAY_CONST
        when (dateType) {
            // 日
            0 -> {
                startTime = FormatUtils.getDayOffsetTime(time, -1)
                endTime = FormatUtils.getDayOffsetTime(time, 0)
                summaryStartTime = FormatUtils.getDayOffsetTime(dayEndTime, -1)
                summaryEndTime = FormatUtils.getDayOffsetTime(dayEndTime, 0)
                offsetStartTime = startTime - 60 * 60 * 1000 * 4
                // isToday reads the endTime assigned just above. When the window ends today, the
                // end is stretched to a full 24 hours after startTime before the 4-hour padding is
                // added.
                offsetEndTime = if (isToday()) startTime + 60 * 60 * 1000 * 24 else endTime
                offsetEndTime += 60 * 60 * 1000 * 4
            }
            // 周
            1 -> {
                startTime = FormatUtils.getStartOfDate(Date(time), -6)
                endTime = FormatUtils.getStartOfDate(Date(time), 1)
                summaryStartTime = FormatUtils.getStartOfDate(Date(dayEndTime), -6)
                summaryEndTime = FormatUtils.getStartOfDate(Date(dayEndTime), 1)
                offsetStartTime = startTime - 60 * 60 * 1000 * 24
                // Same rule for the week branch: a window ending today is stretched to seven full
                // days after startTime.
                offsetEndTime = if (isToday()) startTime + 60 * 60 * 1000 * 24 * 7 else endTime
                offsetEndTime += 60 * 60 * 1000 * 24
            }
            // 月
            2 -> {

                // Thirty days ending the day after time; this branch leaves the summary and offset
                // values from the previous call unchanged.
                startTime = FormatUtils.getStartOfDate(Date(time), -29)
                endTime = FormatUtils.getStartOfDate(Date(time), 1)

            }
            // 年
            3 -> {
                // Twelve calendar months. For a time in March, startTime is 1 April of the
                // previous year and endTime is 1 April of this year, both at local midnight.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.MONTH, -11)
                startTime = calendar.timeInMillis
                calendar.timeInMillis = time
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                calendar.add(Calendar.MONTH, 1)
                endTime = calendar.timeInMillis
            }
        }
        // Copied to the shared ChartConstants so code outside this view model can read the padded
        // start.
        ChartConstants.offsetStartTime = offsetStartTime
        disposableList.forEach {
            it.dispose()
        }
        disposableList.clear()
        duration = endTime - startTime

        loadDeviceLogData(dateType, startTime, endTime)

        loadDeviceLqi()
    }


    /**
     * Returns null, which skips the request, when the window starts in the future. An end time
     * later than now is clamped to now. The resource list always has onlineResourceId and adds
     * offlineResourceId only when it is non-null.
     */
    private fun generateRequestBody(startTime : Long , endTime : Long ) : DeviceLogRequestBody? {
        if ( startTime > System.currentTimeMillis()){
           return null
        }
        return DeviceLogRequestBody().apply {
            this.resourceIds = mutableListOf<String>().apply {
                add(onlineResourceId)
                offlineResourceId?.let { add(it) }
            }
            this.subjectId = did
            this.startTime = startTime
            this.endTime  = if ( endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        }
    }

    /**
     * Thresholds: 96–254 is strong, 60–95 medium and anything below 60 weak; 255 and above gives
     * an empty string. For example, 100 maps to strong and 60 to medium.
     */
    private fun getSignalLevel(signalValue : Int) : String{
        return when{
            96 <=  signalValue && signalValue < 255 -> {
                AppManager.getInstance().getApp().getString(R.string.chart_signal_strong)
            }
            60 <=  signalValue && signalValue < 96 -> {
                AppManager.getInstance().getApp().getString(R.string.chart_signal_medium)
            }
            signalValue < 60 ->{
                AppManager.getInstance().getApp().getString(R.string.chart_signal_weak)
            }
            else -> ""
        }
    }

    /**
     * Every response is posted to loadDeviceLogLiveData. The chart list updates on success or
     * empty only if the unit is unchanged, on an error status it takes the response data, and a
     * thrown error resets it to an empty list.
     */
    private fun loadDeviceLogData(dateType: Int, startTime: Long, endTime: Long) {
        val requestBody = generateRequestBody(startTime , endTime ) ?: return
        val disposable =
            repository.getDeviceLogEntity(requestBody)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                    { value ->
                        loadDeviceLogLiveData.value = value
                        if (value.isSuccess || value.isEmpty) {
                            // Drops a response that arrives after the user has switched to another
                            // time unit.
                            if (dateType != currentChartTimeUnit) {
                                return@subscribe
                            }
                            chartDeviceLogEntityListLiveData.value  = value.data
                        } else if (value.isError) {
                            chartDeviceLogEntityListLiveData.value  = value.data
                        }
                    },
                    { error ->
                        chartDeviceLogEntityListLiveData.value  = mutableListOf()
                    })

        disposableList.add(disposable)
    }


    /**
     * Resets the chart to a period anchored at the current time.
     */
    fun changeTimeUnit(dateType: Int) {
        currentChartTimeUnit = dateType
        val date = System.currentTimeMillis()
        changeDate(dateType, date)
    }

    /**
     * Skips the reload when the requested unit is already active.
     */
    fun changeTimeUnitNotRepeat(dateType: Int) {
        if (currentChartTimeUnit == dateType) {
            return
        }
        changeTimeUnit(dateType)
    }


    override val logEndTime: Long
        get() = endTime

    /**
     * True only when endTime falls strictly inside today's bounds, measured from
     * FormatUtils.todayStart().
     */
    fun isToday(): Boolean {
        return endTime > FormatUtils.todayStart() && endTime < FormatUtils.todayStart() + 1000 * 3600 * 24
    }


    /**
     * 获取信号量
     */
    fun loadDeviceLqi() {
        // Asks for the single device_lqi property of did. runCatching discards parse or toInt
        // failures, so a bad value leaves the previous level in place, and a non-success status
        // changes nothing.
        val deviceProp = mutableListOf<DeviceProp>()
        deviceProp.add(DeviceProp(did, mutableListOf(PROP_ZIGBEE_LEVEL)))
        val requestBody = DevicePropRequestBody(deviceProp)
        repository.queryDeviceProp(requestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(
                { value ->
                    if (ApiResponseWithJava.Status.SUCCESS == value.status) {
                        runCatching {
                            val props: MutableMap<String, Any> = JSONObject()
                            val array = JSON.parseArray(value.data)
                            for (i in 0 until array.size) {
                                val jsonObject = array.getJSONObject(i)
                                val attr = jsonObject.getString("attr")
                                val propValue = jsonObject.getString("value")
                                props[attr] = propValue
                                if (PROP_ZIGBEE_LEVEL == attr) {
                                    currentSignalValue = propValue.toInt()
                                    currentSignalLevel = getSignalLevel(currentSignalValue)
                                }
                            }
                        }
                    }

                },
                { error ->
                    error.printStackTrace()
                })
    }



    /**
     * Refuses to move forward when the next period would start after now. For a day window with
     * duration 86,400,000 ms, it steps currentTimestamp ahead one day.
     */
    fun nextPeriod() {
        val date = System.currentTimeMillis()
        if (this.startTime + duration > date) {
            return
        }
        changeDate(currentChartTimeUnit, currentTimestamp + duration)
    }

    /**
     * Has no lower bound; it always steps currentTimestamp back one duration and reloads.
     */
    fun prePeriod() {
        changeDate(currentChartTimeUnit, currentTimestamp - duration)
    }


}
