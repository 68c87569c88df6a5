/*
 * Sorts device log entities by ascending timestamp. Any other element type throws
 * ClassCastException when it is compared.
 */
package com.drabevan.module.chart.viewmodel

import com.drabevan.module.chart.database.DeviceLogEntity

import kotlin.comparisons.compareValues

class LoadDeviceLogDataComparator<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as DeviceLogEntity).timestamp, (o2 as DeviceLogEntity).timestamp)
    }
}
