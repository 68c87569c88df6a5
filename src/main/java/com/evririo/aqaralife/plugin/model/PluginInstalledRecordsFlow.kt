/*
 * Turns a flow of installed-plugin record lists into a flow of maps keyed by plugin id, using
 * PluginInstalledRecordsCollector for each emission.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PluginInstalledRecordsFlow(
    private val source: Flow<List<InstalledPluginEntity>>
) : Flow<Map<String, InstalledPluginEntity>> {
    override suspend fun collect(
        collector: FlowCollector<Map<String, InstalledPluginEntity>>
    ) {
        // Every collect call collects the source again from the start.
        source.collect(PluginInstalledRecordsCollector(collector))
    }
}
