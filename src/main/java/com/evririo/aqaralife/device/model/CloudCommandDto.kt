/*
 * Gson fills the command code from the "commandCode" key, leaving it empty when the key is absent.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudCommandDto(
    @SerializedName("commandCode") val commandCode: String = ""
)
