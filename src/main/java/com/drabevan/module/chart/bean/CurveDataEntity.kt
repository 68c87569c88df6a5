/*
 * Mutable holder pairing a start and end time with a nullable list of time-keyed curves.
 */
package com.drabevan.module.chart.bean

import com.drabevan.lib.chart.curvechart.SingleCurveEntity

data class CurveDataEntity(var startTime: Long,
                           var endTime: Long,
                           var data: List<SingleCurveEntity<SingleCurveEntity.TimeInfo>>?)
