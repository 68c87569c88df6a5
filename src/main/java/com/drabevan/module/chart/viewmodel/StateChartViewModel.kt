/*
 * Loads device state logs for a day, week, month or month-by-month year window and turns them into
 * MPAndroidChart bar or stepped-line data. A period change through changeTimeUnit, changeDate,
 * nextPeriod or prePeriod computes the window bounds and disposes pending requests. It then
 * fetches the logs, which are stored newest-first in logEntityList and posted to
 * chartLogEntityListLiveData. getChartData must run after that: it strips padding entries from the
 * response, adds temporary copies at the window start and end, builds the chart data, and removes
 * those copies again. Window bounds, padding entities and mLatestEntity are mutable state shared
 * by all of these calls.
 */
package com.drabevan.module.chart.viewmodel

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.DeviceChartUtils
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.bean.LogEntity
import com.drabevan.module.chart.common.ChartConstants
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.router.api.StateChartStyle
import com.drabevan.module.chart.statechart.StateChartUtils
import com.drabevan.module.chart.utils.FormatUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Date

open class StateChartViewModel : BaseChartViewModel() {
    /**
     * Filled by getChartData only while null. resetLogEntity clears it only when the window ends
     * today, so for past windows it keeps its earlier value.
     */
    var mLatestEntity: LogEntity? = null

    /**
     * Anchor of the current window; nextPeriod and prePeriod step it by duration.
     */
    private var currentTimestampValue: Long = 0
    val DAY_CONST = 24 * 60 * 60 * 1000 - 1L
    val currentTimestampLiveData: MutableLiveData<Long> = MutableLiveData()
    val chartLogEntityListLiveData = MutableLiveData<List<LogEntity>>(mutableListOf())
    private var logEntityList: MutableList<LogEntity> = mutableListOf()
    val chartDataLiveData: MutableLiveData<ChartData<*>> = MutableLiveData()
    val loadDeviceLogResponseLiveData: MutableLiveData<ApiResponseWithJava<List<LogEntity>>> = MutableLiveData()
    private var startTimeStatePaddingEntity: LogEntity? = null // 状态时间更前的
    /**
     * Offline-resource padding found before startTime. checkoutPaddingEntity clears it on each
     * call, while the state padding is cleared only by resetLogEntity.
     */
    private var startTimeOfflinePaddingEntity: LogEntity? = null
    /**
     * Padding chosen by checkoutPaddingEntity as the value in force at startTime; getChartData
     * copies it to draw the segment that starts at the window start.
     */
    private var latestStartTimePaddingEntity: LogEntity? = null
    private val repository: ChartRepository = ChartRepository()
    /**
     * Returned through mChartData; getChartData returns its result without storing it here.
     */
    private var chartData: ChartData<*>? = null // 图表数据
    /**
     * Copy of the newest entry moved to min(endTime, now). It is inserted at index 0 during
     * getChartData and removed once the chart data is built.
     */
    private var endTimeEntity: LogEntity? = null
    /**
     * Used instead of startTimeEntity when no logs fall inside the window: a single padding copy
     * spanning startTime to endTime.
     */
    var paddingEntity: LogEntity? = null
    /**
     * Copy of the start padding moved to startTime. It is appended at the oldest end of the list
     * during getChartData and removed afterwards.
     */
    private var startTimeEntity: LogEntity? = null
    private val MILLISECONDS = 1000
    var rangeTime: Long = 0
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set
    /**
     * Axis bounds, assigned only in the day and week branches: four hours or one day beyond the
     * window.
     */
    var offsetStartTime: Long = 0
        private set
    var offsetEndTime: Long = 0
        private set
    /**
     * Equals endTime - startTime after each changeDate, so startTime + duration is the window end.
     */
    var duration: Long = 0
    var typeIndex = 1
    var dimension = "1d"
    /**
     * Holds pending log requests; changeDate disposes them all before fetching, so an earlier
     * window's response never reaches the callbacks.
     */
    private val disposableList: MutableList<Disposable> = mutableListOf()
    var stateChartStyle: StateChartStyle? = null

    /**
     * 切换到所选日期，取该日最后一毫秒
     */
    fun changeDate(timestamp: Long) {
        changeDate(currentChartTimeUnit, timestamp + 24 * 60 * 60 * 1000 - 1L)
    }

