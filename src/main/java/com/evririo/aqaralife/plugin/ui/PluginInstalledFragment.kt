/*
 * Shows the user's installed plugins from the activity-scoped PluginViewModel, switching between a
 * list and an empty-state view that links to the official plugin list. Each LiveData stream from
 * the view model feeds the list or its adapter, and adapter callbacks come back here. Content taps
 * open the detail page, action taps are mapped by download state, and delete taps ask for
 * confirmation before uninstalling. A centered title appears once scrolling passes a threshold
 * measured after layout. The binding exists only from onViewCreated, which binds before setupViews
 * reads it, until onDestroyView clears it.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginInstalledBinding
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.applyUnifiedBackIcon

class PluginInstalledFragment : BaseFragment() {

    private var _binding: FragmentPluginInstalledBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PluginViewModel by activityViewModels()
    private val installedAdapter by lazy { PluginInstalledAdapter() }
    /**
     * Int.MAX_VALUE is a threshold no scroll position reaches, so the centered title stays blank
     * until the posted measurement in setupViews replaces it.
     */
    private var collapseTitleTrigger = Int.MAX_VALUE

    private fun handleActionClick(plugin: InstalledPluginEntity, actionState: PluginInstalledListResolvedState) {
        // Update, Get and Paused all go through installPlugin with the state's actionPlugin, not
        // the row entity, so a paused download resumes the same way a new one starts. Downloading
        // pauses, Downloaded opens the detail page, and taps during Verifying or Extracting do
        // nothing.
        when (val state = actionState.actionState) {
            is PluginOfficialListActionState.Update,
            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Paused -> viewModel.installPlugin(actionState.actionPlugin)
            is PluginOfficialListActionState.Downloading -> viewModel.pausePluginDownload(plugin.pluginId)
            is PluginOfficialListActionState.Downloaded -> start(PluginDetailFragment.newInstance(plugin.pluginId))
            is PluginOfficialListActionState.Verifying,
            is PluginOfficialListActionState.Extracting -> Unit
        }
    }

    private fun renderInstalledState(plugins: List<InstalledPluginEntity>) {
        val isEmpty = plugins.isEmpty()
        // With three plugins the subtitle is plugin_installed_summary formatted with 3; with none
        // it is the no-plugins text.
        binding.tvPageSubtitle.text = if (isEmpty) {
            getString(R.string.plugin_no_installed_plugins)
        } else {
            getString(R.string.plugin_installed_summary, plugins.size)
        }
        binding.rvInstalledPlugins.isVisible = !isEmpty
        binding.emptyContainer.isVisible = isEmpty

        // The empty-state action opens the official list so the user has somewhere to go; with
        // items present the view is hidden again in case an earlier update showed it.
        if (isEmpty) {
            binding.pageEmptyStateView.render(
                title = getString(R.string.plugin_empty_installed_title),
                description = getString(R.string.plugin_empty_installed_description),
                actionText = getString(R.string.plugin_explore_official),
                iconRes = R.drawable.illustration_plus_icon
            ) {
                start(
                    PluginOfficialListFragment.newInstance(
                        PluginOfficialListFragment.PluginListScene.OFFICIAL
                    )
                )
            }
        } else {
            binding.pageEmptyStateView.hide()
        }
    }

    private fun setupViews() {
        // Starts blank; updateCollapsingTitle is what fills it once the threshold is passed.
        binding.titleBar.setTextCenter("")
        binding.titleBar.applyUnifiedBackIcon()
        binding.titleBar.setOnLeftClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.scrollContent.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            updateCollapsingTitle(scrollY)
        }
        // The centered title appears once the page subtitle has scrolled out of the header
        binding.layoutHeader.post {
            // Measured in a posted block because bottom and height are only valid after layout.
            // Example: header bottom 400 and subtitle height 60 give 340, so scrollY 340 or more
            // shows the title. A negative result clamps to 0, showing the title even at the top.
            collapseTitleTrigger = (binding.layoutHeader.bottom - binding.tvPageSubtitle.height).coerceAtLeast(0)
            // Applies the new threshold right away, since the content may already be scrolled when
            // measuring finishes.
            updateCollapsingTitle(binding.scrollContent.scrollY)
        }

        binding.rvInstalledPlugins.layoutManager = LinearLayoutManager(requireContext())
        binding.rvInstalledPlugins.adapter = installedAdapter

        installedAdapter.onContentClickListener = { pluginId ->
            start(PluginDetailFragment.newInstance(pluginId))
        }

        installedAdapter.onActionClickListener = { plugin, actionState ->
            handleActionClick(plugin, actionState)
        }

        installedAdapter.onDeleteClickListener = { pluginId, _ ->
            showDeleteConfirmDialog(pluginId)
        }
    }

    private fun showDeleteConfirmDialog(pluginId: String) {
        showPluginDeleteConfirmDialog {
            viewModel.uninstallPlugin(pluginId)
        }
    }

    private fun updateCollapsingTitle(scrollY: Int) {
        binding.titleBar.setTextCenter(
            if (scrollY >= collapseTitleTrigger) {
                getString(R.string.plugin_system)
            } else {
                ""
            }
        )
    }

    override fun getResLayoutId(): Int = R.layout.fragment_plugin_installed

    override fun initObserver(savedInstanceState: Bundle?) {
        viewModel.installedPlugins.observe(viewLifecycleOwner) { plugins ->
            renderInstalledState(plugins)
            // Subtitle and visibility are rendered before the adapter gets the same list, so both
            // always reflect one emission.
            installedAdapter.setList(plugins)
        }
        viewModel.installedLatestVersions.observe(viewLifecycleOwner) { latestVersions ->
            installedAdapter.updateLatestVersions(latestVersions)
        }
        viewModel.installedPluginSummaries.observe(viewLifecycleOwner) { pluginSummaries ->
            installedAdapter.updatePluginSummaries(pluginSummaries)
        }
        viewModel.downloadTasks.observe(viewLifecycleOwner) { tasks ->
            installedAdapter.updateDownloadTasks(tasks)
        }
        viewModel.installStates.observe(viewLifecycleOwner) { states ->
            installedAdapter.updateInstallStates(states)
        }
        viewModel.compatibilityError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                showPluginUpgradeDialog(message)
                // Cleared after showing because LiveData redelivers its last value to a new
                // observer, which would reopen the dialog after the view is recreated.
                viewModel.clearCompatibilityError()
            }
        }
        viewModel.actionError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
                // Cleared for the same reason as the compatibility error, so one toast is shown
                // per error.
                viewModel.clearActionError()
            }
        }
    }

    override fun isDarkMode(): Boolean {
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode != Configuration.UI_MODE_NIGHT_YES
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset so a recreated view hides the title until it is measured again, rather than using
        // the old view's threshold.
        collapseTitleTrigger = Int.MAX_VALUE
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPluginInstalledBinding.bind(view)
        viewModel.init(requireContext())
        setupViews()
    }

}
