/*
 * Sorts curve entities by the ascending currentTime of their orgData, which must be a
 * SingleCurveEntity.TimeInfo.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.lib.chart.curvechart.SingleCurveEntity

import kotlin.comparisons.compareValues

class RetrieveAllLogComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // An orgData of any other type throws ClassCastException partway through the sort.
        return compareValues(
            (o1 as SingleCurveEntity<*>).orgData.let { it as SingleCurveEntity.TimeInfo }.currentTime,
            (o2 as SingleCurveEntity<*>).orgData.let { it as SingleCurveEntity.TimeInfo }.currentTime,
        )
    }
}
