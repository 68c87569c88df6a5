/*
 * Pairs a list of log entities with a style string for one chart item.
 */
package com.drabevan.module.chart.adapter

import com.drabevan.module.chart.bean.LogEntity

data class ItemChartEntity(
        var list: List<LogEntity>,
        var style: String
)
