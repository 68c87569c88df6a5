/*
 * Drives a stacked bar chart of device logs over a day, week, month or twelve-month window,
 * together with summary totals for a matching summary window. setBarChartStyle must be called
 * first, because every result callback reads barChartStyle; then changeTimeUnit, changeDate,
 * nextPeriod or prePeriod recompute the windows in the private changeDate. That method cancels all
 * outstanding requests and fires one device-log request and one summary request through
 * ChartRepository. Their results are published through LiveData fields: bar data, summary count,
 * average and description text, and extra curves for average stay duration and moving distance.
 * serviceType, did, the resource ids and currentChartTimeUnit are read from the base class and
 * steer both the window rules and how results are parsed.
 */
package com.drabevan.module.chart.viewmodel

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.R
import com.drabevan.module.chart.StackedBarChartConfig
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.api.SummaryData
import com.drabevan.module.chart.bean.BarChartDataEntity
import com.drabevan.module.chart.bean.BarChartDataEntityConvert
import com.drabevan.module.chart.bean.CurveDataEntity
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.router.api.BarChartStyle
import com.drabevan.module.chart.utils.FormatUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import org.json.JSONObject

class StackedBarChartViewModel : BaseChartViewModel() {
    /**
     * Assigned only by createStackedBarConfig; as a lateinit property, reading it before
     * setBarChartStyle has run throws.
     */
    lateinit var config: StackedBarChartConfig
    /**
     * 当前的时间戳
     */
    var currentTimestamp: Long = 0L
        /**
         * Every assignment is pushed to currentTimestampLiveData at once, so observers see the
         * anchor time before any data for the new window arrives.
         */
        private set(value) {
            field = value
            currentTimestampLiveData.value = value
        }

    /**
     * 当前的图表起始时间
     */
    var startTime: Long = 0L
        private set

    /**
     * 当前的图表结束时间
     */
    var endTime: Long = 0L
        private set

    /**
     * 当前的总结起始时间
     */
    var summaryStartTime: Long = 0L
        private set

    /**
     * 当前的总结结束时间
     */
    var summaryEndTime: Long = 0L
        private set

    private lateinit var barChartStyle: BarChartStyle
    /**
     * One day in milliseconds minus one (24 × 3600 × 1000 − 1), so adding it to the start of a day
     * gives that day's last millisecond.
     */
    val DAY_CONST = 86399999L

    companion object {
        val TAG: String? = StackedBarChartViewModel::class.simpleName
    }

    var rangeTime: Long = 0L

    /**
     * 开始时间至结束时间的时间间隔
     */
    var duration: Long = 0L

    /**
     * Moves the time forward by one day minus 1 ms: a time of 00:00:00.000 becomes 23:59:59.999 of
     * the same day, so the windows below are anchored to the end of the chosen day.
     */
    fun changeDate(time: Long) {
        changeDate(currentChartTimeUnit, time + TimeUnit.DAYS.toMillis(1) - 1)
    }

