/*
 * Pairs the parsed server and country lists, and both default to empty lists.
 */
package com.evririo.aqaralife.location.repository

data class RegionSnapshot(
    val servers: List<RegionServerItem> = emptyList(),
    val countries: List<RegionCountryItem> = emptyList(),
)
