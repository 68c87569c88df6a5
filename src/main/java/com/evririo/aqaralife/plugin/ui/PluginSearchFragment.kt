/*
 * Drives a plugin search screen. Typed text resets local state and asks the activity-scoped view
 * model to search. The view model's search page, installed records, download tasks and install
 * states come back through observers into the adapter and four cached fields. Every change ends in
 * renderPageState, which shows one of the default, error, loading or result views. Scrolling near
 * the end asks for the next page, and row action buttons install, pause or open details depending
 * on their state.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginSearchBinding
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.utils.ToastUtil

class PluginSearchFragment : BaseFragment() {

    private var _binding: FragmentPluginSearchBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; outside that window the non-null
     * assertion throws because _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: PluginViewModel by activityViewModels()
    private val searchAdapter by lazy {
        PluginSearchAdapter()
    }

    /**
     * These four fields mirror the latest query and search page so renderPageState can run from
     * both typed input and view model updates with the same inputs.
     */
    private var currentQuery: String = ""
    private var isSearchLoading: Boolean = false
    private var currentResults: List<PluginInfoBean> = emptyList()
    private var currentSearchError: String? = null

    override fun isDarkMode(): Boolean =
        resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES

    override fun getResLayoutId() = R.layout.fragment_plugin_search

    override fun initObserver(savedInstanceState: Bundle?) {
        viewModel.searchPage.observe(viewLifecycleOwner) { searchPage ->
            currentResults = searchPage.items
            // An append also counts as loading, so an empty list during either kind of load shows
            // the blank loading view instead of the no-results message.
            isSearchLoading = searchPage.isLoading || searchPage.isAppending
            currentSearchError = searchPage.errorMessage
            renderPageState()
        }
        viewModel.installedPluginRecords.observe(viewLifecycleOwner) { records ->
            searchAdapter.updateInstalledPlugins(records)
        }
        viewModel.downloadTasks.observe(viewLifecycleOwner) { downloadTasks ->
            searchAdapter.updateDownloadTasks(downloadTasks)
        }
        viewModel.installStates.observe(viewLifecycleOwner) { installStates ->
            searchAdapter.updateInstallStates(installStates)
        }
        viewModel.actionError.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
                // Clearing after the toast stops the same message from showing again when LiveData
                // hands its last value to a new observer, such as after the view is recreated.
                viewModel.clearActionError()
            }
        }
        viewModel.compatibilityError.observe(viewLifecycleOwner) { version ->
            if (!version.isNullOrBlank()) {
                showPluginUpgradeDialog(version)
                viewModel.clearCompatibilityError()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPluginSearchBinding.bind(view)
        // The view model is shared with the activity, so its state can outlive this fragment's
        // view while init is called on each view creation.
        viewModel.init(requireContext())
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() = binding.run {
        layoutClose.clickWithFilter {
            requireActivity().onBackPressed()
        }
        rvSearchResults.layoutManager = LinearLayoutManager(context)
        rvSearchResults.adapter = searchAdapter
        rvSearchResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls with a non-blank query load more; upward scrolls and the
                // blank start screen never do.
                if (dy <= 0 || currentQuery.isBlank()) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Prefetch threshold: with 20 items, a last visible position of 17 or more
                // requests the next page, and it can fire on each scroll step past that point.
                if (layoutManager.findLastVisibleItemPosition() >= searchAdapter.itemCount - 3) {
                    viewModel.loadNextSearchPage()
                }
            }
        })
        searchAdapter.setOnItemContentClickListener { plugin ->
            start(PluginDetailFragment.newInstance(pluginId = plugin.pluginId))
        }
        searchAdapter.setOnActionClickListener { plugin, state ->
            handleActionClick(plugin, state)
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                handleSearchInputChanged(s?.toString().orEmpty())
            }
        })
        etSearch.requestFocus()
        // The first render shows the default hint before any search page arrives.
        renderPageState()
    }

    /**
     * Results are cleared in both branches so rows from the previous query never linger, and a
     * non-blank query stays loading until the next search page overwrites these fields. A blank
     * query is still sent, so the view model also sees the search cleared.
     */
    private fun handleSearchInputChanged(query: String) {
        currentQuery = query
        currentSearchError = null
        if (query.isBlank()) {
            currentResults = emptyList()
            isSearchLoading = false
        } else {
            currentResults = emptyList()
            isSearchLoading = true
        }
        renderPageState()
        viewModel.searchPlugins(query)
    }

    private fun handleActionClick(
        plugin: PluginInfoBean,
        state: PluginOfficialListActionState
    ) {
        // Get, Update and Paused all start or resume installing, Downloading pauses, and taps
        // during Verifying and Extracting do nothing.
        when (state) {
            is PluginOfficialListActionState.Downloaded -> start(
                PluginDetailFragment.newInstance(
                    pluginId = plugin.pluginId
                )
            )

            is PluginOfficialListActionState.Get,
            is PluginOfficialListActionState.Update,
            is PluginOfficialListActionState.Paused -> viewModel.installPlugin(plugin)

            is PluginOfficialListActionState.Downloading -> viewModel.pausePluginDownload(
                plugin.pluginId
            )

            is PluginOfficialListActionState.Verifying,
            is PluginOfficialListActionState.Extracting -> Unit
        }
    }

    private fun renderPageState() {
        // Observer or text callbacks can arrive after the view is gone; returning early keeps the
        // binding getter from throwing.
        if (!isAdded || _binding == null) {
            return
        }
        when {
            // Order matters: a blank query beats an error, an error beats loading, and loading
            // beats empty. For example, a failed search that still holds items shows the error
            // screen.
            currentQuery.isBlank() -> renderEmptyState(
                title = getString(R.string.plugin_empty_default),
                subtitle = getString(R.string.plugin_empty_search_default_hint),
                iconRes = R.drawable.empty_official_plugin_search_ic
            )
            !currentSearchError.isNullOrBlank() -> renderEmptyState(
                title = getString(R.string.plugin_search_error),
                subtitle = getString(R.string.plugin_search_error_hint),
                actionText = getString(R.string.button_reload_refresh),
                iconRes = R.drawable.page_error_ic
            ) {
                viewModel.retrySearch()
            }
            // While the first page loads, both containers are hidden, giving a blank area rather
            // than an early empty message. Once items exist, appends fall through to the result
            // view.
            isSearchLoading && currentResults.isEmpty() -> {
                binding.rvSearchResults.visibility = View.GONE
                binding.layoutStateContainer.visibility = View.GONE
                binding.viewEmptyState.hide()
            }
            currentResults.isEmpty() -> renderEmptyState(
                title = getString(R.string.plugin_empty_default),
                subtitle = getString(R.string.plugin_empty_search_default_hint),
                iconRes = R.drawable.empty_official_plugin_search_ic
            )
            else -> renderResultState()
        }
    }

    private fun renderResultState() {
        // The adapter gets the whole current list on every update, appended pages included.
        searchAdapter.setList(currentResults)
        binding.viewEmptyState.hide()
        binding.layoutStateContainer.visibility = View.GONE
        binding.rvSearchResults.visibility = View.VISIBLE
    }

    /**
     * The error case is the only caller that passes an action, which retries the search.
     */
    private fun renderEmptyState(
        title: String,
        subtitle: String? = null,
        actionText: String? = null,
        iconRes: Int,
        action: (() -> Unit)? = null
    ) {
        binding.rvSearchResults.visibility = View.GONE
        binding.layoutStateContainer.visibility = View.VISIBLE
        binding.viewEmptyState.render(
            title = title,
            description = subtitle,
            actionText = actionText,
            iconRes = iconRes,
            backgroundRes = R.drawable.plugin_empty_state_bg,
            onActionClick = action
        )
    }

}
