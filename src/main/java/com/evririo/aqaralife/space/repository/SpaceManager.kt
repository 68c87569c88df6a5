/*
 * Declares the contract for tracking the current space. It covers a synchronous snapshot, a
 * StateFlow of the current value, suspend calls to query, switch or restore it that return
 * Response, and listener registration for change notifications.
 */
package com.evririo.aqaralife.space.repository

import com.evririo.aqaralife.space.bean.SpaceEntity
import com.evririo.aqaralife.state.Response
import kotlinx.coroutines.flow.StateFlow

interface SpaceManager {
    val currentSpace: SpaceEntity?
    val cachedSpaces: List<SpaceEntity>
    fun observeCurrentSpace(): StateFlow<SpaceEntity?>
    suspend fun querySpaces(query: String? = null, forceRefresh: Boolean = false): Response<List<SpaceEntity>>
    suspend fun switchCurrentSpace(space: SpaceEntity): Response<SpaceEntity>
    suspend fun restoreCurrentSpace(spaces: List<SpaceEntity>? = null): Response<SpaceEntity?>
    fun clearCurrentSpace()
    fun addSpaceChangeListener(listener: SpaceChangeListener)
    fun removeSpaceChangeListener(listener: SpaceChangeListener)
}