    /**
     * 根据时间刻度变换基准时间
     */
    private fun changeDate(unit: Int, time: Long) {
        // Stored before the windows are computed; nextPeriod and prePeriod step from this anchor
        // by duration.
        currentTimestamp = time
        val dayEndTime = FormatUtils.getStartOfDay(time) + DAY_CONST

        // Units 0 to 3 are day, week, month and twelve months; any other value keeps the previous
        // windows but still cancels and reloads.
        when (unit) {
            // 以日为刻度
            0 -> {
                // For these two service types the chart covers the calendar day from getStartOfDay
                // to dayEndTime; the summary window is the same in both branches.
                if(serviceType == "S_SENSOR_STATICS_HUMAN_COUNT" || serviceType == "S_SENSOR_MOVING_DISTANCE"){
                    startTime = FormatUtils.getStartOfDay(time)
                    endTime = dayEndTime
                    this.summaryStartTime = FormatUtils.getDayOffsetTime(dayEndTime,-1)
                    this.summaryEndTime = FormatUtils.getDayOffsetTime(dayEndTime,0) - 1

                }else {
                    // Other service types get a chart window from getDayOffsetTime offsets -1 and
                    // 0 of the raw time, not of the day boundaries.
                    startTime = FormatUtils.getDayOffsetTime(time,-1)
                    endTime = FormatUtils.getDayOffsetTime(time,0)
                    this.summaryStartTime = FormatUtils.getDayOffsetTime(dayEndTime,-1)
                    this.summaryEndTime = FormatUtils.getDayOffsetTime(dayEndTime,0) - 1
                }
            }
            // 以周为刻度
            1 -> {
                // Week: offsets -6 and 1 from the day of time give the chart window, and the
                // summary window uses the same offsets from dayEndTime, ending 1 ms before its
                // upper bound.
                startTime = FormatUtils.getStartOfDate(Date(time),-6)
                endTime = FormatUtils.getStartOfDate(Date(time),1)
                this.summaryStartTime = FormatUtils.getStartOfDate(Date(dayEndTime),-6)
                this.summaryEndTime = FormatUtils.getStartOfDate(Date(dayEndTime),1) - 1
            }
            // 以月为单位
            2 -> {
                // These three service types use the calendar month that contains time; the other
                // types use a rolling window.
                if(serviceType == "S_SENSOR_STATICS_HUMAN_COUNT" || serviceType == "S_SENSOR_AVG_REMAIN_TIME"
                    || serviceType == "S_SENSOR_MOVING_DISTANCE"){
                    this.startTime = FormatUtils.getMonthStartTime(Date(time),1)
                    this.endTime = FormatUtils.getMonthEndTime(Date(time))
                    this.summaryStartTime = this.startTime
                    this.summaryEndTime = this.endTime + DAY_CONST - 1
                }else {
                    // Rolling month: offsets -29 and 1 from the day of time, mirroring the week
                    // branch with a longer span.
                    this.startTime = FormatUtils.getStartOfDate(Date(time),-29)
                    this.endTime = FormatUtils.getStartOfDate(Date(time),1)
                    this.summaryStartTime = FormatUtils.getStartOfDate(Date(dayEndTime),-29)
                    this.summaryEndTime = FormatUtils.getStartOfDate(Date(dayEndTime),1) - 1
                }
            }
            // Twelve months: both bounds are first-of-month midnights. A time in month 5 gives a
            // start of month 6 of the previous year and an end of month 6 of the same year.
            3 -> {
                val calendar = Calendar.getInstance()

                calendar.timeInMillis = time
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                // Eleven months back plus the current month gives twelve whole months in the
                // window.
                calendar.add(Calendar.MONTH, -11)
                val start = calendar.timeInMillis
                startTime = start

                calendar.timeInMillis = time
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                // 固定到下个月的一号
                calendar.add(Calendar.MONTH, 1)
                // The summary window reuses the same bounds, with its end pulled back 1 ms so it
                // stays inside the last month.
                val end = calendar.timeInMillis
                endTime = end
                this.summaryStartTime = start
                this.summaryEndTime = end - 1
            }
        }

        // Responses from an earlier window must not overwrite the new one, so every pending
        // subscription is disposed before the new requests are added.
        disposableList.forEach {
            it.dispose()
        }
        disposableList.clear()
        // 持续时间
        duration = endTime - startTime

        // Both requests run in parallel and fill separate LiveData fields; their order of
        // completion does not matter.
        loadDeviceLogData(unit, startTime, endTime)
        loadDeviceSummaryLogData(summaryStartTime, summaryEndTime)
    }

    /**
     * 数据转换
     */
    private fun convertToSparseList(style: BarChartStyle, unit: Int, startTimeStamp: Long, endTimeStamp: Long, deviceLogList: List<DeviceLogEntity>): Map<Long, List<BarChartDataEntity>> {
        // Maps the chart unit 0 to 3 onto buildBarChartData granularities 1 to 4; an unknown unit
        // yields an empty map, which gives an empty chart.
        return when (unit) {
            0 -> BarChartDataEntityConvert.buildBarChartData(
                serviceType,
                1, deviceLogList, startTimeStamp, endTimeStamp, style
            )
            1 -> BarChartDataEntityConvert.buildBarChartData(
                serviceType,
                2, deviceLogList, startTimeStamp, endTimeStamp, style
            )
            2 -> BarChartDataEntityConvert.buildBarChartData(
                serviceType,
                3, deviceLogList, startTimeStamp, endTimeStamp, style
            )
            3 -> BarChartDataEntityConvert.buildBarChartData(
                serviceType,
                4, deviceLogList, startTimeStamp, endTimeStamp, style
            )
            else -> LinkedHashMap()
        }

    }

