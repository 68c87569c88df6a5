/*
 * Converts cloud DTOs for device lists, device definitions and trait values into domain snapshots.
 * Each mapper takes an updatedAt in milliseconds that defaults to the current system time, so a
 * caller converting a batch can pass one value to give every record the same stamp. The definition
 * mapper walks the nested endpoint, function, trait and command lists one to one, so order and
 * counts carry over unchanged.
 */
package com.evririo.aqaralife.device.model

/**
 * DTO → Domain 映射扩展函数。
 */

fun CloudDeviceItemDto.toSnapshot(updatedAt: Long = System.currentTimeMillis()): DeviceSnapshot {
    // The three space fields turn blank strings into null, so "" and "  " both read as no space,
    // and a null space object leaves all three null. isOnline is copied directly from the DTO's
    // state.
    return DeviceSnapshot(
        deviceId = deviceId,
        deviceName = deviceName,
        deviceTypeList = deviceTypeList,
        createTime = createTime,
        isOnline = state,
        spaceId = space?.spaceId?.takeIf { it.isNotBlank() },
        parentSpaceId = space?.parentSpaceId?.takeIf { it.isNotBlank() },
        spaceName = space?.name?.takeIf { it.isNotBlank() },
        deviceIcon = deviceIcon,
        updatedAt = updatedAt
    )
}

fun CloudDeviceDefinitionDto.toSnapshot(updatedAt: Long = System.currentTimeMillis()): DeviceDefinitionSnapshot {
    // The DTO's name becomes deviceName. Every nested list is mapped element by element, so an
    // empty endpoints list gives an empty snapshot list, and no entry is filtered out.
    return DeviceDefinitionSnapshot(
        deviceId = deviceId,
        deviceName = name,
        deviceTypeList = deviceTypeList,
        endpoints = endpoints.map { endpoint ->
            DeviceEndpoint(
                endpointId = endpoint.endpointId,
                endpointName = endpoint.endpointName,
                deviceType = endpoint.deviceType,
                functions = endpoint.functions.map { function ->
                    DeviceFunction(
                        functionCode = function.functionCode,
                        traits = function.traits.map { trait ->
                            // Missing parameter info falls back to an empty type and full access
                            DeviceTraitDefinition(
                                traitCode = trait.traitCode,
                                parameterType = trait.parameter?.type ?: "",
                                readable = trait.parameter?.readable ?: true,
                                writable = trait.parameter?.writable ?: true,
                                subscribable = trait.parameter?.subscribable ?: true
                            )
                        },
                        commands = function.commands.map { command ->
                            DeviceCommand(
                                commandCode = command.commandCode
                            )
                        }
                    )
                }
            )
        },
        updatedAt = updatedAt
    )
}

/**
 * time is copied from the DTO unchanged and is kept separate from the local updatedAt stamp.
 */
fun CloudTraitValueDto.toSnapshot(updatedAt: Long = System.currentTimeMillis()): DeviceTraitValue {
    // A null value is stored as an empty string, so a missing reading looks the same as a value
    // whose string form is empty.
    return DeviceTraitValue(
        deviceId = deviceId,
        endpointId = endpointId,
        functionCode = functionCode,
        traitCode = traitCode,
        value = value?.toString() ?: "",
        time = time,
        updatedAt = updatedAt
    )
}
