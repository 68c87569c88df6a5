/*
 * Hosts playback of one album clip. It reads the clip's GalleryData from the arguments and
 * downloads the file through the shared view model's awsManager, then hands playback to a child
 * AlbumPlayerFragment placed in the player container. While the page is resumed, a polling loop
 * copies the child's position into the seek bar. The seek bar, the play button and a touch overlay
 * send commands back to the child. A ZoomEngine listener switches the info, fullscreen and
 * restore-scale controls and reports gesture start and end to an optional
 * UserInputConflictHandler. Playing, saving and sharing all go through doDownload, so the clip is
 * cached locally before any of them touches the file.
 */
package com.drabevan.module.camera.aqara.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraConfig
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.lifecycle.delegate.AppManager
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.arms.utils.AppUtils
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.commonui.loading.LoadingLayout
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.evririo.aqara.application.utils.Callback
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.clickWithFilter
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.CameraLandscapeActivity
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.DeviceInfoSource
import com.drabevan.module.camera.ad.tip.PositionHelperFallbackSource
import com.drabevan.module.camera.ad.tip.TipController
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailCoordinator
import com.drabevan.module.camera.aqara.album.mutliple_tag.MultipleTagEventDetailViewModel
import com.drabevan.module.camera.aqara.album.playback.isMultipleTagEvent
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding
import com.drabevan.module.camera.floatui.PlayerUtils
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.ScreenOrientationHandler
import com.drabevan.module.camera.utils.SharedPrefUtils
import com.drabevan.module.camera.utils.TransferListener
import com.drabevan.module.camera.utils.getLayoutByOrientation
import com.drabevan.module.camera.widget.eventruler.EventIconAdapter
import com.drabevan.module.camera.widget.eventruler.IconState
import com.drabevan.module.camera.widget.eventruler.getEventIcons
import com.drabevan.module.camera.widget.eventruler.getIcon4ByVideoType
import com.drabevan.module.camera.widget.eventruler.isAIVideo
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestVideoPermissions
import com.drabevan.module.player.utils.MediaStoreUtils
import com.drabevan.module.player.zoomlayout.ZoomEngine

import io.reactivex.disposables.Disposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import kotlin.math.abs
import kotlin.math.sqrt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.dimen

class AlbumPlayerContainerFragment : BaseFragment() {

