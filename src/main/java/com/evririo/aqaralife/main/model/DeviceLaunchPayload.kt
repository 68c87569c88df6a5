/*
 * Holds a device's ID, name, optional type list and icon.
 */
package com.evririo.aqaralife.main.model

data class DeviceLaunchPayload(
    val deviceId: String,
    val deviceName: String,
    val deviceTypeList: List<String>? = emptyList(),
    val deviceIcon: String? = null,
)
