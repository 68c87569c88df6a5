/*
 * Delivers a zipped history and summary result to the view model. Only the summary response goes
 * to loadStateLiveData. Both responses must succeed for the data and the time range to reach
 * handleDeviceLogsResultForStayHumanCountV2; otherwise the chart list is set to an empty list.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.module.chart.bean.CurveHistoryLogAndSummaryLogZipBean

internal class StayHumanCountResultConsumer(
    private val viewModel: CurveChartViewModel
) : (CurveHistoryLogAndSummaryLogZipBean) -> Unit {

    override fun invoke(t: CurveHistoryLogAndSummaryLogZipBean) {
        viewModel.loadStateLiveData.value = t.summaryLogResponse
        if (t.historyLogResponse.isSuccess && t.summaryLogResponse.isSuccess) {
            viewModel.handleDeviceLogsResultForStayHumanCountV2(
                t.historyLogResponse.data,
                t.summaryLogResponse.data,
                t.startTime,
                t.endTime
            )
        } else {
            viewModel.curveChartEntityListLiveData.value = mutableListOf()
        }
    }

}
