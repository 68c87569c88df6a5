package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.DialogPluginSwitchBinding
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginSwitchLaunchContext
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.repository.PluginSwitchRepository
import com.evririo.aqaralife.utils.ToastUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds at most one plugin switch sheet at a time. The sheet is tracked in activeDialog, and
 * show() dismisses any earlier one first.
 */
object PluginSwitchSheetDialog {

    private var activeDialog: ActiveDialog? = null

    private var launchContext: PluginSwitchLaunchContext? = null

    fun show(activity: Activity, launchContext: PluginSwitchLaunchContext) {
        dismiss()
        this.launchContext = launchContext
        val repository = PluginSwitchRepository(activity)
        val binding = DialogPluginSwitchBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity)
        val adapter = PluginSwitchCandidateAdapter()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        var currentData: PluginSwitchSheetData? = null
        var currentCandidates: List<PluginSwitchCandidate> = emptyList()
        var currentSelectedId: String? = launchContext.pluginId
        var pendingCompleteDialogPluginId: String? = null

        adapter.setOnSelectListener { candidate ->
            currentSelectedId = candidate.plugin.pluginId
            adapter.updateSelection(currentSelectedId)
            updateConfirmState(binding, launchContext.pluginId, currentSelectedId)
        }
        adapter.setOnOpenDetailListener { candidate ->
            dialog.dismiss()
            PluginContainerActivity.launch(
                context = activity,
                entry = "detail",
                pluginId = candidate.plugin.pluginId,
                did = launchContext.did
            )
        }
        adapter.setOnActionClickListener { candidate, actionState ->
            if (candidate.plugin.pluginId == launchContext.pluginId && actionState is PluginOfficialListActionState.Update) {
                // Remember an update started on the plugin the sheet was opened for. The update
                // complete prompt is shown once that candidate reaches Downloaded.
                pendingCompleteDialogPluginId = candidate.plugin.pluginId
            }
            handleCandidateActionClick(repository, scope, candidate, actionState)
        }

        binding.rvCandidates.layoutManager = LinearLayoutManager(activity)
        binding.rvCandidates.adapter = adapter
        binding.ivClose.clickWithFilter { dialog.dismiss() }
        binding.ivConfirm.clickWithFilter {
            val data = currentData ?: return@clickWithFilter
            val selectedCandidate = currentCandidates.firstOrNull { it.plugin.pluginId == currentSelectedId } ?: return@clickWithFilter
            handleConfirmAction(activity, dialog, repository, scope, data, selectedCandidate)
        }
        binding.layoutGetMore.clickWithFilter {
            dialog.dismiss()
            PluginContainerActivity.launch(
                context = activity,
                entry = "official_list"
            )
        }

        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener {
            configureSheetHeight(dialog, binding.rvCandidates)
        }
        dialog.setOnDismissListener {
            // Stops the data load and the download state collection once the sheet is gone.
            scope.cancel()
            // A newer show() may already have replaced activeDialog before this listener runs, so
            // only clear it if it still points at this dialog.
            if (activeDialog?.dialogRef?.get() === dialog) {
                activeDialog = null
            }
        }
        dialog.show()
        activeDialog = ActiveDialog(
            activityRef = WeakReference(activity),
            dialogRef = WeakReference(dialog)
        )

