/*
 * Wraps the trait-value queries sent together as one data list.
 */
package com.evririo.aqaralife.device.model

import com.google.gson.annotations.SerializedName

data class CloudTraitReadRequestDto(
    @SerializedName("data")
    val data: List<CloudTraitValueQueryDto> = emptyList()
)
