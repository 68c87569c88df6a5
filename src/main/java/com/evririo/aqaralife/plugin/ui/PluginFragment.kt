/*
 * Runs the plugin market home screen: a snapping banner carousel with dot indicators and timed
 * auto-advance, a horizontal recommended list and a two-column official grid, all fed by a
 * PluginViewModel shared with the activity. onViewCreated binds the views, wires adapters and
 * listeners and applies window insets, then asks the view model to load; initObserver copies each
 * LiveData into its adapter and recomputes the page-wide progress and error state. Scrolling
 * drives paging: the recommended list near its end and the outer scroll content near its bottom
 * each request the next page. Banner auto-advance runs only while canAutoScrollBanner is true,
 * which resume and visible callbacks set and pause and invisible callbacks clear, and every
 * scheduling call first removes any pending runnable.
 */
package com.evririo.aqaralife.plugin.ui

import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginBinding
import com.evririo.aqaralife.plugin.bean.BannerBean
import com.evririo.aqaralife.plugin.model.PluginViewModel
import com.evririo.aqaralife.utils.ToastUtil

class PluginFragment : BaseFragment() {

    companion object {
        const val TAG = "PluginFragment"

        private const val BANNER_AUTO_SCROLL_INTERVAL = 3000L
    }

    /**
     * Scoped to the hosting activity, so the loaded data outlives this fragment's view and is
     * shared with other fragments of that activity.
     */
    private val viewModel: PluginViewModel by activityViewModels()

    private var _binding: FragmentPluginBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so delayed callbacks check _binding before
     * touching views.
     */
    private val binding get() = _binding!!

    private val bannerAdapter by lazy { PluginBannerAdapter() }

    private val recommendAdapter by lazy { PluginRecommendAdapter() }

    private val officialAdapter by lazy { PluginOfficialAdapter() }

    /**
     * Makes the banner list settle on one page at a time; syncBannerIndicator asks it which page
     * is current.
     */
    private val bannerSnapHelper = PagerSnapHelper()

    /**
     * Bound to the main looper so the auto-advance runnable can touch views directly.
     */
    private val bannerAutoScrollHandler = Handler(Looper.getMainLooper())

    /**
     * Conditions are checked again here because they can change during the delay; after advancing,
     * the runnable queues itself again, giving a loop that runs until stopBannerAutoScroll or a
     * failed check ends it.
     */
    private val bannerAutoScrollRunnable = Runnable {
        if (!canAutoScrollBanner || _binding == null || bannerAdapter.data.size <= 1) {
            return@Runnable
        }

        scrollToNextBanner()
        scheduleBannerAutoScroll()
    }

    private var canAutoScrollBanner = false

    /**
     * Scroll offset at which the centred title appears; Int.MAX_VALUE keeps the title hidden until
     * the layout has been measured.
     */
    private var collapseTitleTrigger = Int.MAX_VALUE

