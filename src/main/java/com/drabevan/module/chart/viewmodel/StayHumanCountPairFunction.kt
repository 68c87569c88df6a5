/*
 * Joins a device-log response and a summary-log response into a Pair without changing them, device
 * logs first. It is a stateless object, so one instance serves every caller, and unlike
 * StayHumanCountZipFunction it carries no time range.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem
import com.drabevan.module.chart.database.DeviceLogEntity

internal object StayHumanCountPairFunction : (
    ApiResponseWithJava<List<DeviceLogEntity>>,
    ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>
) -> Pair<ApiResponseWithJava<List<DeviceLogEntity>>,
        ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>> {

    override fun invoke(
        t1: ApiResponseWithJava<List<DeviceLogEntity>>,
        t2: ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>
    ): Pair<ApiResponseWithJava<List<DeviceLogEntity>>,
            ApiResponseWithJava<List<DeviceSummaryLogRespondItem>>> {
        return Pair(t1, t2)
    }

}