    private val MILLISECONDS = 1000
    var typeIndex = 1
    /**
     * Sent unchanged as the dimension of every summary request.
     */
    var dimension = "1d"

    // 设备日志
    val loadDeviceLogLiveData:MutableLiveData<ApiResponseWithJava<List<DeviceLogEntity>>> = MutableLiveData()
    val loadPerPeriodSummaryLogLiveData:MutableLiveData<ApiResponseWithJava<*>> = MutableLiveData()
    // 前一时间段的汇总数量
    var preSummaryCount: Long? = 0L
        /**
         * -1 is the error marker and is shown as "-"; any other value is shown as its decimal
         * text.
         */
        private set(value) {
            field = value
            if (value != -1L) {
                preSummaryCountLiveData.value = "$value"
            } else {
                preSummaryCountLiveData.value = "-"
            }
        }
    var preSummaryCountLiveData = MutableLiveData<String>()

    // 当前时间段的汇总数量
    var currentSummaryCount: Long? = 0L
        private set(value) {
            field = value
            if (value != -1L) {
                currentSummaryCountLiveData.value = "$value"
            } else {
                currentSummaryCountLiveData.value = "-"
            }
            // The description is rebuilt on each count assignment from currentChartTimeUnit and
            // the summary window, so it relies on changeDate having set those before the summary
            // request returns.
            currentSummaryCountDesLiveData.value = when (currentChartTimeUnit) {
                0 -> {
                    when(serviceType){
                        "S_SENSOR_STATICS_HUMAN_COUNT" ->{
                            "${DeviceChartUtils.getInstance().staticsHumanParams.getDayCenterSubTitleTextOrDefault()}" +
                                    "\n${FormatUtils.formatDateWithYear(summaryStartTime,true)}"
                        }
                        "S_SENSOR_MOVING_DISTANCE" ->{
                            "${AppManager.getInstance().app.getString(R.string.devicechart_present_move_distance)}" +
                                    "\n${FormatUtils.formatDateWithYear(summaryStartTime,true)}"
                        }else -> {
                            // Day unit for other service types: the summary start is formatted as
                            // MM/dd and passed into the shared subtitle template; an empty string
                            // skips the template.
                            val text = FormatUtils.formatTime(summaryStartTime,"MM/dd")
                            if (text.isNotEmpty()) DeviceChartUtils.getInstance().eventExtraParams.centerFormatSubTitleFormat(text) else ""
                        }
                    }
                }
                // Week: the start and end dates of the summary window are joined with a dash and
                // passed into the same template.
                1 -> {
                    val text = "${FormatUtils.formatDate(summaryStartTime)}-${FormatUtils.formatDate(summaryEndTime)}"
                    if (text.isNotEmpty()) DeviceChartUtils.getInstance().eventExtraParams.centerFormatSubTitleFormat(text) else ""
                }
                2 -> {
                    when(serviceType){
                        "S_SENSOR_STATICS_HUMAN_COUNT" ->{
                            "${DeviceChartUtils.getInstance().staticsHumanParams.getMonthCenterSubTitleTextOrDefault()}" +
                                    "\n${FormatUtils.formatDateWithYear(summaryStartTime,true)}-${FormatUtils.formatDateWithYear(summaryEndTime,true)}"
                        }
                        "S_SENSOR_MOVING_DISTANCE" ->{
                            "${AppManager.getInstance().app.getString(2132018388)}" +
                                    "\n${FormatUtils.formatDateWithYear(summaryStartTime,true)}-${FormatUtils.formatDateWithYear(summaryEndTime,true)}"
                        }
                        "S_SENSOR_AVG_REMAIN_TIME" -> ""
                        else -> {
                            val text = "${FormatUtils.formatDate(summaryStartTime)}-${FormatUtils.formatDate(summaryEndTime)}"
                            if (text.isNotEmpty()) DeviceChartUtils.getInstance().eventExtraParams.centerFormatSubTitleFormat(text) else ""
                        }
                    }
                }
                // Twelve months: the first and last months of the summary window are joined with a
                // dash; summaryEndTime lies 1 ms before the next month, so the last month shown is
                // the current one.
                3 -> {
                    val startTimeString = FormatUtils.formatMonth(this.summaryStartTime)
                    val endTimeString = FormatUtils.formatMonth(this.summaryEndTime)
                    val text = "${startTimeString}-${endTimeString}"
                    if (text.isNotEmpty()) DeviceChartUtils.getInstance().eventExtraParams.centerFormatSubTitleFormat(text) else ""
                }
                else -> ""
            }
        }
    /**
     * Shows "-" after a failed summary request (value -1), otherwise the total from
     * loadDeviceSummaryLogData.
     */
    var currentSummaryCountLiveData = MutableLiveData<String>()
    // 当前时间段的平均数量
    var currentSummaryAvgCount: Long? = 0L
        /**
         * Integer average per summary item; -1 shows "-".
         */
        private set(value) {
            field = value
            if (value != -1L) currentSummaryAvgCountLiveData.value = "$value" else currentSummaryAvgCountLiveData.value = "-"
        }
    var currentSummaryAvgCountLiveData = MutableLiveData<String>()
    // 汇总数量的描述文本
    var currentSummaryCountDesLiveData = MutableLiveData<String>()

