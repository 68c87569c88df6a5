/*
 * Wraps a flow of installed plugin rows so that collectors receive one cleaned, sorted id list for
 * each upstream emission.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InstalledLatestVersionsIdsFlow(
    private val source: Flow<List<InstalledPluginEntity>>
) : Flow<List<String>> {
    /**
     * Nothing runs until collection, and each call collects the source again.
     */
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(InstalledLatestVersionsIdsCollector(collector))
    }
}
