/*
 * Holds the supported device type strings; the list is empty by default.
 */
package com.evririo.aqaralife.device.repository

internal data class SupportedDeviceTypesConfig(
    val supportedDeviceTypes: List<String> = emptyList()
)
