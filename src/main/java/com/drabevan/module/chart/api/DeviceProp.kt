/*
 * Pairs a subject id with its list of option strings.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

@Keep
data class DeviceProp(
    val subjectId: String,
    val options: List<String>
)
