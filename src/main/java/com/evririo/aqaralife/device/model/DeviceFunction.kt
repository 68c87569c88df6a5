/*
 * One function code with the traits and commands defined under it.
 */
package com.evririo.aqaralife.device.model

data class DeviceFunction(
    val functionCode: String,
    val traits: List<DeviceTraitDefinition> = emptyList(),
    val commands: List<DeviceCommand> = emptyList()
)
