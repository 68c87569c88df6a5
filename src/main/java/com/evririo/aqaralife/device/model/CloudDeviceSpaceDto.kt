/*
 * Holds where a device sits in a space hierarchy, read from JSON; missing fields fall back to
 * empty strings.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudDeviceSpaceDto(
    @SerializedName("parentSpaceId") val parentSpaceId: String = "",
    @SerializedName("spaceId") val spaceId: String = "",
    @SerializedName("name") val name: String = ""
)
