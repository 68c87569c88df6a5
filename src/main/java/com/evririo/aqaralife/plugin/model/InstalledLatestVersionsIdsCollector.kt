/*
 * Adapts a collector of id lists so it can receive lists of installed plugin rows instead.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.FlowCollector

class InstalledLatestVersionsIdsCollector(
    private val collector: FlowCollector<List<String>>
) : FlowCollector<List<InstalledPluginEntity>> {
    override suspend fun emit(value: List<InstalledPluginEntity>) {
        // Example: rows with ids "b", "a", "b" and a blank one arrive as ["a", "b"]. An empty list
        // still emits an empty list.
        collector.emit(
            value.map { it.pluginId }
                .filter { it.isNotBlank() }
                .distinct()
                .sorted()
        )
    }
}
