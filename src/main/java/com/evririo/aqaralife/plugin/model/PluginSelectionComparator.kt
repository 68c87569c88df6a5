package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.device.model.DeviceSnapshot
import com.evririo.aqaralife.plugin.db.DevicePluginChoiceEntity

// Orders devices by the time their plugin was selected, most recent first; unselected devices count as 0.
internal class PluginSelectionComparator(
    private val selectedPlugins: Map<String, DevicePluginChoiceEntity>
) : Comparator<DeviceSnapshot> {
    override fun compare(a: DeviceSnapshot, b: DeviceSnapshot): Int {
        // b is passed before a to reverse the natural order, so selectedAt 300 sorts ahead of 100.
        return compareValues(
            selectedPlugins[b.deviceId]?.selectedAt ?: 0L,
            selectedPlugins[a.deviceId]?.selectedAt ?: 0L
        )
    }
}
