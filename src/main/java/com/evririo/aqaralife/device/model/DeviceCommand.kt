/*
 * Holds one command code as a plain string value.
 */
package com.evririo.aqaralife.device.model

data class DeviceCommand(
    val commandCode: String
)
