/*
 * Space returned by the API; children nest recursively and default to empty.
 */
package com.evririo.aqaralife.space.bean

data class SpaceDto(
    val spaceId: String,
    val parentSpaceId: String? = null,
    val name: String,
    val spatialMarking: String? = null,
    val children: List<SpaceDto> = emptyList()
)
