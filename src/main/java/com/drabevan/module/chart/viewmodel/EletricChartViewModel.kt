/*
 * Loads electricity readings for one device over a chosen date window and publishes them to the
 * chart through LiveData. `changeTimeUnit`, `changeDate`, `prePeriod` and `nextPeriod` all end in
 * the private `changeDate`. It derives `startTime`/`endTime` from a reference timestamp and a time
 * unit, cancels the subscriptions still held, then requests either raw device logs (service
 * `ELECTRIC_LOG_LATEST_SINGLE_WEEK`) or aggregated summaries. Responses are filtered to the
 * window, divided by 1000, sorted and wrapped in `UITotalCostEnergy`. Private setters mirror each
 * new value into its LiveData; `loadDeviceLqi` separately turns a signal property into a strength
 * label.
 */
package com.drabevan.module.chart.viewmodel

import android.text.format.DateUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.R
import com.drabevan.module.chart.api.DeviceLogRequestBody
import com.drabevan.module.chart.api.DeviceProp
import com.drabevan.module.chart.api.DevicePropRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRequestBody
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.api.SummaryData
import com.drabevan.module.chart.bean.UICostEnergyEntity
import com.drabevan.module.chart.bean.UITotalCostEnergy
import com.drabevan.module.chart.database.DeviceLogEntity
import com.drabevan.module.chart.repository.ChartRepository
import com.drabevan.module.chart.utils.FormatUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale

class EletricChartViewModel : BaseChartViewModel() {
    companion object {
        val TAG = EletricChartViewModel::class.simpleName
    }

    /**
     * Only time units 0 and 1 update the summary bounds; they are computed from the last
     * millisecond of the reference day.
     */
    var summaryStartTime: Long = 0
        private set
    var summaryEndTime: Long = 0
        private set
    var startTime: Long = 0
        private set
    var endTime: Long = 0
        private set
    var typeIndex: Int = 1
    var rangeTime: Long = 0
    var offsetStartTime: Long = 0
        private set
    var offsetEndTime: Long = 0
        private set
    private val repository = ChartRepository()
    /**
     * Divisor applied to every reading in both `convert` overloads, so a raw value of 2500 is
     * charted as 2.5.
     */
    private val MILLISECONDS = 1000
    val PROP_ZIGBEE_LEVEL = "device_lqi"
    /**
     * One day minus one millisecond; added to the start of a day it gives that day's last
     * millisecond (23:59:59.999).
     */
    val DAY_CONST = 24 * 60 * 60 * 1000L - 1
    var duration: Long = 0 //当前时间单位下日期区间长度
    /**
     * Reference point of the current window; `prePeriod` and `nextPeriod` shift it by `duration`,
     * and every write is also posted to `currentTimestampLiveData`.
     */
    var currentTimestamp: Long = 0
        private set(value) {
            field = value
            currentTimestampLiveData.value = value
        }

    /**
     * The value -1 is published as "--"; any other value is published in its string form.
     */
    var preSummaryCount: Long? = 0
        private set(value) {
            field = value
            if (field == null || field != -1L) {
                preSummaryCountLiveData.value = field.toString()
            } else {
                preSummaryCountLiveData.value = "--"
            }
        }
    var preSummaryCountLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Assigning a new object publishes it; mutating the existing one does not notify observers.
     */
    var chartSummaryLogList = UITotalCostEnergy()
        private set(value) {
            field = value
            chartSummaryLogListLiveData.value = field
        }
    var chartSummaryLogListLiveData: MutableLiveData<UITotalCostEnergy> = MutableLiveData()

    //device sourcce
    var chartDeviceLogList = UITotalCostEnergy()
        private set(value) {
            field = value
            chartDeviceLogListLiveData.value = field
        }
    var chartDeviceLogListLiveData: MutableLiveData<UITotalCostEnergy> = MutableLiveData()

    /**
     * Label chosen by `getSignalLevel` from `currentSignalValue`, posted to its LiveData on every
     * write.
     */
    var currentSignalLevel = ""
        private set(value) {
            field = value
            currentSignalLevelLiveData.value = field
        }
    val currentSignalLevelLiveData = MutableLiveData("")

    var currentSignalValue: Int = 0
        private set(value) {
            field = value
            currentSignalValueLiveData.value = field
        }
    val currentSignalValueLiveData = MutableLiveData<Int>()

