/*
 * One endpoint of a device, with its type and its list of functions.
 */
package com.evririo.aqaralife.device.model

data class DeviceEndpoint(
    val endpointId: Int,
    val endpointName: String,
    val deviceType: String,
    val functions: List<DeviceFunction> = emptyList()
)
