package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceFunction

internal data class DeviceFunctionJson(
    val functionCode: String = "",
    val traits: List<DeviceTraitDefinitionJson> = emptyList(),
    val commands: List<DeviceCommandJson> = emptyList(),
) {
    /**
     * Traits and commands are converted one by one, keeping their order. Empty lists stay empty.
     */
    fun toDomain(): DeviceFunction {
        return DeviceFunction(
            functionCode = functionCode,
            traits = traits.map(DeviceTraitDefinitionJson::toDomain),
            commands = commands.map(DeviceCommandJson::toDomain),
        )
    }
}
