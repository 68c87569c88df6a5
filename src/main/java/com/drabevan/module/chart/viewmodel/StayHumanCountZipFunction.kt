/*
 * Combines the device-log and summary-log responses into one CurveHistoryLogAndSummaryLogZipBean.
 * It stamps the bean with the start and end time of the CurveDataEntity given at construction, so
 * that range travels with the responses to StayHumanCountResultConsumer. Neither response is
 * checked here; the consumer tests isSuccess.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.bean.CurveDataEntity
import com.drabevan.module.chart.bean.CurveHistoryLogAndSummaryLogZipBean
import com.drabevan.module.chart.database.DeviceLogEntity

internal class StayHumanCountZipFunction(
    private val entity: CurveDataEntity
) : (
    ApiResponseWithJava<List<DeviceLogEntity>>,
    ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>
) -> CurveHistoryLogAndSummaryLogZipBean {

    override fun invoke(
        t1: ApiResponseWithJava<List<DeviceLogEntity>>,
        t2: ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>
    ): CurveHistoryLogAndSummaryLogZipBean {
        return CurveHistoryLogAndSummaryLogZipBean(
            t1,
            t2,
            entity.startTime,
            entity.endTime
        )
    }

}
