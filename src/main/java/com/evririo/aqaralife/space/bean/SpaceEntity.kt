/*
 * App-side copy of a space, keeping the same recursive child tree.
 */
package com.evririo.aqaralife.space.bean

data class SpaceEntity(
    val spaceId: String,
    val parentSpaceId: String? = null,
    val name: String,
    val spatialMarking: String? = null,
    val children: List<SpaceEntity> = emptyList()
)
