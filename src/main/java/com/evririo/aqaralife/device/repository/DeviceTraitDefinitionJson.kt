package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceTraitDefinition

/**
 * Absent flags default to true and absent codes to empty strings.
 */
internal data class DeviceTraitDefinitionJson(
    val traitCode: String = "",
    val parameterType: String = "",
    val readable: Boolean = true,
    val writable: Boolean = true,
    val subscribable: Boolean = true,
) {
    fun toDomain(): DeviceTraitDefinition =
        DeviceTraitDefinition(
            traitCode = traitCode,
            parameterType = parameterType,
            readable = readable,
            writable = writable,
            subscribable = subscribable,
        )
}
