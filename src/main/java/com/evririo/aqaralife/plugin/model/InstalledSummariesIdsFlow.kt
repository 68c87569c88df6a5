/*
 * Presents the installed plugin row flow as a flow of cleaned id lists, built again on each
 * collection.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstalledSummariesIdsFlow(
    private val source: Flow<List<InstalledPluginEntity>>
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(InstalledSummariesIdsCollector(collector))
    }
}
