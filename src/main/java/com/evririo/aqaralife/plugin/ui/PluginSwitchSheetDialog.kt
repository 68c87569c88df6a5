/*
 * Builds and shows a bottom-sheet dialog that lists plugin switch candidates for a launch context.
 * In the sheet the user can select a candidate, run a per-row action, confirm the switch or open
 * other pages, and the activeDialog field tracks at most one sheet at a time. show wires the
 * adapter listeners and the sheet buttons to Ref holders that the listeners and the loading
 * coroutine share, so the confirm button reads the data and candidates the loader stored. Each
 * sheet owns a Main-dispatcher scope that its dismiss listener cancels, which ends loading and any
 * action coroutines started from that sheet. Button and row clicks dispatch on the candidate's
 * action state to the install, pause or confirm routines.
 */
package com.evririo.aqaralife.plugin.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PluginSwitchSheetDialog {

    /**
     * Holds the sheet now shown through weak references, so neither the activity nor the dialog is
     * kept alive by this object; it is set after show and cleared by dismiss or by the sheet's own
     * dismiss listener.
     */
    private var activeDialog: ActiveDialog? = null

    /**
     * Last context passed to show; renderCandidates compares the selection against its pluginId,
     * and dismiss does not clear it.
     */
    private var launchContext: PluginSwitchLaunchContext? = null

    fun show(activity: Activity, launchContext: PluginSwitchLaunchContext) {
        // Closes any earlier sheet first, whatever activity opened it, so only one sheet is
        // tracked at a time.
        dismiss()
        this.launchContext = launchContext
        val repository = PluginSwitchRepository(activity)
        val binding = DialogPluginSwitchBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity)
        val adapter = PluginSwitchCandidateAdapter()
        // Main.immediate runs launched work at once when already on the main thread, and the
        // SupervisorJob keeps one failing child from cancelling its siblings.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // Mutable holders captured by the listeners below and filled by the loader; the confirm
        // button does nothing until both data and candidates are set.
        val currentData = Ref.ObjectRef<PluginSwitchSheetData?>()
        val currentCandidates = Ref.ObjectRef<List<PluginSwitchCandidate>?>()
        // Selection starts at the plugin already in use, so updateConfirmState keeps confirm
        // disabled until another row is picked.
        val currentSelectedId = Ref.ObjectRef<String?>().apply { element = launchContext.pluginId }
        // Set only when the update of the plugin in use is started, and handed to the loader as
        // pendingCurrentPluginUpdateReopenPluginId.
        val pendingCompleteDialogPluginId = Ref.ObjectRef<String?>()

        adapter.setOnSelectListener { candidate ->
            currentSelectedId.element = candidate.plugin.pluginId
            // Moves the highlight at once and re-evaluates confirm; picking the current plugin
            // again disables it.
            adapter.updateSelection(candidate.plugin.pluginId)
            updateConfirmState(binding, launchContext.pluginId, currentSelectedId.element)
        }
        adapter.setOnOpenDetailListener { candidate ->
            dialog.dismiss()
            PluginContainerActivity.launch(
                context = activity,
                page = "detail",
                pluginId = candidate.plugin.pluginId,
                did = launchContext.did
            )
        }
        adapter.setOnActionClickListener { candidate, actionState ->
            if (candidate.plugin.pluginId == launchContext.pluginId && actionState is PluginOfficialListActionState.Update) {
                pendingCompleteDialogPluginId.element = candidate.plugin.pluginId
            }
            handleCandidateActionClick(repository, scope, candidate, actionState)
        }

        binding.rvCandidates.layoutManager = LinearLayoutManager(activity)
        binding.rvCandidates.adapter = adapter
        binding.ivClose.clickWithFilter { dialog.dismiss() }
        binding.ivConfirm.clickWithFilter {
            val data = currentData.element ?: return@clickWithFilter
            // The selected id must match a loaded candidate, otherwise the tap is ignored.
            val selectedCandidate = currentCandidates.element?.firstOrNull { it.plugin.pluginId == currentSelectedId.element } ?: return@clickWithFilter
            handleConfirmAction(activity, dialog, repository, scope, data, selectedCandidate)
        }
        binding.layoutGetMore.clickWithFilter {
            dialog.dismiss()
            PluginContainerActivity.launch(
                context = activity,
                page = "official_list"
            )
        }

        dialog.setContentView(binding.root)
        // Clears the window background; configureSheetHeight clears the sheet container's
        // background as well.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setOnShowListener {
            // Sizing runs once the sheet is shown, when its container can be found and measured.
            configureSheetHeight(dialog, binding.rvCandidates)
        }
        dialog.setOnDismissListener {
            // Cancelling stops the loader and every coroutine launched in this sheet's scope. The
            // identity check below keeps a late dismiss of an older sheet from clearing the record
            // of a newer one.
            scope.cancel()
            if (activeDialog?.dialogRef?.get() === dialog) {
                activeDialog = null
            }
        }
        dialog.show()
        // Recorded after show; dismiss reads it to find the sheet to close.
        activeDialog = ActiveDialog(
            activityRef = WeakReference(activity),
            dialogRef = WeakReference(dialog)
        )

        // The loader fills the Ref holders shared with the listeners above and runs in the sheet
        // scope, so it ends when the sheet is dismissed.
        scope.launch {
            loadPluginSwitchSheet(
                data = currentData,
                candidates = currentCandidates,
                selectedPluginId = currentSelectedId,
                binding = binding,
                candidateAdapter = adapter,
                repository = repository,
                activityScope = scope,
                context = launchContext,
                activity = activity,
                dialog = dialog,
                pendingCurrentPluginUpdateReopenPluginId = pendingCompleteDialogPluginId
            )
        }
    }

    /**
     * With an activity given, closes the sheet only if that same activity opened it; with null it
     * closes whatever sheet is tracked. The record is cleared even when the weak dialog reference
     * is already empty.
     */
    fun dismiss(activity: Activity? = null) {
        val currentDialog = activeDialog ?: return
        val dialogActivity = currentDialog.activityRef.get()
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
        // For example, a screen 2400 px tall gives maxHeight 1920.
        val maxHeight = (screenHeight * 0.8f).toInt()
        val params = bottomSheet.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        bottomSheet.layoutParams = params

        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true

        // Height 0 with weight 1 makes the list fill the space left in the first layout pass; the
        // cast requires the list's parent to be a LinearLayout.
        val listParams = rvCandidates.layoutParams as LinearLayout.LayoutParams
        listParams.height = 0
        listParams.weight = 1f
        rvCandidates.layoutParams = listParams
        // Cap the sheet at 80% of the screen; if it fits, let the list wrap its content instead.
        rvCandidates.post {
            // post defers this check until after layout, so the height is measured; for example,
            // 2100 against a cap of 1920 pins the sheet to 1920 and the list scrolls inside it.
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

    /**
     * Collection runs in the given scope, so it stops when that scope is cancelled; the call is
     * fully qualified so it reaches the top-level function of the same name rather than this
     * method.
     */
    internal fun observeCandidateUpdates(
        repository: PluginSwitchRepository,
        activityScope: CoroutineScope,
        data: PluginSwitchSheetData,
        render: (List<PluginSwitchCandidate>) -> Unit
    ) {
        activityScope.launch {
            com.evririo.aqaralife.plugin.ui.observeCandidateUpdates(repository, data, render)
        }
    }

    internal fun renderCandidates(
        binding: DialogPluginSwitchBinding,
        candidateAdapter: PluginSwitchCandidateAdapter,
        candidates: List<PluginSwitchCandidate>?,
        selectedPluginId: String?
    ) {
        // A null list is treated as empty, which shows the empty state and hides both the list and
        // the get-more row.
        val list = candidates.orEmpty()
        binding.layoutEmptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.rvCandidates.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutGetMore.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        candidateAdapter.submitList(list)
        candidateAdapter.updateSelection(selectedPluginId.orEmpty())
        // Confirm is compared against the stored launch context, so it reflects the most recent
        // show call.
        updateConfirmState(binding, launchContext?.pluginId, selectedPluginId)
    }

    private fun updateConfirmState(
        binding: DialogPluginSwitchBinding,
        currentPluginId: String?,
        selectedPluginId: String?
    ) {
        // Two nulls count as equal, so with no launch context and no selection confirm stays
        // disabled; for example, a current id of a and a selected id of b enable it at full
        // opacity.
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
        // Get, Update and Paused call candidateInstallAction, Downloading calls
        // candidatePauseAction, and Downloaded, Verifying and Extracting ignore the tap.
        when (actionState) {
            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Update,
            is PluginOfficialListActionState.Paused -> scope.launch {
                candidateInstallAction(repository, candidate)
            }
            is PluginOfficialListActionState.Downloading -> scope.launch {
                candidatePauseAction(repository, candidate)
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
        // Downloaded and Update go through confirmAction, Get and Paused through
        // confirmPluginSwitch, while the three in-progress states only show a toast and launch
        // nothing.
        when (selectedCandidate.actionState) {
            is PluginOfficialListActionState.Downloaded,
            is PluginOfficialListActionState.Update -> scope.launch {
                confirmAction(activity, repository, selectedCandidate, currentData, dialog)
            }
            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Paused -> scope.launch {
                confirmPluginSwitch(selectedCandidate, activity, repository)
            }
            is PluginOfficialListActionState.Downloading,
            is PluginOfficialListActionState.Verifying,
            is PluginOfficialListActionState.Extracting -> ToastUtil.showToast(activity.getString(R.string.plugin_switch_preparing))
        }
    }

    internal fun maybeShowCurrentPluginUpdateCompleteDialog(
        activity: Activity,
        dialog: BottomSheetDialog,
        repository: PluginSwitchRepository,
        data: PluginSwitchSheetData,
        candidates: List<PluginSwitchCandidate>,
        pendingReopenPluginId: String?
    ): Boolean {
        // Returns true only when a pending id exists, a candidate with that id is in the list and
        // its state is Downloaded; in every other case the sheet is left open and false is
        // returned.
        if (pendingReopenPluginId == null) {
            return false
        }
        val completedCandidate = candidates.firstOrNull { it.plugin.pluginId == pendingReopenPluginId } ?: return false
        if (completedCandidate.actionState !is PluginOfficialListActionState.Downloaded) {
            return false
        }
        dialog.dismiss()
        // The sheet's scope ends with the sheet, so the reopen runs in the activity's scope, or in
        // a scope of its own when the activity has no lifecycle.
        val reopenScope = (activity as? LifecycleOwner)?.lifecycleScope
            ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        // The reopen starts only from the completion dialog's callback, not when this method
        // returns.
        activity.showPluginUpdateCompleteDialog {
            reopenScope.launch {
                reopenCurrentPluginAfterUpdate(activity, repository, completedCandidate, data)
            }
        }
        return true
    }

    /**
     * Opens the chosen plugin for did and then finishes the calling activity.
     */
    internal suspend fun reopenPluginForDevice(
        activity: Activity,
        repository: PluginSwitchRepository,
        plugin: PluginInfoBean,
        did: String
    ) {
        // Looks up the installed record of the chosen plugin on the IO dispatcher.
        val installedPlugin: InstalledPluginEntity? = withContext(Dispatchers.IO) {
            loadInstalledPlugin(repository, plugin)
        }
        // installedPlugin is null when the lookup finds no record, and it is passed on unchanged.
        PluginInstalledLauncher.openInstalledPlugin(activity, did, plugin, installedPlugin)
        activity.finish()
    }

    /**
     * Either get may return null once the activity or the dialog has been collected, so every
     * reader has to handle that case.
     */
    data class ActiveDialog(
        val activityRef: WeakReference<Activity>,
        val dialogRef: WeakReference<BottomSheetDialog>
    )
}
