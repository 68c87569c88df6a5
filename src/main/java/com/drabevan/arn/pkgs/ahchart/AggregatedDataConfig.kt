/*
 * Holds an aggregation's type, description, data key and start and end time strings, each
 * nullable.
 */
package com.drabevan.arn.pkgs.ahchart

import androidx.annotation.Keep

@Keep
data class AggregatedDataConfig (
        val aggregateType :String?,
        val aggregateDesc : String?,
        val dataKey : String?,
        val startTimeValue : String?,
        val endTimeValue : String?
)
