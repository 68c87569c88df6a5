/*
 * Wraps a mutable list of device property entries under one data key.
 */
package com.drabevan.module.chart.api

import androidx.annotation.Keep

@Keep
data class DevicePropRequestBody(
    var data: MutableList<DeviceProp>
)
