/*
 * Pauses the candidate plugin's download by its plugin id, with the repository call moved onto the
 * IO dispatcher.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun candidatePauseAction(
    repository: PluginSwitchRepository,
    candidate: PluginSwitchCandidate
) {
    // The function returns only after the pause call finishes.
    withContext(Dispatchers.IO) {
        repository.pausePluginDownload(candidate.plugin.pluginId)
    }
}
