/*
 * Presents a flow of download-task lists as a flow of maps keyed by plugin id, converting each
 * emission through PluginDownloadTasksCollector.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PluginDownloadTasksFlow(
    private val source: Flow<List<PluginDownloadTaskEntity>>
) : Flow<Map<String, PluginDownloadTaskEntity>> {
    override suspend fun collect(
        collector: FlowCollector<Map<String, PluginDownloadTaskEntity>>
    ) {
        // Each collect call starts a fresh collection of the source.
        source.collect(PluginDownloadTasksCollector(collector))
    }
}
