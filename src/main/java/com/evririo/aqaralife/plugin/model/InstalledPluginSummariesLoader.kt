/*
 * Builds a map from plugin id to plugin info by looking up each id in turn through the view model,
 * then posts the whole map as a single value.
 */
package com.evririo.aqaralife.plugin.model

import com.evririo.aqaralife.plugin.bean.PluginInfoBean

internal class InstalledPluginSummariesLoader(
    private val model: PluginViewModel
) {

    suspend fun loadSummaries(list: List<String>) {
        // An empty id list posts an empty map without any lookups.
        if (list.isEmpty()) {
            model._installedPluginSummaries.postValue(emptyMap())
            return
        }
        val map = linkedMapOf<String, PluginInfoBean>()
        // Ids whose lookup returns null are left out, and the linked map keeps the input order.
        // For example, ["a","b","c"] with "b" missing gives {a, c}.
        list.forEach { id ->
            model.loadPluginById(id)?.let { info ->
                map[id] = info
            }
        }
        model._installedPluginSummaries.postValue(map)
    }
}
