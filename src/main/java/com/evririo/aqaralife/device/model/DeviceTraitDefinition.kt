/*
 * Describes one trait by its code; readable, writable and subscribable each default to true unless
 * given.
 */
package com.evririo.aqaralife.device.model

data class DeviceTraitDefinition(
    val traitCode: String,
    val parameterType: String = "",
    val readable: Boolean = true,
    val writable: Boolean = true,
    val subscribable: Boolean = true
)
