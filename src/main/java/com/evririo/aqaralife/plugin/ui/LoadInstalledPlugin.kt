/*
 * Looks up the installed-plugin record by the plugin's pluginId through the repository, returning
 * whatever it gives, including null.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository

internal suspend fun loadInstalledPlugin(
    repository: PluginSwitchRepository,
    plugin: PluginInfoBean,
): InstalledPluginEntity? = repository.getInstalledPlugin(plugin.pluginId)
