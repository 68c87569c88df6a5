/*
 * Adapts a collector of plugin-id maps so that it accepts lists of download tasks, re-keying each
 * list before passing it on.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import kotlinx.coroutines.flow.FlowCollector

internal class PluginDownloadTasksCollector(
    private val downstream: FlowCollector<Map<String, PluginDownloadTaskEntity>>
) : FlowCollector<List<PluginDownloadTaskEntity>> {
    override suspend fun emit(value: List<PluginDownloadTaskEntity>) {
        // With duplicate ids, the later task wins: [p1:a, p1:b] gives {p1=b}.
        downstream.emit(value.associateBy(PluginDownloadTaskEntity::pluginId))
    }
}
