/*
 * Sorts summary log items by ascending startTimeZone, the same order as GroupByTimeZoneComparator.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem

import kotlin.comparisons.compareValues

class UpdateSummaryComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int{
        // Any element of another type throws ClassCastException.
        return compareValues((o1 as DeviceSummaryLogRespondItem).startTimeZone, (o2 as DeviceSummaryLogRespondItem).startTimeZone)
    }
}
