/*
 * Returns the install call's error text unchanged, without switching dispatcher or showing a
 * toast.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository

internal suspend fun confirmInstallErrorMessage(
    repository: PluginSwitchRepository,
    candidate: PluginSwitchCandidate
): String? {
    return repository.installPlugin(candidate.plugin)
}
