/*
 * Shows a lock camera's live stream in a fragment that borrows a shared player from PlayerManager
 * under a PlayerKey built from the device id, places the player's video view in
 * renderSurfaceContainer, and drives most controls from the player's LiveData. Arguments arrive as
 * a LockCameraEntity and are copied into flags in onCreate; those flags set orientation, mute and
 * talk defaults, and styling. onCreateView then wires the player, the views and the video view, in
 * that order. updateViewState is the central switch: it shows one error screen (offline, flow
 * protection, network or special) or it starts, delays or stops playback, and it runs again on
 * resume, pause, retry and player errors. After the first rendered frame the fragment applies
 * default and restored talk and record state and arms a 60-second auto-quit countdown. MyHandler
 * owns the delayed thumbnail dismissal and the 15-second delayed stop, and an EventBus quit event
 * makes other open instances finish.
 */
package com.drabevan.module.camera.lock

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.drabevan.api.camera.LockCameraEntity
import com.drabevan.arms.lifecycle.delegate.app
import com.drabevan.camera.log.AppLog
import com.drabevan.commonui.dialog.CustomAlertDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.event.LockCameraActionTypeEvent
import com.drabevan.module.camera.floatui.P2pFloatView
import com.drabevan.module.camera.manager.FloatingWindowManager
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.ui.titlebar.TitleBar
import com.drabevan.module.camera.utils.AutoRotationUtil
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.lock.LockFastWeakUpHelper
import com.drabevan.module.lock.LockLogHelper
import com.drabevan.module.lock.utils.LockCameraTestUtils
import com.drabevan.module.permission.isGranted
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.requestRecordPermission
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.player.AqaraCameraPlayerContext
import com.drabevan.module.player.BasePlayer
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.player.ui.BitmapWave
import com.drabevan.module.player.utils.NetUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_camera/LOCK_CAMERA_ACTIVITY/fragment")
class LockCameraFragmentV2 : BaseFragment(), View.OnClickListener, BitmapWave.ProgressListener {
    /**
     * Starts as a default instance so the fields below have values when no arguments were passed;
     * getIntentData replaces it, and the fullscreen click clones it to open a locked landscape
     * copy of this page.
     */
    private var cameraEntity: LockCameraEntity = LockCameraEntity()

    private var did: String = ""
    private var model: String = ""
    private var deviceName: String = ""
    private var isLockOrientation: Boolean = false
    private var isAllowUseFlow: Boolean = false
    private var showLandscape: Boolean = false
    /**
     * Passed to setTalkEnabled by checkDefaultStatus only while currentIsMute is still null, that
     * is, before the player's muted LiveData has delivered a value.
     */
    private var defaultMuted: Boolean = true
    /**
     * When true, checkDefaultStatus starts talk after the first frame, without a permission prompt
     * and only if the audio permissions are already granted.
     */
    private var defaultTalk: Boolean = false
    private var enableSystemOrientation: Boolean = true
    private var enableFullscreen: Boolean = true
    private var enableAlphaStyle: Boolean = false
    /**
     * Copied from the entity here and set true on the clone that iv_fullscreen sends to the new
     * route.
     */
    private var isFromLockCameraFragment: Boolean = false
    private var systemOrientationPermission = false

    /**
     * 是否已收到强制退出事件
     */
    private var forceQuitFlag: Boolean = false

    /**
     * 外部openSystemOrientation和closeSystemOrientation指令的控制变量
     */
    private var outDisableSystemOrientation = false
    private var currentStreamState: Int = 0
    private var isSpecialError: Boolean = false
    private var specialErrorText: String = ""
    private var specialGuideText: String = ""
    private var isDeviceOffline: Boolean = false
    private var isNetworkError: Boolean = false
    /**
     * Selects the loading word in updateLoadingText: 2 and 3 have their own strings and any other
     * value shows the connecting word. stopPlay(true) and onDestroy reset it to 0.
     */
    private var currentConnectState: Int = 0
    /**
     * True once the player reports rendering and again after doOnFirstFrameRender. It hides the
     * loading view, enables the talk, record and screenshot buttons, lets a tap on the video
     * toggle the control bars, and keeps the auto-quit countdown alive.
     */
    private var isRenderSurface: Boolean = false
    /**
     * Null until the muted LiveData first delivers. After that it holds the last delivered value,
     * which checkDefaultStatus prefers over defaultMuted.
     */
    private var currentIsMute: Boolean? = null
    /**
     * Set by onSupportInvisible and cleared by onSupportVisible. updateViewState reads it to
     * choose a delayed stop, and needTimer reads it to end the countdown.
     */
    private var isOnPause: Boolean = false
    private var isForceReleasing: Boolean = false
    /**
     * Records which error screen was shown last. Only TYPE_ALLOW_USE_FLOW is read back, by
     * startPlay and the tv_btn click, to turn the user's retry into permission to use the
     * protected network.
     */
    private var abnormalType = 0


    /**
     * 界面控件
     */
    private lateinit var ivVol: ImageView
    private lateinit var tvNetworkSpeed: TextView
    private lateinit var tvLandscapeNetworkSpeed: TextView
    private lateinit var ivLandscapeVol: ImageView
    private lateinit var ivLandscapeVoiceCall: ImageView
    private lateinit var ivLandscapeRecordVideo: ImageView
    private lateinit var ivLandscapeScreenshot: ImageView
    private lateinit var ivLandscapeNavReturn: ImageView
    private lateinit var ivFullscreen: ImageView
    private lateinit var landscapeTopControl: RelativeLayout
    private lateinit var portraitTopControl: ConstraintLayout
    private lateinit var landscapeLlyFunctionListView: LinearLayout
    private lateinit var ivRecordTimePoint: ImageView
    private lateinit var tvRecordTime: TextView
    private lateinit var llyRecordTime: LinearLayout
    private lateinit var ivLoadingWave: BitmapWave
    private lateinit var tvLoading: TextView
    private lateinit var llyLoading: LinearLayout
    private lateinit var ivVoiceCall: ImageView
    private lateinit var ivRecordVideos: ImageView
    private lateinit var ivVideoScreenshot: ImageView
    private lateinit var portraitBottomLayoutController: ConstraintLayout
    private lateinit var layoutSurfaceViewContain: LinearLayout
    private lateinit var layoutVideo: RelativeLayout
    private lateinit var mTvAutoBack: TextView
    private lateinit var ivThumbnail: ImageView
    private lateinit var tvThumbnail: TextView
    private lateinit var llyThumbnail: LinearLayout
    private lateinit var rlAbnormalLayout: ConstraintLayout
    private lateinit var ivAbnormalIcon: ImageView
    private lateinit var tvAbnormal: TextView
    private lateinit var tvNotWifiHint: TextView
    private lateinit var tvBtn: TextView
    /**
     * True from startPlay until stopPlay(true). It decides whether the loading wave runs and which
     * top controls are visible.
     */
    private var isCanPlay: Boolean = false
    private var isLandscape: Boolean = false
    private var recordHeadAnimator: ObjectAnimator? = null
    private var mediaCodecPlayer: PlayerContext? = null
    /**
     * Created during construction. The no-argument Handler binds to the Looper of the thread that
     * builds the fragment, and every post and message below runs there.
     */
    private val handler: MyHandler = MyHandler(this)
    /**
     * Two core threads and a queue of two. The first two tasks start threads, the next two wait in
     * the queue, and a fifth starts a new thread, because the pool grows only when the queue is
     * full. The recording-time poll and screenshot saving run here.
     */
    private var threadPoolExecutor: ThreadPoolExecutor = ThreadPoolExecutor(
        2, Int.MAX_VALUE,
        1, TimeUnit.DAYS,
        LinkedBlockingDeque(2)
    )
    /**
     * The running auto-quit subscription. stopTimer disposes it and startTimer replaces it.
     */
    private var mQuitTimerDispose: Disposable? = null
    /**
     * Shared by the recording and screenshot thumbnails: center-cropped and loaded at low
     * priority.
     */
    private val defOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .priority(Priority.LOW)

