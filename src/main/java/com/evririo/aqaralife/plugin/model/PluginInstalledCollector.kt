/*
 * Maps each nullable installed plugin row to a flag: true when a row is present, false when it is
 * null.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import kotlinx.coroutines.flow.FlowCollector

class PluginInstalledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<InstalledPluginEntity?> {
    override suspend fun emit(value: InstalledPluginEntity?) {
        collector.emit(value != null)
    }
}
