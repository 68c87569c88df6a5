package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceEndpoint

/**
 * Built without arguments, this maps to endpoint 0 with empty names and no functions.
 */
internal data class DeviceEndpointJson(
    val endpointId: Int = 0,
    val endpointName: String = "",
    val deviceType: String = "",
    val functions: List<DeviceFunctionJson> = emptyList(),
) {
    fun toDomain(): DeviceEndpoint {
        return DeviceEndpoint(
            endpointId = endpointId,
            endpointName = endpointName,
            deviceType = deviceType,
            functions = functions.map(DeviceFunctionJson::toDomain),
        )
    }
}
