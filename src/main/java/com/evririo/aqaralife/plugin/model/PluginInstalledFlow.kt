/*
 * Exposes whether a plugin is installed as a Boolean flow. It emits once for each upstream value,
 * so the same flag can repeat.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PluginInstalledFlow(
    private val source: Flow<InstalledPluginEntity?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PluginInstalledCollector(collector))
    }
}
