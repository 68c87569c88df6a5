/*
 * Totals the time a resource spent in a started state, using log entries, and returns the
 * description followed by localized hour and minute text. getAggregateDataResult handles only the
 * "time_h_m" type. parseTimeHMData first seeds an open span from padding entries. It then walks
 * the other entries from oldest to newest, opening a span on startTimeValue and closing it on
 * endTimeValue or on an entry for another resource. parseTimeToHM turns the summed milliseconds
 * into text.
 */
package com.drabevan.module.chart.utils

import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.external.utils.DateUtil
import com.drabevan.module.chart.R
import com.drabevan.module.chart.bean.LogEntity
import java.util.Date

/**
 * 聚合数据工具类
 */
object AggregateDataUtil {
    /**
     * 根据配置信息和聚合数据结果解析聚合结果数据
     */
    fun getAggregateDataResult(config: AggregateConfig,fromTime:Long,toTime:Long,entities:List<LogEntity>):String{
        // Any other type, including null, yields "" without even the description.
        return if (config.aggregateType == "time_h_m"){
            parseTimeHMData(config,fromTime,toTime,entities)
        }else ""
    }

    private fun parseTimeHMData(aggregateConfig: AggregateConfig,fromTime:Long,toTime:Long,reportList:List<LogEntity>):String{

        val newList: MutableList<LogEntity>
        var totalTime = 0L
        var startTime = 0L
        // 86400000 ms is one day. Ranges longer than that skip the same-day clipping used when
        // spans close.
        val isOver2DaySpace = (toTime - fromTime) > 86400000L

        val resultBuilder = StringBuilder(aggregateConfig.aggregateDesc ?:"")

        //先处理padding数据
        val lastDayReport = reportList.filter {
            it.isPadding()
        }
        // Sorted newest first, so first() is the newest padding entry and last() the oldest.
        val lastDayReportVar = lastDayReport.sortedByDescending {
            it.timeStamp
        }

        //再处理非padding数据
        reportList.filter {
            !it.isPadding()
        }.also {
                newList = it.sortedByDescending {
                    it.timeStamp
                }.toMutableList()
        }
        if (lastDayReportVar.isNotEmpty()){
            // 只有padding数据时，按最早一条padding数据的状态计算时长
            if (newList.isEmpty()){
                // With padding only, the oldest padding entry decides the total. If it holds
                // startTimeValue, the total runs from getStartOfDate(fromTime, 0) to now when
                // fromTime is today, and is a full day otherwise. Any other value gives zero.
                val startJump = when {
                    DateUtil.isToday(fromTime) -> {
                        if (lastDayReportVar.last().value == aggregateConfig.startTimeValue) System.currentTimeMillis() - FormatUtils.getStartOfDate(
                            Date(
                                fromTime
                            ), 0
                        ) else 0L
                    }
                    else -> {
                        if (lastDayReportVar.last().value != aggregateConfig.startTimeValue) 0L else             86400000L
                    }
                }
                totalTime += startJump
            }
            // A span is open before the loop only when the newest padding entry matches dataKey
            // and holds startTimeValue. It then starts at the oldest padding timestamp.
            startTime  = when {
                lastDayReportVar.first().resourceId != aggregateConfig.dataKey -> 0L
                lastDayReportVar.first().value != aggregateConfig.startTimeValue -> 0L
                else -> lastDayReportVar.last().timeStamp
            }

        }

        //默认的新数组是按照时间降序排序的，所以要反着遍历
        for (i in newList.size-1 downTo 0){
            // Indexes run from the end, so entries are visited oldest first.
            val logEntity = newList[i]

            // An entry for a different resource closes any open span.
            if (logEntity.resourceId != aggregateConfig.dataKey) {
                if (startTime != 0L){
                    val jump = when {
                        // The oldest entry measures from fromTime. Over a long range, a same-day
                        // pair, or both, the whole gap counts. Otherwise only the part after
                        // getStartOfDate of the closing entry counts.
                        i == newList.size -1 -> logEntity.timeStamp - fromTime
                        isOver2DaySpace -> logEntity.timeStamp - startTime
                        DateUtils.isSameDay(logEntity.timeStamp,startTime) -> logEntity.timeStamp - startTime
                                else -> logEntity.timeStamp - FormatUtils.getStartOfDate(Date(logEntity.timeStamp), 0)
                    }
                    totalTime += jump
                    // A startTime of 0 means no span is open.
                    startTime = 0L
                }
                continue
            }

            if (logEntity.value == aggregateConfig.startTimeValue){
                // Repeated start entries keep the earliest start time.
                if (startTime == 0L) {
                    startTime = logEntity.timeStamp
                }
                // Only the newest entry closes a still-open span at the end, up to now if the span
                // started today, or else up to getStartOfDate(start, 1).
                if (i !=0) continue
                val jump = when{
                    (DateUtil.isToday(startTime)) -> System.currentTimeMillis() - startTime
                    else ->  FormatUtils.getStartOfDate(Date(startTime), 1) - startTime
                }

                totalTime += jump
                startTime = 0L
            }else if(startTime != 0L && (logEntity.value == aggregateConfig.endTimeValue) ){
                val jump = when {
                    i == newList.size -1 -> logEntity.timeStamp - fromTime
                    isOver2DaySpace -> logEntity.timeStamp - startTime
                    DateUtils.isSameDay(logEntity.timeStamp,startTime) -> logEntity.timeStamp - startTime
                    else -> logEntity.timeStamp - FormatUtils.getStartOfDate(Date(logEntity.timeStamp), 0)
                }
                totalTime += jump
                startTime = 0L
            }
        }

        return resultBuilder.append(parseTimeToHM(totalTime)).toString()
    }

    private fun parseTimeToHM(millisecond:Long):String{
        // Integer division truncates, so 5,430,000 ms gives 90 minutes, which is 1 hour 30
        // minutes, and anything under 60000 ms shows 0 minutes.
        var minute = millisecond / 60000
        val hour = minute / 60
        minute %= 60
        // Zero hours shows minutes only, whole hours show hours only, and anything else shows
        // both.
        return if (hour == 0L){
            "$minute ${AppManager.getInstance().app.resources.getString(R.string.chart_minute)}"
        }else{
            if (minute == 0L){
                "$hour ${AppManager.getInstance().app.resources.getString(R.string.chart_hour)}"
            }else "$hour ${AppManager.getInstance().app.resources.getString(R.string.chart_hour)} $minute ${AppManager.getInstance().app.resources.getString(R.string.chart_minute)}"
        }

    }
}
