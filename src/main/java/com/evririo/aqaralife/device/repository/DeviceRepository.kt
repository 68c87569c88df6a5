package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceSnapshot

internal fun DeviceSnapshot.matchesSpaceScope(scopeId: String?): Boolean =
    scopeId == null || scopeId.isBlank() || spaceId == scopeId || parentSpaceId == scopeId

internal val DEFAULT_SUPPORTED_DEVICE_TYPES: Set<String> = setOf(
    "Button",
    "ContactSensor",
    "Knob",
    "Light",
    "OnOffSensor",
    "Outlet",
    "Root",
    "Switch",
    "WaterLeakSensor",
    "AtmosphericPressureSensor",
    "AirQualitySensor",
    "CO2Sensor",
    "COAlarm",
    "HumiditySensor",
    "IlluminanceSensor",
    "MotionSensor",
    "NaturalGasAlarm",
    "OccupancySensor",
    "PressureSensor",
    "RainSensor",
    "SmokeAlarm",
    "TemperatureSensor",
    "Thermostat",
)

internal fun containsOnlySupportedDeviceTypes(
    deviceTypes: List<String>,
    supportedDeviceTypes: Set<String>,
): Boolean {
    // For example, [" Light ", ""] becomes ["light"], and an input with no non-blank types yields
    // false.
    val normalizedTypes = deviceTypes
        .asSequence()
        .map { it.trim().lowercase() }
        .filter { it.isNotBlank() }
        .toList()
    return normalizedTypes.isNotEmpty() && normalizedTypes.all { it in supportedDeviceTypes }
}
