/*
 * Coordinates space data for callers. querySpaces goes to SpaceRepository, and unfiltered
 * successful results are cached in cachedSpaces. The current space lives in SpaceStore, which this
 * class reads, observes, reloads and updates. Listeners hear about switchCurrentSpace and
 * clearCurrentSpace but not about restoreCurrentSpace.
 */
package com.evririo.aqaralife.space.repository

import com.evririo.aqaralife.space.bean.SpaceEntity
import com.evririo.aqaralife.state.Response
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.StateFlow

internal class DefaultSpaceManager(
    private val repository: SpaceRepository = SpaceRepository(),
    private val store: SpaceStore = DefaultSpaceStore(SharedPrefsSpaceLocalDataSource())
) : SpaceManager {

    /**
     * A copy-on-write set ignores duplicate listeners and iterates over a snapshot, so listeners
     * may add or remove themselves while being notified.
     */
    private val listeners = CopyOnWriteArraySet<SpaceChangeListener>()

    override var cachedSpaces: List<SpaceEntity> = emptyList()
        private set

    override val currentSpace: SpaceEntity?
        get() = store.currentSpace

    override fun observeCurrentSpace(): StateFlow<SpaceEntity?> {
        return store.observeCurrentSpace()
    }

    override fun addSpaceChangeListener(listener: SpaceChangeListener) {
        listeners.add(listener)
    }

    override fun removeSpaceChangeListener(listener: SpaceChangeListener) {
        listeners.remove(listener)
    }

    override suspend fun querySpaces(query: String?, forceRefresh: Boolean): Response<List<SpaceEntity>> {
        val response = repository.querySpaces(query, forceRefresh)
        // Filtered results are not cached, so cachedSpaces holds the last full list.
        if (response is Response.Success && query.isNullOrBlank()) {
            cachedSpaces = response.data
        }
        return response
    }

    override suspend fun restoreCurrentSpace(sourceSpaces: List<SpaceEntity>?): Response<SpaceEntity?> {
        // Reloads the store from local storage first, so the id below comes from persisted data.
        store.restore()
        // A query error is returned before the store is touched.
        val spaces = sourceSpaces ?: when (val response = querySpaces()) {
            is Response.Success -> response.data
            is Response.Error -> return response
            else -> emptyList()
        }
        // If no id is stored or findSpaceById yields null, getDefaultSpace is used instead.
        val restoredSpace = store.currentSpace?.spaceId
            ?.let { spaceId -> repository.findSpaceById(spaceId, spaces) }
            ?: repository.getDefaultSpace(spaces)

        if (restoredSpace != null) {
            store.updateCurrentSpace(restoredSpace)
        } else {
            // When nothing resolves, for example with an empty list, the persisted selection is
            // removed.
            store.clearCurrentSpace()
        }
        // The call succeeds even when the result is null.
        return Response.Success(restoredSpace)
    }

    override suspend fun switchCurrentSpace(spaceEntity: SpaceEntity): Response<SpaceEntity> {
        // The store is updated before listeners are notified, so any listener reading currentSpace
        // sees the new value.
        store.updateCurrentSpace(spaceEntity)
        listeners.forEach { listener -> listener.onSpaceChanged(spaceEntity) }
        return Response.Success(spaceEntity)
    }

    override fun clearCurrentSpace() {
        store.clearCurrentSpace()
        listeners.forEach { listener -> listener.onSpaceChanged(null) }
    }
}
