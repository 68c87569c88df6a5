/*
 * Sorts summary log items by ascending startTimeZone, whatever type T is declared.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.module.chart.api.DeviceSummaryLogRespondItem

import kotlin.comparisons.compareValues

class GroupByTimeZoneComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Any element that is not a DeviceSummaryLogRespondItem throws ClassCastException.
        return compareValues((o1 as DeviceSummaryLogRespondItem).startTimeZone, (o2 as DeviceSummaryLogRespondItem).startTimeZone)
    }
}