    /**
     * A user drag or a settling smooth scroll cancels the pending advance; when scrolling stops,
     * the indicator follows the snapped page and the timer restarts. The restart has to happen
     * here because scheduleBannerAutoScroll refuses to post while the list is not idle.
     */
    private val bannerScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    syncBannerIndicator()
                    scheduleBannerAutoScroll()
                }

                RecyclerView.SCROLL_STATE_DRAGGING,
                RecyclerView.SCROLL_STATE_SETTLING -> stopBannerAutoScroll()
            }
        }
    }

    override fun getResLayoutId(): Int = R.layout.fragment_plugin

    override fun getNavigationBgColor(): Int = R.color.color_F9FAFB

    override fun isDarkMode(): Boolean {
        return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPluginBinding.bind(view)
        // The view model is initialised before the load call below.
        viewModel.init(requireContext())
        setupViews()
        setupEdgeToEdge()
        viewModel.loadMarketHome()
    }

    private fun setupViews() {
        binding.titleCenter.text = ""
        // Posted so it runs after layout, when bottom holds a real value; the current scrollY is
        // then applied right away instead of waiting for the next scroll event.
        binding.layoutScrollTitle.post {
            collapseTitleTrigger = binding.layoutScrollTitle.bottom.coerceAtLeast(0)
            updateCollapsingTitle(binding.scrollContent.scrollY)
        }

        binding.rvBanners.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false,
        )
        binding.rvBanners.adapter = bannerAdapter
        // A RecyclerView accepts only one fling listener, so attach the snap helper once
        if (binding.rvBanners.onFlingListener == null) {
            bannerSnapHelper.attachToRecyclerView(binding.rvBanners)
        }
        binding.rvBanners.addOnScrollListener(bannerScrollListener)
        bannerAdapter.setOnItemClickListener { _, _, position ->
            handleBannerAction(bannerAdapter.getItem(position))
        }

        binding.rvRecommendPlugins.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false,
        )
        binding.rvRecommendPlugins.adapter = recommendAdapter
        binding.rvRecommendPlugins.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls toward later items count; with 10 items, seeing position 8 or 9
                // requests the next page, and each further scroll event in that range requests it
                // again.
                if (dx <= 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (lm.findLastVisibleItemPosition() >= recommendAdapter.itemCount - 2) {
                    viewModel.loadNextHomeRecommendPage()
                }
            }
        })
        // Adds the decoration only when none is present, so the spacing is never applied twice.
        if (binding.rvRecommendPlugins.itemDecorationCount == 0) {
            binding.rvRecommendPlugins.addItemDecoration(
                PluginSpacingItemDecoration(
                    spanCount = 1,
                    spacingPx = resources.getDimensionPixelSize(R.dimen.dp_12),
                    includeEdge = false,
                ),
            )
        }
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val item = recommendAdapter.getItem(position)
            PluginContainerActivity.launch(requireContext(), "detail", item.pluginId)
        }

        // Two-column grid; the matching decoration below uses spanCount 2.
        binding.rvOfficialPlugins.layoutManager = GridLayoutManager(context, 2)
        binding.rvOfficialPlugins.adapter = officialAdapter
        if (binding.rvOfficialPlugins.itemDecorationCount == 0) {
            binding.rvOfficialPlugins.addItemDecoration(
                PluginSpacingItemDecoration(
                    spanCount = 2,
                    spacingPx = resources.getDimensionPixelSize(R.dimen.dp_12),
                    includeEdge = false,
                ),
            )
        }
        officialAdapter.setOnItemClickListener { _, _, position ->
            val item = officialAdapter.getItem(position)
            PluginContainerActivity.launch(requireContext(), "detail", item.pluginId)
        }

        // Entry icons open PluginContainerActivity on a named route with no plugin id.
        binding.ivInstalledEntry.clickWithFilter {
            PluginContainerActivity.launch(requireContext(), "installed")
        }
        binding.ivScanEntry.clickWithFilter {
            PluginContainerActivity.launch(requireContext(), "scan")
        }
        binding.tvViewAllOfficial.clickWithFilter {
            PluginContainerActivity.launch(requireContext(), "official_list")
        }

        // Load the next page of official plugins when the content is scrolled near its bottom
        binding.scrollContent.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            updateCollapsingTitle(scrollY)
            // The first child holds all the scrolled content; without it there is nothing to
            // measure.
            val child = binding.scrollContent.getChildAt(0) ?: return@OnScrollChangeListener
            // Distance left before the bottom: for example, child height 3000, scroll view height
            // 1000 and scrollY 1950 give 50, and a page is requested if that is at most the dp_80
            // size in pixels.
            val bottomDiff = child.height - (scrollY + binding.scrollContent.height)
            if (bottomDiff <= resources.getDimensionPixelSize(R.dimen.dp_80)) {
                viewModel.loadNextHomeOfficialPage()
            }
        })

    }

    private fun handleBannerAction(banner: BannerBean) {
        when (banner.actionType.lowercase()) {
            "plugin_details", "plugin_detail", "plugindetail", "detail", "details", "plugin" -> {
                if (banner.actionTarget.isNotBlank()) {
                    PluginContainerActivity.launch(
                        requireContext(),
                        "detail",
                        banner.actionTarget,
                    )
                }
            }

            "recommend_list" -> {
                PluginContainerActivity.launch(
                    requireContext(),
                    "recommend_list",
                )
            }

            "web" -> {
                if (banner.actionTarget.startsWith("http://") || banner.actionTarget.startsWith("https://")) {
                    goToWeb(banner.actionTarget)
                }
            }

            else -> {
                if (banner.actionTarget.startsWith("http://") || banner.actionTarget.startsWith("https://")) {
                    goToWeb(banner.actionTarget)
                }
            }
        }
    }

    /**
     * Routes through ARouter by path string; how the extras are read is up to the destination
     * screen.
     */
    private fun goToWeb(url: String) {
        ARouter.getInstance()
            .build("/lm_module_web/webActivity")
            .withString("url", url)
            .withBoolean("enableJsCallHandler", true)
            .withBoolean("hideTitleBar", false)
            .withBoolean("enableUrlValidation", true)
            .withBoolean("disableZoomControls", true)
            .withSerializable(
                "jsInterfaceKeys",
                arrayOf("CommunityBehavior"),
            )
            .navigation()
    }

    /**
     * Removing first means at most one runnable is ever queued. Nothing is posted while
     * auto-scroll is turned off, the view is gone, the fragment is hidden, there are fewer than
     * two banners, or the list is still moving.
     */
    private fun scheduleBannerAutoScroll() {
        stopBannerAutoScroll()

        if (!canAutoScrollBanner || _binding == null || isHidden || bannerAdapter.data.size <= 1) {
            return
        }

        if (binding.rvBanners.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        bannerAutoScrollHandler.postDelayed(
            bannerAutoScrollRunnable,
            BANNER_AUTO_SCROLL_INTERVAL,
        )
    }

    private fun stopBannerAutoScroll() {
        bannerAutoScrollHandler.removeCallbacks(bannerAutoScrollRunnable)
    }

    private fun scrollToNextBanner() {
        val layoutManager = binding.rvBanners.layoutManager as? LinearLayoutManager ?: return
        // Prefers the fully visible banner and falls back to a partly visible one during an offset
        // layout.
        val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            .takeIf { it != RecyclerView.NO_POSITION }
            ?: layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return
        }

        // For example, with 3 banners, current position 1 smooth-scrolls to 2, while position 2
        // gives 3, which is not below 3, so the list jumps back to 0.
        val nextPosition = firstVisiblePosition + 1
        if (nextPosition < bannerAdapter.data.size) {
            binding.rvBanners.smoothScrollToPosition(nextPosition)
        } else {
            // An instant jump does not pass through the settling-to-idle transition that calls
            // syncBannerIndicator, so the indicator is set here.
            binding.rvBanners.scrollToPosition(0)
            renderBannerIndicatorState(0)
        }
    }

    private fun syncBannerIndicator() {
        // Finds the child nearest the snap point; returns early when the list is empty or not yet
        // laid out.
        val snapView = bannerSnapHelper.findSnapView(binding.rvBanners.layoutManager) ?: return
        val position = binding.rvBanners.getChildAdapterPosition(snapView)
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        renderBannerIndicatorState(position)
    }

    /**
     * Rebuilds the dots from scratch on every banner update. With 0 or 1 banners the row is hidden
     * and left empty; otherwise one rounded dot per banner is added, spaced by a start margin,
     * with the first one highlighted.
     */
    private fun renderBannerIndicators(count: Int) {
        binding.layoutBannerIndicators.removeAllViews()
        binding.layoutBannerIndicators.isVisible = count > 1

        if (count <= 1) {
            return
        }

        repeat(count) { index ->
            val indicator = View(requireContext())
            val width = indicator.resources.getDimensionPixelSize(R.dimen.dp_16)
            val height = indicator.resources.getDimensionPixelSize(R.dimen.dp_5)
            val params = LinearLayout.LayoutParams(width, height)
            if (index > 0) {
                params.marginStart = indicator.resources.getDimensionPixelSize(R.dimen.dp_5)
            }
            indicator.layoutParams = params
            indicator.background = GradientDrawable().apply {
                cornerRadius = indicator.resources.getDimensionPixelSize(R.dimen.dp_5).toFloat()
                setColor(
                    ContextCompat.getColor(
                        indicator.context,
                        if (index == 0) R.color.color_9CA3AF else R.color.color_E5E7EB,
                    ),
                )
            }
            binding.layoutBannerIndicators.addView(indicator)
        }
    }

    /**
     * Repaints every existing dot with a new background and highlights only selectedIndex; an
     * index with no matching dot leaves them all unhighlighted.
     */
    private fun renderBannerIndicatorState(selectedIndex: Int) {
        val count = binding.layoutBannerIndicators.childCount
        for (index in 0 until count) {
            val indicator = binding.layoutBannerIndicators.getChildAt(index)
            indicator.background = GradientDrawable().apply {
                cornerRadius = resources.getDimensionPixelSize(R.dimen.dp_5).toFloat()
                setColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (index == selectedIndex) R.color.color_9CA3AF else R.color.color_E5E7EB,
                    ),
                )
            }
        }
    }

    private fun updateCollapsingTitle(scrollY: Int) {
        // The title appears once the content has scrolled past the bottom of the in-page title
        // block.
        binding.titleCenter.text = if (scrollY >= collapseTitleTrigger) {
            getString(R.string.plugin_market_plugin_market)
        } else {
            ""
        }
    }

    /**
     * Works out the page-level state from all sources at once, so each observer can call it after
     * any change. Progress and the full-page error appear only when all three adapters are empty.
     * For example, if a reload fails while banners are still shown, the content stays and the
     * error view stays hidden.
     */
    private fun renderHomeState() {
        val loading = viewModel.loading.value == true
        val recommend = viewModel.homeRecommendPage.value
        val official = viewModel.homeOfficialPage.value
        // Banners have no loading flag of their own; the view model's global loading flag stands
        // in for them.
        val bannerLoading = loading
        val recommendLoading = recommend?.isLoading == true
        val officialLoading = official?.isLoading == true
        val anyLoading = bannerLoading || recommendLoading || officialLoading
        val error = viewModel.homeLoadError.value

        val hasAnyData = bannerAdapter.data.isNotEmpty() ||
            recommendAdapter.data.isNotEmpty() ||
            officialAdapter.data.isNotEmpty()
        val showErrorState = !error.isNullOrBlank() && !hasAnyData
        val showProgress = anyLoading && !hasAnyData

        binding.progressBar.isVisible = showProgress
        // Content is hidden whenever progress or the error view takes its place.
        binding.scrollContent.isVisible = !showErrorState && !showProgress

        if (showErrorState) {
            val title = getString(R.string.plugin_common_load_failed)
            binding.pageEmptyStateView.render(
                title = title,
                description = getString(R.string.plugin_market_empty_subtitle_plugin_list_unavailable),
                actionText = getString(R.string.plugin_market_retry),
            ) {
                // Retry runs the same full home load as the first one.
                viewModel.loadMarketHome()
            }
        } else {
            binding.pageEmptyStateView.hide()
        }
    }

    private fun setupEdgeToEdge() {
        // The top system-bar inset becomes the toolbar's top padding, and the bottom inset plus
        // dp_66 becomes the scroll content's bottom padding; other padding sides are kept.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.layoutToolbar.setPadding(
                binding.layoutToolbar.paddingLeft,
                bars.top,
                binding.layoutToolbar.paddingRight,
                binding.layoutToolbar.paddingBottom,
            )
            binding.scrollContent.setPadding(
                binding.scrollContent.paddingLeft,
                binding.scrollContent.paddingTop,
                binding.scrollContent.paddingRight,
                bars.bottom + resources.getDimensionPixelSize(R.dimen.dp_66),
            )
            insets
        }
        // Asks for insets to be dispatched again so the listener runs for the current window.
        ViewCompat.requestApplyInsets(binding.root)
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        // The order matters: the adapter gets the new list first, because the indicator, sync and
        // scheduling steps all read bannerAdapter.data or the laid-out children.
        viewModel.banners.observe(viewLifecycleOwner, Observer { banners ->
            bannerAdapter.setList(banners)
            binding.layoutBannerContainer.isVisible = banners.isNotEmpty()
            renderBannerIndicators(banners.size)
            syncBannerIndicator()
            scheduleBannerAutoScroll()
            renderHomeState()
        })
        viewModel.homeRecommendPage.observe(viewLifecycleOwner, Observer { state ->
            recommendAdapter.setList(state.items)
            binding.layoutRecommendSection.isVisible = state.items.isNotEmpty()
            renderHomeState()
        })
        viewModel.homeOfficialPage.observe(viewLifecycleOwner, Observer { state ->
            officialAdapter.setList(state.items)
            binding.layoutOfficialSection.isVisible = state.items.isNotEmpty()
            renderHomeState()
        })
        viewModel.compatibilityError.observe(viewLifecycleOwner, Observer { message ->
            if (!message.isNullOrBlank()) {
                showPluginUpgradeDialog(message)
                viewModel.clearCompatibilityError()
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, Observer { renderHomeState() })
        viewModel.homeLoadError.observe(viewLifecycleOwner, Observer { renderHomeState() })
        // With no data on screen the full-page error view reports the failure, so a toast is shown
        // only over existing content; the message is cleared either way.
        viewModel.homeToastError.observe(viewLifecycleOwner, Observer { message ->
            if (message.isNullOrBlank()) return@Observer
            val hasAnyData = bannerAdapter.data.isNotEmpty() ||
                    recommendAdapter.data.isNotEmpty() ||
                    officialAdapter.data.isNotEmpty()
            if (hasAnyData) {
                ToastUtil.showToast(message)
            }
            viewModel.clearHomeToastError()
        })
        viewModel.actionError.observe(viewLifecycleOwner, Observer { message ->
            if (!message.isNullOrBlank()) {
                ToastUtil.showToast(message)
                viewModel.clearActionError()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Lets the auto-advance loop run again; onSupportVisible does the same.
        canAutoScrollBanner = true
        scheduleBannerAutoScroll()
    }

    override fun onPause() {
        // The pending advance is removed before the flag is cleared; the runnable also checks the
        // flag in case it was already running.
        stopBannerAutoScroll()
        canAutoScrollBanner = false
        super.onPause()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        canAutoScrollBanner = true
        scheduleBannerAutoScroll()
    }

    override fun onSupportInvisible() {
        stopBannerAutoScroll()
        canAutoScrollBanner = false
        super.onSupportInvisible()
    }

    override fun onDestroyView() {
        // Stops the timer before the view goes away, then resets the title trigger so the next
        // view waits for its own measurement, and releases the binding.
        stopBannerAutoScroll()
        super.onDestroyView()
        collapseTitleTrigger = Int.MAX_VALUE
        _binding = null
    }
}