    /**
     * Aggregation granularity sent with summary requests; unit 0 keeps whatever value the previous
     * unit left.
     */
    var dimension = "1d"
    val curveSummaryListLiveData: MutableLiveData<List<DeviceSummaryLogRespondItem>> = MutableLiveData(ArrayList<DeviceSummaryLogRespondItem>())

    val chartDeviceLogEntityListLiveData = MutableLiveData<List<DeviceLogEntity>>(ArrayList())

    val currentTimestampLiveData = MutableLiveData<Long>()

    /**
     * Receives the raw summary response before any filtering or status check.
     */
    val loadDeviceSummaryRespondLiveData = MutableLiveData<ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>>()

    val loadPerPeriodSummaryLogLiveData = MutableLiveData<ApiResponseWithJava<*>>()

    //region convert
    private fun convert(item: DeviceSummaryLogRespondItem): UICostEnergyEntity {
        val entity = UICostEnergyEntity()
        var value: Float
        try {
            value = item.value.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            value = 0F
        }
        if (!value.isInfinite()) {
            entity.value = value / MILLISECONDS
        } else {
            entity.value = Float.MAX_VALUE / MILLISECONDS
        }
        entity.timeStamp = item.startTimeZone
        return entity
    }
    //endregion

    //region view
    fun changeDate(value: Long) {
        changeDate(currentChartTimeUnit, value + DateUtils.DAY_IN_MILLIS)
    }

    /**
     * Subscriptions of the loads started by the last `changeDate`; disposing them before new loads
     * stops a slow older response from overwriting the new window.
     */
    private val disposableList: MutableList<Disposable> = ArrayList()

    private fun changeDate(type: Int, value: Long) {
        currentTimestamp = value
        // last millisecond of the day, used for the summary range
        val summaryValue = FormatUtils.getStartOfDay(value) + DAY_CONST
        // Offsets passed to `FormatUtils`: unit 0 uses -1 and 0 days, unit 1 uses -6 and +1 days,
        // and unit 2 uses -29 and +1 days. Unit 3 takes the month start of `value`, goes back 11
        // months, and ends 12 months after that.
        when (type) {
            0 -> {
                startTime = FormatUtils.addDays(Date(value), -1)
                endTime = FormatUtils.addDays(Date(value), 0)
                summaryStartTime = FormatUtils.addDays(Date(summaryValue), -1)
                summaryEndTime = FormatUtils.addDays(Date(summaryValue), 0)
            }
            1 -> {
                startTime = FormatUtils.addDays(Date(value), -6)
                endTime = FormatUtils.addDays(Date(value), 1)
                summaryStartTime = FormatUtils.addDays(Date(summaryValue), -6)
                summaryEndTime = FormatUtils.addDays(Date(summaryValue), 1)
                dimension = "1d"
            }
            2 -> {
                // Units 2 and 3 leave the summary times as they were. Unit 2 uses daily
                // aggregation.
                startTime = FormatUtils.addDays(Date(value), -29)
                endTime = FormatUtils.addDays(Date(value), 1)
                dimension = "1d"
            }
            3 -> {
                val start = FormatUtils.getMonthStartTime(Date(value), 1)
                startTime = FormatUtils.addMonths(Date(start), -11)
                endTime = FormatUtils.addMonths(Date(startTime), 12)
                dimension = "month"
            }
        }
        for (disposable in disposableList) {
            disposable.dispose()
        }
        disposableList.clear()
        // Window length reused as the step size by `prePeriod` and `nextPeriod`.
        duration = endTime - startTime
        // The weekly-log service reads raw device logs; every other service reads server-side
        // summaries with the current `dimension`.
        if (serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
            loadDeviceLogData(type, startTime, endTime)
        } else {
            loadDeviceSummaryLogData(dimension, startTime, endTime)
        }
    }

    /**
     * A null value becomes 0, as does one whose parsing throws; scaling and the infinity guard
     * match the summary overload.
     */
    private fun convert(entity: DeviceLogEntity): UICostEnergyEntity {
        val uiEntity = UICostEnergyEntity()
        var value = 0f
        try {
            value = entity.value?.toFloat() ?: 0f
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!value.isInfinite()) {
            uiEntity.value = value / MILLISECONDS
        } else {
            uiEntity.value = Float.MAX_VALUE / MILLISECONDS
        }
        uiEntity.timeStamp = entity.timestamp
        return uiEntity
    }