    /**
     * Filled only for S_SENSOR_AVG_REMAIN_TIME, with per-period averages of stay duration divided
     * by entry count.
     */
    val avgStayDurationChartEntityListLiveData =
        MutableLiveData<Map<Long, List<BarChartDataEntity>>>(LinkedHashMap())
    //移动装置趋势图
    val movingDeviceStayDurationChartEntityListLiveData =
        MutableLiveData<Map<Long, List<BarChartDataEntity>>>(LinkedHashMap())
    //图表数据列表
    val chartEntityListLiveData =
        MutableLiveData<Map<Long, List<BarChartDataEntity>>>(LinkedHashMap())

    /**
     * Initialized empty; nothing in this class assigns it.
     */
    val curveSummaryListLiveData =
        MutableLiveData<List<DeviceSummaryLogRespondItem>>(ArrayList())

    /**
     * Copies the style's labels and colors into a fresh config, replacing any earlier one.
     */
    private fun createStackedBarConfig(barChartStyle: BarChartStyle) {
        this.config = StackedBarChartConfig().also {
            it.stackLabels = barChartStyle.labels
            it.colors = barChartStyle.colors
        }
    }

    val currentTimestampLiveData = MutableLiveData<Long>()

    /**
     * Thin wrapper with the same arguments as loadDeviceLogData.
     */
    private fun loadDeviceLogs(unit: Int, startTimeStamp: Long, endTimeStamp: Long) {
        loadDeviceLogData(unit, startTimeStamp, endTimeStamp)
    }

