/*
 * Sorts curve entries by the currentTime of their TimeInfo, oldest first; entries whose orgData is
 * not a TimeInfo make the cast throw.
 */
package com.drabevan.module.chart.fragment

import com.drabevan.lib.chart.curvechart.SingleCurveEntity

/**
 * <pre>
 *     desc   : CurveTimeComparator
 * <pre>
 */
class CurveTimeComparator : java.util.Comparator<SingleCurveEntity<*>> {

    override fun compare(o1: SingleCurveEntity<*>, o2: SingleCurveEntity<*>) =
        compareValues(
            (o1.orgData as SingleCurveEntity.TimeInfo).currentTime,
            (o2.orgData as SingleCurveEntity.TimeInfo).currentTime
        )
}
