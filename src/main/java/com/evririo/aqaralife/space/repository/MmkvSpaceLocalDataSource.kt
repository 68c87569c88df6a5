/*
 * Implements SpaceLocalDataSource with no state of its own beyond one
 * SharedPrefsSpaceLocalDataSource, which is created once per instance.
 */
package com.evririo.aqaralife.space.repository

import com.evririo.aqaralife.space.bean.SpaceEntity

// Forwards all storage calls to the shared-preferences implementation.
internal class MmkvSpaceLocalDataSource : SpaceLocalDataSource {

    private val delegate = SharedPrefsSpaceLocalDataSource()

    override fun clearCurrentSpace() {
        delegate.clearCurrentSpace()
    }

    override fun getCurrentSpace(): SpaceEntity? {
        return delegate.getCurrentSpace()
    }

    override fun saveCurrentSpace(space: SpaceEntity) {
        delegate.saveCurrentSpace(space)
    }
}