    /**
     * Sets startTime and endTime for the unit around the anchor, plus axis offsets for day and
     * week, then fetches. A unit outside 0..3 leaves the previous bounds in place and refetches
     * them.
     */
    @SuppressLint("CheckResult")
    private fun changeDate(timeUnit: Int, currentTimestampValue: Long) {
        // The anchor is stored and published before the bounds are computed, so observers see it
        // even when the fetch is skipped.
        setCurrentTimestamp(currentTimestampValue)
        when (timeUnit) {
            // 日
            0 -> {
                startTime = FormatUtils.getDayOffsetTime(currentTimestampValue, -1)
                endTime = FormatUtils.getDayOffsetTime(currentTimestampValue, 0)
                if (stateChartStyle?.absoluteTotalDate == true) {
                    startTime = FormatUtils.getStartOfDate(Date(currentTimestampValue), 0)
                    endTime = FormatUtils.getStartOfDate(Date(currentTimestampValue), 1)
                }

                // Four-hour margin on the left: offsetStartTime = startTime - 14,400,000 ms.
                offsetStartTime = startTime - 4 * 60 * 60 * 1000L
                // For a window ending today the right edge is startTime + 28 h, not endTime + 4 h.
                // The axis span is then 100,800,000 + 14,400,000 = 115,200,000 ms (32 h).
                offsetEndTime = if (isToday()) startTime + 24 * 60 * 60 * 1000 + 4 * 60 * 60 * 1000L else endTime + 4 * 60 * 60 * 1000L

            }
            // 周
            1 -> {
                startTime = FormatUtils.getStartOfDate(Date(currentTimestampValue), -6)
                endTime = FormatUtils.getStartOfDate(Date(currentTimestampValue), 1)

                // One-day margins. For a window ending today, offsetEndTime = startTime + 8 days,
                // giving an axis span of 777,600,000 ms (9 days).
                offsetStartTime = startTime - 24 * 60 * 60 * 1000L
                offsetEndTime = if (isToday()) startTime + 7 * 24 * 60 * 60 * 1000 + 24 * 60 * 60 * 1000L else endTime + 24 * 60 * 60 * 1000L

            }
            // 月
            2 -> {
                startTime =
                    FormatUtils.getStartOfDate(Date(currentTimestampValue), -29)
                endTime = FormatUtils.getStartOfDate(Date(currentTimestampValue), 1)
            }
            // 按月统计的一年
            3 -> {
                // Both bounds are the first of a month at midnight in the default time zone. For
                // example, an anchor in mid-May gives startTime on 1 June of the previous year and
                // endTime on 1 June: twelve months.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = currentTimestampValue
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar.add(Calendar.MONTH, -11)
                startTime = calendar.timeInMillis
                calendar.timeInMillis = currentTimestampValue
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                calendar.add(Calendar.MONTH, 1)
                endTime = calendar.timeInMillis
            }
        }
        // Taken from offsetStartTime, so xMinimum evaluates to 0 and xMaximum to the axis span.
        ChartConstants.xOrigin = offsetStartTime

        disposableList.forEach {
            it.dispose()
        }
        disposableList.clear()
        duration = endTime - startTime
        loadDeviceLogData(timeUnit, startTime, endTime)
    }

    /**
     * 移除列表首尾的补点数据，并记录开始时间之前的补点
     */
    private fun checkoutPaddingEntity() {
        // Drops at most two newest entries lying after endTime.
        for (i in 0..1) {
            // 移除超出结束时间的数据
            if (logEntityList.size != 0 && logEntityList.first().timeStamp > endTime) {
                logEntityList.removeAt(0)
            }
        }

        // Only the offline padding is cleared here; the state padding keeps a value from an
        // earlier call unless resetLogEntity ran in between.
        startTimeOfflinePaddingEntity = null
        // Checks at most two tail entries. Any padding entry at the tail is removed, but only
        // those before startTime are recorded, by resource kind.
        for (i in 0..1) {
            if (logEntityList.size != 0) {
                val last = logEntityList.last()
                if (last.isPadding
                    && last.timeStamp < startTime
                ) {
                    if (isOfflineEntity(last)) {
                        startTimeOfflinePaddingEntity = last
                    } else {
                        startTimeStatePaddingEntity = last
                    }
                }
                if (last.isPadding) {
                    logEntityList.remove(last)
                }
            }
        }

        // The offline padding wins only if it is the newer one and its value is "0"; otherwise the
        // state padding is used. Offline at t=100 with value "1" and state at t=50 gives the state
        // padding. Offline at t=100 with value "0" gives the offline one.
        if (startTimeStatePaddingEntity != null || startTimeOfflinePaddingEntity != null) {
            latestStartTimePaddingEntity =
                if (startTimeOfflinePaddingEntity == getLatestPaddingEntity()) {
                    if (isOffline(startTimeOfflinePaddingEntity!!)) {
                        getLatestPaddingEntity()
                    } else {
                        startTimeStatePaddingEntity
                    }
                } else {
                    getLatestPaddingEntity()
                }
        }
    }

