package com.drabevan.module.chart.viewmodel

import com.drabevan.module.chart.bean.CurveDataEntity

/**
 * The unit is fixed per instance. Each entity's startTime and endTime are passed to the loader
 * unchanged.
 */
internal class LoadDeviceLogsAction(
    private val unit: Int,
    private val viewModel: CurveChartViewModel
) : (CurveDataEntity) -> Unit {

    // Units 2 and 3 are loaded from summary logs, all others from raw device logs
    override fun invoke(t: CurveDataEntity) {
        when (unit) {
            2, 3 -> {
                viewModel.loadDeviceSummaryLogData(unit, t.startTime, t.endTime)
            }

            else -> {
                viewModel.loadDeviceLogData(unit, t.startTime, t.endTime)
            }
        }
    }

}
