/*
 * Loads the plugin switch sheet's data on the IO dispatcher, stores it in the caller's shared Ref
 * holders, renders the candidate list, and then keeps the list current by subscribing to candidate
 * updates. The Ref holders let the caller and the update callback read and write the same data,
 * candidate list and selection. The initial render always happens before the subscription is set
 * up. Each update may instead be handed to the current-plugin update dialog, which stops the local
 * re-render.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evririo.aqaralife.databinding.DialogPluginSwitchBinding
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginSwitchLaunchContext
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadPluginSwitchSheet(
    data: Ref.ObjectRef<PluginSwitchSheetData?>,
    candidates: Ref.ObjectRef<List<PluginSwitchCandidate>?>,
    selectedPluginId: Ref.ObjectRef<String?>,
    binding: DialogPluginSwitchBinding,
    candidateAdapter: PluginSwitchCandidateAdapter,
    repository: PluginSwitchRepository,
    activityScope: CoroutineScope,
    context: PluginSwitchLaunchContext,
    activity: Activity,
    dialog: BottomSheetDialog,
    pendingCurrentPluginUpdateReopenPluginId: Ref.ObjectRef<String?>
) {
    // The repository load runs off the caller's thread, and the code then resumes on the caller's
    // dispatcher, where the Ref writes and rendering happen.
    val loadedData = withContext(Dispatchers.IO) {
        loadSwitchSheetData(repository = repository, context = context)
    }
    data.element = loadedData
    candidates.element = loadedData.candidates
    // A blank initial id keeps the previous selection; for example, "" with a previous "p1" stays
    // "p1".
    selectedPluginId.element = loadedData.initialSelectedPluginId.ifBlank { selectedPluginId.element }
    PluginSwitchSheetDialog.renderCandidates(
        binding = binding,
        candidateAdapter = candidateAdapter,
        candidates = candidates.element,
        selectedPluginId = selectedPluginId.element
    )
    // The callback closes over loadedData, so later updates are checked against the data from this
    // load.
    PluginSwitchSheetDialog.observeCandidateUpdates(
        repository = repository,
        activityScope = activityScope,
        data = loadedData
    ) { nextCandidates ->
        val shouldStopLocalUpdate = PluginSwitchSheetDialog.maybeShowCurrentPluginUpdateCompleteDialog(
            activity = activity,
            dialog = dialog,
            repository = repository,
            data = loadedData,
            candidates = nextCandidates,
            pendingReopenPluginId = pendingCurrentPluginUpdateReopenPluginId.element
        )
        // When the dialog helper takes over, the pending reopen id is cleared and the new list is
        // neither stored nor rendered.
        if (shouldStopLocalUpdate) {
            pendingCurrentPluginUpdateReopenPluginId.element = null
            return@observeCandidateUpdates
        }
        candidates.element = nextCandidates
        // If the selected plugin is no longer listed, selection falls back to the first
        // candidate's plugin id, or "" when the list is empty or that candidate has no plugin.
        if (nextCandidates.none { it.plugin?.pluginId == selectedPluginId.element }) {
            selectedPluginId.element = nextCandidates.firstOrNull()?.plugin?.pluginId.orEmpty()
        }
        PluginSwitchSheetDialog.renderCandidates(
            binding = binding,
            candidateAdapter = candidateAdapter,
            candidates = candidates.element,
            selectedPluginId = selectedPluginId.element
        )
    }
}