    /**
     * 生成图表尾部数据
     */
    private fun createEndTimeEntity(logEntity: LogEntity): LogEntity {
        // When the window reaches past now, the tail stops at the current time instead of endTime.
        val now = FormatUtils.currentTimeMillis()
        val min = if (endTime < now) {
            endTime
        } else {
            now
        }
        return logEntity.copyEntity().apply {
            timeStamp = min
        }
    }

    /**
     * Returns null for a window that starts in the future, so no request is sent. The request's
     * end is clamped to now.
     */
    private fun generateRequestBody(startTime: Long, endTime: Long): DeviceLogRequestBody? {
        if (startTime > System.currentTimeMillis()) {
            return null
        }
        val deviceLogRequestBody = DeviceLogRequestBody()
        val list = mutableListOf<String>()
        list.add(onlineResourceId)
        offlineResourceId?.run { list.add(offlineResourceId!!) }
        // For this service type the status keys are added, skipping duplicates. The same list
        // serves as both the resource ids and the padding resource ids.
        if (serviceType == "S_SENSOR_MOTION_FOR_SWITCH") {
            DeviceChartUtils.getInstance().getStatusDataKeys().forEach { key ->
                if (!list.contains(key)) {
                    list.add(key)
                }
            }
        }
        deviceLogRequestBody.resourceIds = list
        deviceLogRequestBody.paddingResourceIds = list
        deviceLogRequestBody.subjectId = did
        deviceLogRequestBody.startTime = startTime
        deviceLogRequestBody.endTime =
            if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        return deviceLogRequestBody
    }

    /**
     * Prefers the state padding regardless of timestamps, unlike getLatestPaddingEntity.
     */
    private fun getLatestDisplayStatePaddingEntity(): LogEntity? {
        return startTimeStatePaddingEntity ?: startTimeOfflinePaddingEntity
    }

    /**
     * Returns the newer of the two paddings, or whichever one is non-null. Equal timestamps go to
     * the offline padding.
     */
    private fun getLatestPaddingEntity(): LogEntity? {
        var paddingEntity: LogEntity? = startTimeOfflinePaddingEntity
        if (startTimeOfflinePaddingEntity != null && startTimeStatePaddingEntity != null) {
            if (startTimeOfflinePaddingEntity!!.timeStamp < startTimeStatePaddingEntity!!.timeStamp) {
                paddingEntity = startTimeStatePaddingEntity
            } else {
                paddingEntity = startTimeOfflinePaddingEntity
            }
        } else if (startTimeStatePaddingEntity != null) {
            paddingEntity = startTimeStatePaddingEntity
        }
        return paddingEntity
    }

    private fun isOffline(logEntity: LogEntity): Boolean {
        return "0".equals(logEntity.value)
    }

    /**
     * Matches either the offline attribute or the offline resource id.
     */
    private fun isOfflineEntity(logEntity: LogEntity): Boolean {
        return DeviceChartUtils.offlineAttr == logEntity.attr || TextUtils.equals(
            offlineResourceId,
            logEntity.resourceId
        )
    }

    /**
     * True when endTime lies strictly between today's start and the next day's start.
     */
    private fun isToday(): Boolean {
        return endTime > FormatUtils.todayStart()
                && endTime < FormatUtils.todayStart() + 24 * 60 * 60 * 1000
    }

