/*
 * Keeps the current space in a StateFlow that is seeded from local storage at construction.
 * Updates and clears write to storage first and then to the flow, so observers match the persisted
 * value. restore re-reads storage without writing.
 */
package com.evririo.aqaralife.space.repository

import com.evririo.aqaralife.space.bean.SpaceEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class DefaultSpaceStore(
    private val localDataSource: SpaceLocalDataSource
) : SpaceStore {

    private val currentSpaceFlow = MutableStateFlow(localDataSource.getCurrentSpace())

    override fun getCurrentSpace(): SpaceEntity? = currentSpaceFlow.value

    override fun observeCurrentSpace(): StateFlow<SpaceEntity?> {
        return currentSpaceFlow.asStateFlow()
    }

    override fun restore() {
        currentSpaceFlow.value = localDataSource.getCurrentSpace()
    }

    override fun updateCurrentSpace(space: SpaceEntity) {
        localDataSource.saveCurrentSpace(space)
        currentSpaceFlow.value = space
    }

    override fun clearCurrentSpace() {
        localDataSource.clearCurrentSpace()
        currentSpaceFlow.value = null
    }
}
