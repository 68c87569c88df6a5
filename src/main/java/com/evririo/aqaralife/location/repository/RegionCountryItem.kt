/*
 * Holds one country's code, name and server code, with dialing fields defaulting to empty and 0.
 */
package com.evririo.aqaralife.location.repository

data class RegionCountryItem(
    val countryCode: String,
    val name: String,
    val serverCode: String,
    val dialingCode: String = "",
    val supportDialing: Int = 0
)
