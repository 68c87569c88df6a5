/*
 * Maps a parsed command entry to a DeviceCommand that holds only its command code.
 */
package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceCommand

internal data class DeviceCommandJson(
    val commandCode: String = "",
) {
    fun toDomain(): DeviceCommand {
        return DeviceCommand(commandCode = commandCode)
    }
}
