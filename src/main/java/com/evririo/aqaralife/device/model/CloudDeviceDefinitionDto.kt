/*
 * Gson builds one device definition from JSON, with its id, name, type strings and endpoints, and
 * each is empty when its key is absent.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudDeviceDefinitionDto(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("deviceTypesList") val deviceTypeList: List<String> = emptyList(),
    @SerializedName("endpoints") val endpoints: List<CloudEndpointDto> = emptyList()
)
