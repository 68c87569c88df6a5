/*
 * Turns each list of installed plugin rows into a sorted list of their distinct, non-blank plugin
 * ids for the wrapped collector.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.FlowCollector

class InstalledSummariesIdsCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<List<InstalledPluginEntity>> {
    /**
     * Each upstream list produces exactly one emission, even when it is empty.
     */
    override suspend fun emit(value: List<InstalledPluginEntity>) {
        collector.emit(
            value.map { it.pluginId }
                .filter { it.isNotBlank() }
                .distinct()
                .sorted()
        )
    }
}
