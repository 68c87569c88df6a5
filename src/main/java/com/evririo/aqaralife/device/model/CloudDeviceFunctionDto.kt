/*
 * Gson reads one function code with its traits and commands, and missing lists stay empty rather
 * than null.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudDeviceFunctionDto(
    @SerializedName("functionCode") val functionCode: String = "",
    @SerializedName("traits") val traits: List<CloudTraitDefinitionDto> = emptyList(),
    @SerializedName("commands") val commands: List<CloudCommandDto> = emptyList()
)
