/*
 * Wraps one device's nullable list of RNMatterEndPoint entries, which defaults to null.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RNMatterDevices (
    val eps: List<RNMatterEndPoint>? = null
)
