/*
 * Maps one device type string to an optional list of icon ids.
 */
package com.drabevan.module.alink.model.entitis

import androidx.annotation.Keep

@Keep
data class DeviceTypeIconEntity (
    val deviceType: String,
    val iconIds: List<String>? = null,
)