    private lateinit var titleBar: com.drabevan.module.camera.ui.titlebar.TitleBar

    //横竖屏切换相关类
    private var autoRotationUtil: AutoRotationUtil? = null

    //点击返回，正在通话，弹窗提示
    private var mQuiteDialog: CustomAlertDialog? = null

    /**
     * 异常基本状态
     */
    private val TYPE_ALLOW_USE_FLOW = 1 // 流量受保护，但允许使用时
    /**
     * These values are only stored in abnormalType and compared against it; none of them is passed
     * to the player.
     */
    private val TYPE_NO_NET_WORK = 2 // 没有网络
    private val TYPE_DEVICE_OFFLINE = 4// 设备离线
    private val TYPE_SPECIAL_ERROR = 5 // 特殊错误

    companion object {

        private const val RECORD_MIN_SECONDS = 5
        /**
         * Used for the recording thumbnail; the screenshot thumbnail passes the same 5000 ms as a
         * literal.
         */
        private const val DISMISS_THUMBNAIL_DELAY = 5000L

        // 常规退出页面
        private const val AUTO_WARN_TIME = 45L
        /**
         * The countdown emits ticks 0 to 59, one per second. Tick 44 (AUTO_WARN_TIME - 1) shows
         * the auto-back hint, and tick 59 (AUTO_QUIT_TIME - 1) ends the recording and finishes the
         * page, about 45 s and 60 s after startTimer.
         */
        private const val AUTO_QUIT_TIME = 60L

        /**
         * 连接动画相关
         */
        private const val WAVE_PERCENT_ONE = 0.85f
        /**
         * The loading wave runs in two stages: from 0 to 85% over 8 s, then onProgress pushes it
         * to 99% over 3 s. It never reaches 100% by itself; rendering or stopping hides it.
         */
        private const val WAVE_PERCENT_TWO = 0.99f
        private const val WAVE_DURATION_ONE = 8000L
        private const val WAVE_DURATION_TWO = 3000L

        /**
         * Applied in landscape: hides both status and navigation bars with sticky immersive mode,
         * so a swipe shows the bars only briefly.
         */
        private const val hideNav = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        /**
         * Applied in portrait: keeps the full-screen layout flags but leaves the system bars
         * visible.
         */
        private const val showNav = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)

        /**
         * Fades out the thumbnail strip and then sets it to GONE; see MyHandler.
         */
        private const val MSG_THUMBNAIL = 1

        /**
         * Delayed stop message sent by stopPlay(false) and jumpToGallery. startPlay and onPause
         * remove it.
         */
        private const val MSG_ON_PAUSE_STOP = 3

        // 缩略图淡入动画资源
        private const val FADE_VIEW_ANIM = R.anim.camera_fade_in

