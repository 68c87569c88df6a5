/*
 * Wraps a batch of trait writes in a single data list for one request.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitExecuteRequestDto(
    @SerializedName("data") val data: List<CloudTraitExecuteItemDto> = emptyList()
)