    /**
     * Returns null when the whole window lies in the future, so no request is made. The request
     * includes the offline resource id only when one is set, and caps the end at the current time.
     */
    private fun generateRequestBody(startTime: Long, endTime: Long): DeviceLogRequestBody? {
        if (startTime > System.currentTimeMillis()) {
            return null
        }
        val body = DeviceLogRequestBody()
        val ids: MutableList<String> = ArrayList()
        ids.add(onlineResourceId)
        offlineResourceId?.let {
            ids.add(it)
        }
        body.resourceIds = ids
        body.subjectId = did
        body.startTime = startTime
        body.endTime = if (endTime > System.currentTimeMillis()) System.currentTimeMillis() else endTime
        return body
    }

    /**
     * 96 to 254 maps to strong and 60 to 95 to medium; below 60 uses a third string resource; 255
     * and above yield an empty label. For example, 100 gives strong.
     */
    private fun getSignalLevel(value: Int) = when {
        96 <= value && value < 255 -> {
            AppManager.getInstance().app.getString(R.string.chart_signal_strong)
        }
        60 <= value && value < 96 -> {
            AppManager.getInstance().app.getString(R.string.chart_signal_medium)
        }
        value < 60 -> {
            AppManager.getInstance().app.getString(2132019787)
        }
        else -> {
            ""
        }
    }

    /**
     * Sorts in place by `startTimeZone`, so the list passed in must be mutable at runtime.
     */
    private fun sortCEE(list: List<DeviceSummaryLogRespondItem>) {
        Collections.sort(list) { o1, o2 ->
            o1.startTimeZone.compareTo(o2.startTimeZone)
        }
    }

    /**
     * Switching units always re-centres the window on the current time.
     */
    fun changeTimeUnit(timeUnit: Int) {
        currentChartTimeUnit = timeUnit
        changeDate(timeUnit, System.currentTimeMillis())
    }

    /**
     * Skips the reload when the unit is already selected.
     */
    fun changeTimeUnitNotRepeat(timeUnit: Int) {
        if (currentChartTimeUnit != timeUnit) {
            changeTimeUnit(timeUnit)
        }
    }

    /**
     * Groups by calendar day in the default locale and time zone and keeps the entry with the
     * largest timestamp in each group. Groups keep first-appearance order, so sorted input stays
     * sorted; `!!` cannot fail because no group is empty.
     */
    fun getLastTimestampOfEachDay(entities: List<UICostEnergyEntity>): List<UICostEnergyEntity> {
        entities.run {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return groupBy({ dateFormat.format(Date(it.timeStamp)) }, {
                it
            }).map {
                it.value.maxByOrNull { it.timeStamp }!!
            }
        }
    }

    /**
     * Lets the base class read the end of the current window.
     */
    override val logEndTime: Long
        get() = endTime

    //endregion

    //region request
    private fun loadDeviceLogData(i: Int, startTime1: Long, endTime1: Long) {
        // A null body means the window starts after now, so nothing is loaded and the previous
        // chart data stays.
        val body = generateRequestBody(startTime1, endTime1) ?: return

        repository.getDeviceLogEntity(body).`as`(AutoDispose.autoDisposable(this))
                .subscribe({ listApiResponse ->
                    chartDeviceLogEntityListLiveData.value = listApiResponse.data
                    if (listApiResponse.isSuccess || listApiResponse.isEmpty) {
                        // Drops the response if the user switched time unit while the request was
                        // in flight.
                        if (i != currentChartTimeUnit) return@subscribe
                        val list = ArrayList<UICostEnergyEntity>()
                        for (entity in listApiResponse.data) {
                            val timeStamp = entity.timestamp
                            // Keeps only the online resource's entries inside the half-open window
                            // [`startTime1`, `endTime1`).
                            if (onlineResourceId == entity.attr && startTime1 <= timeStamp && timeStamp < endTime1) {
                                list.add(convert(entity))
                            }
                        }
                        if (list.size > 1) {
                            list.sortBy { it.timeStamp }
                        }
                        val entity = UITotalCostEnergy()
                        // For the weekly-log service the series is reduced to one point per day,
                        // the last reading of that day.
                        if (serviceType == "ELECTRIC_LOG_LATEST_SINGLE_WEEK") {
                            val newList = getLastTimestampOfEachDay(list)
                            entity.updateCurList(newList)
                        } else {
                            entity.updateCurList(list)
                        }
                        chartDeviceLogList = entity
                    } else if (listApiResponse.isError) {
                        chartDeviceLogList = UITotalCostEnergy()
                    }
                }, {
                    // A stream failure publishes an empty raw list but leaves `chartDeviceLogList`
                    // unchanged.
                    chartDeviceLogEntityListLiveData.value = ArrayList()
                }).let {
                    disposableList.add(it)
                }
    }

