/*
 * Maps a DTO tree to entities, recursing through every child level.
 */
package com.evririo.aqaralife.space.bean

fun SpaceDto.toEntity(): SpaceEntity = SpaceEntity(
    spaceId = spaceId,
    parentSpaceId = parentSpaceId,
    name = name,
    spatialMarking = spatialMarking,
    children = children.map { it.toEntity() }
)
