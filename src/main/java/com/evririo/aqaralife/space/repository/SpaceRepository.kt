/*
 * Converts remote DTO results into SpaceEntity trees and offers depth-first helpers over those
 * trees. querySpaces maps only Success data through toEntity and passes Error and Loading through
 * unchanged. findSpaceById and flattenSpaces both visit a parent before its children, in list
 * order.
 */
package com.evririo.aqaralife.space.repository

import com.evririo.aqaralife.space.bean.SpaceDto
import com.evririo.aqaralife.space.bean.SpaceEntity
import com.evririo.aqaralife.space.bean.toEntity
import com.evririo.aqaralife.state.Response

class SpaceRepository(
    private val remoteDataSource: SpaceRemoteDataSource = SpaceRemoteDataSource()
) {

    suspend fun querySpaces(query: String? = null, forceRefresh: Boolean = false): Response<List<SpaceEntity>> {
        return when (val response = remoteDataSource.querySpaces(query, forceRefresh)) {
            is Response.Success -> Response.Success(response.data.map(SpaceDto::toEntity))
            is Response.Error -> response
            Response.Loading -> Response.Loading
        }
    }

    /**
     * The first flattened element is the first root, so a non-empty list yields spaces[0] and an
     * empty list yields null.
     */
    fun getDefaultSpace(spaces: List<SpaceEntity>): SpaceEntity? = flattenSpaces(spaces).firstOrNull()

    /**
     * Returns the first match in pre-order, so with duplicate IDs a parent wins over its child and
     * an earlier root over a later one.
     */
    fun findSpaceById(spaceId: String, spaces: List<SpaceEntity>): SpaceEntity? {
        spaces.forEach { space ->
            if (space.spaceId == spaceId) {
                return space
            }
            val child = findSpaceById(spaceId, space.children)
            if (child != null) {
                return child
            }
        }
        return null
    }

    /**
     * For example, [A(children=[B]), C] becomes [A, B, C]. Recursion depth grows with tree depth.
     */
    fun flattenSpaces(spaces: List<SpaceEntity>): List<SpaceEntity> {
        val result = mutableListOf<SpaceEntity>()
        spaces.forEach { space ->
            result += space
            result += flattenSpaces(space.children)
        }
        return result
    }
}