    /**
     * 生成设备日志请求体, 起始时间晚于当前时间时返回null
     */
    private fun generateRequestBody(startTimeStamp: Long, endTimeStamp: Long): DeviceLogRequestBody? {
        // A window that starts in the future has no data yet, so no request is built and callers
        // return without touching LiveData.
        if (startTimeStamp > System.currentTimeMillis()) {
            return null
        }
        val deviceLogRequestBody = DeviceLogRequestBody()
        // The online resource is always requested; the offline resource is added only for service
        // types other than the three summary-style ones, and only when it is non-null.
        val resourceIds = mutableListOf(onlineResourceId)
        if (serviceType != "S_SENSOR_AVG_REMAIN_TIME" && serviceType != "S_SENSOR_MOVING_DISTANCE"
            && serviceType != "S_SENSOR_STATICS_HUMAN_COUNT") {
            offlineResourceId?.let { resourceIds.add(it) }
        }
        deviceLogRequestBody.resourceIds = resourceIds
        deviceLogRequestBody.subjectId = did
        deviceLogRequestBody.startTime = startTimeStamp
        // The end is clamped to now, so the request never asks for future logs; the start is left
        // as is.
        deviceLogRequestBody.endTime = if (endTimeStamp > System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else {
            endTimeStamp
        }
        return deviceLogRequestBody
    }

    // 获取设备日志数据
    private fun loadDeviceLogData(
        unit: Int,
        startTimeStamp: Long,
        endTimeStamp: Long
    ) {
        // A null body means the window lies in the future; the chart keeps whatever data it showed
        // before.
        val deviceLogRequestBody = generateRequestBody(startTimeStamp, endTimeStamp)
        deviceLogRequestBody ?: return

        // Ties the subscription to this view model's scope through AutoDispose, and it is also
        // recorded in disposableList so that changeDate can cancel it early. Setting LiveData
        // values requires these callbacks to run on the main thread.
        repository.getDeviceLogEntity(deviceLogRequestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // The raw response is published before the unit check, so its observers see every
                // reply, including stale ones.
                loadDeviceLogLiveData.value = it
                // Success and empty replies are both drawn; a reply whose unit no longer matches
                // currentChartTimeUnit is dropped, because the user has switched scale since the
                // request was sent.
                if(it.isSuccess || it.isEmpty()) {
                    // 此处判断还是当前的unit值
                    if (unit != currentChartTimeUnit) return@subscribe

                    chartEntityListLiveData.value = convertToSparseList(
                        barChartStyle, unit, startTimeStamp, endTimeStamp, it.data
                    )
                } else if (it.isError) {
                    // An error still yields a full set of empty buckets for the window, so the
                    // chart keeps its axes instead of disappearing.
                    val mutableListOf = mutableListOf<DeviceLogEntity>()
                    // 得到空数据
                    chartEntityListLiveData.value = convertToSparseList(
                        barChartStyle, unit, startTimeStamp, endTimeStamp, mutableListOf
                    )
                    // The server's message is shown as a short toast through the application
                    // context.
                    Toast.makeText(AppManager.getInstance().app, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                // 网络请求完全失败
                chartEntityListLiveData.value = null
                it.printStackTrace()
            }).also { disposableList.add(it) }
    }

    /**
     * 加载前一时间段的汇总数量
     */
    private fun loadPerPeriodSummary(
        unit: Int,
        startTimeStamp: Long,
        endTimeStamp: Long
    ) {

        // Same request body rules as the main log request: nothing is loaded for a window that
        // starts in the future.
        val deviceLogRequestBody = generateRequestBody(startTimeStamp, endTimeStamp)
        deviceLogRequestBody ?: return

        // Goes through getDeviceLogEntityWithDB instead of getDeviceLogEntity, and only the total
        // of the converted buckets is kept, not the buckets themselves.
        repository.getDeviceLogEntityWithDB(deviceLogRequestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                loadPerPeriodSummaryLogLiveData.value
                if(it.isSuccess) {
                    // 此处判断还是当前的unit值
                    if (unit != currentChartTimeUnit) return@subscribe

                    val entityList = convertToSparseList(
                        barChartStyle, unit, startTimeStamp, endTimeStamp, it.data
                    )
                    // getCounts returns null for an empty map, so preSummaryCount becomes null
                    // rather than 0 in that case.
                    val counts = getCounts(entityList)

                    preSummaryCount = counts?.toLong()
                } else if (it.isError) {
                    // -1 makes the previous-period text show "-".
                    preSummaryCount = -1L

                    Toast.makeText(AppManager.getInstance().app, it.message, Toast.LENGTH_SHORT).show()
                }
            }, {
                // 网络请求完全失败
                it.printStackTrace()
            }).also { disposableList.add(it) }
    }

    /**
     * 判断字符串能否解析为JSON对象
     */
    private fun isJsonObject(jsonString: String): Boolean {
        // Parsing is only attempted; any exception means the string is not a JSON object, so plain
        // numbers and malformed text both return false.
        return try {
            JSON.parseObject(jsonString)
            true
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Pairs each stay-duration item with the entry-count item of the same startTimeZone and turns
     * their ratio into log entries for a month-granularity chart.
     */
    private fun convertToSparseListForAvgStayDurationCurve(style: BarChartStyle,
        startTimeStamp: Long, endTimeStamp: Long, summaryLogList: List<DeviceSummaryLogRespondItem>
    ): Map<Long, List<BarChartDataEntity>> {
        val deviceLogList = mutableListOf<DeviceLogEntity>()
        val stayDurationList = summaryLogList.filter {
            DeviceChartUtils.getInstance().avgStayDurationParams.isStayDurationDataKey(it.resourceId)
        }
        val numberOfEnteringList = summaryLogList.filter {
            DeviceChartUtils.getInstance().avgStayDurationParams.isNumberOfEnteringDataKey(it.resourceId)
        }
        stayDurationList.forEach {
            val stayDurationItem = it
            // find takes the first entry-count item with a matching startTimeZone; later
            // duplicates are ignored.
            val numberOfEnteringItem = numberOfEnteringList.find { item ->
                item.startTimeZone == stayDurationItem.startTimeZone
            }
            val stayDurationValue = stayDurationItem.value.toDoubleOrNull() ?: 0.0
            val numberOfEnteringValue = numberOfEnteringItem?.value?.toDoubleOrNull() ?: 0.0
            // A missing or zero entry count gives 0 instead of dividing by zero; otherwise the
            // ratio is rounded, e.g. 125 / 4 = 31.25 gives 31.
            val avgResultValue = if (numberOfEnteringValue == 0.0) {
                0
            } else {
                (stayDurationValue / numberOfEnteringValue).roundToInt()
            }
            // The average is stored as text under the stay-duration item's did, resource and
            // timestamp, so buildBarChartData treats it like a normal log value.
            deviceLogList.add(
                DeviceLogEntity(
                    stayDurationItem.did,
                    stayDurationItem.resourceId,
                    stayDurationItem.timeStamp,
                    avgResultValue.toString()
                )
            )
        }
        // Granularity 3 matches what convertToSparseList uses for the month unit.
        return BarChartDataEntityConvert.buildBarChartData(
            serviceType,
            3, deviceLogList, startTimeStamp, endTimeStamp, style
        )

    }

    /**
     * Copies each summary item unchanged into a log entry, keeping its value text, and builds
     * month-granularity bars.
     */
    private fun convertToSparseListForMovingDistanceCurve(style: BarChartStyle,
                                                          startTimeStamp: Long, endTimeStamp: Long, summaryLogList: List<DeviceSummaryLogRespondItem>
    ): Map<Long, List<BarChartDataEntity>> {
        val deviceLogList = mutableListOf<DeviceLogEntity>()
        summaryLogList.forEach {
            deviceLogList.add(
                    DeviceLogEntity(
                            it.did,
                            it.resourceId,
                            it.timeStamp,
                            it.value)
            )
        }
        return BarChartDataEntityConvert.buildBarChartData(
                serviceType,
                3, deviceLogList, startTimeStamp, endTimeStamp, style
        )

    }
    /**
     * 查询设备的汇总数据
     */
    private fun loadDeviceSummaryLogData(startTimeStamp: Long, endTimeStamp: Long) {
        // Builds a summary request for a single SummaryData. The aggregation types and resource
        // ids depend on serviceType; the codes are passed through unchanged.
        val deviceSummaryLogRequestBody = DeviceSummaryLogRequestBody()
        val resourceIds = mutableListOf(onlineResourceId)

        val summaryData = SummaryData().also {
            it.did = did
            when(serviceType){
                "S_SENSOR_STATICS_HUMAN_COUNT" ->{
                    it.aggrTypes = mutableListOf()
                }
                "S_SENSOR_AVG_REMAIN_TIME" ->{
                    it.aggrTypes = mutableListOf(6)
                    // Average stay duration replaces the online resource with the two keys that
                    // the curve later divides, stay duration and entry count.
                    resourceIds.clear()
                    resourceIds.add(DeviceChartUtils.getInstance().avgStayDurationParams.stayDurationDataKeyOrDefault)
                    resourceIds.add(DeviceChartUtils.getInstance().avgStayDurationParams.numberOfEnteringDataKeyOrDefault)
                }
                "S_SENSOR_MOVING_DISTANCE" ->{
                    it.aggrTypes = mutableListOf(6)
                }
                else ->{
                    it.aggrTypes = mutableListOf(4)
                }
            }
            it.resourceIds = resourceIds
        }

        deviceSummaryLogRequestBody.summaryDataList = mutableListOf(summaryData)
        deviceSummaryLogRequestBody.dimension = dimension
        deviceSummaryLogRequestBody.startTime = startTimeStamp
        // Only the end is clamped to now; unlike generateRequestBody there is no future-start
        // check, so a future window is still requested.
        deviceSummaryLogRequestBody.endTime = if (endTimeStamp > System.currentTimeMillis()) {
            System.currentTimeMillis()
        } else {
            endTimeStamp
        }

        repository.getDeviceLogSummary(deviceSummaryLogRequestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // 获取设备的汇总数据
                if (it.isSuccess || it.isEmpty()) {
                    var totalCount = 0L
                    // Each item's value is either a JSON object of per-event numbers or a plain
                    // number. Only events accepted by isContainThisEvent for the online resource
                    // are counted.
                    it.data.forEach { item ->
                        val filedSet = item.value
                        when(serviceType){
                            "S_SENSOR_STATICS_HUMAN_COUNT", "S_SENSOR_AVG_REMAIN_TIME", "S_SENSOR_MOVING_DISTANCE" ->{
                                // Each accepted field is rounded on its own before adding:
                                // {"a":2.6,"b":1} with both events accepted adds 3 + 1 = 4.
                                if(isJsonObject(item.value)) {
                                    val jsonObj = JSONObject(filedSet)
                                    for (i in jsonObj.keys()) {
                                        // 只统计当前资源的事件
                                        if(barChartStyle.isContainThisEvent(onlineResourceId, i)) {
                                            totalCount += jsonObj.getDouble(i).roundToLong()
                                        }
                                    }
                                }else{
                                    // A plain value is rounded, so "7.5" adds 8; text that cannot
                                    // be parsed adds 0.
                                    totalCount += (item.value.toFloatOrNull() ?: 0F).roundToLong()
                                }
                            }
                            else ->{
                                // Other service types must return a JSON object here, and each
                                // accepted field is read as an int.
                                val jsonObj = JSONObject(filedSet)
                                for (i in jsonObj.keys()) {
                                    // 只统计当前资源的事件
                                    if(barChartStyle.isContainThisEvent(onlineResourceId, i)) {
                                        totalCount += jsonObj.getInt(i)
                                    }
                                }
                            }
                        }
                    }
                    currentSummaryCount = totalCount
                    // Integer division over the number of summary items: a total of 10 over 4
                    // items gives 2.
                    currentSummaryAvgCount = if (it.data.isNotEmpty()) totalCount / it.data.size else 0L

                    // The curve fields are filled from the same reply that produced the totals, so
                    // the count and the curve always describe the same summary window.
                    when(serviceType){
                        "S_SENSOR_AVG_REMAIN_TIME" -> {
                            val summaryCurveData = it.data
                            val filteredList = convertToSparseListForAvgStayDurationCurve(barChartStyle,
                                startTimeStamp,
                                endTimeStamp,
                                summaryCurveData)
                            avgStayDurationChartEntityListLiveData.value = filteredList
                        }
                        "S_SENSOR_MOVING_DISTANCE" -> {
                            // For moving distance the curve is rebuilt only while the month unit
                            // is active, and the old curve value stays in place for other units.
                            if(currentChartTimeUnit == 2){
                                //移动装置趋势图只展示月的数据
                                val filteredList = sequenceOf(it.data).map {
                                    convertToSparseListForMovingDistanceCurve(
                                            barChartStyle,
                                            startTimeStamp,
                                            endTimeStamp,
                                            it
                                    )
                                }.first()
                                movingDeviceStayDurationChartEntityListLiveData.value = filteredList
                            }

                        }
                    }

                } else if (it.isError) {
                    // On an error only the count is marked "-"; the average keeps its previous
                    // value. The two curves are reset to empty buckets so no stale curve stays
                    // visible.
                    currentSummaryCount = -1L
                    // 请求出错时展示空数据
                    if (serviceType == "S_SENSOR_AVG_REMAIN_TIME") {
                        val filteredList = convertToSparseListForAvgStayDurationCurve(barChartStyle,
                            startTimeStamp,
                            endTimeStamp,
                            listOf())
                        avgStayDurationChartEntityListLiveData.value = filteredList
                    }else if(serviceType == "S_SENSOR_MOVING_DISTANCE"){
                        if(currentChartTimeUnit == 2){
                            val filteredList = sequenceOf(listOf<DeviceSummaryLogRespondItem>()).map {
                                convertToSparseListForMovingDistanceCurve(
                                        barChartStyle,
                                        startTimeStamp,
                                        endTimeStamp,
                                        it
                                )
                            }.first()

                            movingDeviceStayDurationChartEntityListLiveData.value = filteredList
                        }

                    }
                }
            }, {
                // On a transport failure both the count and the average show "-", and the
                // stay-duration curve is set to null, not emptied.
                it.printStackTrace()
                currentSummaryCount = -1L
                currentSummaryAvgCount = -1L
                // 请求失败时清空平均停留时长数据
                if (serviceType == "S_SENSOR_AVG_REMAIN_TIME") {
                    avgStayDurationChartEntityListLiveData.value = null
                }
            }).also { disposableList.add(it) }
    }

    /**
     * 切换时间刻度
     */
    fun changeTimeUnit(unit: Int) {
        // The unit is stored before the reload so that the stale-unit checks in the callbacks
        // accept only replies for this unit; the new window is anchored at the current time.
        currentChartTimeUnit = unit

        changeDate(unit, System.currentTimeMillis())
    }

    /**
     * 时间刻度不同时才切换
     */
    fun changeTimeUnitNotRepeat(unit: Int) {
        // Re-selecting the active unit does nothing, so the chart keeps its current period instead
        // of jumping back to now.
        if (currentChartTimeUnit != unit) {
            changeTimeUnit(unit)
        }
    }

    /**
     * 切换到下一个时间段
     */
    fun nextPeriod() {
        // Moves forward only when the current window has already ended (startTime + duration is
        // endTime), which keeps the chart from stepping into a window that lies wholly in the
        // future.
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(currentChartTimeUnit, currentTimestamp + duration)
        }
    }

    /**
     * 切换到上一个时间段
     */
    fun prePeriod() {
        // Has no lower bound, so it can step back any number of periods. For the twelve-month unit
        // the step is the current window's length, which varies with the months it covers.
        changeDate(currentChartTimeUnit, currentTimestamp - duration)
    }

    private val cachedArray = ArrayDeque<CurveDataEntity>(3)

    /**
     * Sums only the first bucket's entities, truncating each value with toInt: values 2.0, 3.7 and
     * 1 give 6. A null or empty map gives null, not 0.
     */
    private fun getCounts(modes: Map<Long, List<BarChartDataEntity>>?) : Int? {
        var counts: Int? = null
        modes?.takeIf { it.isNotEmpty() }?.run {
            counts = 0
            this.values.first().forEach{
                it.values.forEach {
                    counts = counts!! + it.toInt()
                }
            }
        }

        return counts
    }

    /**
     * Must run before any request completes, because every callback reads barChartStyle; it also
     * rebuilds config from the same style.
     */
    fun setBarChartStyle(barChartStyle: BarChartStyle) {
        this.barChartStyle = barChartStyle
        createStackedBarConfig(barChartStyle)
    }

    /**
     * Reports the chart window's end to the base class, not the summary window's end.
     */
    override val logEndTime: Long
        get() = endTime

    /**
     * Filled by each load method and emptied in changeDate after disposal, so it only holds the
     * requests for the current window.
     */
    private val disposableList = mutableListOf<Disposable>()
    private val repository = ChartRepository()
}
