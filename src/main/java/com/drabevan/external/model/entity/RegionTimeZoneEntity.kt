/*
 * Holds one region and time-zone choice, with the English region name read from the JSON key
 * en_region.
 */
package com.drabevan.external.model.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionTimeZoneEntity(var id: String? = null, var region: String? = "", @SerializedName("en_region") var enRegion: String? = "",
                                var timeZone: String? = "", var clickable: Boolean? = true)
