/*
 * Groups the server region entries with the country records; neither list may be null.
 */
package com.evririo.aqara.location.bean

import androidx.annotation.Keep

@Keep
data class ServerCountryEntity(
        val server: List<RegionEntity>,
        val country: List<RemoteCountryEntity>
)
