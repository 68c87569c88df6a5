/*
 * Re-keys each emitted list of installed-plugin records by plugin id and forwards the map to the
 * wrapped collector.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.FlowCollector

internal class PluginInstalledRecordsCollector(
    private val downstream: FlowCollector<Map<String, InstalledPluginEntity>>
) : FlowCollector<List<InstalledPluginEntity>> {
    override suspend fun emit(value: List<InstalledPluginEntity>) {
        // Duplicate ids keep the last record, so [p1:a, p1:b] gives {p1=b}.
        downstream.emit(value.associateBy(InstalledPluginEntity::pluginId))
    }
}
