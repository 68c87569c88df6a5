/*
 * Shows one filtered list of camera album recordings with pull-to-refresh, paging and a
 * batch-select mode. All list data lives in an AlbumViewModel shared with the fragment returned by
 * CommonUtils.findRootFragment, which keeps a separate list state per set of type codes. The
 * fragment observes the state for currentType; whenever currentTypeLiveData emits, it removes
 * those observers and registers them again for the new set. Refreshes start from the pull gesture,
 * the first view creation, doRefreshLiveEvent, the RefreshCar bus event and GalleryRefreshEvent on
 * EventBus. Responses come back through LiveData and switch the page between the list, empty and
 * error layouts.
 */
package com.drabevan.module.camera.aqara.album

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraConfig
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.external.base.ui.NoTipsLoadMoreView
import com.drabevan.external.base.ui.fragment.BaseFragmentRvWithRefresh
import com.drabevan.external.base.viewmodel.BaseRefreshViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.AqaraTitleItemEntity
import com.drabevan.module.camera.aqara.album.entity.FaceInfo
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.event.GalleryRefreshEvent
import com.drabevan.module.camera.ui.adapter.StickyHeadersLinearLayoutManager
import com.drabevan.module.camera.utils.CommonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.textResource
import kotlin.math.abs

/**
 * playMode 1 makes showEmpty show the empty-state image; other values leave its visibility
 * unchanged.
 */
