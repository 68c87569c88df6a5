/*
 * Shows the home device list, driven by a paging adapter that collects HomeViewModel's paging
 * data. Each load-state change and each page update runs through renderLoadState. That method
 * picks one of three mutually exclusive panels: the skeleton loader, the empty/error panel or the
 * recycler. It also drives the refresh button's spin animation. The spin is held for a minimum
 * time so that fast loads still show it. Every view-bound job runs in
 * viewLifecycleOwner.lifecycleScope, and all view and animator state is torn down in onDestroyView
 * before the binding is cleared.
 */
package com.evririo.aqaralife.main.tab

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.alink.ALinkConfigManager
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentHomeBinding
import com.evririo.aqaralife.main.model.HomeViewModel
import com.evririo.aqaralife.main.sync.SyncCompletePopup
import com.evririo.aqaralife.main.sync.SyncGuidePrefs
import com.evririo.aqaralife.main.ui.DeviceListAdapter
import com.evririo.aqaralife.main.ui.DeviceListLoadStateAdapter
import com.evririo.aqaralife.utils.ToastUtil
import com.evririo.aqaralife.utils.gone
import com.evririo.aqaralife.utils.visible
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class DeviceListFragment : BaseFragment() {

    private var _binding: FragmentHomeBinding? = null

    /**
     * Throws if read before onViewCreated or after onDestroyView; only _binding may be checked for
     * null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of the same activity share this HomeViewModel
     * instance.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    private val adapter by lazy { DeviceListAdapter() }

    private val footerAdapter by lazy {
        // The footer's retry callback calls adapter.retry(), which retries the failed page load.
        DeviceListLoadStateAdapter { adapter.retry() }
    }

    private var syncCompletePopup: SyncCompletePopup? = null

    private var refreshActionAnimator: ObjectAnimator? = null

    /**
     * SystemClock.elapsedRealtime() at the last spin start; it stays 0 until the first spin.
     */
    private var refreshActionStartedAtMs = 0L

    private var refreshActionStopJob: Job? = null

    /**
     * Shortest time the refresh button keeps spinning once started;
     * stopRefreshActionAnimationWithDelay waits out the remainder.
     */
    private val refreshActionMinVisibleDurationMs = 500L

    /**
     * Holds the running alpha pulses so stopSkeletonShimmer can cancel them; it is refilled on
     * each start.
     */
    private val skeletonPulseAnimators: MutableList<ObjectAnimator> = mutableListOf()

    private val skeletonShimmerAnimators: MutableList<ObjectAnimator> = mutableListOf()

    private var homeEmptyView: View? = null

    /**
     * Read by the empty button's click listener at click time, so later showEmpty calls change its
     * logged action without re-registering it.
     */
    private var homeEmptyIsErrorState: Boolean = false

    /**
     * Set from the refresh LoadState.Error, cleared when a swipe refresh begins, and shown in the
     * error panel's message.
     */
    private var latestRefreshError: Throwable? = null

    /**
     * Cached so a page update, which carries no load states, can re-render with the last known
     * ones.
     */
    private var latestLoadStates: CombinedLoadStates? = null

    @Autowired(name = "/position/PositionSupportService")
    @JvmField
    var positionSupportService: ISupportPosition? = null

    override fun getNavigationBgColor(): Int = R.color.color_ACNavigationBarBg

    override fun getResLayoutId(): Int = R.layout.fragment_home

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.devicePagingData.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadStates ->
                latestLoadStates = loadStates
                renderLoadState(loadStates)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // itemCount can change without any load-state change, and renderLoadState branches on
            // itemCount, so the panels are re-chosen here.
            adapter.onPagesUpdatedFlow.collectLatest {
                latestLoadStates?.let { renderLoadState(it) }
            }
        }
        viewModel.subtitleCount.observe(viewLifecycleOwner) { count ->
            updateSubtitle(count!!)
        }
        // Once the fragment is detached or its view destroyed, nothing opens.
        viewModel.openDevicesIn(viewLifecycleOwner.lifecycleScope) { context?.takeIf { isAdded && _binding != null } }
    }

    override fun isDarkMode(): Boolean {
        return resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK != android.content.res.Configuration.UI_MODE_NIGHT_YES
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first, because every setup call below reads binding.
        _binding = FragmentHomeBinding.bind(view)
        viewModel.init(requireContext())
        initALink()
        setupViews()
        setupEdgeToEdge()
        showSyncDialog()
    }

    private fun initALink() {
        ALinkConfigManager.getInstance().initALink(
            { Logs.d("alink config init success") },
            { Logs.e("alink config init error") }
        )
    }

    /**
     * The refresh state alone drives the button; the item count picks the panel. Loading with
     * items already shown falls to the else branch, so the list stays visible during a refresh.
     * Errors keep the list when it has items and show the error panel only when it is empty; both
     * error cases toast the message.
     */
    private fun renderLoadState(loadStates: CombinedLoadStates) {
        val refreshState = loadStates.refresh
        val isLoading = refreshState is LoadState.Loading
        // Pull-to-refresh and the header button are both disabled while loading, so a second
        // refresh cannot start on top of the first.
        binding.homeSwipeRefresh.setEnableRefresh(!isLoading)
        binding.homeRefreshAction.isEnabled = !isLoading
        if (isLoading) {
            startRefreshActionAnimation()
        } else {
            stopRefreshActionAnimationWithDelay()
            // Closes the pull header when the refresh it started has ended, whether it succeeded
            // or failed.
            if (binding.homeSwipeRefresh.isRefreshing) {
                binding.homeSwipeRefresh.finishRefresh()
            }
        }

        when {
            isLoading && adapter.itemCount == 0 -> {
                showLoading()
            }

            refreshState is LoadState.Error && adapter.itemCount == 0 -> {
                latestRefreshError = refreshState.error
                showEmpty(isError = true)
                ToastUtil.showToast(refreshState.error.message)
            }

            refreshState is LoadState.Error -> {
                latestRefreshError = refreshState.error
                showNormal()
                ToastUtil.showToast(refreshState.error.message)
            }

            adapter.itemCount == 0 && refreshState is LoadState.NotLoading -> {
                showEmpty(isError = false)
            }

            else -> {
                showNormal()
            }
        }
    }

    /**
     * Shared by the header button and the empty-panel button. It returns early while
     * homeSwipeRefresh.isRefreshing is true.
     */
    private fun requestRefresh() {
        if (binding.homeSwipeRefresh.isRefreshing) {
            return
        }
        // autoRefresh shows the header and fires the listener from setupViews, which clears
        // latestRefreshError and calls adapter.refresh().
        binding.homeSwipeRefresh.autoRefresh()
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The recycler's bottom padding is this fixed dimension, not systemBars.bottom; only
            // the top inset comes from the window.
            val navigationBarBasePadding = resources.getDimensionPixelSize(com.evririo.aqaralife.R.dimen.dimen_40)
            binding.homeContentContainer.updatePadding(top = systemBars.top)
            binding.homeRecycler.updatePadding(bottom = navigationBarBasePadding)
            // Returned unconsumed, so child views can still receive the insets.
            windowInsets
        }
        // Forces an insets pass now, since the listener was attached after the view may already
        // have received insets.
        ViewCompat.requestApplyInsets(binding.root)
    }

    private fun setupViews() {
        binding.homeRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The footer shows paging append states below the list and offers retry through
        // footerAdapter.
        binding.homeRecycler.adapter = adapter.withLoadStateFooter(footerAdapter)
        binding.homeSwipeRefresh.setOnRefreshListener {
            latestRefreshError = null
            adapter.refresh()
        }
        // Only pull-to-refresh is used; the adapter's own paging loads further pages.
        binding.homeSwipeRefresh.setEnableLoadMore(false)
        binding.homeSwipeRefresh.setEnableAutoLoadMore(false)
        binding.homeSwipeRefresh.setEnableOverScrollDrag(false)
        binding.homeSwipeRefresh.setScrollBoundaryDecider(object : ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                // The header can pull only when the list cannot scroll further up, that is, when
                // it sits at its top.
                return !binding.homeRecycler.canScrollVertically(-1)
            }

            override fun canLoadMore(content: View): Boolean {
                return false
            }
        })
        binding.homeRefreshAction.clickWithFilter {
            requestRefresh()
        }
        adapter.onItemClick = { item ->
            viewModel.openDevice(item.device)
        }
        adapter.onQuickSwitchClick = { item ->
            viewModel.toggleQuickSwitch(item.device)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so positionSupportService is already assigned when
        // the base class's onCreate runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    private fun showEmpty(isError: Boolean) {
        binding.homeRecycler.gone()
        binding.homeLoadingRoot.gone()
        stopSkeletonShimmer()
        binding.homeSubtitle.text = getString(R.string.home_refresh_empty_hint)
        homeEmptyIsErrorState = isError

        // The stub is inflated once and the result cached, because a ViewStub cannot be inflated a
        // second time.
        if (homeEmptyView == null) {
            val emptyView = binding.homeEmptyStub.inflate()
            emptyView.findViewById<android.widget.Button?>(R.id.home_empty_refresh_btn)?.clickWithFilter {
                if (homeEmptyIsErrorState) {
                    Logs.d("home empty action: retry after sync failed")
                } else {
                    Logs.d("home empty action: refresh on empty state")
                }
                requestRefresh()
                // Hides the panel right away; the next load state will choose the panel that
                // follows.
                homeEmptyView?.gone()
            }
            homeEmptyView = emptyView
        }
        homeEmptyView?.findViewById<android.widget.FrameLayout?>(R.id.home_empty_panel_bg)?.setBackgroundResource(
            if (isError) R.drawable.bg_home_empty_panel_error else R.drawable.bg_home_empty_panel_default
        )
        homeEmptyView?.findViewById<android.widget.ImageView?>(R.id.home_empty_icon_img)?.setImageResource(
            if (isError) R.drawable.iv_home_empty_hub_error else R.drawable.iv_home_empty_hub_scan
        )
        homeEmptyView?.findViewById<TextView?>(R.id.home_empty_badge_text)?.text =
            if (isError) getString(R.string.home_empty_badge_error) else getString(R.string.home_empty_badge_default)
        homeEmptyView?.findViewById<android.widget.Button?>(R.id.home_empty_refresh_btn)?.text =
            if (isError) getString(R.string.home_empty_retry_btn) else getString(R.string.home_empty_refresh_btn)
        homeEmptyView?.findViewById<TextView?>(R.id.home_empty_message_text)?.let { messageView ->
            messageView.text = if (isError) {
                // Falls back to a generic failure string when the error carries no message.
                latestRefreshError?.message ?: getString(R.string.home_loading_failed)
            } else {
                getString(R.string.home_empty_message)
            }
            messageView.visible()
        }
        homeEmptyView?.visible()
    }

    private fun showLoading() {
        binding.homeRecycler.gone()
        homeEmptyView?.gone()
        // The status text is set before the loading root becomes visible; after that,
        // updateSubtitle returns early, so count updates do not overwrite it.
        binding.homeSubtitle.text = getString(R.string.home_refresh_status)
        binding.homeLoadingRoot.visible()
        startSkeletonShimmer()
    }

    private fun showNormal() {
        // Hiding the loading root and empty view before updateSubtitle matters: its guard would
        // otherwise skip setting the count text.
        binding.homeLoadingRoot.gone()
        stopSkeletonShimmer()
        homeEmptyView?.gone()
        binding.homeRecycler.visible()
        updateSubtitle(viewModel.subtitleCount.value ?: 0)
    }

    private fun showSyncDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The popup appears only when the first sync has completed and the dialog has not been
            // shown before. This block only reads both flags.
            val appCtx = requireContext().applicationContext
            val firstSyncCompleted =
                SyncGuidePrefs.isFirstSyncCompletedFlow(appCtx).first()
            val syncDialogShow =
                SyncGuidePrefs.isSyncDialogShownFlow(appCtx).first()
            if (firstSyncCompleted && !syncDialogShow) {
                syncCompletePopup = SyncCompletePopup.newInstance(requireContext())
                syncCompletePopup?.show()
            }
        }
    }

    private fun startRefreshActionAnimation() {
        // Cancels any pending delayed stop, so it cannot end a spin that has just restarted.
        refreshActionStopJob?.cancel()
        // A spin already in progress keeps its original start time, so the minimum visible
        // duration counts from that start.
        if (refreshActionAnimator?.isRunning == true) {
            return
        }
        refreshActionStartedAtMs = SystemClock.elapsedRealtime()
        binding.homeRefreshAction.rotation = 0f
        binding.homeRefreshAction.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(R.color.color_ACBrand))
        refreshActionAnimator = ObjectAnimator.ofFloat(
            binding.homeRefreshAction,
            View.ROTATION,
            0f,
            360f
        ).apply {
            duration = 500L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            // Set here, while configuring the animator; the dimmed, disabled look lasts until
            // stopRefreshActionAnimation restores it.
            binding.homeRefreshAction.alpha = 0.3f
            binding.homeRefreshAction.isEnabled = false
        }
        refreshActionAnimator?.start()
    }

    private fun stopSkeletonShimmer() {
        skeletonShimmerAnimators.forEach { it.cancel() }
        skeletonShimmerAnimators.clear()
        skeletonPulseAnimators.forEach { it.cancel() }
        skeletonPulseAnimators.clear()
    }

    /**
     * Depth-first walk that gathers every view with the skeleton_shimmer_mask id, including root
     * itself.
     */
    private fun collectSkeletonShimmerViews(root: View): List<View> {
        val views = mutableListOf<View>()
        if (root.id == R.id.skeleton_shimmer_mask) {
            views += root
        }
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) {
                views += collectSkeletonShimmerViews(root.getChildAt(index))
            }
        }
        return views
    }

    /**
     * Same walk, but it matches on the "skeleton_item" tag instead of an id.
     */
    private fun collectSkeletonItemViews(root: View): List<View> {
        val views = mutableListOf<View>()
        if (root.tag == "skeleton_item") {
            views += root
        }
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) {
                views += collectSkeletonItemViews(root.getChildAt(index))
            }
        }
        return views
    }

    private fun startSkeletonShimmer() {
        // Only the shimmer list is checked; one running sweep means the skeleton is already
        // animating.
        if (skeletonShimmerAnimators.any { it.isRunning }) {
            return
        }
        // Deferred to a later main-thread pass, so the fragment or the panel may have changed by
        // then; hence the recheck below.
        binding.homeLoadingRoot.post {
            if (!isAdded || _binding == null || binding.homeLoadingRoot.visibility != View.VISIBLE) {
                return@post
            }
            val shimmerViews = collectSkeletonShimmerViews(binding.homeLoadingRoot)
            val itemViews = collectSkeletonItemViews(binding.homeLoadingRoot)
            if (shimmerViews.isEmpty()) {
                return@post
            }
            // Cancels any leftovers before new animators are appended, so the lists hold only this
            // run's animators.
            stopSkeletonShimmer()

            itemViews.forEachIndexed { index, view ->
                view.alpha = 0.82f
                skeletonPulseAnimators += ObjectAnimator.ofFloat(view, View.ALPHA, 0.82f, 1f, 0.82f).apply {
                    duration = 980L
                    // Staggers the pulses in groups of four: indices 0 to 3 start after 0, 70, 140
                    // and 210 ms, and index 4 starts at 0 again.
                    startDelay = ((index % 4) * 70).toLong()
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                    interpolator = LinearInterpolator()
                    start()
                }
            }

            shimmerViews.forEach { shimmerView ->
                if (shimmerView.isLaidOut && !shimmerView.isLayoutRequested) {
                    // The sweep runs from fully left of the parent to past its right edge. For
                    // example, parent 1080 and mask 200 animate translationX from -200 to 1280. A
                    // parent that is not a View gives width 0.
                    val parentWidth = (shimmerView.parent as? View)?.width ?: 0
                    val totalDistance = parentWidth.toFloat() + shimmerView.width.toFloat()
                    shimmerView.translationX = -shimmerView.width.toFloat()
                    skeletonShimmerAnimators += ObjectAnimator.ofFloat(
                        shimmerView,
                        View.TRANSLATION_X,
                        -shimmerView.width.toFloat(),
                        totalDistance
                    ).apply {
                        duration = 1350L
                        repeatCount = ObjectAnimator.INFINITE
                        repeatMode = ObjectAnimator.RESTART
                        interpolator = LinearInterpolator()
                        start()
                    }
                } else {
                    shimmerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removed first, so the listener starts at most one sweep for this
                            // view.
                            v.removeOnLayoutChangeListener(this)
                            val parentWidth = (shimmerView.parent as? View)?.width ?: 0
                            val totalDistance = parentWidth.toFloat() + shimmerView.width.toFloat()
                            shimmerView.translationX = -shimmerView.width.toFloat()
                            skeletonShimmerAnimators += ObjectAnimator.ofFloat(
                                shimmerView,
                                View.TRANSLATION_X,
                                -shimmerView.width.toFloat(),
                                totalDistance
                            ).apply {
                                duration = 1350L
                                repeatCount = ObjectAnimator.INFINITE
                                repeatMode = ObjectAnimator.RESTART
                                interpolator = LinearInterpolator()
                                start()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Also clears any pending delayed stop and restores the button's idle enabled state, alpha,
     * rotation and tint.
     */
    private fun stopRefreshActionAnimation() {
        refreshActionStopJob?.cancel()
        refreshActionStopJob = null
        refreshActionAnimator?.cancel()
        refreshActionAnimator = null
        binding.homeRefreshAction.isEnabled = true
        binding.homeRefreshAction.alpha = 1f
        binding.homeRefreshAction.rotation = 0f
        binding.homeRefreshAction.imageTintList =
            ColorStateList.valueOf(requireContext().getColor(R.color.color_ACBodyText))
    }

    private fun stopRefreshActionAnimationWithDelay() {
        // Example: spin started at 10000 ms, now 10200 ms: elapsed 200, so the stop waits 300 ms.
        // Before any spin the start is 0, so elapsed is large and it stops at once.
        val elapsed = SystemClock.elapsedRealtime() - refreshActionStartedAtMs
        val delayMs = refreshActionMinVisibleDurationMs - elapsed
        if (delayMs <= 0L) {
            stopRefreshActionAnimation()
            return
        }
        refreshActionStopJob?.cancel()
        // Launched in the view's scope, so the delayed stop is cancelled with the view and never
        // touches a cleared binding.
        refreshActionStopJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(delayMs)
            stopRefreshActionAnimation()
        }
    }

    private fun updateSubtitle(count: Int) {
        // Leaves the loading and empty panels' own subtitle texts in place while either panel is
        // visible.
        if (binding.homeLoadingRoot.visibility == View.VISIBLE || homeEmptyView?.visibility == View.VISIBLE) {
            return
        }
        binding.homeSubtitle.text = if (count > 0) {
            getString(R.string.home_subtitle_count, count)
        } else {
            getString(R.string.home_refresh_empty_hint)
        }
    }

    override fun onDestroyView() {
        // The binding is still usable after super, so animators, the popup and the adapter are
        // released before _binding is cleared.
        super.onDestroyView()
        stopRefreshActionAnimation()
        stopSkeletonShimmer()
        syncCompletePopup?.dismiss()
        syncCompletePopup = null
        // Detaches the adapter, which outlives the view, from the old recycler.
        binding.homeRecycler.adapter = null
        // The next view has a new, uninflated stub, so the cached panel must be dropped.
        homeEmptyView = null
        _binding = null
    }

    companion object {
        const val TAG = "HomeFragment"
    }
}