    /**
     * Cached binding. The getter below rebinds whenever the stored binding's root is not the
     * current view, so a recreated view never gets a stale binding. Reading it while there is no
     * view throws from requireView.
     */
    private var boundBinding: LmCameraFragmentVideoLogBinding? = null
    internal val viewBinding: LmCameraFragmentVideoLogBinding
        get() = boundBinding?.takeIf { it.root === view } ?: LmCameraFragmentVideoLogBinding.bind(requireView()).also { boundBinding = it }
    /**
     * Read once from the "data" argument. When it is null, doDownload, doDelete, doFeedback,
     * setupRV and updateVideoInfo all return early without doing anything.
     */
    internal val curData by lazy { arguments?.getParcelable<GalleryData>("data") }
    /**
     * Both album view models are scoped to the root fragment that CommonUtils.findRootFragment
     * returns, so every page under that root shares their state, such as the mute flag, the
     * awsManager and the did.
     */
    internal val albumViewModel: AlbumViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })
    private val albumVideoViewModel: AlbumVideoViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })

    /**
     * True once the user paused with the play button. onResume restarts playback only when this is
     * false, so a user pause survives going to the background and back.
     */
    private var isPause = false
    /**
     * Set while the user drags the seek bar, so that seekBarTimer skips its update and does not
     * pull the thumb away from the finger.
     */
    internal var isControling = false
    private var timerJob: Job? = null
    private var isMuted = false
    /**
     * The child that owns the player, video view and zoom layout. It is created in loadVideo and
     * cleared in onDestroyView, and every call on it is null-safe.
     */
    internal var mCurFragment: AlbumPlayerFragment? = null

    /**
     * Tags the share chooser launched by doShare, so that onActivityResult knows when to delete
     * the shared copy.
     */
    internal val REQ_CODE = 19624

    /**
     * Unlike the album view models, this one is scoped to this fragment. Its state comes back
     * through handleEventDetailState.
     */
    internal val eventDetailViewModel by viewModels<MultipleTagEventDetailViewModel>()

    private val screenOrientationHandler by lazy { ScreenOrientationHandler(activity) }

    // 多标签事件详情的 UI 交互协调器
    private val multipleTagEventDetailCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        MultipleTagEventDetailCoordinator(this, eventDetailViewModel, albumViewModel, 0.8f).apply {
            setBackground(R.drawable.lm_common_ui_aqs_card_bg_regular_white)
        }
    }

    private val eventIconAdapter by lazy(LazyThreadSafetyMode.NONE) {
        EventIconAdapter()
    }

    /**
     * The Elvis operator binds tighter than &&, so this reads as (argument or false) && not a
     * portrait camera. A missing "ShowLandscape" argument therefore gives portrait. The value
     * picks the layout in initView and changes the tap, back and orientation behaviour.
     */
    internal val isLandscape by lazy {
        arguments?.getBoolean("ShowLandscape") ?: false && !CameraConfig.isPortraitCamera(curData?.deviceModel ?: "")
    }

    /**
     * Set from outside through setUserInputConflictHandler. While it is null, gesture start and
     * end notifications are simply dropped.
     */
    private var mUserInputConflictHandler: UserInputConflictHandler? = null

    private var currentZoom = 1.0f
    /**
     * With the 0.05 tolerance, a zoom of 1.04 still counts as the default and 1.06 counts as
     * zoomed.
     */
    private val defaultZoomThreshold = 0.05f // 允许 5% 的浮动误差

    /**
     * Registered on the child in loadVideo. Each zoom frame re-runs startZoom or endZoom and
     * decides whether ancestor views may intercept touches. While zoomed they may not, so panning
     * the video is not taken over by a scrolling parent.
     */
    private val internalZoomListener = object : ZoomEngine.Listener {
        override fun onUpdate(engine: ZoomEngine, matrix: Matrix) {
            // 1. 更新当前倍数
            currentZoom = engine.getZoom()
            isAtDefaultZoom().let { it ->
                if (it) {
                    endZoom()
                } else {
                    startZoom()
                }
            }
            mCurFragment?.videoView?.apply {
                parent?.requestDisallowInterceptTouchEvent(isAtDefaultZoom().not())
            }

            // 2. 更新全屏按钮状态
            updateFullScreenBtnState(viewBinding)
        }

        // At the start of a gesture, interception is always blocked, even at 1.0, because the
        // gesture may still turn into a zoom. onIdle releases the block only after the zoom has
        // settled back at the default.
        override fun onStart(engine: ZoomEngine) {
            startZoom()
            mCurFragment?.videoView?.apply {
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            updateFullScreenBtnState(viewBinding)
        }

        override fun onIdle(engine: ZoomEngine) {
            if (isAtDefaultZoom()) {
                mCurFragment?.videoView?.apply {
                    parent?.requestDisallowInterceptTouchEvent(false)
                }
            }
            endZoom()
        }


        // endZoom and startZoom set the same visibilities: the info group and fullscreen button
        // only at the default zoom, and the restore-scale button only away from it. They differ in
        // which handler call they make, and endZoom tells the handler whether the zoom came back
        // to the default.
        private fun endZoom() {
            viewBinding.groupVideoInfo?.isVisible = isAtDefaultZoom()
            viewBinding.ivFullscreen?.isVisible = isAtDefaultZoom() && !CameraConfig.isPortraitCamera(albumViewModel.model)
            viewBinding.ivRestoreScale?.isVisible = isAtDefaultZoom().not()

            // 通知交互处理器：停止手势
            // isAtDefaultZoom: 如果回弹后停在了 1.0，则视为空闲；如果在中间位置，也视为“停止手势移动”，但不一定允许切滑动竖屏
            mUserInputConflictHandler?.onInteractionEnd(isAtDefaultZoom())
        }

        private fun startZoom() {
            viewBinding.groupVideoInfo?.isVisible = isAtDefaultZoom()
            viewBinding.ivFullscreen?.isVisible = isAtDefaultZoom() && !CameraConfig.isPortraitCamera(albumViewModel.model)
            viewBinding.ivRestoreScale?.isVisible = isAtDefaultZoom().not()

            mUserInputConflictHandler?.onInteractionStart()

        }
    }

    /**
     * 判断是否接近恢复倍数 (1.0f)
     */
    private fun isAtDefaultZoom(): Boolean {
        return abs(currentZoom - 1.0f) <= defaultZoomThreshold
    }

    /**
     * On a shared device the delete button shows only when the current type set equals exactly
     * {999}. A null set, or a set with any other or extra value, hides it.
     */
    private fun canShowDeleteButton(): Boolean {
        return when {
            // 1. 共享设备仅在当前类型集合为 {999} 时允许删除
            albumViewModel.isShared -> {
                val permissions = albumViewModel.currentTypeLiveData.value
                permissions == setOf(999)
            }

            // 2. 其他情况默认允许删除
            else -> true
        }
    }

    /**
     * Uses physical inches rather than dp. For example, 1080×2400 px at 400 dpi on both axes gives
     * 2.7 × 6.0 in, a diagonal of about 6.58 in, so the result is false.
     */
    private fun isTabletByPhysicalSize(context: Context): Boolean {
        val metrics = context.resources.displayMetrics // 获取屏幕度量指标
        // 将屏幕像素尺寸转换为英寸（像素 ÷ 物理 DPI = 英寸）
        val widthInches = metrics.widthPixels / metrics.xdpi
        val heightInches = metrics.heightPixels / metrics.ydpi
        // 计算屏幕对角线尺寸（英寸）：sqrt(宽² + 高²)
        val diagonalInches = sqrt(widthInches * widthInches + heightInches * heightInches)
        // 对角线 ≥7 英寸视为平板
        return diagonalInches >= 7.0
    }

    /**
     * Collects on the view lifecycle scope, so collection stops with the view. Null states are
     * skipped.
     */
    override fun initObserver(savedInstanceState: Bundle?) {
        eventDetailViewModel.state.filterNotNull()
            .onEach(::handleEventDetailState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The layout variant follows isLandscape, not the device's current configuration. The view
     * named "loading" inside the inflated layout becomes mUiState.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val type = if (isLandscape) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        val layoutResId = _mActivity.getLayoutByOrientation(getResLayoutId(), type)
        mUiState = AppUtils.findViewByName(layoutResId.context, layoutResId, "loading") as LoadingLayout?
        return layoutResId
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_fragment_video_log
    }

    override fun isDarkMode(): Boolean {
        return false
    }

    override fun getStatusViewBgColor(): Int {
        return R.color.lm_common_ui_color_black
    }

    override fun getNavigationBgColor(): Int {
        return R.color.lm_common_ui_color_black
    }


    /**
     * The child is paused every time, but isPause is left untouched, so onResume can tell a
     * lifecycle pause from a user pause.
     */
    override fun onPause() {
        super.onPause()
        pause()
    }

    override fun onResume() {
        super.onResume()
        if (!isPause) play()
    }

    /**
     * The token refresh subscription is disposed first so that its callback cannot call doDownload
     * once the view is gone. The child player is then stopped and the coordinator torn down before
     * the superclass destroys the view.
     */
    override fun onDestroyView() {
        tokenRefresh?.dispose()
        tokenRefresh = null
        mCurFragment?.stop()
        mCurFragment = null
        multipleTagEventDetailCoordinator.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化滑动进度条
        seekBarTimer(viewBinding)
        // 设置点击事件
        videoAction(viewBinding)
        // 更新视频数据
        updateVideoInfo(viewBinding)
        // 加载视频
        // 自定义：支持缩放和拖动
        loadVideo(viewBinding)

        updateFullScreenBtnState(viewBinding)

        // Every change from the shared view model is applied to the player and also saved as a
        // preference.
        albumViewModel.muteLiveData.observe(viewLifecycleOwner) {
            setMuted(it == true)
        }
        // The device id is captured once. A close event for the same device from any page hides
        // this page's tip too.
        var deviceId = curData?.deviceId
        LiveEventBus.get("LIVE_EVENT_AD_TIP_CLOSE", String::class.java)
            .observe(viewLifecycleOwner) { closedDeviceId ->
                if (closedDeviceId == deviceId) {
                    viewBinding.llFamilyProtectPlanTip?.isVisible = false
                }
            }
        // The try only catches the IllegalStateException that viewLifecycleOwner throws when no
        // view exists. Inside the coroutine, areas KR and RU get no tip. The isAdded check follows
        // the suspend lookup because the fragment may have detached meanwhile. The device-info
        // source is added only when info was found, and the fallback source is always added after
        // it. Tip views missing from a layout variant silently end the setup.
        try {
            this@AlbumPlayerContainerFragment.viewLifecycleOwner.lifecycleScope.launch {
                val area = LumiConfigWrapper.getArea()
                val isExcludedRegion = area.equals("KR", ignoreCase = true) ||
                        area.equals("RU", ignoreCase = true)
                if (isExcludedRegion) return@launch
                val deviceInfo = albumViewModel.getDeviceInfoById(curData?.deviceId.orEmpty())
                if (!isAdded) return@launch
                val sources = buildList {
                    deviceInfo?.let { add(DeviceInfoSource(it)) }
                    add(PositionHelperFallbackSource(albumViewModel.did))
                }
                val provider = AdTipProvider(sources)
                val container = viewBinding.llFamilyProtectPlanTip ?: return@launch
                val textView = viewBinding.tvFamilyProtectPlanTip ?: return@launch
                val closeBtn = viewBinding.ivFamilyTipClose ?: return@launch
                TipController(container, textView, closeBtn).bind(
                    // The album page's tip is the one for id 1002.
                    provider = { provider.getTip(1002) },
                    onClose = { provider.close(it) }
                )

            }
        } catch (e: IllegalStateException) {
            // 捕获：viewLifecycleOwner 无效（如页面正在销毁）
            Logs.e("AlbumPlayerContainerFragment", "Failed to launch ad tip coroutine: view may be destroyed", e)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun handleVideoViewTouch(binding: LmCameraFragmentVideoLogBinding) {
        // 获取触摸滑动阈值（用于判断是否为滑动操作）
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop

        // 初始化变量：记录触摸起点、当前是否为滑动操作
        var isRealMove = false
        var downX = 0f
        var downY = 0f

        binding.vClick.setOnTouchListener { v, event ->
            forwardToZoomLayout(event)
            when (event.actionMasked) {
                // 手指按下事件：记录起始触摸点
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    isRealMove = false // 重置滑动标记
                }

                // 手指移动事件：判断是否为滑动操作
                MotionEvent.ACTION_MOVE -> {
                    if (!isRealMove) {
                        val dx = kotlin.math.abs(event.x - downX)
                        val dy = kotlin.math.abs(event.y - downY)
                        if (dx > touchSlop || dy > touchSlop) {
                            isRealMove = true
                        }
                    }
                }

                // 手指抬起事件：无滑动且单指时视为点击
                MotionEvent.ACTION_UP -> {
                    val isSingleFinger = event.pointerCount == 1
                    if (!isRealMove && isSingleFinger) {
                        return@setOnTouchListener handleClick(binding)
                    }
                }

                // 手指取消触摸：重置变量
                MotionEvent.ACTION_CANCEL -> {
                    isRealMove = false
                }
            }
            // Returning true on ACTION_DOWN is what makes the overlay receive the later move and
            // up events.
            true // 先消费事件，避免传递给父容器
        }
    }

    /**
     * 触摸事件转发到 ZoomLayout
     */
    private fun forwardToZoomLayout(event: MotionEvent) {
        mCurFragment?.zoomLayout?.dispatchTouchEvent(event)
    }

    // 点击回调方法（单指点击后触发）
    private fun handleClick(binding: LmCameraFragmentVideoLogBinding): Boolean {
        // 横屏且控制栏可见时切换控制栏显隐，否则触发播放/暂停
        if (isLandscape && binding.layoutController.isVisible) {
            binding.ivMore?.let { it.isVisible = it.isVisible.not() }
            binding.layoutController.isVisible = binding.layoutController.isVisible.not()
        } else {
            binding.ivPlay.callOnClick()
        }
        // 已处理事件，不向父容器传递
        return true
    }

    /**
     * The mute state comes from the shared live data, or from the saved preference when the live
     * data has no value yet. commit() is asynchronous, so the child is not yet attached when the
     * listener is set. The download callback starts playback only if the page is still resumed;
     * otherwise onResume calls play, which downloads again and finds the clip already cached.
     */
    private fun loadVideo(binding: LmCameraFragmentVideoLogBinding) {
        setMuted(albumViewModel.muteLiveData.value ?: SharedPrefUtils.getBooleanPref(requireContext(), MUTE_KEY))
        mCurFragment = AlbumPlayerFragment()
        mCurFragment?.arguments = arguments
        childFragmentManager.beginTransaction().replace(R.id.player_container, mCurFragment!!).commit()
        mCurFragment?.setZoomEngineListener(internalZoomListener)
        doDownload {
            if (isResumed)
                playLocal() // 播放本地下载完成的视频
        }
    }

    /**
     * Stops when the child cannot create its player. Mute is applied again because the media
     * player is new. The zoom is capped at 4× and reset before playback starts. The three
     * callbacks handle preparation (the seek bar takes the duration as its maximum), completion
     * (rewind and replay, so the clip loops) and errors (show the play button, stop, return
     * false).
     */
    private fun playLocal() {
        if (mCurFragment?.initPlayer() == false) return
        mute(isMuted)
        mCurFragment?.zoomLayout?.run { setMaxZoom(4f, 0); engine.resetZoom() }
        mCurFragment?.startPlay({
            dismissDialog()
            viewBinding.seekBar.max = mCurFragment?.getDuration() ?: 0
            viewBinding.seekBar.progress = 0
        }, {
            viewBinding.seekBar.progress = 0
            mCurFragment?.replay()
        }, { _, _, _ ->
            viewBinding.ivPlay.isVisible = true
            dismissDialog()
            mCurFragment?.stop()
            false
        })
    }

    private fun videoAction(binding: LmCameraFragmentVideoLogBinding) {
        // 设置限制移动
        setVideoProgress(binding)

        handleVideoViewTouch(binding)

        // 跳转全屏
        binding.ivTimeLine.clickWithFilter {
            changeOrientation()
            val cameraEntity = CameraEntity(
                curData?.deviceId,
                curData?.deviceModel,
                curData?.deviceName
            ).apply {
                isLockOrientation = true
            }
            ARouter.getInstance().build(
                "/lm_camera/AQARA_CAMERA_ALBUM_ACTIVITY"
            ).withString("router_fragment_target_path", "/lm_camera/AQARA_CAMERA_FRAGMENT").withParcelable("config", cameraEntity).navigation()
        }

        updateDeleteButtonState()

        // 下载
        binding.ivDownload.clickWithFilter {
            // Download and share both ask for video permissions, then run the same
            // download-then-act flow with a different flag.
            _mActivity.requestVideoPermissions({
                doWatermarkAction(true)
            })
        }
        // 分享到相册
        binding.ivShare.clickWithFilter {
            _mActivity.requestVideoPermissions({
                doWatermarkAction(false)
            })
        }
        // 报错
        binding.tvFeedback.clickWithFilter {
            changeOrientation()
            doFeedback()
        }
        binding.ivFullscreen?.clickWithFilter {
            (parentFragment as AlbumGalleryPlay2Fragment).jumpLandscapePage()
        }
        binding.ivRestoreScale?.clickWithFilter {
            mCurFragment?.zoomLayout?.engine?.zoomTo(1.0f, true)
        }
        // 播放/暂停
        binding.ivPlay.clickWithFilter {
            // isPause takes the value of whether playback was running, so a tap while playing
            // pauses and marks a user pause, and a tap while paused clears it and plays.
            isPause = mCurFragment?.isPlaying() == true
            if (isPause) pause() else play()
        }
        // 更多
        binding.ivMore?.clickWithFilter {
            binding.layoutController.isVisible = binding.layoutController.isVisible.not()
        }
        // 事件列表
        binding.layoutVideoInfo?.clickWithFilter {
            // Ignored in landscape. When the event colour map has not been loaded yet, it is
            // fetched first and Show is posted from the callback. Otherwise Show is posted at
            // once, and the resulting state arrives in handleEventDetailState.
            if (isLandscape) return@clickWithFilter
            if (albumViewModel.eventTypeColorMap.isEmpty()) {
                albumViewModel.queryEventTypeColor({
                    curData?.let {
                        eventDetailViewModel.postIntent(MultipleTagEventDetailViewModel.DetailIntent.Show(it))
                    }
                })
            } else {
                eventDetailViewModel.postIntent(MultipleTagEventDetailViewModel.DetailIntent.Show(curData ?: return@clickWithFilter))
            }
        }
    }

    private fun doFeedback() {
        val curData = curData ?: return
        JumpToPageUtil.jumpToFAQWebPage(curData)
    }

    /**
     * requireNotNull throws if the layout has no rvTags. Multi-tag and AI clips get a list of
     * event icons capped at maxIconNum; any other clip gets a single icon chosen by its videoType.
     */
    private fun setupRV(maxIconNum: Int) {
        val rv = requireNotNull(viewBinding.rvTags)
        val curData = curData ?: return
        rv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        eventIconAdapter.maxSize = maxIconNum
        rv.adapter = eventIconAdapter
        rv.setHasFixedSize(true)
        val configList = if (curData.isMultipleTagEvent() || curData.isAIVideo()) {
            getEventIcons(
                curData.isAIVideo(),
                curData.typeListInfo,
                albumViewModel.faceInfoMap,
                albumViewModel.carInfoMap, true, maxIconNum
            )
        } else {
            listOf(IconState.fromResource(getIcon4ByVideoType(curData.videoType)))
        }
        eventIconAdapter.setData(configList)
    }

    /**
     * whenResumed suspends the block while the fragment is not resumed. Every 500 ms the loop
     * copies the child's position into the seek bar, skipping a tick while the user drags or while
     * no player exists. It runs on the fragment's lifecycle scope, not the view's.
     */
    private fun seekBarTimer(binding: LmCameraFragmentVideoLogBinding) {
        lifecycleScope.safeLaunch {
            whenResumed {
                // 定时同步播放进度到进度条
                while (true) {
                    delay(500L)
                    if (isControling || mCurFragment?.player == null) continue
                    val value = mCurFragment?.getCurrentPosition() ?: continue
                    binding.seekBar.progress = value.toInt()
                }
            }
        }
    }

    private fun timerHideController(binding: LmCameraFragmentVideoLogBinding) {
        // The previous timer is cancelled, so only the latest call hides the controls, 5 s after
        // it is made.
        timerJob?.cancel()
        timerJob = lifecycleScope.safeLaunch {
            // 延时隐藏横屏控制栏
            delay(5000L)
            binding.layoutController.isVisible = false
            val view = _mActivity.findViewById<View>(R.id.iv_back)
            view.visibility = View.GONE
        }
    }

    /**
     * The play button is forced visible only after a user pause. In landscape the hide timer is
     * cancelled, and the controls and the activity's back button stay shown while paused.
     */
    fun pause() {
        if (isPause) {
            viewBinding.ivPlay.isVisible = true
        }
        viewBinding.ivPlay.setImageResource(R.drawable.selector_pause)
        mCurFragment?.pause()
        if (isLandscape) {
            timerJob?.cancel()
            viewBinding.groupContainer?.isVisible = true
            val view = _mActivity.findViewById<View>(R.id.iv_back)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Without a player, the clip is downloaded (or found in the cache) and played once the page is
     * resumed; otherwise the existing player resumes. In portrait the play button hides during
     * playback, while in landscape it stays and the auto-hide timer starts.
     */
    fun play() {
        viewBinding.ivPlay.setImageResource(R.drawable.selector_play)
        viewBinding.ivPlay.isVisible = isLandscape
        if (mCurFragment?.player == null) {
            doDownload {
                if (isResumed) playLocal() // 播放本地下载完成的视频
            }
        } else {
            mCurFragment?.replay()
        }
        if (isLandscape) timerHideController(viewBinding)
    }

    /**
     * 设置视频依照限制滚动
     */
    private fun setVideoProgress(binding: LmCameraFragmentVideoLogBinding) {
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for programmatic progress changes as well, so the polling loop also refreshes
            // the time labels.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (mCurFragment?.player == null) return
                binding.tvProgressStart?.text = durationFormatMMSS(progress.toLong())
                binding.tvProgressEnd?.text = durationFormatMMSS(mCurFragment!!.getDuration().toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isControling = true
            }

            // Releasing the thumb seeks to the new position and always resumes playback, even if
            // the clip was paused.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isControling = false
                mCurFragment?.seekTo(seekBar.progress)
                mCurFragment?.replay()
            }
        })
    }

    /**
     * Formats in UTC so the device time zone adds no offset. For example, 75 000 ms gives "01:15".
     * The hours are dropped: 3 725 000 ms (62 min 5 s) gives "02:05".
     */
    private fun durationFormatMMSS(time: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val sdf = SimpleDateFormat()
        sdf.applyPattern("mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(calendar.time)
    }

    /**
     * Acts only on the current media player and does nothing when none exists, which is why
     * playLocal applies it again.
     */
    private fun mute(b: Boolean) {
        mCurFragment?.mediaPlayer?.apply {
            if (b) {
                setVolume(0.0f, 0.0f)
            } else {
                setVolume(1.0f, 1.0f)
            }
        }
    }

    /**
     * Keeps the flag for later players, applies it to the current one and saves it under MUTE_KEY.
     */
    private fun setMuted(isMuted: Boolean) {
        this.isMuted = isMuted
        mute(isMuted)
        SharedPrefUtils.putBooleanPref(context, MUTE_KEY, isMuted)
    }

    /**
     * Does nothing in portrait. Inside CameraLandscapeActivity it finishes that activity and
     * removes it from AppManager; in any other host it sends message 1 to the orientation handler.
     */
    internal fun changeOrientation() {
        if (!isLandscape) {
            return
        }
        if (_mActivity::class.java == CameraLandscapeActivity::class.java) {
            _mActivity.finish()
            AppManager.getInstance().removeActivity(_mActivity)
        } else {
            screenOrientationHandler.sendEmptyMessage(1)
        }
    }

    internal var mSharedFile: File? = null
    private var isDownloading: Boolean = false
    private var isTokenRefreshed: Boolean = false
    private var tokenRefresh: Disposable? = null
    /**
     * While a download is in flight, further calls return at once and their block never runs.
     * isRetrying starts from isTokenRefreshed, so the call made right after a refresh counts as
     * already retried, and the flag is then cleared for the next independent request. For example,
     * an error with id -3 leads to a refresh, then one more download, and a second -3 shows
     * download_failed.
     */
    internal fun doDownload(block: () -> Unit = {}) {
        val curData = curData ?: return
        if (isDownloading) {
            return
        }
        isDownloading = true
        // Retry refresh token only once for each download request
        var isRetrying = isTokenRefreshed
        isTokenRefreshed = false
        val videoName = curData.videoName
        val callback = object : TransferListener {
            override fun onError(id: Int, ex: Exception) {
                isDownloading = false
                ex.printStackTrace()
                // Errors are reported only while the captured data is still the fragment's current
                // data.
                if (curData == this@AlbumPlayerContainerFragment.curData) {
                    when {
                        id == -3 -> {
                            // Refresh token and retry download, if retry fails, stop
                            if (!isRetrying) {
                                isRetrying = true
                                // Refresh token
                                tokenRefresh = albumViewModel.refreshToken(curData.triggerTime).subscribe { responseWithJava ->
                                    if (responseWithJava.isLoading) return@subscribe
                                    if (responseWithJava.isEmpty || responseWithJava.isSuccess) {
                                        val setData = responseWithJava.data
                                        val fileList: List<GalleryData> = setData.fileList
                                        if (fileList.isNotEmpty()) {
                                            // 从响应中获取AWS参数
                                            val awsParams = setData.fileList[0].awsSpec

                                            // 设置AWS参数到数据对象
                                            curData.awsSpec.sessionToken = awsParams.sessionToken
                                            curData.awsSpec.awsAccessKey = awsParams.awsAccessKey
                                            curData.awsSpec.awsSecretKey = awsParams.awsSecretKey
                                            curData.awsSpec.bucketName = awsParams.bucketName
                                            curData.awsSpec.region = awsParams.region
                                            curData.awsSpec.endpoint = awsParams.endpoint

                                            // Retry download after refreshing token
                                            if (curData == this@AlbumPlayerContainerFragment.curData) {
                                                isTokenRefreshed = true
                                                doDownload(block)
                                            }
                                            return@subscribe
                                        }
                                    }
                                    // 没有可用文件时提示失败
                                    showErrorInfo(getString(R.string.network_error))
                                }
                            } else {
                                showErrorInfo(getString(R.string.download_failed))
                            }
                        }

                        // For ids other than -1 and -3, the existence of the remote object decides
                        // the message: a missing object gets the reference-code message, anything
                        // else a generic failure.
                        id != -1 && !albumViewModel.awsManager.doesObjectExist(
                            curData.awsSpec, curData.path, curData.videoName
                        ) -> {
                            showErrorInfo(getString(R.string.file_does_not_exist_with_ReferenceCode))
                        }

                        else -> {
                            showErrorInfo(getString(R.string.download_failed))
                        }
                    }

                }
            }

            // Clears the in-flight flag and the spinner before running the caller's block.
            override fun onSuccess(id: Int) {
                isDownloading = false
                viewBinding.spinView.isVisible = false
                block()
            }

        }
        val downloadResCode = albumViewModel.awsManager.downloadVideoV2WithCallback(
            getApp(),
            curData.awsSpec,
            curData.path,
            videoName,
            curData.key,
            callback,
            object : Callback<Pair<String, Int>> {
                // This callback shows the spinner; it switches to the UI thread because it may be
                // called from another thread.
                override fun onSuccess(t: Pair<String, Int>) {
                    isDownloading = true
                    requireActivity().runOnUiThread {
                        viewBinding.spinView.isVisible = true
                    }
                }

                override fun onFailed(code: Int, errorMsg: String) {
                    isDownloading = false
                    requireActivity().runOnUiThread {
                        isDownloading = false
                    }
                }

            })
        // -2：本地文件已存在，直接执行回调
        if (downloadResCode == -2) {
            dismissDialog()
            isDownloading = false
            block()
        } else {
            Logs.i("download file: $videoName")
            isDownloading = true
        }

    }

    /**
     * Looks up the cache by the shared did and the clip; null data counts as not cached.
     */
    private fun isFileExist(curData: GalleryData? = this.curData): Boolean {
        if (curData == null) return false
        return albumViewModel.awsManager.isVideoCached(context, albumVideoViewModel.did, curData)
    }

    /**
     * Checks on the IO dispatcher whether a file exists at the given path.
     */
    private suspend fun checkWatermarkEnabled(downKey: String): Boolean? {
        return withContext(Dispatchers.IO) {
            File(downKey).exists()
        }
    }



    /**
     * Uses doDownload so the clip is cached first, then rebuilds the cache path from the clip's
     * path and name and either saves or shares that file.
     */
    internal fun doWatermarkAction(isDownload: Boolean) {
        val curData = curData ?: return
        doDownload {
            lifecycleScope.safeLaunch {
                val file = File(albumViewModel.awsManager.buildCachePath(applicationContext, curData.path, curData.videoName))
                if (isDownload) handleDownloadSuccess(file) else handleShareSuccess(file)
            }
        }
    }

    private fun doShare(fileType: String, srcFilePath: String) {
        _mActivity.requestImagePermissions(
            {
                // A copy in the share folder is handed out and kept so onActivityResult can delete
                // it once the chooser returns, whatever the result; the downloaded clip stays.
                val file = albumViewModel.awsManager.copyToShareDir(File(srcFilePath)) ?: return@requestImagePermissions
                mSharedFile = file
                // The authority is the package name plus ".fileprovider" and must match a provider
                // declared for the app. The read-grant flag lets the chosen app open the URI.
                val uri = FileProvider.getUriForFile(
                    requireContext(), "${requireContext().packageName}.fileprovider", file
                )
                val intent = Intent(Intent.ACTION_SEND)
                    .setType(fileType)
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivityForResult(Intent.createChooser(intent, null), REQ_CODE)
            },
            {},
            true
        )
    }

    /**
     * Once the clip is cached, download is disabled and dimmed to 0.4 alpha.
     */
    private fun updateDownloadState() {
        val isExist = isFileExist()
        viewBinding.ivDownload.isEnabled = !isExist
        viewBinding.ivDownload.alpha = if (viewBinding.ivDownload.isEnabled) 1.0f else 0.4f
    }

    /**
     * Called from both videoAction and updateVideoInfo; each call sets the visibility and replaces
     * the click listener.
     */
    private fun updateDeleteButtonState() {
        val isVisible = canShowDeleteButton()
        viewBinding.ivDelete.isVisible = isVisible
        viewBinding.ivDelete.clickWithFilter {
            doDelete()
        }
    }

    /**
     * Places the fullscreen button relative to the video's top offset. For example, if the video
     * is shifted down 300 px and the dimension resolves to 162 px, the button moves to 138 px.
     */
    private fun updateFullScreenBtnState(binding: LmCameraFragmentVideoLogBinding) {
        if (!isAdded || activity == null) return
        binding.ivFullscreen?.isVisible = CameraConfig.isPortraitCamera(albumViewModel.model).not()
        val offset = getVideoTopOffset()
        binding.ivFullscreen?.translationY = (offset - requireActivity().dimen(R.dimen.lm_common_ui_dimensions_x54)).toFloat()
    }

    /**
     * Only a positive render-view translation counts; a missing view or a zero or negative shift
     * gives 0.
     */
    private fun getVideoTopOffset(): Int {
        val videoView = mCurFragment?.videoView ?: return 0
        val translationY = videoView.renderView.view.translationY
        return if (translationY > 0) translationY.toInt() else 0
    }

    /**
     * Confirming removes the local cached copy and requests the remote delete. The loading dialog
     * stays up until the remote callback, which then notifies the list. The dialog has a fixed
     * width in landscape and fills the width in portrait.
     */
    private fun doDelete() {
        if (!isAdded || activity == null) return
        val curData = curData ?: return
        val dialogFragment = SecondaryConfirmationDialog()
            .setUIType(1000).setGravity(Gravity.CENTER).setTitle(getString(R.string.lm_camera_album_delete_title_text))
            .setCancelClickListener(
                getString(R.string.lm_camera_music_dialog_cancel_btn),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        dialog.dismissAllowingStateLoss()
                    }
                }
            ).setConfirmClickListener(
                getString(R.string.lm_camera_album_delete_txt),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, value: String?) {
                        dialog.dismissAllowingStateLoss()
                        initLoadingDialog()?.showLoading(getString(R.string.delete_folder_hint))
                        albumViewModel.awsManager.deleteVideo(
                            applicationContext, curData, albumVideoViewModel.did, null
                        )
                        albumVideoViewModel.doDeleteAqaraAwsVideoList(
                            albumVideoViewModel.did, mutableListOf(curData.videoName)
                        ) {
                            // 删除完成后关闭加载框并通知列表刷新
                            initLoadingDialog()?.dismiss()
                            albumViewModel.onDeleteSuccess()
                        }
                    }
                }
            )
        DialogUtils.INSTANCE.compatPadDialog(
            dialogFragment,
            this,
            DialogUtils.CompatDialogBuilder()
                .targetDialogWidth(if (isLandscape) requireActivity().dimen(R.dimen.lm_common_ui_dimensions_x540) else ViewGroup.LayoutParams.MATCH_PARENT)
                .gravity(Gravity.CENTER)
        )
        dialogFragment.show(childFragmentManager, null)
    }


    /**
     * Toasts only while resumed, so errors that arrive in the background are dropped.
     */
    internal fun showErrorInfo(e: String) {
        if (isResumed) {
            showToast(e)
        }
    }

    /**
     * After sharing, the temporary copy is deleted whatever the result code, and a media rescan of
     * its path follows. Request 4147 with RESULT_OK also triggers the delete notification, posted
     * for later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE) {
            // 分享结束后删除临时文件并通知媒体库
            mSharedFile?.apply {
                delete()
                MediaScannerConnection.scanFile(
                    applicationContext, arrayOf(absolutePath), null, null
                )
            }
        } else if (requestCode == 4147 && resultCode == Activity.RESULT_OK) {
            post { albumViewModel.onDeleteSuccess() }
        }
    }

    /**
     * In landscape, back leaves landscape and consumes the event; otherwise the base class handles
     * it.
     */
    override fun onBackPressedSupport(): Boolean {
        if (isLandscape) {
            changeOrientation()
            return true
        }
        return super.onBackPressedSupport()
    }

    companion object {
        const val MUTE_KEY = "mute_key"
    }

    internal fun handleEventDetailState(state: MultipleTagEventDetailViewModel.DetailState) {
        // States carrying a seekItem are ignored here. A show request opens the sheet only when
        // the events have type entries, and it tells the handler an interaction started.
        // Dismissing ends the interaction with the current zoom state.
        if (state.seekItem != null) return
        if (state.isShow) {
            if ((state.events?.typeListInfo?.isNotEmpty()) == true) {
                mUserInputConflictHandler?.onInteractionStart()
                multipleTagEventDetailCoordinator.show(state.events)
            }
        } else {
            multipleTagEventDetailCoordinator.dismiss()
            mUserInputConflictHandler?.onInteractionEnd(isAtDefaultZoom())
        }
    }

    /**
     * When the clip's length is 0 and its name starts with "lock", it is saved under its snapshot
     * name instead. The copy goes into the camera folder for the shared did, and any exception
     * shows its message as a failure.
     */
    internal fun handleDownloadSuccess(path: File) {
        try {
            val curData = curData ?: return
            (
                    if (curData.videoLen == 0 && curData.videoName.startsWith("lock")) curData.snapshotName
                    else curData.videoName).let { videoName ->
                    MediaStoreUtils.copyFile(
                        requireContext(),
                        path,
                        CameraLocalStoreUtil.getCameraDir(albumVideoViewModel.did) + File.separator + videoName
                    )
                }
            initLoadingDialog()?.showSuccessWithText(getString(R.string.toast_has_save_to_local))
        } catch (e: Exception) {
            initLoadingDialog()?.showFailureWithText("${e.message}")
        }
    }

    internal fun handleShareSuccess(it: File) {
        try {
            // Dismisses the loading dialog before handing the file to doShare with a generic video
            // MIME type.
            initLoadingDialog()?.dismiss()
            doShare("video/*", "${it.absolutePath}")
        } catch (e: java.lang.Exception) {
            showErrorInfo(e.message.toString())
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateVideoInfo(binding: LmCameraFragmentVideoLogBinding) {
        val curData = curData ?: return
        updateDeleteButtonState()
        if (curData.isAIVideo() || curData.isMultipleTagEvent()) {
            binding.tvVideoName?.text = AlbumStartUtils.getEventDesData(
                curData,
                albumViewModel.faceInfoMap,
                albumViewModel.carInfoMap
            ).text
        } else {
            binding.tvVideoName?.text = curData.videoEventName ?: ""
        }

        // The content line joins the formatted time, room and device with " | ", skipping blank
        // parts; for example, a null room gives "time | device".
        val triggerTime = curData?.triggerTime ?: -1L
        binding.tvVideoContent?.text = listOf(
            FormatUtils.formatDateTime(triggerTime), curData?.roomName, curData?.deviceName
        ).filterNot { it.isNullOrBlank() }.joinToString(" | ")
        // Each tag gets a "#" prefix and the tags are separated by two tabs; the view hides when
        // the tag list is null or empty.
        binding.tvVideoTags?.text = curData?.videoAITags?.joinToString(
            separator = "\t\t",
        ) { tag -> "#$tag" }

        binding.tvVideoTags?.isVisible = curData?.videoAITags != null
                && curData?.videoAITags?.isNotEmpty() == true

        binding.tvDetail?.text = "${getString(R.string.view_detail)} >"
        // Posted so that tvDetail has been measured. The icon budget is the screen width minus
        // both side paddings, the detail width and one margin, divided by one slot of padding plus
        // margin. For example, 1080 − 48 − 200 − 36 = 796, and 796 / 60 gives 13 icons.
        binding.tvDetail?.post {
            if (!isAdded || activity == null) return@post
            val margin = requireActivity().dimen(R.dimen.lm_common_ui_dimensions_x12)
            val padding = requireActivity().dimen(R.dimen.lm_common_ui_dimensions_x8)
            val width = PlayerUtils.getScreenWidth(requireContext()) -
                    requireActivity().dimen(R.dimen.lm_common_ui_dimensions_x8) * 2 -
                    binding.tvDetail!!.width - margin
            setupRV(width / (padding + margin))
        }
    }

    /**
     * Pass null to stop notifications; the handler is only called, never created or owned here.
     */
    fun setUserInputConflictHandler(handler: UserInputConflictHandler?) {
        mUserInputConflictHandler = handler
    }
}