    @SuppressLint("CheckResult")
    private fun loadDeviceLogData(timeUnit: Int, startTime: Long, endTime: Long) {
        // A null body returns before resetLogEntity, so the previous list and paddings stay as
        // they were.
        val deviceLogRequestBody = generateRequestBody(startTime, endTime) ?: return
        resetLogEntity()
        val disposable = repository.getLogEntity(deviceLogRequestBody)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                // The raw response is published before any check, even when the time unit has
                // changed since the request.
                loadDeviceLogResponseLiveData.value = it
                if (it.isSuccess || it.isEmpty) {
                    if (timeUnit != currentChartTimeUnit) {
                        return@subscribe
                    }
                    // Keeps only entries whose resource and value map to a non-empty event
                    // description.
                    val collect = it.data.filter { logEntity ->
                        !TextUtils.isEmpty(
                            DeviceChartUtils.getInstance()
                                .getEventDescByKey(
                                    logEntity.resourceId,
                                    logEntity.value
                                )
                        )
                    }
                    setMLogEntities(collect.toMutableList())
                } else if (it.isError) {
                    setMLogEntities(mutableListOf())
                }
            }, {
                // A stream error clears the list.
                setMLogEntities(mutableListOf())
            })

        disposableList.add(disposable)
    }

    /**
     * Clears per-window derived entries before a fetch. startTimeOfflinePaddingEntity is cleared
     * in checkoutPaddingEntity instead.
     */
    private fun resetLogEntity() {
        // 结束时间在今天时，清空最新一个点
        if (endTime > FormatUtils.todayStart()
            && endTime < FormatUtils.todayStart() + 24 * 60 * 60 * 1000
        ) {
            mLatestEntity = null
        }
        startTimeEntity = null
        endTimeEntity = null
        paddingEntity = null
        startTimeStatePaddingEntity = null
        latestStartTimePaddingEntity = null
    }

    /**
     * Both getters return the live list, not a copy, so they include the temporary start and end
     * entries while getChartData runs.
     */
    val mLogEntities: List<LogEntity>
        get() = logEntityList
    val logEntities: List<LogEntity>
        get() = logEntityList

    override val logEndTime: Long
        get() = endTime

    /**
     * A new list of the fetched entries plus both start paddings, newest first.
     */
    val fullLogEntities: List<LogEntity>
        get() {
            val list = mutableListOf<LogEntity>()
            list.addAll(logEntityList)
            if (startTimeStatePaddingEntity != null) {
                list.add(startTimeStatePaddingEntity!!)
            }
            if (startTimeOfflinePaddingEntity != null) {
                list.add(startTimeOfflinePaddingEntity!!)
            }
            return list.sortedByDescending { it.timeStamp }
        }

    val xMaximum: Long
        get() {
            return offsetEndTime - ChartConstants.xOrigin
        }

    val xMinimum: Long
        get() {
            return offsetStartTime - ChartConstants.xOrigin
        }

    /**
     * Walks from the last index (oldest) to index 0 (newest). Each kept entry adds exactly one bar
     * and one color, so colors stay aligned with bars. Every bar has height 1; only its position
     * and color vary.
     */
    private fun setBarChartData(): ChartData<*> {
        val list: MutableList<BarEntry> = mutableListOf()
        // Latest non-offline entry seen so far, seeded with the state padding.
        var entry: LogEntity? = null
        val entityColorList = mutableListOf<Int>()
        if (startTimeStatePaddingEntity != null) {
            entry = startTimeStatePaddingEntity
        }
        for (i in logEntityList.size - 1 downTo 0) {
            val logEntity = logEntityList[i]
            val logEntityNext: LogEntity? = if (i < logEntityList.size - 1) {
                logEntityList[i + 1]
            } else {
                null
            }

            // 画状态
            // 如果是同条数据的状态数据，则直接跳过
            if (logEntityNext != null && logEntityNext.timeStamp == logEntity.timeStamp) {
                continue
            }

            var showOfflineAddColor = false
            if (isOfflineEntity(logEntity)) {
                // 离线数据的状态取值偏移2
                logEntity.state = if (logEntity.state > 1) logEntity.state else logEntity.valueInt + 2
                showOfflineAddColor = logEntity.state == 3
            } else {
                entry = logEntity
            }
            if (i > 0) {
                // A bar ends where the next newer entry (index i - 1) starts. The newest entry
                // gets no end time here.
                logEntity.setEndTimeStamp(logEntityList[i - 1].timeStamp)
            }
            list.add(
                BarEntry(
                    logEntity.timeStampShort.toFloat(), 1f, logEntity
                )
            )
            // 状态颜色
            var color: Int = 0
            if (showOfflineAddColor && entry != null) {
                color = stateChartStyle?.getOnlineColorByEventKey(entry!!.value) ?: 0
                logEntity.setSupplementEntityValue(entry!!.value)
            } else if (showOfflineAddColor) {
                logEntity.setIsShowHighlight(0)
                color = 0xFFFFFF
            } else if (logEntity.resourceId == onlineResourceId) {
                color = stateChartStyle?.getOnlineColorByEventKey(logEntity.value) ?: 0
            } else {
                color = stateChartStyle?.getOfflineColorByEventKey(logEntity.value) ?: 0
            }
            // A result of 0 means no style color was found, so the default color for the service
            // type and state is used.
            if (color == 0) {
                color = StateChartUtils.getStateColor(serviceType, logEntity.state)
            }
            entityColorList.add(color)
        }
        val barDataSet = BarDataSet(list, "").apply {
            label = ""
            setDrawIcons(false)
            setDrawValues(false)
            setHighLightColor(ChartConstants.chartColor)
            // Keeps the color list non-empty when there are no entries.
            if (entityColorList.size == 0) {
                entityColorList.add(0xFFFFFF)
            }
            colors = entityColorList
        }
        val barData = BarData(arrayListOf<IBarDataSet>(barDataSet)).apply {
            setValueTextSize(10F)
        }
        return barData
    }

    val mChartData: ChartData<*>?
        get() = chartData

    /**
     * Follows the same walk as setBarChartData but builds a stepped line whose y value is the
     * state value. It is open for subclasses.
     */
    open fun setLineChartData(): ChartData<*>? {
        val list: MutableList<Entry> = mutableListOf()
        var entity: LogEntity? = null
        val entityColorList = mutableListOf<Int>()
        if (startTimeStatePaddingEntity != null) {
            entity = startTimeStatePaddingEntity
        }
        for (i in logEntityList.size - 1 downTo 0) {
            val logEntity = logEntityList[i]
            val next = if (i < logEntityList.size - 1) {
                logEntityList[i + 1]
            } else {
                null
            }
            // 画状态
            // 如果是同条数据的状态数据，则直接跳过
            if (next != null && next.timeStamp == logEntity.timeStamp) {
                continue
            }
            var showOffline = false
            if (isOfflineEntity(logEntity)) {
                showOffline = true

                // 离线数据的状态取值偏移2
                logEntity.state = if (logEntity.state > 1) logEntity.state else logEntity.valueInt + 2
                // Offline state 3 gets setDrawDash(0); any other offline state gets
                // setDrawDash(1).
                if (logEntity.state == 3) {
                    logEntity.setDrawDash(0)
                } else {
                    logEntity.setDrawDash(1)
                }
            } else {
                entity = logEntity
            }
            if (i > 0) {
                // A line entry ends 1000 ms after the newer neighbour's timestamp.
                logEntity.setEndTimeStamp(logEntityList[i - 1].timeStamp + 1000)
            }
            // An offline entry after a non-offline one keeps that entity's y value, so the line
            // holds the last state.
            if (showOffline && entity != null) {
                list.add(
                    BarEntry(
                        logEntity.timeStampShort.toFloat(), entity.valueInt.toFloat(), logEntity
                    )
                )
                logEntity.setSupplementEntityValue(entity.value)
            } else {
                list.add(
                    BarEntry(
                        logEntity.timeStampShort.toFloat(), logEntity.valueInt.toFloat(), logEntity
                    )
                )
            }

            // 状态颜色
            val color: Int
            // Every entry that has a preceding state entity is colored with the style color for
            // event key "1", falling back to the default state color.
            if (showOffline && entity == null) {
                logEntity.setIsShowHighlight(0)
                color = 0xFFFFFF
            } else {
                color = stateChartStyle?.getOnlineColorByEventKey("1") ?: 0
            }

            if (color == 0) {
                entityColorList.add(
                    StateChartUtils.getDefaultStateColor(
                        serviceType, logEntity.state
                    )
                )
            } else {
                entityColorList.add(color)
            }
        }

        val barDataSet = LineDataSet(list, "").apply {
            setDrawHorizontalHighlightIndicator(false)
            label = ""
            axisDependency = YAxis.AxisDependency.LEFT
            mode = LineDataSet.Mode.STEPPED
            if (entityColorList.size == 0) {
                entityColorList.add(0xFFFFFF)
            }
            colors = entityColorList
            setHighLightColor(ChartConstants.chartColor)
            setHighlightLineWidth(1f)
            setDrawCircles(false)
            setDrawFilled(false)
            setDrawValues(false)
            setDrawIcons(false)
            setLineWidth(2f)
        }
        return LineData(arrayListOf<ILineDataSet>(barDataSet))
    }

    /**
     * Starts a fresh window that ends now for the new unit.
     */
    fun changeTimeUnit(timeUnit: Int) {
        currentChartTimeUnit = timeUnit
        changeDate(timeUnit, System.currentTimeMillis())
    }

    fun changeTimeUnitNotRepeat(timeUnit: Int) {
        if (currentChartTimeUnit != timeUnit) {
            changeTimeUnit(timeUnit)
        }
    }

    /**
     * Call after logs arrive. It returns bar data for "style_1", line data for "style_2" and null
     * otherwise. On return logEntityList holds only the fetched, non-padding entries.
     */
    fun getChartData(chartStyle: String): ChartData<*>? {
        checkoutPaddingEntity()
        var chartData: ChartData<*>? = null
        if (logEntityList.size > 0) {
            // Index 0 is the newest entry.
            logEntityList[0].setLatestEntity( true)
            // 如果当前缺省不存在，则找最新的一条LogEntity数据，特别处理开始时间就是offline的情况
            if (mLatestEntity == null) {
                // When the newest entry is an offline entry with value "0", it becomes the latest.
                // Otherwise the newest non-offline entry is used, then the display padding.
                if (isOfflineEntity( logEntityList[0]) && isOffline( logEntityList[0])) {
                    mLatestEntity =  logEntityList[0]
                } else {
                    var notOfflineEntity: LogEntity? = null
                    for (logEntity in  logEntityList) {
                        if (!isOfflineEntity(logEntity)) {
                            notOfflineEntity = logEntity
                            break
                        }
                    }
                    mLatestEntity = notOfflineEntity
                    if (mLatestEntity == null) {
                        mLatestEntity = getLatestDisplayStatePaddingEntity()
                    }
                }
            }

            // 开始时间
            if (latestStartTimePaddingEntity != null) {
                // The copy at startTime makes the first segment begin exactly at the window start.
                val startEntity = latestStartTimePaddingEntity!!.copyEntity()
                startTimeEntity = startEntity.apply {
                    this.timeStamp = startTime
                }
                logEntityList.add(startEntity)
            }

            // 结束时间
            endTimeEntity = createEndTimeEntity(logEntityList[0])
            logEntityList.add(0, endTimeEntity!!)
        } else if (latestStartTimePaddingEntity != null) {
            if (mLatestEntity == null) {
                mLatestEntity = getLatestDisplayStatePaddingEntity()
            }

            paddingEntity = latestStartTimePaddingEntity!!.copyEntity().apply {
                timeStamp = startTime
            }
            paddingEntity?.setEndTimeStamp( endTime)
            paddingEntity?.run { logEntityList.add(paddingEntity!!) }
            endTimeEntity = createEndTimeEntity(latestStartTimePaddingEntity!!)

            logEntityList.add(0, endTimeEntity!!)
        }

        if (chartStyle == "style_1") {
            chartData = setBarChartData()
        } else if (chartStyle == "style_2") {
            chartData = setLineChartData()
        }

        // 删除首尾
        startTimeEntity?.run {
            logEntityList.remove(startTimeEntity!!)
        }
        endTimeEntity?.run {
            logEntityList.remove(endTimeEntity!!)
        }
        paddingEntity?.run { logEntityList.remove(paddingEntity!!) }
        return chartData
    }

    val currentTimestamp: Long
        get() = currentTimestampValue

    fun nextPeriod() {
        // startTime + duration equals endTime, so this moves forward only when the current window
        // has fully ended. A day window ending at midnight tonight stays put.
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(
                currentChartTimeUnit,
                currentTimestamp + duration
            )
        }
    }

    /**
     * Has no lower bound; each call steps back one duration.
     */
    fun prePeriod() {
        changeDate(
            currentChartTimeUnit,
            currentTimestamp - duration
        )
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    private fun setCurrentTimestamp(currentTimestamp: Long) {
        currentTimestampValue = currentTimestamp
        currentTimestampLiveData.value = currentTimestamp
    }

    private fun setMChartData(chartData: ChartData<*>?) {
        this.chartData = chartData
        chartDataLiveData.value = this.chartData
    }

    /**
     * Posted asynchronously with postValue; observers receive the same list instance that
     * getChartData later mutates.
     */
    private fun setMLogEntities(logEntityList: MutableList<LogEntity>) {
        this.logEntityList = logEntityList
        chartLogEntityListLiveData.postValue(this.logEntityList)
    }

    companion object {
        val TAG: String? = StateChartViewModel::class.simpleName
    }
}
