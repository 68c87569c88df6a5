/*
 * Root of the nested model, holding user and position identifiers and a nullable list of
 * RNMatterDevices.
 */
package com.drabevan.arn.common.bean

import androidx.annotation.Keep

@Keep
data class RNMatterDetail (
    val userId: String? = "",
    val nid: Int? = 0,
    val positionId: String? = "",
    val devices: List<RNMatterDevices>? = null
)