        scope.launch {
            val data = repository.loadSheetData(launchContext.pluginId)
            // Without sheet data there is nothing to show, so the sheet closes itself.
            if (data == null) {
                dialog.dismiss()
                return@launch
            }
            currentData = data
            // Selection switches from the launch id to the plugin the repository reports as
            // current.
            currentSelectedId = data.currentPlugin.pluginId

            observeCandidateUpdates(repository, scope, data) { candidates ->
                currentCandidates = candidates
                renderCandidates(binding, adapter, candidates, currentSelectedId)
                // The pending id is cleared only when the prompt was actually shown, so each later
                // emission retries until the download finishes.
                val completedPluginId = pendingCompleteDialogPluginId
                if (completedPluginId != null &&
                    maybeShowCurrentPluginUpdateCompleteDialog(
                        activity = activity,
                        dialog = dialog,
                        repository = repository,
                        scope = scope,
                        data = data,
                        candidates = candidates,
                        completedPluginId = completedPluginId
                    )
                ) {
                    pendingCompleteDialogPluginId = null
                }
            }
        }
    }

    fun dismiss(activity: Activity? = null) {
        val currentDialog = activeDialog ?: return
        val dialogActivity = currentDialog.activityRef.get()
        // When an activity is given, only a sheet owned by that activity is dismissed. If the
        // owning activity has been collected, the reference is null and the call does nothing.
        if (activity != null && dialogActivity !== activity) {
            return
        }
        currentDialog.dialogRef.get()?.dismiss()
        activeDialog = null
    }

    private fun configureSheetHeight(dialog: BottomSheetDialog, rvCandidates: RecyclerView) {
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        val screenHeight = bottomSheet.resources.displayMetrics.heightPixels
        // Example: a 2400 px tall screen gives a 1920 px cap.
        val maxHeight = (screenHeight * 0.8f).toInt()
        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = params

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true

        // Assumes the list sits in a LinearLayout. Zero height with weight 1 makes it fill the
        // space left in the capped sheet.
        val listParams = rvCandidates.layoutParams as LinearLayout.LayoutParams
        listParams.height = 0
        listParams.weight = 1f
        rvCandidates.layoutParams = listParams
        // Cap the sheet at 80% of the screen; if it fits, let the list wrap its content instead.
        rvCandidates.post {
            if (bottomSheet.height > maxHeight) {
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                    height = maxHeight
                }
                bottomSheet.requestLayout()
            } else {
                val wrapListParams = rvCandidates.layoutParams as LinearLayout.LayoutParams
                wrapListParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                wrapListParams.weight = 0f
                rvCandidates.layoutParams = wrapListParams
                rvCandidates.requestLayout()
            }
        }
    }

    private fun observeCandidateUpdates(
        repository: PluginSwitchRepository,
        scope: CoroutineScope,
        data: PluginSwitchSheetData,
        render: (List<PluginSwitchCandidate>) -> Unit
    ) {
        scope.launch {
            // combine emits only after every source has emitted once, so onStart supplies the
            // current download state immediately. The installed plugin list is read once when
            // collection starts, so later renders reuse that same list and re-render only on
            // download state changes.
            combine(
                PluginDownloadManager.stateFlow()
                    .onStart { emit(PluginDownloadManager.snapshotState()) },
                flowOf(InstalledPluginManager.snapshotInstalledPlugins()),
                flowOf(PluginLaunchManager.peekLatestPrepareSnapshot())
            ) { _, installedPlugins, _ ->
                repository.buildCandidates(
                    currentPlugin = data.currentPlugin,
                    candidates = data.officialCandidates,
                    installedPlugins = installedPlugins,
                    preparePendingPluginId = null
                )
            }.collectLatest { candidates ->
                render(candidates)
            }
        }
    }

    private fun renderCandidates(
        binding: DialogPluginSwitchBinding,
        adapter: PluginSwitchCandidateAdapter,
        candidates: List<PluginSwitchCandidate>,
        selectedPluginId: String?
    ) {
        // An empty list shows the empty state and hides both the list and the get-more row.
        binding.layoutEmptyState.visibility = if (candidates.isEmpty()) View.VISIBLE else View.GONE
        binding.rvCandidates.visibility = if (candidates.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutGetMore.visibility = if (candidates.isEmpty()) View.GONE else View.VISIBLE
        adapter.submitList(candidates)
        adapter.updateSelection(selectedPluginId)
        // Compares against the launch context stored by show().
        updateConfirmState(binding, launchContext?.pluginId, selectedPluginId)
    }

    private fun updateConfirmState(
        binding: DialogPluginSwitchBinding,
        currentPluginId: String?,
        selectedPluginId: String?
    ) {
        // The confirm button is disabled while the selection equals the launched plugin, including
        // when both are null.
        val isSame = currentPluginId == selectedPluginId
        binding.ivConfirm.isEnabled = !isSame
        binding.ivConfirm.alpha = if (isSame) 0.4f else 1f
    }

    private fun handleCandidateActionClick(
        repository: PluginSwitchRepository,
        scope: CoroutineScope,
        candidate: PluginSwitchCandidate,
        actionState: PluginOfficialListActionState
    ) {
        // Get, Update and Paused start or resume the download, and Downloading pauses it. The
        // remaining states ignore the click.
        when (actionState) {
            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Update,
            is PluginOfficialListActionState.Paused -> scope.launch {
                repository.startOrResume(candidate.plugin)
            }
            is PluginOfficialListActionState.Downloading -> scope.launch {
                // Nothing is paused when the candidate has no download task.
                candidate.downloadTask?.let { repository.pause(it) }
            }
            is PluginOfficialListActionState.Downloaded,
            is PluginOfficialListActionState.Verifying,
            is PluginOfficialListActionState.Extracting -> Unit
        }
    }

    private fun handleConfirmAction(
        activity: Activity,
        dialog: BottomSheetDialog,
        repository: PluginSwitchRepository,
        scope: CoroutineScope,
        currentData: PluginSwitchSheetData,
        selectedCandidate: PluginSwitchCandidate
    ) {
        // Downloaded or Update reopens right away with the selected plugin. Get or Paused only
        // starts the download and keeps the sheet open. In-progress states show a toast.
        when (selectedCandidate.actionState) {
            is PluginOfficialListActionState.Downloaded,
            is PluginOfficialListActionState.Update -> scope.launch {
                dialog.dismiss()
                reopenPluginForDevice(
                    activity = activity,
                    repository = repository,
                    currentPlugin = currentData.currentPlugin,
                    pluginId = selectedCandidate.plugin.pluginId
                )
            }
            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Paused -> scope.launch {
                repository.startOrResume(selectedCandidate.plugin)
            }
            is PluginOfficialListActionState.Downloading,
            is PluginOfficialListActionState.Verifying,
            is PluginOfficialListActionState.Extracting -> ToastUtil.showToast(activity.getString(R.string.plugin_switch_preparing))
        }
    }

    private fun maybeShowCurrentPluginUpdateCompleteDialog(
        activity: Activity,
        dialog: BottomSheetDialog,
        repository: PluginSwitchRepository,
        scope: CoroutineScope,
        data: PluginSwitchSheetData,
        candidates: List<PluginSwitchCandidate>,
        completedPluginId: String?
    ): Boolean {
        if (completedPluginId == null) {
            return false
        }
        val completedCandidate = candidates.firstOrNull { it.plugin.pluginId == completedPluginId } ?: return false
        // Still downloading or not in the list yet: keep the pending id and show nothing.
        if (completedCandidate.actionState !is PluginOfficialListActionState.Downloaded) {
            return false
        }
        dialog.dismiss()
        showPluginUpdateCompleteDialog(activity) {
            scope.launch {
                reopenPluginForDevice(
                    activity = activity,
                    repository = repository,
                    currentPlugin = data.currentPlugin,
                    pluginId = completedCandidate.plugin.pluginId
                )
            }
        }
        return true
    }

    private suspend fun reopenPluginForDevice(
        activity: Activity,
        repository: PluginSwitchRepository,
        currentPlugin: PluginInfoBean,
        pluginId: String
    ) {
        // Looks up the installed record under the current plugin's id. The in-memory snapshot is
        // checked first, then the repository on the IO dispatcher.
        val installedPlugin: InstalledPluginEntity? = withContext(Dispatchers.IO) {
            InstalledPluginManager.snapshotInstalledPlugin(currentPlugin.pluginId)
                ?: repository.loadInstalledPlugins()[currentPlugin.pluginId]
        }
        PluginInstalledLauncher.openInstalledPlugin(activity, pluginId, currentPlugin, installedPlugin)
        // The host activity is finished after the plugin is opened, so it does not stay behind.
        activity.finish()
    }

    /**
     * Weak references keep this singleton from holding the activity or dialog alive after they are
     * gone.
     */
    data class ActiveDialog(
        val activityRef: WeakReference<Activity>,
        val dialogRef: WeakReference<BottomSheetDialog>
    )
}