        /**
         * The "lock_camera_entity" key must match the one read in getIntentData and the one
         * written for the fullscreen route.
         */
        fun newInstance(lockCameraEntity: LockCameraEntity): LockCameraFragmentV2 {
            val args = Bundle()
            args.putParcelable("lock_camera_entity", lockCameraEntity)
            val fragment = LockCameraFragmentV2()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getNavigationBgColor(): Int {
        return android.R.color.black
    }

    override fun getResLayoutId(): Int {
        return R.layout.lock_camera_fragment_layout
    }

    override fun useEventBus(): Boolean {
        // 希望得到内部的监听方法
        return true
    }

    /**
     * Arguments are read before fastWeakUp so that did already holds the device id passed to it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        getIntentData(arguments)
        LockFastWeakUpHelper.fastWeakUp(requireContext(), did)
    }

    /**
     * Missing arguments leave every field at its default. A missing parcelable falls back to a new
     * LockCameraEntity, whose values then fill the fields.
     */
    private fun getIntentData(bundle: Bundle?) {
        if (bundle != null) {
            cameraEntity = bundle.getParcelable("lock_camera_entity")
                ?: LockCameraEntity()
            did = cameraEntity.did
            model = cameraEntity.model
            deviceName = cameraEntity.deviceName

            isLockOrientation = cameraEntity.isLockOrientation
            isAllowUseFlow = cameraEntity.enableUserFlow
            showLandscape = cameraEntity.showLandscape
            defaultMuted = cameraEntity.defaultMuted
            defaultTalk = cameraEntity.defaultTalk
            enableSystemOrientation = cameraEntity.enableSystemOrientation
            enableFullscreen = cameraEntity.enableFullscreen
            enableAlphaStyle = cameraEntity.enableAlphaStyle
            isFromLockCameraFragment = cameraEntity.isFromLockCameraFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window calls are skipped when the activity is finishing or destroyed.
        if (checkActivity()) {
            val filter = IntentFilter()
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            _mActivity.window.navigationBarColor = Color.BLACK
        }
        // A locked orientation turns the rotation listener off. Otherwise it is turned on, and a
        // showLandscape request while the activity is in portrait asks for landscape at once.
        autoRotationUtil = AutoRotationUtil(_mActivity)
        if (isLockOrientation) {
            autoRotationUtil?.disable()
        } else {
            autoRotationUtil?.enable()
            val isCurrentLandscape =
                _mActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (showLandscape && !isCurrentLandscape) {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
        }

        // titleBar must be found before showBlackTitleBar, which styles it.
        var root = inflater.inflate(R.layout.lock_camera_fragment_layout, container, false)
        titleBar = root.findViewById(R.id.tb_title)
        showBlackTitleBar()
        // Runs before initViews although its observers touch the lateinit views. LiveData delivers
        // to an observer only once its lifecycle owner is at least STARTED, so the views are set
        // by then.
        initMediaCodecPlayer()
        initViews(root)
        // Needs layoutSurfaceViewContain from initViews, so it must follow it.
        attachVideoView()
        // Disables the talk, record and screenshot buttons and shows the loading state until the
        // player reports rendering.
        setIsRenderSurface(false)
        return root
    }

    /**
     * Every orientation request in this page goes through AutoRotationUtil rather than setting the
     * activity directly.
     */
    private fun changeScreenOrientation(screenOrientation: Int) {
        autoRotationUtil?.setRequestedOrientationSafe(screenOrientation)
    }

    /**
     * 恢复之前记录的通话和录制状态
     */
    private fun checkRestoreStatus() {
        // Each flag is cleared before it is acted on, so a restore happens once. Passing false
        // means no permission prompt: talk or recording resumes only if the permission is already
        // granted.
        if (restoreTalk) {
            restoreTalk = false
            startTalk(false)
        }
        if (restoreRecord) {
            restoreRecord = false
            starRecordMp4(false)
        }
        // Re-applies the orientation layout after the restored state changes.
        onOrientationChange(resources.configuration.orientation)
    }

    /**
     * 检测用户点击返回键，判断是否正在通话，弹窗提示用户
     */
    private fun checkQuitRemainStatus(isForBackPressed: Boolean): Boolean {
        // On back press during a voice call, shows the confirm dialog and returns true to consume
        // the back. In any other case an active recording is stopped and the method returns false.
        if (isVoiceCalling() && isForBackPressed) {
            showQuiteDialog()
            return true
        } else if (isRecordingMp4()) {
            stopTimer()
            stopRecordMp4()
        }
        return false
    }

    /**
     * 设置渲染状态
     */
    private fun setIsRenderSurface(isRenderSurface: Boolean) {
        // The one place that moves isRenderSurface and the three button enable states together, so
        // they stay in step.
        this.isRenderSurface = isRenderSurface
        updateLoadingViewVisibility()
        setVoiceCallEnable(isRenderSurface)
        setRecordVideosEnable(isRenderSurface)
        setVideoScreenshotEnable(isRenderSurface)
    }

    private fun initMediaCodecPlayer() {
        AppLog.i(
            LockCameraFragmentV2::class.java,
            "GROUP_CAMERA_PLAYER",
            "initMediaCodecPlayer() "
        )
        if (!checkActivity()) {
            return
        }

        // The player is fetched or created only once per fragment and stopped before use.
        // retainPlayer here is paired with the delayed releasePlayerRef in onDestroy.
        if (mediaCodecPlayer == null) {
            mediaCodecPlayer =
                PlayerManager.getOrCreatePlayer(_mActivity, 2, playerKey)
            mediaCodecPlayer!!.player.stop()
            PlayerManager.retainPlayer(playerKey)
        }
        (mediaCodecPlayer as? AqaraCameraPlayerContext)?.setAutoRelease(false)
        // If ownership of the video view moves to another owner, the listener reclaims it through
        // attachVideoView.
        mediaCodecPlayer!!.addOwnerListener(onOwnerListener)
        //关闭悬浮窗关心的问题
        val p2pFloatView: P2pFloatView? =
            FloatingWindowManager.getInstance().getFloatView()
        // When a floating window is showing, a window that shows this same player is stopped with
        // stopFloatWithPlay(false); a window on any other player gets stopFloat().
        if (p2pFloatView != null && FloatingWindowManager
                .getInstance().isFloating()
        ) {
            if (p2pFloatView.cameraPlayer == mediaCodecPlayer) {
                FloatingWindowManager.getInstance().stopFloatWithPlay(false)
            } else {
                FloatingWindowManager.getInstance().stopFloat()
            }
        }

        mediaCodecPlayer!!.player!!.setMuted(false)

        // A true rendering value schedules doOnFirstFrameRender. A false value disables the
        // buttons and shows loading again.
        mediaCodecPlayer!!.playerState.renderingLiveData().observe(viewLifecycleOwner) {
            setIsRenderSurface(it)
            if (it) {
                LockCameraTestUtils.get().onFirstRender()
                doOnFirstFrameRender()
            }
        }

        // Code 700000 is ignored. With no connected network type (0) any other error is shown as a
        // network error before the codes are inspected. Every remaining code ends in
        // updateViewState.
        mediaCodecPlayer!!.errorLiveData.observe(viewLifecycleOwner) {
            if (it.errorCode == 700000) {
                return@observe
            }
            if (NetUtils.getConnectedNetworkType(app) == 0) {
                isNetworkError = true
                updateViewState()
                return@observe
            }
            // Pads the stream-type number shown in the message to four digits, for example 1
            // becomes "0001" and 3 becomes "0003".
            val noFormat = "0000"
            val format: NumberFormat = DecimalFormat(noFormat)
            when (it.errorCode) {
                700001 -> {
                    isDeviceOffline = true
                }

                700005 -> {
                    isNetworkError = true
                }

                701007 -> {
                    isSpecialError = true
                    specialErrorText = getString(R.string.err_stream_type_net, format.format(1L))
                    specialGuideText = getString(R.string.err_stream_type_net_guide)
                }

                701008 -> {
                    isSpecialError = true
                    specialErrorText = getString(R.string.err_stream_type_transmit, format.format(2L))
                    specialGuideText = getString(R.string.err_stream_type_transmit_guide)
                }

                701009 -> {
                    isSpecialError = true
                    specialErrorText = getString(R.string.err_stream_type_transmit, format.format(3L))
                    specialGuideText = getString(R.string.err_stream_type_encode_guide)
                }

                else -> {
                    // Codes not listed above show the bad-network text. specialGuideText is not
                    // reset here, so it keeps whatever an earlier special error set.
                    isSpecialError = true
                    specialErrorText = getString(R.string.connect_err_bad_network_type)
                }
            }
            updateViewState()
        }
        // The same speed text feeds both the portrait and the landscape label.
        mediaCodecPlayer!!.playerState.netSpeed.observe(viewLifecycleOwner) {
            tvNetworkSpeed.text = it
            tvLandscapeNetworkSpeed.text = it
        }
        // Both volume icons follow the player's muted state, and the value is cached for
        // checkDefaultStatus.
        mediaCodecPlayer!!.playerState.mutedLiveData().observe(viewLifecycleOwner) {
            val iconRes = if (it) R.drawable.ic_previewmode_mute else R.drawable.ic_previewmode_vol
            ivLandscapeVol.setImageResource(iconRes)
            ivVol.setImageResource(iconRes)
            currentIsMute = it
        }
        // Ignored while isForceReleasing is set. Otherwise the new state updates the loading view
        // and its text.
        mediaCodecPlayer!!.playerState.streamStatusLiveData().observe(viewLifecycleOwner) {
            if (isForceReleasing) {
                return@observe
            }
            currentConnectState = it
            updateLoadingViewVisibility()
            updateLoadingText()
        }
        mediaCodecPlayer?.playerState?.streamStatusLiveData()
            ?.observe(viewLifecycleOwner, Observer<Int> {
                currentStreamState = it
            })
        mediaCodecPlayer?.playerState?.voiceCallOpenLiveData()?.observe(
            viewLifecycleOwner,
            Observer<Boolean?> {
                updateVoiceCallState()
            })
        mediaCodecPlayer?.playerState?.recordingLiveData()?.observe(
            viewLifecycleOwner,
            Observer<Boolean?> {
                updateRecordMp4State()
            })

    }

    /**
     * Locks the player's video view for this fragment. It does the setup only when the view is not
     * already inside renderSurfaceContainer, so repeated calls from startPlay and the owner
     * listener do not add it twice.
     */
    private fun attachVideoView() {
        val mediaCodecPlayer = mediaCodecPlayer!!
        val view = mediaCodecPlayer.lockVideoView(this)
        if (view != null && view.parent !== layoutSurfaceViewContain) {
            view.setOutLoading(true)
            view.zoomLayout?.setZoomEnabled(true)
            view.zoomLayout?.setOverPinchable(false)
            view.setOnClickListener { onClick(it) }

            mediaCodecPlayer.player?.setVideoRecorderListener(object :
                BasePlayer.OnVideoRecorderEventListener {
                override fun onStartRecord() {
                }

                // Recorder callbacks are posted to the handler so view work happens on its thread.
                // Error 1 shows the no_enough_space toast, and other errors show nothing.
                override fun onFailRecord(error: Int, errMsg: String?) {
                    handler.post {
                        if (error == 1 && checkActivity()) {
                            val toast: Toast =
                                Toast.makeText(context, R.string.no_enough_space, Toast.LENGTH_SHORT)
                            toast.setGravity(Gravity.CENTER, 0, 0)
                            toast.show()
                        }
                    }
                }

                // A non-empty path loads the new video as a fading thumbnail. Tapping the
                // thumbnail opens the album at that file.
                override fun onSuccessRecord(filePath: String?) {
                    handler.post {
                        if (filePath != null && filePath.isNotEmpty() && checkActivity()) {
                            Glide.with(ivThumbnail)
                                .applyDefaultRequestOptions(defOptions)
                                .load(filePath).transition(
                                    GenericTransitionOptions<Drawable>()
                                        .transition(FADE_VIEW_ANIM)
                                )
                                .into(ivThumbnail)
                            tvThumbnail.setText(R.string.kiwi_device_account_face_progress_tips_video)
                            llyThumbnail.visibility = View.VISIBLE
                            llyThumbnail.animate().alpha(1f)
                            llyThumbnail.setOnClickListener { jumpToGallery(filePath) }
                            // Removing the pending message first restarts the 5 s dismissal from
                            // the latest thumbnail.
                            handler.removeMessages(MSG_THUMBNAIL)
                            handler.sendEmptyMessageDelayed(MSG_THUMBNAIL, DISMISS_THUMBNAIL_DELAY)
                        }
                    }
                }
            })

            // A View can have only one parent, and addView throws if it still has one, so the view
            // is first removed from its old container, for example the floating window.
            val old: ViewParent? = view.parent
            if (old is ViewGroup) {
                old.removeView(view)
            }
            // Index 0 puts the video beneath any other children of the container.
            layoutSurfaceViewContain.addView(
                view, 0, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    /**
     * Stored as a field so the same listener instance is registered with the player.
     */
    private val onOwnerListener =
        PlayerContext.OnOwnerListener { owner -> if (owner !== this@LockCameraFragmentV2) attachVideoView() }

    /**
     * Clears the click and scroll listeners that refer to this fragment before removing the view
     * from the container.
     */
    private fun detachVideoView() {
        val view = mediaCodecPlayer!!.lockVideoView(this)
        if (view != null) {
            view.setOnClickListener(null)
            view.setOnScrollDirectionListener(null)
            layoutSurfaceViewContain.removeView(view)
        }
    }

    /**
     * Checks only the host activity's state; most UI and player calls below are guarded by it.
     */
    private fun checkActivity(): Boolean {
        return !_mActivity.isFinishing && !_mActivity.isDestroyed
    }

    /**
     * 开始播放，重置错误状态
     */
    private fun startPlay() {
        // Starting clears all three error flags. If the flow prompt was the last screen, it also
        // records that the user accepted the protected network.
        LockLogHelper.logLockD("startPlay()")
        if (abnormalType == TYPE_ALLOW_USE_FLOW) {
            isAllowUseFlow = true
        }
        isNetworkError = false
        isDeviceOffline = false
        isSpecialError = false
        // Cancels a stop scheduled by stopPlay(false) or jumpToGallery, which would otherwise stop
        // this restarted stream.
        handler.removeMessages(MSG_ON_PAUSE_STOP)
        isCanPlay = true
        attachVideoView()
        updateLoadingViewVisibility()
        mediaCodecPlayer!!.resetError()
        // The player and its source are made ready (as the camera page and cards do), then the stream starts.
        mediaCodecPlayer?.player?.prepareAsync()
        mediaCodecPlayer?.player?.prepare()
    }

    private fun startPause() {
        mediaCodecPlayer?.player?.seekToPosition(-1L)
    }

    /**
     * Re-applies the orientation layout and keeps the screen on while the page is resumed; onPause
     * clears the flag.
     */
    override fun onResume() {
        super.onResume()
        onOrientationChange(resources.configuration.orientation)
        if (checkActivity()) {
            _mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        updateViewState()
    }

    /**
     * Hides the hint and stops the countdown. The OR keeps a restore request that is still pending
     * from an earlier pause, so a second pause before the first frame does not lose it.
     */
    override fun onPause() {
        super.onPause()
        if (checkActivity()) {
            _mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        mTvAutoBack.visibility = View.GONE
        stopTimer()
        // Drops every pending message and post: the thumbnail fade, the delayed stop and a
        // first-frame runnable not yet run.
        handler.removeCallbacksAndMessages(null)
        restoreTalk = restoreTalk || isVoiceCalling()
        restoreRecord = restoreRecord || isRecordingMp4()
        updateViewState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onOrientationChange(newConfig.orientation)
    }

    /**
     * With a locked orientation the real configuration is ignored. For example, showLandscape true
     * gives the landscape layout even when the device reports portrait.
     */
    private fun onOrientationChange(orientation: Int) {
        // 锁定方向时按配置决定横竖屏
        val currentOrientation: Int = if (isLockOrientation) {
            if (showLandscape) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        } else {
            orientation
        }
        when (currentOrientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                setLandscape(false)
                portraitBottomLayoutController.visibility = View.VISIBLE
                landscapeTopControl.visibility = View.GONE
                if (checkActivity()) {
                    _mActivity.window.decorView.systemUiVisibility = showNav
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setLandscape(true)
                portraitBottomLayoutController.visibility = View.GONE
                landscapeTopControl.visibility = View.VISIBLE
                if (checkActivity()) {
                    _mActivity.window.decorView.systemUiVisibility = hideNav
                }
            }
        }
        // Any pinch zoom is reset whenever the layout changes orientation.
        mediaCodecPlayer?.videoView?.zoomLayout?.engine?.resetZoom()
        // Setting systemUiVisibility above replaces all flags, so the title-bar styling, including
        // clearing the light-status-bar bit, is applied again.
        showBlackTitleBar()
    }

    /**
     * A quit event received while hidden finishes the page as soon as it becomes visible again.
     * Otherwise the countdown restarts, and playback starts unless the flow protection prompt must
     * be shown first.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        isOnPause = false
        if (forceQuitFlag) {
            finish()
        } else {
            startTimer()
            if (isNeedShowFlowProtected()) updateViewState() else startPlay()
        }
    }

    /**
     * onSupportInvisible 调用时标记暂停并停止计时器
     */
    override fun onSupportInvisible() {
        // Marks the page paused for updateViewState and needTimer; it does not stop playback
        // itself.
        super.onSupportInvisible()
        isOnPause = true
        stopTimer()
    }


    /**
     * 事件接口，接收外部事件，执行对应的动作
     *
     * @param actionTypeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDispatchEvent(actionTypeEvent: LockCameraActionTypeEvent) {
        // Action type 1 starts the rotation listener only when systemOrientationEnable() agrees.
        // Type 2 stops it. Other types are ignored.
        when (actionTypeEvent.actionType) {
            1 -> {
                outDisableSystemOrientation = false
                if (systemOrientationEnable()) {
                    autoRotationUtil?.enable()
                }
            }
            2 -> {
                outDisableSystemOrientation = true
                autoRotationUtil?.disable()
            }
            else -> {}
        }
    }

    /**
     * 收到强制退出事件，标记需要退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLockCameraQuitEvent(lockCameraQuitEvent: LockCameraForceQuitEvent) {
        // Only recorded here; onSupportVisible acts on it.
        forceQuitFlag = true
    }

    /**
     * 初始化界面控件
     */
    private fun initViews(root: View) {
        // The touch listener returns false so the touch still reaches the click listener, and
        // performClick keeps accessibility click handling.
        root.setOnTouchListener { _, _ ->
            root.performClick()
            false
        }
        root.setOnClickListener(this)

        tvNetworkSpeed = root.findViewById(R.id.tv_live_time)
        ivVol = root.findViewById(R.id.iv_vol)

        tvLandscapeNetworkSpeed = root.findViewById(R.id.land_tv_live_time)
        ivLandscapeVol = root.findViewById(R.id.land_iv_vol)
        ivLandscapeVoiceCall = root.findViewById(R.id.land_iv_voice)
        ivLandscapeRecordVideo = root.findViewById(R.id.land_iv_record_video)
        ivLandscapeScreenshot = root.findViewById(R.id.land_iv_screenshot)
        ivLandscapeNavReturn = root.findViewById(R.id.land_iv_nav_return)

        ivFullscreen = root.findViewById(R.id.iv_fullscreen)
        portraitTopControl = root.findViewById(R.id.top_control_port)
        landscapeTopControl = root.findViewById(R.id.top_control_land)
        landscapeLlyFunctionListView = root.findViewById(R.id.land_ly_function_list)

        ivRecordTimePoint = root.findViewById(R.id.iv_record_time_point)
        tvRecordTime = root.findViewById(R.id.tv_record_time)
        llyRecordTime = root.findViewById(R.id.ly_record_time)
        ivLoadingWave = root.findViewById(R.id.progressView)
        tvLoading = root.findViewById(R.id.tv_loading)
        llyLoading = root.findViewById(R.id.ly_loading)

        ivVoiceCall = root.findViewById(R.id.iv_voice)
        ivRecordVideos = root.findViewById(R.id.iv_record_video)
        ivVideoScreenshot = root.findViewById(R.id.iv_screenshot)
        portraitBottomLayoutController = root.findViewById(R.id.bottom_control)
        layoutSurfaceViewContain = root.findViewById(R.id.renderSurfaceContainer)
        layoutVideo = root.findViewById(R.id.layout_video)

        mTvAutoBack = root.findViewById(R.id.tv_auto_back)

        ivThumbnail = root.findViewById(R.id.iv_thumbnail)
        tvThumbnail = root.findViewById(R.id.tv_thumbnail)
        llyThumbnail = root.findViewById(R.id.view_thumbnail)
        rlAbnormalLayout = root.findViewById(R.id.rl_abnormal_layout)
        ivAbnormalIcon = root.findViewById(R.id.iv_abnormal_icon)
        tvAbnormal = root.findViewById(R.id.tv_abnormal)
        tvNotWifiHint = root.findViewById(R.id.tv_not_wifi_hint)
        tvNotWifiHint.movementMethod = ScrollingMovementMethod.getInstance()
        tvBtn = root.findViewById(R.id.tv_btn) as TextView

        ivVol.setOnClickListener(this)
        ivFullscreen.setOnClickListener(this)
        ivVideoScreenshot.setOnClickListener(this)
        ivVoiceCall.setOnClickListener(this)
        ivRecordVideos.setOnClickListener(this)

        tvLandscapeNetworkSpeed.setOnClickListener(this)
        ivLandscapeVol.setOnClickListener(this)
        ivLandscapeRecordVideo.setOnClickListener(this)
        ivLandscapeVoiceCall.setOnClickListener(this)
        ivLandscapeScreenshot.setOnClickListener(this)
        ivLandscapeNavReturn.setOnClickListener(this)

        llyThumbnail.setOnClickListener(this)
        layoutSurfaceViewContain.setOnClickListener(this)
        tvBtn.setOnClickListener(this)

        // The wave is driven by startProgress calls, and every progress step calls back into
        // onProgress.
        ivLoadingWave.setCustomProgress(true)
        ivLoadingWave.setProgressListener(this)
        // Alpha style gives the bottom bar a shadow drawable; otherwise it gets a solid color.
        if (enableAlphaStyle) {
            portraitBottomLayoutController.setBackgroundResource(R.drawable.shape_bottom_shadow_bg)
        } else {
            portraitBottomLayoutController.setBackgroundColor(resources.getColor(R.color.black_4C))
        }
        ivFullscreen.visibility = if (enableFullscreen) View.VISIBLE else View.GONE

        // Returns false, so a long press on the title bar is not consumed.
        titleBar.setOnLongClickListener(View.OnLongClickListener { v ->
            return@OnLongClickListener false
        })
    }

    /**
     * Set when talk or recording was active at pause time, or was requested before the first
     * frame. checkRestoreStatus applies and clears them after the next first frame.
     */
    private var restoreTalk = false
    private var restoreRecord = false

    override fun onClick(v: View?) {
        // Every click restarts the 60-second auto-quit countdown.
        startTimer()
        when (v?.id) {
            R.id.land_iv_vol, R.id.iv_vol -> {
                val muted = mediaCodecPlayer?.playerState?.mutedLiveData()?.value == true
                mediaCodecPlayer?.player?.setTalkEnabled(!muted)
            }
            R.id.land_iv_voice, R.id.iv_voice -> if (!isVoiceCalling()) {
                startTalk(true)
            } else {
                stopTak()
            }
            R.id.land_iv_screenshot, R.id.iv_screenshot -> screenShot()
            R.id.land_iv_record_video, R.id.iv_record_video -> if (!isRecordingMp4()) {
                starRecordMp4(true)
            } else {
                stopRecordMp4()
            }
            // With a locked orientation, rotating is not possible, so a new instance of this route
            // opens with a clone forced to locked landscape. Otherwise the activity is only asked
            // to turn to landscape.
            R.id.iv_fullscreen -> {
                if (isLockOrientation) {
                    val params = cameraEntity.clone()
                    params.showLandscape = true
                    params.isLockOrientation = true
                    params.isFromLockCameraFragment = true
                    val bundle = android.os.Bundle()
                    bundle.putParcelable("lock_camera_entity", params)
                    ARouter.getInstance().build("/lm_camera/LOCK_CAMERA_ACTIVITY")
                        .with(bundle).withString(
                            "router_fragment_target_path",
                            "/lm_camera/LOCK_CAMERA_ACTIVITY/fragment"
                        ).navigation()
                } else {
                    changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }
            // Locked pages leave through back; unlocked pages return to portrait.
            R.id.land_iv_nav_return -> if (isLockOrientation) {
                getActivity()?.onBackPressed()
            } else {
                changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
            // Retry or allow: clears the error flags and lets updateViewState choose again, which
            // normally ends in startPlay.
            R.id.tv_btn -> {
                if (abnormalType == TYPE_ALLOW_USE_FLOW) {
                    isAllowUseFlow = true
                }
                isNetworkError = false
                isDeviceOffline = false
                isSpecialError = false
                updateViewState()
            }
            // Taps on the video toggle the control bars only while frames are rendering.
            R.id.renderSurfaceContainer -> {
                if (isRenderSurface) {
                    showHideControlLayout()
                }
            }
        }
    }

    /**
     * 通话
     *
     * @param isNeedPermission 是否需要进行申请录音权限
     */
    private fun startTalk(isNeedPermission: Boolean) {
        // After a granted request, a page that is not yet rendering only sets restoreTalk, and the
        // talk then starts after the first frame.
        if (isNeedPermission) {
            activity?.let {
                it.requestRecordPermission({ _ ->
                    if (isRenderSurface) {
                        mediaCodecPlayer?.player?.startPreview()
                    } else {
                        restoreTalk = true
                        updateViewState()
                    }
                })
            }
        } else if (activity?.let {
                it.isGranted(
                    PermissionUtils.getPERMISSIONS_AUDIO_GROUP().toList()
                )
            } == true) {
            mediaCodecPlayer?.player?.startPreview()
        }
    }

    /**
     * 停止通话
     */
    private fun stopTak() {
        if (!checkActivity()) {
            return
        }
        mediaCodecPlayer?.player?.release()
    }

    /**
     * Null LiveData or a null value count as not calling.
     */
    private fun isVoiceCalling(): Boolean {
        return mediaCodecPlayer?.playerState?.voiceCallOpenLiveData()?.value == true
    }

    /**
     * Both portrait and landscape icons follow the voice-call LiveData.
     */
    private fun updateVoiceCallState() {
        val resId: Drawable? = if (isVoiceCalling()) {
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_icon_callon)
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_icon_calloff)
        }

        ivVoiceCall.setImageDrawable(resId)
        ivLandscapeVoiceCall.setImageDrawable(resId)

        if (isVoiceCalling()) {
            mediaCodecPlayer?.player?.setTalkEnabled(false)
        }
    }

    /**
     * 录制视频
     */
    private fun starRecordMp4(isNeedPermission: Boolean) {
        // Without a prompt, recording starts if either the image permissions or the read and write
        // group are already granted. A request made before rendering is kept in restoreRecord.
        if (isNeedPermission) {
            activity?.let {
                it.requestImagePermissions({ _ ->
                    if (isRenderSurface) {
                        starRecordMp4()
                    } else {
                        restoreRecord = true
                        updateViewState()
                    }
                })
            }
        } else if ((activity?.let {
                it.isGranted(
                    PermissionUtils.getPERMISSIONS_IMAGE().toList()
                )
            } == true) ||
            (activity?.let {
                it.isGranted(
                    PermissionUtils.getPERMISSIONS_WRITE_AND_READ_GROUP().toList()
                )
            } == true)
        ) {
            starRecordMp4()
        }
    }

    /**
     * 开始录制视频
     *
     */
    private fun starRecordMp4() {
        // Recording requires a live activity; the call is dropped otherwise.
        if (!checkActivity()) {
            return
        }
        // Each recording is named by currentTimestamp under the device's video directory, with a
        // .mp4 extension.
        mediaCodecPlayer?.player?.setPathGenerator {
            return@setPathGenerator CameraLocalStoreUtil.getCameraDir(did) + File.separator +
                    CameraLocalStoreUtil.currentTimestamp() + ".mp4"
        }
        mediaCodecPlayer?.player?.startRecording()
    }

    /**
     * 停止录制
     */
    private fun stopRecordMp4() {
        if (!checkActivity()) {
            return
        }
        mediaCodecPlayer?.player?.stopRecording()
    }

    /**
     * Null LiveData or a null value count as not recording.
     */
    private fun isRecordingMp4(): Boolean {
        return mediaCodecPlayer?.playerState?.recordingLiveData()?.value == true
    }

    /**
     * Update the state of video recording
     */
    private fun updateRecordMp4State() {
        // Runs on every change of the recording LiveData and updates both the portrait and the
        // landscape icon.
        val resId: Drawable? = if (isRecordingMp4()) {
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_icon_record_ing)
        } else {
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_icon_record)
        }
        ivRecordVideos.setImageDrawable(resId)
        ivLandscapeRecordVideo.setImageDrawable(resId)

        if (isRecordingMp4()) {
            // A pool thread refreshes the time text every 500 ms through the handler for as long
            // as the recording LiveData reads true. A new start submits a new loop.
            threadPoolExecutor.execute {
                while (isRecordingMp4()) {
                    handler.post {
                        updateRecordMp4StateText()
                    }
                    Thread.sleep(500L)
                }
            }
            llyRecordTime.visibility = View.VISIBLE

            // The red dot pulses between transparent and opaque, taking 500 ms each way, until
            // recording ends.
            recordHeadAnimator = ObjectAnimator.ofFloat(ivRecordTimePoint, "alpha", 0.0f, 1.0f)
            recordHeadAnimator?.repeatCount = ValueAnimator.INFINITE
            recordHeadAnimator?.duration = 500
            recordHeadAnimator?.repeatMode = ValueAnimator.REVERSE
            recordHeadAnimator?.start()
        } else {
            recordHeadAnimator?.cancel()
            llyRecordTime.visibility = View.GONE
            // The second cancel has no further effect once the animator is already cancelled.
            recordHeadAnimator?.cancel()
        }
    }

    private fun updateRecordMp4StateText() {
        // The player's duration is the recording's milliseconds; the row reads its whole seconds.
        tvRecordTime.text = secondToHms(mediaCodecPlayer?.player?.duration?.div(1000))
    }

    /**
     * 将秒数格式化为时分秒
     */
    private fun secondToHms(second: Long?): String {
        // A null duration gives an empty string. For example, 3725 seconds gives 1 h, 2 min and 5
        // s, shown as "01:02:05".
        return if (second != null) {
            val h: Long = second / 3600
            val m = second % 3600 / 60
            val s = second % 60

            String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
        } else {
            ""
        }
    }

    /**
     * 截屏
     *
     */
    private fun screenShot() {
        // Saving happens only after image permissions are granted, and the bitmap read and file
        // write run on the pool.
        activity?.let {
            it.requestImagePermissions({ _ ->
                threadPoolExecutor.execute(Runnable {
                    // With no video view, or when the save fails, the screenshot ends silently
                    // without a thumbnail.
                    val videoView = mediaCodecPlayer?.videoView ?: return@Runnable
                    val bitmap = videoView.bitmapOfSource
                    val saveCoverFile = saveBitmapToFile(did, bitmap) ?: return@Runnable
                    if (checkActivity()) {
                        handler.post {
                            screenShotThumbnail(saveCoverFile)
                        }
                    }
                })
            })
        }
    }

    /**
     * 截屏消息提醒（缩略图）
     *
     * @param filePath 缩略图地址
     */
    private fun screenShotThumbnail(filePath: String) {
        //使用Glide加载图片
        Glide.with(ivThumbnail)
            .applyDefaultRequestOptions(defOptions)
            .load(filePath).transition(GenericTransitionOptions<Drawable>().transition(FADE_VIEW_ANIM))
            .into(ivThumbnail)
        //设置提示文字
        tvThumbnail.setText(R.string.kiwi_device_account_face_progress_tips_image)
        //设置显示提示视图
        llyThumbnail.visibility = View.VISIBLE
        llyThumbnail.setOnClickListener { jumpToGallery(filePath) }
        llyThumbnail.animate().alpha(1f)
        //五秒后消失
        handler.removeMessages(MSG_THUMBNAIL)
        // The same 5 s as DISMISS_THUMBNAIL_DELAY; the message fades the strip out.
        handler.sendEmptyMessageDelayed(MSG_THUMBNAIL, 5000)
    }

    /**
     * 保存图片到文件
     *
     * @param did    设备 DID
     * @param bitmap 图片位图
     */
    private fun saveBitmapToFile(did: String, bitmap: Bitmap): String? {
        // The file name comes from currentTimestamp under the device's image directory, with a .jpg
        // extension.
        var filePath: String =
            CameraLocalStoreUtil.getPhotoDir(did) + File.separator + CameraLocalStoreUtil.currentTimestamp() + ".jpg"
        // Writes a JPEG at quality 90. A missing file after the write, or an IOException, returns
        // null, and the caller then shows no thumbnail.
        try {
            val outputStream = FileOutputStream(filePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.close()
            val f = File(filePath)
            if (f.exists()) {
                // Registers the new file with the media scanner so gallery apps can list it.
                MediaScannerConnection.scanFile(app, arrayOf(filePath), null, null)
            } else {
                return null
            }
        } catch (e: IOException) {
            return null
        }
        return filePath
    }

    /**
     * 点击进入画廊
     *
     * @param filePath 文件地址
     */
    private fun jumpToGallery(
        filePath: String?
    ) {
        // With false, checkQuitRemainStatus always returns false, so this only ends an active
        // recording before the album opens.
        if (checkQuitRemainStatus(false)) {
            return
        }
        if (!checkActivity()) return
        //设置15秒后执行停止播放
        handler.sendEmptyMessageDelayed(MSG_ON_PAUSE_STOP, 15000)
        handler.removeMessages(MSG_THUMBNAIL)
        llyThumbnail.visibility = View.GONE
        //跳转到画廊界面
        val entity = AlbumConfigEntity(did, model, filePath, false, isLockOrientation)
        entity.isShowLandscape = showLandscape
        AlbumFragment.launchLocalPlayer(this, entity)
    }

    /**
     * Checks run in a fixed order: offline, flow protection, network error, special error. Each of
     * these stops playback at once and shows its screen. A paused page that can play gets a 15 s
     * delayed stop, and any other case starts playback.
     */
    private fun updateViewState() {
        rlAbnormalLayout.visibility = View.GONE
        if (isDeviceOffline) {
            LockLogHelper.logLockD("showDeviceOffline()")
            stopPlay(true)
            showDeviceOffline()
        } else if (isNeedShowFlowProtected()) {
            LockLogHelper.logLockD("showAllowUseFlow()")
            stopPlay(true)
            showAllowUseFlow()
        } else if (isNetworkError) {
            LockLogHelper.logLockD("showNoNetWork()")
            stopPlay(true)
            showNoNetWork()
        } else if (isSpecialError) {
            LockLogHelper.logLockD("showSpecialError()")
            stopPlay(true)
            showSpecialError()
        } else if (isOnPause && isCanPlay) {
            stopPlay(false)
        } else {
            startPlay()
        }
        updatePortraitTopControlVisibility()
    }

    /**
     * 更新控件可见性
     *
     */
    private fun updatePortraitTopControlVisibility() {
        // While playing, landscape shows the side function list and portrait shows the top bar.
        // When not playing, both are hidden and the bars slide back into place.
        if (isCanPlay) {
            if (isLandscape) {
                landscapeLlyFunctionListView.visibility = View.VISIBLE
                portraitTopControl.visibility = View.GONE
            } else {
                showTopBottomControlLayout()
                landscapeLlyFunctionListView.visibility = View.GONE
                portraitTopControl.visibility = View.VISIBLE
            }
        } else {
            showTopBottomControlLayout()
            landscapeLlyFunctionListView.visibility = View.GONE
            portraitTopControl.visibility = View.GONE
        }
    }

    /**
     * 控制栏显示时隐藏，隐藏时显示
     */
    private fun showHideControlLayout() {
        // A bar at exactly 0 counts as shown; any other offset, including one mid-animation,
        // counts as hidden.
        if (portraitTopControl.translationY == 0f) {
            hideTopBottomControlLayout()
        } else {
            showTopBottomControlLayout()
        }
    }

    /**
     * 控制栏移出屏幕
     */
    private fun hideTopBottomControlLayout() {
        // Bars slide out by their size less one pixel. For example, a 120 px top bar moves to
        // -119, which is not 0, so the next tap shows it again.
        portraitTopControl.animate().translationY((-portraitTopControl.height + 1).toFloat()).alpha(0f).start()
        landscapeTopControl.animate().translationY((-landscapeTopControl.height + 1).toFloat()).start()
        landscapeLlyFunctionListView.animate().translationX(landscapeLlyFunctionListView.width.toFloat()).start()
    }

    /**
     * 控制栏移回原位
     */
    private fun showTopBottomControlLayout() {
        portraitTopControl.animate().translationY(0f).alpha(1f).start()
        landscapeTopControl.animate().translationY(0f).start()
        landscapeLlyFunctionListView.animate().translationX(0f).start()
    }

    /**
     * 判断是否需要显示流量保护提示
     */
    private fun isNeedShowFlowProtected(): Boolean {
        // All three conditions must hold. Once the user allows the network, isAllowUseFlow stays
        // true and the prompt does not return while this fragment lives.
        return NetUtils.isGprsProtectEnabled() && !isAllowUseFlow && NetUtils.getConnectedNetworkType(app) == 3
    }

    /**
     * 停止播放
     *
     * @param isStopDir 是否立即停止，否则延迟停止
     */
    private fun stopPlay(isStopDir: Boolean) {
        // false only schedules MSG_ON_PAUSE_STOP 15 s later, which calls back here with true. true
        // acts only when this container holds the player's video view, so it changes nothing while
        // another owner shows the stream.
        if (!isStopDir) {
            handler.sendEmptyMessageDelayed(
                MSG_ON_PAUSE_STOP,
                15000
            )
        } else {
            if (layoutSurfaceViewContain !== mediaCodecPlayer?.videoView?.parent) {
                return
            }
            LockLogHelper.logLockD("stopPlay()")
            isCanPlay = false
            setCurrentConnectState(0)
            mediaCodecPlayer?.player?.resume()
            updateLoadingViewVisibility()
        }
    }

    /**
     * 设置语音通话按钮的是否可点击
     *
     */
    private fun setVoiceCallEnable(enabled: Boolean) {
        ivVoiceCall.isEnabled = enabled
        ivLandscapeVoiceCall.isEnabled = enabled
    }

    /**
     * 设置录制视频按钮的是否可点击
     *
     */
    private fun setRecordVideosEnable(enabled: Boolean) {
        ivRecordVideos.isEnabled = enabled
        ivLandscapeRecordVideo.isEnabled = enabled
    }

    /**
     * 设置截屏按钮的是否可点击
     *
     */
    private fun setVideoScreenshotEnable(enabled: Boolean) {
        ivVideoScreenshot.isEnabled = enabled
        ivLandscapeScreenshot.isEnabled = enabled
    }

    /**
     * update param of landscape
     *
     */
    private fun setLandscape(landscape: Boolean) {
        // The title bar and control visibility both depend on isLandscape, so they are refreshed
        // with it.
        isLandscape = landscape
        updateTitleBarVisibility()
        updatePortraitTopControlVisibility()
    }

    /**
     * Updates the loading view but not its text; streamStatus updates call updateLoadingText
     * themselves.
     */
    private fun setCurrentConnectState(currentConnectState: Int) {
        this.currentConnectState = currentConnectState
        updateLoadingViewVisibility()
    }

    private fun updateTitleBarVisibility() {
        titleBar.visibility = if (isLandscape) View.GONE else View.VISIBLE
    }

    /**
     * There are three states. While rendering, the loading overlay is hidden. While playing but
     * not yet rendering, the overlay and wave are shown. When stopped, the overlay is hidden and
     * the wave stopped.
     */
    private fun updateLoadingViewVisibility() {
        if (isRenderSurface) {
            mediaCodecPlayer?.videoView?.setPlaying(false)
            llyLoading.visibility = View.GONE
            ivLoadingWave.stopProgress()
        } else if (isCanPlay) {
            mediaCodecPlayer?.videoView?.setPlaying(true)
            llyLoading.visibility = View.VISIBLE
            // The wave starts only from 0, so repeated calls while it runs do not restart it.
            if (ivLoadingWave.currentProgress == 0f) {
                ivLoadingWave.startProgress(WAVE_PERCENT_ONE, WAVE_DURATION_ONE)
            }
        } else {
            mediaCodecPlayer?.videoView?.setPlaying(true)
            llyLoading.visibility = View.GONE
            ivLoadingWave.stopProgress()
        }
    }

    override fun onProgress(progress: Float) {
        // Exact equality holds when the first stage reaches its 0.85 target; the wave then
        // continues to 0.99.
        if (ivLoadingWave.currentProgress == WAVE_PERCENT_ONE) {
            ivLoadingWave.startProgress(WAVE_PERCENT_TWO, WAVE_DURATION_TWO)
        }
        updateLoadingText()
    }

    /**
     * Update the text of the state on the video screen
     */
    private fun updateLoadingText() {
        // The progress percentage is appended to the state word. For example, state 2 at progress
        // 0.42 shows the opening word followed by "42 %".
        var loadingWord: String = when (currentConnectState) {
            2 -> getString(R.string.h5_opening_word)
            3 -> getString(R.string.connect_success)
            else -> getString(R.string.kiwi_fragment_camera_video_parent_connecting_word)
        }
        loadingWord = loadingWord + (ivLoadingWave.currentProgress * 100).toInt() + " %"
        tvLoading.text = loadingWord
    }

    /**
     * Built from did on each access, so it reflects whatever did holds at that moment.
     */
    private val playerKey: PlayerKey
        get() = PlayerKey(did)

    /**
     * Holds the fragment only weakly, so pending delayed messages do not keep a closed fragment in
     * memory.
     */
    class MyHandler(abnormalFragment: LockCameraFragmentV2) : Handler() {
        private val reference: WeakReference<LockCameraFragmentV2> = WeakReference(abnormalFragment)

        override fun handleMessage(msg: Message) {
            // Messages for a collected fragment or a finishing activity are dropped.
            val fragment = reference.get() ?: return
            if (!fragment.checkActivity()) {
                return
            }
            when (msg.what) {
                MSG_THUMBNAIL -> fragment.llyThumbnail.animate().alpha(0f)
                    .withEndAction { fragment.llyThumbnail.visibility = View.GONE }
                MSG_ON_PAUSE_STOP -> fragment.stopPlay(true)
            }
        }
    }

    /**
     * 界面显示模块
     */

    /**
     * 显示使用流量播放的提示
     */
    private fun showAllowUseFlow() {
        // Unlike the other error screens, this one shows the action button as allow in both
        // orientations and shows no icon.
        abnormalType = TYPE_ALLOW_USE_FLOW
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.GONE
        tvAbnormal.visibility = View.VISIBLE
        tvAbnormal.setText(R.string.tips_flow_connect)

        tvNotWifiHint.visibility = View.GONE
        tvBtn.visibility = View.VISIBLE
        tvBtn.setText(R.string.allow)

        setIsRenderSurface(false)
    }

    /**
     * 显示网络错误提示信息
     *
     */
    private fun showNoNetWork() {
        abnormalType = TYPE_NO_NET_WORK
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.VISIBLE
        ivAbnormalIcon.setImageResource(R.drawable.ic_camera_error_no_wifi)
        tvAbnormal.setText(R.string.connect_err_bad_network_type)
        tvNotWifiHint.visibility = View.GONE
        // In landscape the button keeps whatever visibility and text it already had.
        if (!isLandscape) {
            tvBtn.visibility = View.VISIBLE
            tvBtn.setText(R.string.retry)
        }

        setIsRenderSurface(false)
    }

    /**
     * 显示特殊错误信息
     */
    private fun showSpecialError() {
        abnormalType = TYPE_SPECIAL_ERROR
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.GONE
        tvAbnormal.text = specialErrorText
        tvNotWifiHint.visibility = View.VISIBLE
        tvNotWifiHint.text = specialGuideText
        if (!isLandscape) {
            tvBtn.visibility = View.VISIBLE
            tvBtn.setText(R.string.retry)
        }
        setIsRenderSurface(false)
    }

    /**
     * 显示设备离线
     */
    private fun showDeviceOffline() {
        abnormalType = TYPE_DEVICE_OFFLINE
        updateLoadingViewVisibility()
        rlAbnormalLayout.visibility = View.VISIBLE
        ivAbnormalIcon.visibility = View.VISIBLE
        ivAbnormalIcon.setImageResource(R.drawable.ic_camera_error_no_wifi)
        tvAbnormal.setText(R.string.device_off_line)
        tvNotWifiHint.visibility = View.GONE
        if (!isLandscape) {
            tvBtn.visibility = View.VISIBLE
            tvBtn.setText(R.string.retry)
        }
        setIsRenderSurface(false)
    }

    /**
     * 开始自动退出倒计时
     */
    @SuppressLint("AutoDispose")
    private fun startTimer() {
        // Any earlier countdown is stopped before a new one starts, so clicks and visibility
        // changes restart it from zero instead of stacking timers.
        stopTimer()
        mTvAutoBack.visibility = View.GONE
        if (mQuitTimerDispose != null && !mQuitTimerDispose!!.isDisposed) {
            mQuitTimerDispose!!.dispose()
        }
        // interval with take(AUTO_QUIT_TIME) emits 0 to 59 and completes. onTerminateDetach drops
        // upstream references once the stream ends or is disposed.
        val observable = Observable.interval(1, TimeUnit.SECONDS).onTerminateDetach()
            .take(AUTO_QUIT_TIME)
        mQuitTimerDispose =
            observable.observeOn(AndroidSchedulers.mainThread()).subscribe { aLong ->
                if (!needTimer()) {
                    stopTimer()
                    return@subscribe
                }
                // At tick 59 the page records nothing further and finishes; from tick 44 the
                // auto-back hint stays shown.
                if (aLong >= AUTO_QUIT_TIME - 1) {
                    mTvAutoBack.visibility = View.GONE
                    stopTimer()
                    stopRecordMp4()
                    finish()
                } else if (aLong >= AUTO_WARN_TIME - 1) {
                    mTvAutoBack.visibility = View.VISIBLE
                }
            }
    }

    /**
     * 强制退出事件
     */
    class LockCameraForceQuitEvent

    /**
     * 正在通话时点击返回，弹窗提示用户是否退出
     */
    private fun showQuiteDialog() {
        // The dialog is built once and reused on later back presses. Cancel only closes it.
        if (mQuiteDialog == null) {
            mQuiteDialog = CustomAlertDialog.Builder(_mActivity)
                .title(getString(R.string.quit_tip))
                .addLeftListener(getString(R.string.cancel), object : CustomAlertDialog.OnDialogLeftClickListener {
                    override fun onDialogLeftClick(view: View?, dialog: Dialog?) {
                    }
                })
                .addRightListener(getString(R.string.confirm), object : CustomAlertDialog.OnDialogRightClickListener {
                    // Confirm stops the countdown, talk and recording, then repeats the back
                    // press. That back press can leave the page once the call LiveData reads
                    // false.
                    override fun onDialogRightClick(v: View?, dialog: Dialog?) {
                        stopTimer()
                        stopTak()
                        stopRecordMp4()
                        dialog?.dismiss()
                        activity?.onBackPressed()
                    }
                })
                .build()
        }
        mQuiteDialog?.show()
    }

    /**
     * Exit page
     */
    private fun finish() {
        // Posting first means every LockCameraFragmentV2 subscribed to the default EventBus, this
        // one included, sets forceQuitFlag. The others finish on their next onSupportVisible.
        EventBus.getDefault().post(LockCameraForceQuitEvent())
        if (activity is LockCameraActivity) {
            activity?.finish()
        } else {
            pop()
        }
    }

    //是否需要继续自动退出倒计时
    private fun needTimer(): Boolean {
        // The countdown runs only while the page is visible, free of errors and rendering frames.
        return if (isOnPause) {
            false
        } else if (isDeviceOffline || isSpecialError || isNetworkError) {
            false
        } else isRenderSurface
    }

    //停止倒计时
    private fun stopTimer() {
        // Disposing an already disposed subscription has no effect, so this may run repeatedly.
        mTvAutoBack.visibility = View.GONE
        if (mQuitTimerDispose != null) {
            mQuitTimerDispose!!.dispose()
        }
    }

    /**
     * Cleanup runs in this order: reset the connect state, drop the recorder callbacks, detach and
     * unlock the video view, then return the player to PlayerManager.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaCodecPlayer != null) {
            setCurrentConnectState(0)
            mediaCodecPlayer!!.player!!.setVideoRecorderListener(null)
            mediaCodecPlayer!!.player!!.resume()
            detachVideoView()
            mediaCodecPlayer!!.unlockVideoView2(this, true)
            // The password and error state are cleared only when no other owner still holds the
            // player.
            if (!mediaCodecPlayer!!.hasOwner2()) {
                mediaCodecPlayer!!.player!!.setPassword(null)

                mediaCodecPlayer!!.resetError()
            }
            (mediaCodecPlayer as? AqaraCameraPlayerContext)?.setAutoRelease(true)
            // The reference taken by retainPlayer in initMediaCodecPlayer is released 5000 ms
            // later on the main thread.
            MainLooperHelper.getInstance().runOnMainThread(
                { PlayerManager.releasePlayerRef(playerKey) },
                5000L
            )
        }
        LockCameraTestUtils.get().release()
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun showTransparentStatusBar() {
        // Clears the translucent flags and lets the window draw the bar backgrounds, because
        // statusBarColor applies only then.
        if (checkActivity()) {
            val window: Window = _mActivity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Clears the light-status-bar bit so status icons draw light on the dark bar, and tints the
     * back arrow white when it has a drawable.
     */
    private fun showBlackTitleBar() {
        if (checkActivity()) {
            val window = _mActivity.window
            showTransparentStatusBar()
            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
            window.navigationBarColor = Color.BLACK
            if (titleBar.ivLeft.drawable != null) {
                CommonUtils.tintImage(titleBar.ivLeft, Color.WHITE)
            }
            if (enableAlphaStyle) {
                titleBar.setBackgroundColor(Color.TRANSPARENT)
                titleBar.setBarPanelBackgroundResource(R.drawable.base_barpanel_bg_gradient)
            } else {
                titleBar.setBackgroundColor(resources.getColor(R.color.black_1A))
                titleBar.setBarPanelBackgrounfColor(resources.getColor(R.color.black_1A))
            }
            titleBar.shadowLine.visibility = View.GONE
            titleBar.setTextCenter(deviceName)
            titleBar.setTextCenterColor(resources.getColor(R.color.white))
        }
    }

    /**
     * An unlocked page in landscape consumes back by turning to portrait. Otherwise
     * checkQuitRemainStatus decides, and it consumes back only to show the call dialog.
     */
    override fun onBackPressedSupport(): Boolean {
        return if (!isLockOrientation && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        } else {
            checkQuitRemainStatus(true)
        }
    }

    /**
     * All four conditions must hold; the external close command and a locked orientation each veto
     * rotation on their own.
     */
    private fun systemOrientationEnable(): Boolean {
        return enableSystemOrientation && systemOrientationPermission && !outDisableSystemOrientation && !isLockOrientation
    }

    /**
     * Posted 5 ms after the rendering callback. Defaults and restores run before rendering is
     * marked, and only then does the countdown start.
     */
    private fun doOnFirstFrameRender() {
        handler.postDelayed({
            if (!checkActivity()) {
                return@postDelayed
            }
            checkDefaultStatus()
            checkRestoreStatus()
            setIsRenderSurface(true)
            startTimer()
        }, 5L)
    }

    /**
     * Passes defaultMuted to setTalkEnabled only until a muted value has been observed, then
     * passes the observed value.
     */
    private fun checkDefaultStatus() {
        if (currentIsMute == null) {
            mediaCodecPlayer?.player?.setTalkEnabled(defaultMuted)
        } else {
            mediaCodecPlayer?.player?.setTalkEnabled(currentIsMute!!)
        }
        if (defaultTalk) {
            startTalk(false)
        }
    }
}
