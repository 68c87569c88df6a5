/*
 * Shows one plugin's details and drives its install lifecycle through a view model shared with the
 * host activity. Four observed sources each store their latest value in a field and then call
 * renderActionState: the detail, the installed record, the download task and the per-plugin
 * install state. renderActionState asks PluginDetailActionResolver for one action state and shows
 * exactly one of three action panels: single button, progress bar, or apply/update/delete. Button
 * clicks call back into the view model to install, pause, cancel, uninstall or open the plugin.
 * When a did argument is given and auto open is enabled, each render may also start a one-time
 * install and a one-time open.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginDetailBinding
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import kotlinx.coroutines.launch

class PluginDetailFragment : BaseFragment() {

    companion object {

        private const val ARG_PLUGIN_ID = "plugin_id"
        private const val ARG_DID = "did"
        private const val ARG_ENABLE_AUTO_OPEN = "enable_auto_open"
        private const val ARG_LANGUAGE = "language"
        private const val ARG_THEME_MODE = "themeMode"

        /**
         * A blank did, which is the default, turns off both auto actions and makes
         * handleApplyAction use the device picker instead of opening directly.
         */
        fun newInstance(
            pluginId: String,
            did: String = "",
            enableAutoOpen: Boolean = true
        ): PluginDetailFragment {
            return PluginDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PLUGIN_ID, pluginId)
                    putString(ARG_DID, did)
                    putBoolean(ARG_ENABLE_AUTO_OPEN, enableAutoOpen)
                }
            }
        }
    }

    override fun isDarkMode(): Boolean {
        val mode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode != Configuration.UI_MODE_NIGHT_YES
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_plugin_detail
    }

    /**
     * Scoped to the host activity, so its LiveData and install states outlive this fragment's view
     * and are shared with any fragment of the same activity that uses it.
     */
    private val viewModel: PluginViewModel by activityViewModels()
    private val previewAdapter: PluginDetailPreviewAdapter by lazy { PluginDetailPreviewAdapter() }
    private var _binding: FragmentPluginDetailBinding? = null
    /**
     * Throws once onDestroyView has nulled _binding, so coroutine and posted callbacks check
     * _binding before touching views.
     */
    private val binding get() = _binding!!

    /**
     * Arguments are read once, on first use; a missing plugin id or did becomes an empty string,
     * and a missing auto open flag becomes true.
     */
    private val pluginId by lazy { arguments?.getString(ARG_PLUGIN_ID).orEmpty() }
    private val did by lazy { arguments?.getString(ARG_DID).orEmpty() }
    private val enableAutoOpen by lazy { arguments?.getBoolean(ARG_ENABLE_AUTO_OPEN, true) ?: true }

    /**
     * Each of these caches the latest emission from one observer, and renderActionState combines
     * them, so every observer stores its value before rendering.
     */
    private var currentPlugin: PluginInfoBean? = null
    private var currentInstalledPlugin: InstalledPluginEntity? = null
    private var currentDownloadTask: PluginDownloadTaskEntity? = null
    private var currentInstallState: PluginInstallState? = null
    private var currentPreviewImages: List<String> = emptyList()

    // Auto install / auto open for a passed-in device run only once per screen.
    private var hasConsumedAutoInstall: Boolean = false
    private var hasConsumedDirectOpen: Boolean = false

    override fun initObserver(savedInstanceState: Bundle?) {
        // The detail is stored before rendering so that renderActionState and handleApplyAction
        // see the new plugin.
        viewModel.pluginDetail.observe(viewLifecycleOwner) { plugin ->
            currentPlugin = plugin
            bindPluginContent(plugin!!)
            renderActionState()
        }

        viewModel.observeInstalledPluginRecord(pluginId).observe(viewLifecycleOwner) { installedPlugin ->
            currentInstalledPlugin = installedPlugin
            renderActionState()
        }

        viewModel.observeDownloadTask(pluginId).observe(viewLifecycleOwner) { task ->
            currentDownloadTask = task
            renderActionState()
        }

        // The map is keyed by plugin id, so states of other plugins give null here. A Failed state
        // is toasted and cleared instead of rendered, but it stays in currentInstallState until
        // the next emission replaces it.
        viewModel.installStates.observe(viewLifecycleOwner) { states ->
            val state = states[pluginId]
            currentInstallState = state
            when (state) {
                is PluginInstallState.Failed -> {
                    ToastUtil.showToast(state.reason)
                    viewModel.clearInstallState(pluginId)
                }
                else -> renderActionState()
            }
        }

        viewModel.detailLoadError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
                viewModel.clearDetailLoadError()
            }
            // The error page is shown only for a non-blank message, which is also toasted and
            // cleared.
            if (message.isNullOrBlank()) return@observe
            // The content is hidden and the empty state is shown with a refresh action that
            // reloads this plugin; a successful load reverses this in bindPluginContent.
            binding.contentView.isVisible = false
            binding.pageEmptyStateView.render(
                title = getString(R.string.plugin_detail_load_error_title),
                description = getString(R.string.plugin_page_load_error_subtitle),
                actionText = getString(R.string.refresh),
                onActionClick = { viewModel.loadPluginDetail(pluginId) },
            )
        }

        viewModel.actionError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
                viewModel.clearActionError()
            }
        }

        // A compatibility problem opens the upgrade dialog instead of a toast and is cleared
        // afterwards so it is not shown twice.
        viewModel.compatibilityError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                showPluginUpgradeDialog(message)
                viewModel.clearCompatibilityError()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is created before setupViews and before the load is requested, because both
        // the listeners and the rendered results read it.
        _binding = FragmentPluginDetailBinding.bind(view)
        viewModel.init(requireContext())
        setupViews()
        viewModel.loadPluginDetail(pluginId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cached list makes openPreview ignore taps until renderPreviewImages runs
        // again for a new view.
        currentPreviewImages = emptyList()
        _binding = null
    }

    private fun bindPluginContent(plugin: PluginInfoBean) {
        binding.contentView.isVisible = true
        binding.pageEmptyStateView.hide()
        binding.tvPluginName.text = plugin.pluginName
        binding.tvPluginVersion.text = getString(R.string.plugin_module_version, plugin.version)
        // Falls back to pluginDesc when description is blank.
        binding.tvPluginDesc.text = plugin.description.ifBlank { plugin.pluginDesc }
        PluginUiBinder.bindIcon(binding.ivPluginIcon, plugin.iconUrl)
        renderPreviewImages(plugin.previewImages)
        renderCompatibleDevices(plugin.compatibleDevices)
        renderAuthor(plugin.author)
    }

    /**
     * Sizes are dp values converted with the screen density: at density 3, the minimum height is
     * 72 px, the side padding 24 px and the icon 36 px square. textColorRes tints only the icon,
     * while the label always uses one fixed colour.
     */
    private fun createTagChip(text: String, iconRes: Int, textColorRes: Int): LinearLayout {
        val density = resources.displayMetrics.density
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = (24 * density).toInt()
            background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_plugin_detail_tag)
            setPadding((8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt())
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = (8 * density).toInt()
            }

            val icon = AppCompatImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams((12 * density).toInt(), (12 * density).toInt())
                setImageResource(iconRes)
                setColorFilter(ContextCompat.getColor(requireContext(), textColorRes))
            }

            val label = TextView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = (4 * density).toInt()
                }
                this.text = text
                textSize = 12f
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            }

            addView(icon)
            addView(label)
        }
    }

    /**
     * With a did, the plugin opens straight for that device. Otherwise the device options are
     * loaded and a picker is shown, and the chosen device is saved before the plugin opens for it.
     */
    private fun handleApplyAction() {
        val plugin = currentPlugin ?: return
        if (did.isNotBlank()) {
            viewLifecycleOwner.lifecycleScope.launch {
                openPluginForDid(plugin)
            }
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val options = viewModel.loadApplyDeviceOptions(plugin, did)
            // The fragment can be detached or its view destroyed while the options load, and null
            // options mean no picker is shown.
            if (!isAdded || _binding == null || options == null) {
                return@launch
            }
            showPluginApplyDeviceDialog(options) { option ->
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.saveApplyDeviceSelection(
                        did = option.did,
                        deviceTypes = option.deviceTypes,
                        pluginId = plugin.pluginId,
                    )
                    openInstalledPlugin(plugin, option.did)
                }
            }
        }
    }

    /**
     * The state is resolved again from the cached fields at click time: Downloading pauses, Paused
     * resumes through installPlugin, and any other state ignores the click.
     */
    private fun handlePauseOrResume() {
        when (PluginDetailActionResolver.resolve(
            bean = currentPlugin,
            entity = currentInstalledPlugin,
            downloadEntity = currentDownloadTask,
            state = currentInstallState,
        )) {
            is PluginDetailActionState.Downloading -> viewModel.pausePluginDownload(pluginId)
            is PluginDetailActionState.Paused -> viewModel.installPlugin(pluginId)
            else -> Unit
        }
    }

    private fun handlePrimarySingleAction() {
        // Verifying and Extracting render this button disabled, so this check also drops clicks
        // that reach the handler anyway.
        if (!binding.btnPrimarySingleAction.isEnabled) return
        viewModel.installPlugin(pluginId)
    }

    /**
     * Passes the installed record cached at call time and returns the launcher's result, which
     * openPluginForDid passes on.
     */
    private fun openInstalledPlugin(plugin: PluginInfoBean, did: String): Boolean {
        return PluginInstalledLauncher.openInstalledPlugin(
            context = requireContext(),
            did = did,
            pluginInfo = plugin,
            installedPlugin = currentInstalledPlugin,
        )
    }

    // Stores the resolved device for the passed-in did, then opens the installed plugin.
    private suspend fun openPluginForDid(plugin: PluginInfoBean): Boolean {
        // Returns false without any side effect when the view is gone or no did was given;
        // tryAutoOpenForDid uses false to allow a later retry.
        if (!isAdded || _binding == null || did.isBlank()) {
            return false
        }

        val resolvedDevice = viewModel.loadDirectApplyDeviceOption(plugin, did)
        // If no device option is resolved, no selection is saved, but the plugin is still opened
        // with the raw did.
        if (resolvedDevice != null) {
            viewModel.saveApplyDeviceSelection(
                did = resolvedDevice.did,
                deviceTypes = resolvedDevice.deviceTypes,
                pluginId = plugin.pluginId,
            )
        }
        return openInstalledPlugin(plugin, did)
    }

    private fun openPreview(position: Int) {
        // The list is copied into an ArrayList for the preview screen, and the position indexes
        // the filtered list held in currentPreviewImages.
        if (currentPreviewImages.isEmpty()) return
        start(PluginPreviewFragment.newInstance(ArrayList(currentPreviewImages), position))
    }

    /**
     * Works with a null plugin as well: the resolver receives the nulls, the tags are cleared and
     * the version hint is hidden. For example, Downloading with 42 shows the progress panel with
     * the plugin_detail_downloading text filled with "42".
     */
    private fun renderActionState() {
        val plugin = currentPlugin
        val actionState = PluginDetailActionResolver.resolve(
            bean = plugin,
            entity = currentInstalledPlugin,
            downloadEntity = currentDownloadTask,
            state = currentInstallState,
        )
        renderTags(plugin, PluginDetailActionResolver.isLocalReady(plugin, currentInstalledPlugin), actionState)
        renderVersionHint(plugin, actionState)

        when (actionState) {
            is PluginDetailActionState.Get -> renderSinglePrimaryAction(
                text = getString(R.string.plugin_get),
                enabled = true,
                isPrimary = true,
            )
            is PluginDetailActionState.Apply -> renderApplyActions(showUpdate = false)
            is PluginDetailActionState.Downloading -> renderProgressAction(
                text = getString(R.string.plugin_detail_downloading, actionState.progressPercent.toString()),
                progress = actionState.progressPercent,
                paused = false,
            )
            is PluginDetailActionState.Update -> renderApplyActions(showUpdate = true)
            is PluginDetailActionState.Paused -> renderProgressAction(
                text = getString(R.string.plugin_detail_paused, actionState.progressPercent.toString()),
                progress = actionState.progressPercent,
                paused = true,
            )
            is PluginDetailActionState.Verifying -> renderSinglePrimaryAction(
                text = getString(R.string.plugin_detail_verifying),
                enabled = false,
                isPrimary = false,
            )
            is PluginDetailActionState.Extracting -> renderSinglePrimaryAction(
                text = getString(R.string.plugin_detail_extracting),
                enabled = false,
                isPrimary = false,
            )
        }
        // Both run on every render and are guarded by their flags. Install acts only on Get or
        // Paused and open acts only on Apply, so at most one of them acts per render.
        tryAutoInstallForDid(actionState)
        tryAutoOpenForDid(actionState)
    }

    /**
     * Apply and Update share this panel; only Update shows the update button.
     */
    private fun renderApplyActions(showUpdate: Boolean) {
        binding.layoutActionSingle.isVisible = false
        binding.layoutActionProgress.isVisible = false
        binding.layoutActionApply.isVisible = true
        binding.btnUpdate.isVisible = showUpdate
    }

    private fun renderAuthor(author: String?) {
        if (!author.isNullOrEmpty()) {
            binding.tvAuthorTitle.isVisible = true
            binding.tvAuthorDesc.isVisible = true
            binding.tvAuthorDesc.text = author
        } else {
            binding.tvAuthorTitle.isVisible = false
            binding.tvAuthorDesc.isVisible = false
        }
    }

    private fun renderCompatibleDevices(compatibleDevices: List<String>) {
        // The title follows the raw list size, and blank entries are skipped when rows are added.
        binding.tvCompatDevicesTitle.isVisible = compatibleDevices.isNotEmpty()
        // Old rows are removed first so repeated renders do not duplicate them.
        binding.layoutCompatDevices.removeAllViews()

        val density = resources.displayMetrics.density
        compatibleDevices
            .filter { it.isNotBlank() }
            .forEach { device ->
                binding.layoutCompatDevices.addView(
                    TextView(context).apply {
                        text = getString(R.string.plugin_module_item, device)
                        textSize = 14f
                        setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
                        setPadding(0, (4 * density).toInt(), 0, (4 * density).toInt())
                    }
                )
            }
    }

    private fun renderPreviewImages(images: List<String>) {
        // Blank URLs are dropped before they reach the adapter, so adapter positions match
        // currentPreviewImages.
        val normalizedImages = images.filter { it.isNotBlank() }
        currentPreviewImages = normalizedImages
        binding.tvPreviewLabel.isVisible = normalizedImages.isNotEmpty()
        binding.rvPreviewImages.isVisible = normalizedImages.isNotEmpty()
        previewAdapter.submitList(normalizedImages)
    }

    private fun renderProgressAction(
        text: String,
        progress: Int,
        paused: Boolean,
    ) {
        binding.layoutActionSingle.isVisible = false
        binding.layoutActionProgress.isVisible = true
        binding.layoutActionApply.isVisible = false
        // The same text is set on the base label and the highlight label, and
        // updateProgressActionHighlight then clips the highlight to the progress share.
        binding.tvProgressAction.text = text
        binding.tvProgressActionHighlight.text = text
        binding.progressDownload.progress = progress
        updateProgressActionHighlight(progress)
        binding.btnPauseResume.setImageResource(
            if (paused) R.drawable.svg_icon_download_resume else R.drawable.svg_icon_download_pause
        )
    }

    private fun renderSinglePrimaryAction(
        text: String,
        enabled: Boolean,
        isPrimary: Boolean,
    ) {
        binding.layoutActionSingle.isVisible = true
        binding.layoutActionProgress.isVisible = false
        binding.layoutActionApply.isVisible = false
        binding.btnPrimarySingleAction.text = text
        binding.btnPrimarySingleAction.isEnabled = enabled
        binding.btnPrimarySingleAction.setBackgroundResource(
            if (isPrimary) R.drawable.bg_plugin_get_button else R.drawable.bg_plugin_detail_action_secondary
        )
        binding.btnPrimarySingleAction.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isPrimary) android.R.color.white else R.color.color_666666
            )
        )
    }

    private fun renderTags(
        plugin: PluginInfoBean?,
        isLocalReady: Boolean,
        actionState: PluginDetailActionState,
    ) {
        // The tags are cleared before the null check so that a missing plugin leaves no stale
        // tags.
        binding.layoutTags.removeAllViews()
        plugin ?: return

        if (plugin.isOfficial) {
            binding.layoutTags.addView(
                createTagChip(
                    text = getString(R.string.plugin_module_official),
                    iconRes = R.drawable.svg_icon_plugin_tag_official,
                    textColorRes = R.color.white,
                )
            )
        }
        if (isLocalReady) {
            binding.layoutTags.addView(
                createTagChip(
                    text = getString(R.string.plugin_installed),
                    iconRes = R.drawable.svg_icon_plugin_installed,
                    textColorRes = R.color.colorFF4CAF50,
                )
            )
        }
        if (plugin.downloadCount.isNotBlank()) {
            binding.layoutTags.addView(
                createTagChip(
                    text = PluginUiBinder.formatMetricValue(plugin.downloadCount),
                    iconRes = R.drawable.svg_icon_plugin_downloads,
                    textColorRes = R.color.color_99000000,
                )
            )
        }
    }

    private fun renderVersionHint(
        plugin: PluginInfoBean?,
        actionState: PluginDetailActionState,
    ) {
        if (plugin == null) {
            binding.tvPluginVersionHint.isVisible = false
            binding.tvPluginVersionHint.text = ""
            return
        }

        val updateState = actionState as? PluginDetailActionState.Update
        // Prefers the Update state's non-blank currentVersion over plugin.version and overwrites
        // the label set in bindPluginContent. For example, currentVersion "1.2" and latestVersion
        // "1.5" show version 1.2 with an update hint containing "v1.5".
        val targetVersion = updateState?.currentVersion?.takeIf { it.isNotBlank() } ?: plugin.version
        binding.tvPluginVersion.text = getString(R.string.plugin_module_version, targetVersion)
        binding.tvPluginVersionHint.isVisible = updateState != null
        binding.tvPluginVersionHint.text = updateState?.let {
            getString(R.string.plugin_update_available, "v${it.latestVersion}")
        }.orEmpty()
    }

    private fun setupViews() {
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            // Back goes through the dispatcher, so any registered back callbacks run before the
            // default handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.rvPreviewImages.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false,
        )
        binding.rvPreviewImages.adapter = previewAdapter
        // Positions from the adapter index the filtered preview list.
        previewAdapter.setOnItemClickListener { position ->
            openPreview(position)
        }

        binding.btnPrimarySingleAction.clickWithFilter {
            handlePrimarySingleAction()
        }
        binding.btnPauseResume.clickWithFilter { handlePauseOrResume() }
        binding.btnCancelDownload.clickWithFilter { viewModel.cancelPluginDownload(pluginId) }
        binding.btnApply.clickWithFilter { handleApplyAction() }
        binding.btnUpdate.clickWithFilter { viewModel.installPlugin(pluginId) }
        binding.btnDelete.clickWithFilter { showDeleteConfirmDialog() }
    }

    private fun showDeleteConfirmDialog() {
        showPluginDeleteConfirmDialog {
            viewModel.uninstallPlugin(pluginId)
        }
    }

    private fun tryAutoInstallForDid(actionState: PluginDetailActionState) {
        // enableAutoOpen gates the auto install as well. The flag is set before installPlugin so
        // that the renders caused by the resulting state changes do not start it again.
        if (!enableAutoOpen || did.isBlank() || hasConsumedAutoInstall) return
        when (actionState) {
            is PluginDetailActionState.Get, is PluginDetailActionState.Paused -> {
                hasConsumedAutoInstall = true
                viewModel.installPlugin(pluginId)
            }
            else -> Unit
        }
    }

    /**
     * Needs a loaded plugin. A failed open resets the flag, so the next Apply render tries again.
     */
    private fun tryAutoOpenForDid(actionState: PluginDetailActionState) {
        val plugin = currentPlugin ?: return
        if (!enableAutoOpen || did.isBlank() || hasConsumedDirectOpen) return
        if (actionState !is PluginDetailActionState.Apply) return

        // The flag is set before the suspending open so that renders arriving during it cannot
        // start a second open.
        hasConsumedDirectOpen = true
        viewLifecycleOwner.lifecycleScope.launch {
            val opened = openPluginForDid(plugin)
            if (!opened) {
                hasConsumedDirectOpen = false
            }
        }
    }

    // Clips the highlighted label so only the downloaded share of it is shown.
    private fun updateProgressActionHighlight(progress: Int) {
        // Posted so that the label has been measured; _binding is checked again because the view
        // may have been destroyed before the post runs.
        binding.tvProgressActionHighlight.post {
            if (_binding == null) return@post
            val width = binding.tvProgressActionHighlight.width
            val height = binding.tvProgressActionHighlight.height
            if (width <= 0 || height <= 0) return@post
            // For example, width 300 and progress 42 give a visible right edge of 126; progress
            // outside 0 to 100 is clamped first.
            val visibleRight = (width * progress.coerceIn(0, 100) / 100f).toInt()
            binding.tvProgressActionHighlight.clipBounds = Rect(0, 0, visibleRight, height)
        }
    }
}
