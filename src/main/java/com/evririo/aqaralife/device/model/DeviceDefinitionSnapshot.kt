/*
 * Immutable device definition with its endpoint tree and a local update timestamp.
 */
package com.evririo.aqaralife.device.model

data class DeviceDefinitionSnapshot(
    val deviceId: String,
    val deviceName: String,
    val deviceTypeList: List<String> = emptyList(),
    val endpoints: List<DeviceEndpoint> = emptyList(),
    val updatedAt: Long = 0
)
