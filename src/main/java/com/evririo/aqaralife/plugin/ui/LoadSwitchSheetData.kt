/*
 * Fetches the switch sheet's data for a launch context by handing it straight to the repository's
 * loadSwitchSheetData, with no extra handling.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.model.PluginSwitchLaunchContext
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository

internal suspend fun loadSwitchSheetData(
    repository: PluginSwitchRepository,
    context: PluginSwitchLaunchContext,
): PluginSwitchSheetData = repository.loadSwitchSheetData(context)
