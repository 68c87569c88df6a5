/*
 * Keeps the sheet's candidate list current: each emission from installed plugins, download tasks
 * or install states rebuilds candidates from the sheet's original plugins and passes them to the
 * callback. The call suspends while collection runs, so it ends only when cancelled or the
 * combined flow completes.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import kotlinx.coroutines.flow.combine

internal suspend fun observeCandidateUpdates(
    repository: PluginSwitchRepository,
    sheetData: PluginSwitchSheetData,
    onCandidatesUpdated: (List<PluginSwitchCandidate>) -> Unit,
) {
    // No rebuild happens until all three flows have emitted once; afterwards each emission reuses
    // the latest values of the other two, while plugins and selection times stay fixed from
    // sheetData.
    combine(
        repository.observeInstalledPlugins(),
        repository.observeDownloadTasks(),
        repository.observeInstallStates(),
    ) { installedPlugins, downloadTasks, installStates ->
        repository.rebuildCandidates(
            sheetData.candidates.map { it.plugin },
            sheetData.latestSelectedTimeByPlugin,
            installedPlugins,
            downloadTasks,
            installStates,
        )
    }.collect { updatedCandidates ->
        onCandidatesUpdated(updatedCandidates)
    }
}