class AlbumVisitorRecordListFragment(
    val playMode: Int = 0
) : BaseFragmentRvWithRefresh(), AndroidExtensions by AndroidExtensionsImpl() {

    companion object {
        /**
         * Stores the device id in arguments under the DID key but no "type" array, so onCreate
         * falls back to the type set {0}; did itself is read from the view model, not from these
         * arguments.
         */
        @JvmStatic
        fun newInstance(did: String): AlbumVisitorRecordListFragment {
            return AlbumVisitorRecordListFragment().apply {
                arguments = Bundle().apply {
                    putString(DID, did)
                }
            }
        }
    }

    private val TAG = AlbumVisitorRecordListFragment::class.java.simpleName

    /**
     * Shared scope means sibling list fragments see the same instance, including firstRefresh and
     * the per-type list states.
     */
    private val albumViewModel by viewModels<AlbumViewModel>(ownerProducer = {
        CommonUtils.findRootFragment(this)
    })

    /**
     * Created in onCreate; only the delete observer shows and dismisses it, and that observer runs
     * only after the view exists.
     */
    private lateinit var loadingDialog : LoadingDialog

    /**
     * Footer inflated in onViewCreated and added to the adapter with the first non-empty list;
     * tvStorage is the text view inside it that holds the cloud storage text.
     */
    private var llLayout: ViewGroup? = null
    private var tvStorage: TextView? = null
    var did: String? = null
    val DID = "did"

    var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Changed only through setSelectMode, so the view update runs once per real change.
     */
    private var selectMode = false
    /**
     * Set from the cloud storage service status: true while that service is closed.
     */
    private var isFreeUser = true

    /**
     * Picks which list state of the view model this fragment shows; compared to event payloads by
     * set equality, so {0, 1} matches {1, 0}. A set containing 20 also queries the car limit on
     * refresh, and exactly {999} disables pull-to-refresh.
     */
    private var currentType: Set<Int> = setOf(0)
    /**
     * Selected date in milliseconds from the view model; -1 until a value arrives.
     */
    private var currentSelectDateInMs: Long = -1
    override fun getAdapter(): BaseQuickAdapter<*, BaseViewHolder> {
        return videoAdapter
    }

    /**
     * Lazy so albumViewModel is resolved only after the fragment is attached.
     */
    private val videoAdapter: AlbumVisitorRecordListAdapter by lazy {
        AlbumVisitorRecordListAdapter(albumViewModel, VideoAdapterCallback(this))
    }

    /**
     * Sticky date headers; scrollToCurrentDate casts this manager to LinearLayoutManager.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return StickyHeadersLinearLayoutManager<RecyclerView.Adapter<*>>(requireContext())
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    /**
     * Kept as a field so removeObservers can detach the same instance; each final status goes to
     * the load-more module and clears mIsLoadingMore so another page may be requested, while other
     * statuses are ignored.
     */
    private val loadMoreStatusLiveDataObserver = Observer<LoadMoreStatus> {
        when (it) {
            LoadMoreStatus.Complete -> {
                mLoadMoreModule?.loadMoreComplete()
                mIsLoadingMore = false
            }
            LoadMoreStatus.Fail -> {
                mLoadMoreModule?.loadMoreFail()
                mIsLoadingMore = false
            }
            LoadMoreStatus.End -> {
                mLoadMoreModule?.loadMoreEnd()
                mIsLoadingMore = false
            }
            else -> {}
        }
    }

    /**
     * Every list fragment sharing the view model receives this; only the one whose type set
     * matches scrolls.
     */
    private val reselectedTabLiveEventObserver = Observer<Set<Int>> {
        if (it == currentType) {
            //重新点击了这个Tab 滚动到顶部
            mRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Only a real change reaches updateSelectModeView, so repeated false values neither clear
     * selections nor reset the refresh switches again.
     */
    private fun setSelectMode(it: Boolean) {
        val lastSelectMode = selectMode
        selectMode = it
        if (lastSelectMode != selectMode) {
            updateSelectModeView()
        }

    }

    /**
     * Entering select mode freezes the list by disabling refresh and paging. Leaving it clears
     * every item's isSelected flag and restores both switches from isEnableRefresh and
     * isEnableLoadMore, so a {999} type set stays without refresh.
     */
    private fun updateSelectModeView() {
        if (selectMode) {
            //进入批量管理模式
            updateRefreshEnable( false)
            updateLoadMoreEnable( false)
        } else {
            videoAdapter.data.forEach {item->
                item.isSelected = false
            }
            updateRefreshEnable( isEnableRefresh())
            updateLoadMoreEnable( isEnableLoadMore())
        }
        //通知进入批量管理
        videoAdapter.notifyChangeToSelectMode(selectMode)
    }

    private val inSelectModeLiveDataObserver = Observer<Boolean> {
        setSelectMode(it)
    }


    /**
     * Both conditions hold here, since isEnableLoadMore returns true and getViewModel returns
     * albumViewModel; the observer is bound to the current type set's state, so this must run
     * again after currentType changes.
     */
    private fun initLoadMoreObserver() {
        if (isEnableLoadMore() && getViewModel() is AlbumViewModel) {
            (getViewModel() as AlbumViewModel).getAlbumListState(currentType).loadMoreStateLiveData.observe(
                viewLifecycleOwner, loadMoreStatusLiveDataObserver
            )
        }
    }

    /**
     * Empties the adapter before attaching, so after a type change no rows of the previous set
     * remain until the new list arrives.
     */
    private fun initObserver() {
        videoAdapter
            .setNewInstance(ArrayList())
        albumViewModel.doRefreshLiveEvent.observe(
            viewLifecycleOwner, doRefreshLiveEventObserver
        )

        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData.observe(
            viewLifecycleOwner, loadAlbumListRespondLiveDataObserver
        )

        albumViewModel.getAlbumListState(currentType).deleteVideoRespondLiveData.observe(
            viewLifecycleOwner, deleteVideoRespondLiveDataObserver
        )

        albumViewModel.getAlbumListState(currentType).albumListLiveData
            .observe(viewLifecycleOwner, albumListLiveDataObserver)


        albumViewModel.reselectedTabLiveEvent
            .observe(viewLifecycleOwner, reselectedTabLiveEventObserver)

        albumViewModel.inSelectModeLiveData
            .observe(viewLifecycleOwner, inSelectModeLiveDataObserver)

    }

    /** The bus observers, once per view: initObserver runs again on each type change. */
    private fun initBusObserver() {
        LiveEventBus.get(
            "SyncFaceInfo",
            MutableList::class.java
        )
            .observe(
                viewLifecycleOwner
            ) { faceList ->
                @Suppress("UNCHECKED_CAST")
                albumViewModel.updateFaceInfoMapByFaceList(
                    faceList as List<FaceInfo>
                )
            }

        // Any value on this key reloads the current type set.
        LiveEventBus.get(
            "RefreshCar",
            Boolean::class.java
        ).observe(
            viewLifecycleOwner
        ) {
            performRefresh()
        }

        // Face names may appear in any row, so every row is rebound.
        LiveEventBus.get(
            "CameraFaceNameUpdate",
            LongArray::class.java
        ).observe(
            viewLifecycleOwner
        ) {
            videoAdapter.notifyItemRangeChanged(0, videoAdapter.data.size)
        }
    }


    private fun performRefresh() {
        onRefresh()
    }

    /**
     * Must run before currentType changes, because each list-state lookup uses the old set; the
     * shared observers are detached too, so initObserver can add them back without duplicates.
     */
    private fun removeObservers() {
        albumViewModel.doRefreshLiveEvent.removeObserver(doRefreshLiveEventObserver)

        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData.removeObserver(
            loadAlbumListRespondLiveDataObserver
        )
        albumViewModel.getAlbumListState(currentType).deleteVideoRespondLiveData.removeObserver(
            deleteVideoRespondLiveDataObserver
        )

        albumViewModel.getAlbumListState(currentType).albumListLiveData.removeObserver(
            albumListLiveDataObserver
        )
        albumViewModel.reselectedTabLiveEvent.removeObserver(
            reselectedTabLiveEventObserver
        )
        albumViewModel.inSelectModeLiveData.removeObserver(
            inSelectModeLiveDataObserver
        )
        albumViewModel.getAlbumListState(currentType).loadMoreStateLiveData.removeObserver(
            loadMoreStatusLiveDataObserver
        )
    }


    /**
     * Refresh requests carry a type set; only the fragment showing that set reloads.
     */
    private val doRefreshLiveEventObserver = Observer<Set<Int>> {
        if (currentType == it) {
            //刷新数据
            performRefresh()
        }
    }


    /**
     * Order matters: a response that is loading is shown as loading before any error check, API
     * errors reuse the network error screen, and any unmatched state counts as success.
     */
    private val loadAlbumListRespondLiveDataObserver = Observer<ApiResponseWithJava<*>> {
        when {
            it.isLoading() -> showLoading()
            it.isNetworkError() -> showNetError(it.message)
            it.isEmpty() -> showEmpty()
            it.isApiError() -> showNetError(it.message)
            it.isSuccess() -> showSuccess()
            else -> showSuccess()
        }
    }

    /**
     * A null or non-loading value ends the delete, whether it succeeded or failed: select mode is
     * turned off in the view model, which returns here through inSelectModeLiveData, and the
     * dialog closes.
     */
    private val deleteVideoRespondLiveDataObserver = Observer<ApiResponseWithJava<*>> {
        // The dialog appears only while this fragment is visible, so hidden siblings sharing the
        // view model stay quiet.
        if (it != null && it.isLoading()) {
            if (isSupportVisible()) {
                loadingDialog.showLoading(getString(R.string.cloud_delete_video_in))
            }
        } else {
            albumViewModel.updateSelectMode(false)
            loadingDialog.dismiss()
        }
    }

    private val albumListLiveDataObserver = Observer<List<ItemEntity<*>>> {
        // An empty list replaces the data without a diff and returns to the top; no footer is
        // added for it.
        if (it.isEmpty()) {
            videoAdapter.setNewInstance(ArrayList())
            mRecyclerView.scrollToPosition(0)
        } else {
            // Copied into a new ArrayList so the adapter holds its own list, and diffed with the
            // AlbumItemDiffCallback set in onViewCreated.
            videoAdapter.setDiffNewData(ArrayList(it))
            if (!videoAdapter.hasFooterLayout()) {
                llLayout?.let { it1 -> videoAdapter.addFooterView(it1) }
            }
        }
        // Rebuilt on every emission from indices in the emitted list, e.g. item types [1, 0, 0, 1,
        // 0] give header positions [0, 3].
        headerItemPositionList.clear()
        it.forEachIndexed { index, itemEntity ->
            // 1 marks a date header item
            if (itemEntity.type == 1) {
                headerItemPositionList.add(index)
            }
        }
    }

    private val headerItemPositionList = ArrayList<Int>()

    /**
     * Scrolls to the date header whose ms lies nearest the selected date. minInterval starts at
     * the selected value itself, so a header wins only if it is closer than that, else position 0
     * stays. Example: selected 1000, headers at position 0 with ms 700 and position 5 with ms 1200
     * give intervals 300 and 200, so position 5 is chosen; with the initial -1 nothing is smaller
     * and position 0 is used.
     */
    private fun scrollToCurrentDate() {
        val currentSelectDateInMs = currentSelectDateInMs
        var minIntervalPosition = 0
        var minInterval = currentSelectDateInMs
        for (position in headerItemPositionList) {
            val data = videoAdapter.getItem(position)
            if (data is AqaraTitleItemEntity) {
                val currentInterval = abs(currentSelectDateInMs - data.ms)
                if (currentInterval == 0L) {
                    //相等直接跳出去
                    minIntervalPosition = position
                    break
                } else if (currentInterval < minInterval) {
                    minInterval = currentInterval
                    minIntervalPosition = position
                }
            }
        }

        (mRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(minIntervalPosition, 0)
    }


    /**
     * The base class updates its paging state first; the view model then fetches the next page for
     * currentType, and the outcome returns through loadMoreStateLiveData.
     */
    override fun loadMore() {
        Log.i(TAG, "loadMore()")
        super.loadMore()
        albumViewModel.loadMore(activity, currentType)
    }

    /**
     * Type 20 also refreshes the car limit before the list reloads.
     */
    override fun onRefresh() {
        Log.i(TAG, "onRefresh()")
        super.onRefresh()
        if (currentType.contains(20)) {
            albumViewModel.queryCarLimit()
        }
        albumViewModel.refresh(activity, currentType)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        changeMode()
    }


    /**
     * did and the type set are read here, before the view exists, so initObserver finds the right
     * list state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog.newInstance(requireContext())
        did = albumViewModel.did
        currentType = arguments?.getIntArray("type")?.toSet() ?: setOf(0)
        setTitle("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Reloads the lists named by the event, which need not be the current type set; registration
     * in onViewCreated and removal in onDestroyView tie it to the view's lifetime.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispatchEvent(event: GalleryRefreshEvent) {
        albumViewModel.refresh(activity, event.types)
    }


    override fun getResLayoutId(): Int {
        return R.layout.lumi_module_camera_activity_camera_album_list
    }
    override fun getViewModel(): BaseRefreshViewModel? {
        return albumViewModel
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded so a recreated view does not register the fragment twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initLoadMoreObserver()
        mRecyclerView.setPadding(resources.getDimensionPixelOffset(R.dimen.space_10), 0, resources.getDimensionPixelOffset(R.dimen.space_10), 0)
        //多加载一屏幕
        mLoadMoreModule?.preLoadNumber = 5

        initObserver()
        initBusObserver()

        // The flag lives in the shared view model, so only the first list view created under that
        // scope refreshes by itself; the call is posted to the refresh layout to run later on the
        // main thread.
        if (albumViewModel.firstRefresh) {
            //第一次进来
            mRefreshLayout?.post {
                performRefresh()
            }
            albumViewModel.firstRefresh = false
        }
        val inflater = LayoutInflater.from(context)
        // Inflated against the recycler view for layout parameters but not attached;
        // albumListLiveDataObserver adds it as the adapter footer.
        llLayout =
            inflater?.inflate(R.layout.lumi_module_camera_layout_aqara_cloud_film_footer, requireView().findViewById<RecyclerView>(R.id.recycler_view_album), false) as ViewGroup?
        tvStorage = llLayout?.findViewById(R.id.tv_storage)

        // Set here, before any list arrives, because LiveData delivers values only once the view
        // lifecycle has started, after this method returns.
        videoAdapter.loadMoreModule.loadMoreView = NoTipsLoadMoreView()
        videoAdapter.setDiffCallback(AlbumItemDiffCallback())
        requireView().findViewById<RecyclerView>(R.id.rv_items).itemAnimator = DefaultItemAnimator()

        // Each emitted set, including the one held when the view starts, detaches the old set's
        // observers, switches currentType and reattaches them, which also empties the adapter.
        albumViewModel.currentTypeLiveData.observe(viewLifecycleOwner) { it ->
            removeObservers()
            currentType = it
            initLoadMoreObserver()
            initObserver()
        }

        albumViewModel.currentSelectDateInMsLiveData.observe(viewLifecycleOwner){
            currentSelectDateInMs = it
        }

        albumViewModel.cloudStorageServiceStatusLiveData.observe(viewLifecycleOwner){
            isFreeUser = it.isClosed()
        }

        // LinkMovementMethod makes clickable spans in the storage text respond to taps; highlight
        // color 0 keeps a tapped span from being tinted.
        albumViewModel.cloudLengthResultLiveData.observe(viewLifecycleOwner) {
            tvStorage?.setHighlightColor(0)
            tvStorage?.movementMethod = LinkMovementMethod.getInstance()
            tvStorage?.text = albumViewModel.getTvStorage(it)
        }
        // Storage length is always queried; the service status only for models with the family
        // protect plan, so for other models isFreeUser stays true.
        albumViewModel.queryCloudStorageRollingLengthStatus()
        if (CameraPageConfigEntity.isSupportFamilyProtectPlan(albumViewModel.model)) {
            //支持家庭守护查询
            albumViewModel.queryCloudStorageServiceStatus(albumViewModel.did)
        }

        mRefreshLayout?.setProgressBackgroundColorSchemeResource(R.color.lm_camera_album_refresh_background)
        mRefreshLayout?.setColorSchemeResources(R.color.cloud_list_title_date)
    }

    /**
     * Pull-to-refresh is off only when the current type set is exactly {999}; updateSelectModeView
     * relies on this when leaving select mode.
     */
    override fun isEnableRefresh(): Boolean {
        return albumViewModel.currentTypeLiveData.value != setOf(999)
    }

    override fun isEnableLoadMore(): Boolean {
        return true
    }

    /**
     * Hides the list and shows the empty layout with a model-specific tip; the image is shown only
     * for playMode 1, otherwise it keeps its previous visibility.
     */
    override fun showEmpty() {
        super.showEmpty()
        requireView().findViewById<View>(R.id.nsh_list_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.empty_include).visibility = View.VISIBLE
        if (CameraConfig.isG4Camera(albumViewModel.model)) {
            requireView().findViewById<TextView>(R.id.tv_tips).textResource = R.string.aqara_empty_recordings_for_g4
        } else {
            requireView().findViewById<TextView>(R.id.tv_tips).textResource = R.string.cloud_empty_recordings
        }
        if (playMode == 1) {
            requireView().findViewById<ImageView>(R.id.iv_empty).visibility = View.VISIBLE
        }
    }

    override fun showLoading(content: String?) {
        super.showLoading(content)
    }

    override fun showApiError(content: String?) {
        super.showApiError(content)
    }

    override fun showNetError(content: String?) {
        super.showNetError(content)
        // Refresh stays enabled after an error so the user can retry by pulling.
        updateRefreshEnable(true)
        mIsManualRefreshing = true
        // 说明加载更多失败
        if (albumViewModel.getAlbumListState(currentType).albumList.size>0) {
            return
        }
        // Reached only when the list state holds no items: the error layout replaces the list,
        // with the image hidden.
        requireView().findViewById<View>(R.id.nsh_list_layout).visibility = View.GONE
        requireView().findViewById<View>(R.id.empty_include).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.iv_empty).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tips).text = resources.getString(R.string.cloud_error_recordings)
    }


    /**
     * Undoes showEmpty and the error layout by showing the list again.
     */
    override fun showSuccess(content: String?) {
        super.showSuccess(content)
        requireView().findViewById<View>(R.id.nsh_list_layout).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.empty_include).visibility = View.GONE
    }


    private fun updateTvStorage() {
        val isSupportPayStorage = CameraPageConfigEntity.isSupportPayStorage(albumViewModel.model)
        CameraPageConfigEntity.freeDays(albumViewModel.model)

        if (isFreeUser && isSupportPayStorage) {
            var info = ""
            info += " "
            val start = info.length
            info += getString(R.string.cloud_storage_remind_upgrade)

            val end = info.length
            SpannableStringBuilder(info).setSpan(StorageClickableSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            tvStorage?.setHighlightColor(0)
            tvStorage?.movementMethod = LinkMovementMethod.getInstance()
        }
    }


}
