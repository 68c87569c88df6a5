/*
 * Bundles a history-log response and a summary-log response with a start and end time, so the four
 * travel as one value.
 */
package com.drabevan.module.chart.bean

import androidx.annotation.Keep
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.database.DeviceLogEntity

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class CurveHistoryLogAndSummaryLogZipBean(val historyLogResponse: ApiResponseWithJava<List<DeviceLogEntity>>, val summaryLogResponse: ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>, val startTime :Long, val endTime :Long)
