/*
 * Shows camera album videos one per page in a ViewPager2, each page an
 * AlbumPlayerContainerFragment. The source is either a JSON IntelligentVideoEntity under "data" or
 * a single GalleryData parcel. initViewModel picks the source and loads or sets the list on
 * AlbumVideoViewModel. The cameraListLiveData observer then pushes each result into the adapter
 * and ends any pull-to-refresh or load-more in progress. On each page change the fragment finds
 * the live page through the adapter's triggerTime-keyed cache and gives it an input-conflict
 * handler that can pause paging and refresh; reaching either end of the list asks for more items.
 * Both view models are scoped to the root fragment, so the pages share them, and an orientation
 * change rebuilds the adapter.
 */
package com.drabevan.module.camera.aqara.album

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraConfig
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.json.toBean
import com.drabevan.module.camera.R
import com.drabevan.module.camera.RootFragment
import com.drabevan.module.camera.album.CurPageReqParams
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.IntelligentVideoEntity
import com.drabevan.module.camera.databinding.LmCameraFragmentAlbumGalleryPlay2Binding
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.ScreenOrientationUtils
import com.drabevan.module.camera.utils.SharedPrefUtils
import com.drabevan.module.router.LumiRouterManager
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

@Route(path = "/lm_camera/CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT")
class AlbumGalleryPlay2Fragment : BaseFragment(),
    RootFragment {
    /**
     * Resolved through requireView(), so the first access must come after the view is created;
     * before that requireView throws.
     */
    private val viewBinding by lazy { LmCameraFragmentAlbumGalleryPlay2Binding.bind(requireView()) }
    /**
     * Both view models use the fragment returned by CommonUtils.findRootFragment as their owner,
     * so they outlive this fragment and are shared with anything else using that owner.
     */
    private val albumVideoViewModel by viewModels<AlbumVideoViewModel>(
        { CommonUtils.findRootFragment(this) })
    private val albumViewModel by viewModels<AlbumViewModel>({ CommonUtils.findRootFragment(this) })

    private val guideHelper by lazy(LazyThreadSafetyMode.NONE) {
        AlbumGalleryPlay2FirstGuideHelper(requireActivity())
    }

    /**
     * The JSON string under "data" wins over the "galleryData" parcelable. Any parse failure, or
     * neither argument being present, gives null, and initViewModel then closes the screen.
     */
    private val launchSource: LaunchSource? by lazy {
        kotlin.runCatching {
            val jsonStr = arguments?.getString("data")
            if (jsonStr != null) {
                LaunchSource.Intelligent(jsonStr.toBean(IntelligentVideoEntity::class.java))
            } else {
                arguments?.getParcelable<GalleryData>("galleryData")?.let {
                    LaunchSource.Single(it)
                }
            }
        }.getOrNull()
    }

    /**
     * Missing arguments make requireArguments throw, which is caught and read as false. Only the
     * value at first access is kept, so later rotations do not change it.
     */
    private val isLandscape: Boolean by lazy {
        val showLandscape = kotlin.runCatching {
            requireArguments().getBoolean("ShowLandscape")
        }.getOrNull() == true
        // 竖屏相机强制不设置横屏模式
        showLandscape && !CameraConfig.isPortraitCamera(albumViewModel.model)
    }

    private lateinit var adapter: AlbumGalleryPlay2Adapter

    private var currentData: GalleryData? = null

    private var currentActiveFragment: AlbumPlayerContainerFragment? = null

    /**
     * Handed to the active page so that a gesture inside it locks out pull-to-refresh and page
     * swiping. Both are unlocked again only when the end report says the content is scrollable;
     * with false they stay locked until a later end with true.
     */
    private fun createViewPagerUserInputConflictHandler(): UserInputConflictHandler {
        return object : UserInputConflictHandler {
            override fun onInteractionStart() {
                viewBinding.refreshLayout.setEnableRefresh(false)
                viewBinding.viewPager.isUserInputEnabled = false
            }

            override fun onInteractionEnd(scrollable: Boolean) {
                if (scrollable) {
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    viewBinding.viewPager.isUserInputEnabled = true
                }
            }
        }
    }

    /**
     * Returns null when the adapter is not an AlbumGalleryPlay2Adapter or when no fragment has
     * been created yet for that position.
     */
    private fun getCurrentFragment(position: Int): AlbumPlayerContainerFragment? {
        return kotlin.runCatching {
            val adapter = viewBinding.viewPager.adapter as? AlbumGalleryPlay2Adapter
            adapter?.getFragmentAtPosition(position)
        }.getOrNull()
    }

    /**
     * Detaches the handler from the previous page so that only one page can lock the pager. If the
     * page fragment does not exist yet, it retries once after a post. If the fragment is still
     * missing then, the page gets no handler.
     */
    private fun handlePageSelection(position: Int) {
        currentActiveFragment?.setUserInputConflictHandler(null)
        currentActiveFragment = getCurrentFragment(position)
        if (currentActiveFragment != null) {
            currentActiveFragment?.setUserInputConflictHandler(
                createViewPagerUserInputConflictHandler()
            )
        } else {
            viewBinding.viewPager.post {
                currentActiveFragment = getCurrentFragment(position)
                currentActiveFragment?.setUserInputConflictHandler(
                    createViewPagerUserInputConflictHandler()
                )
            }
        }
    }

    private fun initMuteButton(binding: LmCameraFragmentAlbumGalleryPlay2Binding) {
        val isMute = SharedPrefUtils.getBooleanPref(
            requireContext(), "mute_key"
        )
        // The shared view model may already hold a value from another screen, so the preference
        // only seeds it when it is empty.
        if (albumViewModel.muteLiveData.value == null) {
            albumViewModel.muteLiveData.value = isMute
        }
        updateMuteIcon(binding, albumViewModel.muteLiveData.value == true)

        binding.ivMute.clickWithFilter {
            // A null value counts as unmuted, so the first tap on an empty state mutes.
            val newState = !(albumViewModel.muteLiveData.value == true)
            albumViewModel.muteLiveData.value = newState
            SharedPrefUtils.putBooleanPref(
                context, "mute_key", newState
            )

            updateMuteIcon(binding, newState)
        }

        // Keeps the icon in step when another observer of the shared LiveData changes the mute
        // state.
        albumViewModel.muteLiveData.observe(viewLifecycleOwner) { isMuted ->
            updateMuteIcon(binding, isMuted == true)
        }
    }

    private fun initViewPager(binding: LmCameraFragmentAlbumGalleryPlay2Binding) {
        // Keeps up to two pages alive on each side of the current one, which is why lookups in the
        // fragment cache usually find neighbours.
        binding.viewPager.offscreenPageLimit = 2
        adapter = AlbumGalleryPlay2Adapter(this, showLandscape = isLandscape)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Uses the fragment's adapter field, which onConfigurationChanged replaces, so it
                // always reads the current adapter's list.
                currentData = adapter.itemList[position]
                handlePageSelection(position)
                val adapter = binding.viewPager.adapter ?: return
                // 滑到倒数第二页时向后加载更多，滑到第一页时向前加载更多
                if (position == adapter.itemCount - 2) {
                    albumVideoViewModel.lowerLoadMore()
                } else if (position == 0) {
                    albumVideoViewModel.upperLoadMore()
                }
            }
        }
        )

        // Handles the initial page: onPageSelected may fire before the page fragment exists, so
        // the first selection is re-run after layout.
        binding.viewPager.post {
            handlePageSelection(binding.viewPager.currentItem)
        }
    }

    /**
     * Fills data in place from data1. The spec and list fields are overwritten whenever data1 has
     * a non-null or non-empty value. The name fields are copied only when data's own value is null
     * or empty. Example: if data has roomName "A" and data1 has "B", "A" is kept, but data1's
     * non-empty idList replaces data's list.
     */
    private fun mergeGalleryData(data: GalleryData, data1: GalleryData) {
        if (data1.awsSpec != null) {
            data.awsSpec = data1.awsSpec
        }
        if (!data1.typeListInfo.isNullOrEmpty()) {
            data.typeListInfo = data1.typeListInfo
        }
        if (!data1.idList.isNullOrEmpty()) {
            data.idList = data1.idList
        }
        if (!data1.videoAITags.isNullOrEmpty()) {
            data.videoAITags = data1.videoAITags
        }
        if (!data1.videoAITagIds.isNullOrEmpty()) {
            data.videoAITagIds = data1.videoAITagIds
        }
        if (!data1.eventInfoList.isNullOrEmpty()) {
            data.eventInfoList = data1.eventInfoList
        }
        if (!data1.alertInfoLogList.isNullOrEmpty()) {
            data.alertInfoLogList = data1.alertInfoLogList
        }
        if (data.deviceName.isNullOrEmpty()) {
            data.deviceName = data1.deviceName
        }
        if (data.roomName.isNullOrEmpty()) {
            data.roomName = data1.roomName
        }
        if (data.videoEventName.isNullOrEmpty()) {
            data.videoEventName = data1.videoEventName
        }
        if (data.triggerDefinitionName.isNullOrEmpty()) {
            data.triggerDefinitionName = data1.triggerDefinitionName
        }
    }

    /**
     * Pull-down asks for items above and pull-up for items below. The indicators are stopped by
     * the cameraListLiveData success handler, not here.
     */
    private fun refresh(binding: LmCameraFragmentAlbumGalleryPlay2Binding) {
        binding.refreshLayout.setOnRefreshListener {
            albumVideoViewModel.upperLoadMore()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            albumVideoViewModel.lowerLoadMore()
        }
    }

    private fun updateMuteIcon(binding: LmCameraFragmentAlbumGalleryPlay2Binding, muted: Boolean) {
        binding.ivMute.setImageResource(
            if (muted) R.drawable.lm_common_icon_mute_close_24
            else R.drawable.lm_common_icon_mute_open_24
        )
    }

    override fun getNavigationBgColor(): Int {
        return 2131101249
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_album_gallery_play2
    }

    override fun getStatusViewBgColor(): Int {
        return 2131101249
    }

    override fun initViewModel() {
        super.initViewModel()
        // The success handler uses adapter and viewBinding, so both must be set up before a result
        // is delivered.
        albumVideoViewModel.cameraListLiveData.handleResult(success = { data ->
            val f = viewBinding.refreshLayout
            if (f.state.isHeader && !f.state.isFinishing) {
                f.finishRefresh()
            }
            if (f.state.isFooter && !f.state.isFinishing) {
                f.finishLoadMore()
            }
            adapter.updateList(data.cameraFileList)
            if (currentData == null) {
                when (val source = launchSource) {
                    is LaunchSource.Intelligent -> {
                        data.cameraFileList.indexOfFirst {
                            it.videoName == source.entity.others?.videoName
                        }.let {
                            // indexOfFirst gives -1 when the video is not in the list, and then
                            // the pager stays where it is.
                            if (it != -1) {
                                viewBinding.viewPager.setCurrentItem(it, false)
                            }
                        }
                    }

                    is LaunchSource.Single -> {

                    }

                    null -> {}
                }
            }
            guideHelper.showIfFirstLaunch()
        })
        when (val source = launchSource) {
            is LaunchSource.Intelligent -> {
                val entity = source.entity
                var reqParams = entity.curPageReqParams
                if (reqParams == null) {
                    // Without request parameters from the caller, the request falls back to one
                    // built from the home position id.
                    reqParams = CurPageReqParams(positionId = LumiConfigWrapper.getHomePositionId())
                }
                // A missing trigger time becomes -1, which skips the time window and keeps
                // whatever window reqParams already had.
                val offsetTime = entity.others?.triggerTime ?: -1L
                if (offsetTime > 0) {
                    // 91 days in milliseconds: 91*24*60*60*1000 = 7,862,400,000, which is computed
                    // as a Long because of 1000L and would overflow Int. Example: a trigger time T
                    // gives startTime T - 7,862,400,000 and endTime T + 1.
                    val condition = 91 * 24 * 60 * 60 * 1000L
                    reqParams.startTime = offsetTime - condition
                    reqParams.endTime = offsetTime + 1
                    reqParams.reversed = 1
                }
                val did = entity.others?.deviceId ?: ""
                val model = entity.others?.deviceModel ?: ""
                albumVideoViewModel.did = did
                albumViewModel.init(did, model)
                albumViewModel.updateFaceInfoMapByFaceList(entity.faceInfoList ?: listOf())
                albumViewModel.updateCarInfoMapByFaceList(entity.carInfoList ?: listOf())
                albumVideoViewModel.params = reqParams
                // When the entity already carries files they are shown directly and the page is
                // marked loaded; otherwise the list is fetched with the same reqParams stored on
                // the view model.
                if (entity.cameraFileList.isEmpty()) {
                    albumVideoViewModel.getVideoList(reqParams)
                } else {
                    albumVideoViewModel.setVideoList(entity.cameraFileList)
                    showSuccess()
                }
            }
            is LaunchSource.Single -> {
                val data = source.galleryData
                val did = data.deviceId ?: ""
                val model = data.deviceModel ?: ""
                albumVideoViewModel.did = did
                albumViewModel.init(did, model)
                val targetTime = data.triggerTime
                // The single video is shown only after the token call succeeds or comes back empty
                // with at least one file. Its first file's details are merged in, and the list is
                // then fixed at this one item with refresh and load-more disabled. A trigger time
                // of 0 or less loads nothing.
                if (targetTime > 0) {
                    albumViewModel.refreshToken(targetTime).subscribe { response ->
                        if (response.isSuccess || response.isEmpty()) {
                            val fileList = response.data.fileList
                            if (fileList.isNotEmpty()) {
                                mergeGalleryData(data, fileList[0])
                                albumVideoViewModel.setVideoList(listOf(data))
                                viewBinding.refreshLayout.setEnableRefresh(false)
                                viewBinding.refreshLayout.setEnableLoadMore(false)
                                showSuccess()
                            }
                        }
                    }
                }
            }
            // With no usable launch source there is nothing to show, so the screen closes itself.
            null -> {
                _mActivity.onBackPressed()
            }
        }
    }

    override fun isDarkMode(): Boolean {
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViewPager creates the lateinit adapter that the cameraListLiveData
        // handler and onConfigurationChanged use.
        viewBinding.ivBack.clickWithFilter { _mActivity.onBackPressed() }
        refresh(viewBinding)
        initViewPager(viewBinding)
        initMuteButton(viewBinding)
        viewBinding.ivMute.isVisible = !isLandscape
        if (isLandscape) {
            ScreenOrientationUtils.setLandscape(activity)
        } else {
            ScreenOrientationUtils.setPortrait(activity)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This local value shadows the lazy isLandscape property, which keeps its first value.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            ScreenOrientationUtils.setLandscape(activity)
        } else {
            ScreenOrientationUtils.setPortrait(activity)
        }
        viewBinding.ivMute.isVisible = !isLandscape
        val currentPosition = viewBinding.viewPager.currentItem
        // The landscape flag is only written into a page's arguments when that page is created, so
        // a new adapter with the same items is built. The current position is restored without
        // animation.
        adapter = AlbumGalleryPlay2Adapter(
            this, adapter.itemList, isLandscape
        )
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.setCurrentItem(currentPosition, false)
    }

    override fun onDestroyView() {
        // Detaches the handler and empties the cache before the view goes away, so no page keeps a
        // handler that touches this destroyed view.
        currentActiveFragment?.setUserInputConflictHandler(null)
        currentActiveFragment = null
        (viewBinding.viewPager.adapter as? AlbumGalleryPlay2Adapter)?.clearFragmentCache()
        super.onDestroyView()
    }

    /**
     * On tablets, opens a landscape activity hosting this same fragment route with ShowLandscape
     * set, forwarding only the "data" JSON and not "galleryData". On other devices it just rotates
     * the current activity.
     */
    fun jumpLandscapePage() {
        if (LumiRouterManager.instance.isTablet) {
            val build =
                ARouter.getInstance().build("/lm_camera/CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY")
                    .withString(
                        "router_fragment_target_path",
                        "/lm_camera/CAMERA_AQARA_ALBUM_VIDEO_LOG_FRAGMENT"
                    )
                    .withBoolean("ShowLandscape", true)
                    .withString(
                        "router_pad_container_path",
                        "/lm_camera/CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY"
                    )
            build
                .withString("data", arguments?.getString("data"))
                .navigation()
        } else {
            _mActivity.requestedOrientation = (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Whether the back press is handled here is decided by the guide helper's tryHide result.
     */
    override fun onBackPressedSupport(): Boolean {
        return guideHelper.tryHide()
    }

    /**
     * Page ids are each item's triggerTime, so triggerTime must be unique in the list; two items
     * with the same time would share one id and one cache slot.
     */
    class AlbumGalleryPlay2Adapter(
        fragment: Fragment, var itemList: List<GalleryData> = ArrayList(),
        private val showLandscape: Boolean = false
    ) : FragmentStateAdapter(fragment) {

        /**
         * Maps triggerTime to the fragment created for it, so the host can reach the live page for
         * a position.
         */
        private val fragmentCache =
            mutableMapOf<Long, AlbumPlayerContainerFragment>()

        fun clearFragmentCache() {
            fragmentCache.clear()
        }

        /**
         * Needed because getItemId is overridden: FragmentStateAdapter drops saved pages whose id
         * is no longer in the list.
         */
        override fun containsItem(itemId: Long): Boolean {
            return itemList.any { it.triggerTime == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            val data = itemList[position]
            val fragment = AlbumPlayerContainerFragment()
            val bundle = Bundle().apply {
                putParcelable("data", data)
                putBoolean("ShowLandscape", showLandscape)
            }
            fragment.arguments = bundle
            // A page created again for the same triggerTime replaces the earlier cache entry.
            fragmentCache[data.triggerTime] = fragment
            return fragment
        }

        fun getFragmentAtPosition(position: Int): AlbumPlayerContainerFragment? {
            return if (position in itemList.indices) {
                val data = itemList.getOrNull(position)
                fragmentCache[data?.triggerTime]
            } else null
        }

        override fun getItemCount(): Int = itemList.size

        override fun getItemId(position: Int): Long {
            return itemList[position].triggerTime
        }

        /**
         * The diff is computed against the old list before itemList is swapped. itemList must be
         * replaced before dispatch, because the adapter callbacks read it. Example: old times
         * [100, 200] and new [200, 300] remove cache key 100 and keep 200.
         */
        fun updateList(newList: List<GalleryData>) {
            val diffCallback = MyDiffCallback(itemList, newList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            val f = newList.map { it.triggerTime }.toSet()
            val keysToRemove = fragmentCache.keys.filter { it !in f }
            keysToRemove.forEach { fragmentCache.remove(it) }

            itemList = newList.toMutableList()
            diffResult.dispatchUpdatesTo(this)
        }

        class MyDiffCallback(
            private val oldList: List<GalleryData>, private val newList: List<GalleryData>
        ) : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            /**
             * Items match by triggerTime alone, the same key used for page ids.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition].triggerTime == newList[newItemPosition].triggerTime
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                // The tag check is one-directional: old tags [x, y] with new [x] count as the
                // same, but old [x] with new [x, y] count as changed.
                return oldItem.videoEventName == newItem.videoEventName && oldItem.videoName == newItem.videoName && oldItem.roomName == newItem.roomName && oldItem.deviceName == newItem.deviceName && oldItem.videoAIDesc == newItem.videoAIDesc && oldItem.videoAITags.containsAll(
                    newItem.videoAITags
                )
            }

            /**
             * The payload is the whole new item rather than a field-level change.
             */
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                return newList[newItemPosition]
            }
        }
    }

    /**
     * The two ways this screen can be opened, as chosen by launchSource from the arguments.
     */
    sealed class LaunchSource {
        data class Intelligent(val entity: IntelligentVideoEntity) : LaunchSource()
        data class Single(val galleryData: GalleryData) : LaunchSource()
    }
}
