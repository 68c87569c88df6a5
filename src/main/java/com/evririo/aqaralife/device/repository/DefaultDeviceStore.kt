/*
 * Holds the current device snapshot list in a state flow. restore loads that list from the local
 * data source, and replaceAll swaps in a whole new list. Both set the flow value first, so
 * collectors and getAllDevices see the new list, and then pass the same list to each registered
 * listener in turn.
 */
package com.evririo.aqaralife.device.repository

import com.evririo.aqaralife.device.model.DeviceSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

internal class DefaultDeviceStore(
    private val localDataSource: DeviceLocalDataSource,
) : DeviceStore {
    private val devicesFlow = MutableStateFlow<List<DeviceSnapshot>>(emptyList())
    /**
     * A linked set keeps listeners in the order they were added and ignores a listener added
     * twice.
     */
    private val listeners = linkedSetOf<DeviceChangeListener>()

    override suspend fun restore() {
        val snapshots = localDataSource.getSnapshots()
        devicesFlow.value = snapshots
        notifyListeners(snapshots)
    }

    override fun observeAllDevices(): StateFlow<List<DeviceSnapshot>> = devicesFlow.asStateFlow()

    override fun getAllDevices(): List<DeviceSnapshot> = devicesFlow.value

    override fun observeDevices(spaceId: String?): Flow<List<DeviceSnapshot>> {
        // The whole list is filtered again on every emission. matchesSpaceScope decides what a
        // null spaceId matches.
        return devicesFlow.asStateFlow().map { snapshots ->
            snapshots.filter { it.matchesSpaceScope(spaceId) }
        }
    }

    override suspend fun replaceAll(snapshots: List<DeviceSnapshot>) {
        devicesFlow.value = snapshots
        notifyListeners(snapshots)
    }

    override fun addListener(listener: DeviceChangeListener) {
        listeners += listener
    }

    override fun removeListener(listener: DeviceChangeListener) {
        listeners -= listener
    }

    private fun notifyListeners(snapshots: List<DeviceSnapshot>) {
        listeners.forEach { listener ->
            listener.onDevicesChanged(snapshots)
        }
    }
}