    /**
     * This subscription is not added to `disposableList`, so `changeDate` does not cancel it;
     * AutoDispose binds it to this ViewModel's scope.
     */
    fun loadDeviceLqi() {
        val deviceProp = mutableListOf(DeviceProp(did, listOf(PROP_ZIGBEE_LEVEL)))
        val req = DevicePropRequestBody(deviceProp)
        repository.queryDeviceProp(req).`as`(AutoDispose.autoDisposable(this))
                .subscribe(
                        {
                            if (ApiResponseWithJava.Status.SUCCESS == it.status) {
                                runCatching {
                                    val map = JSONObject()
                                    // `data` is parsed as a JSON array of objects with `attr` and
                                    // `value`. A parse error, or a non-integer signal value
                                    // failing `toInt`, is caught by `runCatching` and ignored.
                                    val device = JSON.parseArray(it.data)
                                    for (j in 0 until device.size) {
                                        val jsonObject = device.getJSONObject(j)
                                        val attr = jsonObject.getString("attr")
                                        val value = jsonObject.getString("value")
                                        map[attr] = value
                                        if (PROP_ZIGBEE_LEVEL == attr) {
                                            // The signal value is set first because the label is
                                            // derived from it.
                                            currentSignalValue = value.toInt()
                                            currentSignalLevel = getSignalLevel(currentSignalValue)
                                        }
                                    }
                                }.onSuccess {
                                }.onFailure {
                                }
                            }
                        }
                        , {
                    it.printStackTrace()

                })
    }

    /**
     * Summaries are requested for the online resource only, with aggregation type 0, and the end
     * is capped at the current time.
     */
    private fun loadDeviceSummaryLogData(dimension: String, startTime1: Long, endTime1: Long) {
        val body = DeviceSummaryLogRequestBody()
        val ids: MutableList<String> = ArrayList()
        ids.add(onlineResourceId)
        val summaryData = SummaryData()
        summaryData.did = did
        summaryData.aggrTypes = mutableListOf(0)
        summaryData.resourceIds = ids
        body.summaryDataList = mutableListOf(summaryData)
        body.dimension = dimension
        body.startTime = startTime1
        body.endTime = if (endTime1 > System.currentTimeMillis()) System.currentTimeMillis() else endTime1

        repository.getDeviceLogSummary(body).`as`(AutoDispose.autoDisposable(this))
                .subscribe({ listApiResponse ->
                    loadDeviceSummaryRespondLiveData.value = listApiResponse
                    if (listApiResponse.isSuccess || listApiResponse.isEmpty) {
                        val list = ArrayList<UICostEnergyEntity>()
                        for (statistic in listApiResponse.data) {
                            // keep only items inside the requested range
                            val timeStamp = statistic.startTimeZone
                            // Same half-open window filter as the raw-log path, applied to each
                            // bucket's `startTimeZone`.
                            if (startTime1 <= timeStamp && timeStamp < endTime1) {
                                list.add(convert(statistic))
                            }
                        }
                        if (list.size > 1) {
                            list.sortBy { it.timeStamp }
                        }
                        val entity = UITotalCostEnergy()
                        entity.updateCurList(list)
                        chartSummaryLogList = entity
                    } else if (listApiResponse.isError) {
                        chartSummaryLogList = UITotalCostEnergy()
                    }
                }, {
                    // A stream failure clears the summary chart, unlike the raw-log path.
                    chartSummaryLogList = UITotalCostEnergy()
                }).let {
                    disposableList.add(it)
                }
    }

    fun isToday(): Boolean {
        // True when the window's end falls strictly inside today, with both bounds exclusive.
        return endTime > FormatUtils.todayStart() && endTime < FormatUtils.todayStart() + DateUtils.DAY_IN_MILLIS
    }

    fun prePeriod() {
        // Steps the reference back by one window length; no lower bound is enforced.
        changeDate(currentChartTimeUnit, currentTimestamp - duration)
    }

    fun nextPeriod() {
        // Moves forward only if the next window would not start after now, so the chart never
        // opens a fully future window.
        if (startTime + duration <= System.currentTimeMillis()) {
            changeDate(currentChartTimeUnit, currentTimestamp + duration)
        }
    }
    //endregion
}
