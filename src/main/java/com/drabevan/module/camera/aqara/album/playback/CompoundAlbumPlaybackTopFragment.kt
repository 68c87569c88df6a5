package com.drabevan.module.camera.aqara.album.playback

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.drabevan.arms.lifecycle.delegate.getApp
import com.drabevan.camera.log.AppLog
import com.evririo.aqara.common.ui.loading.LoadingDialog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.MainLooperHelper
import com.drabevan.external.utils.log.Logs
import com.drabevan.module.camera.model.repository.CameraRepository
import com.drabevan.module.camera.R
import com.drabevan.module.camera.album.GalleryData
import com.drabevan.module.camera.album.LocalGalleryData
import com.drabevan.module.camera.aqara.album.AlbumFragment
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.aqara.album.entity.ItemEntity
import com.drabevan.module.camera.aqara.album.event.SingleItemDeleteRespondEvent
import com.drabevan.module.camera.aqara.album.glide.AwsPhoto
import com.drabevan.module.camera.config.AlbumConfigEntity
import com.drabevan.module.camera.config.AlbumStartUtils
import com.drabevan.module.camera.databinding.LmCameraAlbumPlaybackTopFragmentBinding
import com.drabevan.module.camera.ui.DetectTouchFrameLayout
import com.drabevan.module.camera.ui.dialog.OnClickListener
import com.drabevan.module.camera.ui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.utils.AWSManager
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.DebugConfig
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.TransferListener
import com.drabevan.module.camera.viewmodel.CameraPlaybackViewModel
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.widget.eventruler.EventRulerView
import com.drabevan.module.camera.widget.scheduletimeruler.simpleDateFormat2
import com.drabevan.module.permission.requestImagePermissions
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.permission.requestPermission
import com.drabevan.module.permission.requestVideoPermissions
import com.drabevan.module.player.surface.IRenderView
import com.drabevan.module.player.surface.VideoView
import com.drabevan.module.player.transcoder.TranscodeConfig
import com.drabevan.module.player.transcoder.TranscodeHelper
import com.drabevan.module.player.transcoder.VideoTranscoderCallback
import com.drabevan.module.player.transcoder.VideoTranscoderManager
import com.drabevan.module.player.utils.MediaStoreUtils
import com.drabevan.module.player.zoomlayout.ZoomEngine
import com.drabevan.module.player.zoomlayout.ZoomImageView
import com.uber.autodispose.AutoDispose
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

open class CompoundAlbumPlaybackTopFragment : BaseFragment() {

    private val TAG: String = CompoundAlbumPlaybackTopFragment::class.java.simpleName

    /**
     * Scoped to the root fragment that CommonUtils.findRootFragment returns, so this fragment and
     * its siblings under that root share one instance, including the current play item, the album
     * list states and the AWS manager.
     */
    open val albumViewModel: AlbumViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(
                this
            )
        }
    )

    internal val cameraViewModel: CameraViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(
                this
            )
        }
    )

    /**
     * Shared with the timeline through the same root-fragment scope: isStartPlay, isSeeking,
     * pendingSeekingTs and currentPlayTs are read and written here and by whatever else observes
     * this model.
     */
    private val cameraPlaybackViewModel: CameraPlaybackViewModel by viewModels(
        ownerProducer = {
            CommonUtils.findRootFragment(
                this
            )
        }
    )

    private var isDownloading: Boolean = false
    private var isLandscape: Boolean = false
    internal var mCurData: GalleryData? = null
    /**
     * Mirrors player.isPlaying and is changed only through setPlaying, which also starts or stops
     * the seek-bar loop.
     */
    private var isPlaying: Boolean = false
    /**
     * True from the player's prepared callback until the next reset(). Together with
     * isFirstFrameRender it gates replay, screenshots and hiding the snapshot overlay.
     */
    private var isPlayerPrepared: Boolean = false
    private var isPlayComplete: Boolean = false
    private var isFirstFrameRender: Boolean = false
    private var deleteFlag: Boolean = false
    private var isMute: Boolean = false
    private var draggingTimeBar: Boolean = false
    /**
     * Recomputed by checkDialogIsShowing. While it is true, autoReplayAndPause keeps the video
     * paused.
     */
    private var dialogIsShowing: Boolean = false
    /**
     * Taps on the video toggle the controls only while this is true. updateControlsShowHide sets
     * it to true only when play is on and the download has not failed or is not still loading.
     */
    private var canClickToShowHide: Boolean = false
    private var mDeletingDialog: LoadingDialog? = null
    private var mDeleteDialog: SecondaryConfirmationDialog? = null
    private var lastValidItem: GalleryData? = null
    /**
     * Disposable of the current video download. Together with downloadState, loadVideoData uses it
     * to tell a finished or still-running download of the same item from one that has to start
     * again.
     */
    private var subscribe: Disposable? = null
    private var mMediaPlayer: IjkMediaPlayer? = null
    /**
     * Wraps the render view's current SurfaceTexture. It is replaced on each onSurfaceAvailable
     * and released in onDestroyView.
     */
    private var surface: Surface? = null
    private var mCurFile: File? = null
    /**
     * The single player used for playback. initPlayer creates it on first use and reuses it after
     * that; onDestroyView releases it and sets it to null.
     */
    private var player: IjkMediaPlayer? = null
    internal var mSurfaceView: VideoView? = null
    private var zoomIv: ZoomImageView? = null
    private var zoomEngineListener: ZoomEngine.Listener? = null
    private var mIvSnapShot: ImageView? = null
    private var onClickListener: View.OnClickListener? = null
    private var mProgressTips: String? = null
    internal var mSharedFile: File? = null

    /**
     * View binding of this fragment
     */
    internal val binding: LmCameraAlbumPlaybackTopFragmentBinding by lazy {
        LmCameraAlbumPlaybackTopFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Current playback speed
     */
    private var playSpeed = 1F;

    internal val DELAY_IGNORE: Int = 1

    /**
     * The only message handled is DELAY_IGNORE, sent 3000 ms after a screenshot tip appears, which
     * hides the tip again. The same handler also runs the control, keep-screen and seek-bar
     * runnables.
     */
    internal var handler = Handler(Looper.getMainLooper()) {
        if (it.what == DELAY_IGNORE) {
            binding.screenshotTipLayout.visibility = View.GONE
        }
        false
    }

    /**
     * The check is strictly greater than TIRAMISU, so only API 34 and up asks for the three
     * read-media permissions, including the user-selected one.
     */
    private fun getMediaPermission(): Array<String> = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
        )
    } else {
        // READ_MEDIA_* exist from API 33; below it the album needs READ_EXTERNAL_STORAGE.
        PermissionUtils.PERMISSIONS_MEDIA_GROUP
    }

    /**
     * Posted 3000 ms after the controls appear during playback. A drag, a tap while paused, or a
     * failed download removes it.
     */
    private val hideControlsRunnable = Runnable {
        hideControls()
    }

    /**
     * Runs 3000 ms after updateKeepScreen finds no reason to keep the screen on. It checks again,
     * so a short pause or a seek gap does not drop the flag at once.
     */
    private val checkNeedDisableKeepScreenOnRunnable = Runnable {
        if (!checkNeedKeepScreenOn()) {
            setKeepScreenOn(false)
        }
    }

    private val mainLooperHelper = MainLooperHelper.getInstance()

    /**
     * Zoom bounds shared by the video view and the snapshot zoom view: 1x to 2x.
     */
    private val MIN_ZOOM = 1f
    private val MAX_ZOOM = 2f

    /**
     * Gets the current video file and passes it on either for download (isDownload true) or for
     * sharing. It first asks the device whether the watermark is on, and when it is, the file goes
     * through startWatermarkTranscode.
     */
    internal fun doWatermarkAction(isDownload: Boolean) {
        val data = mCurData ?: return

        lifecycleScope.safeLaunch {
            try {
                // Suspends while the point value is read on the IO dispatcher. Any failure there
                // comes back as false, so the original file is used.
                val enableWatermark = checkWatermarkEnabled(albumViewModel.did)

                val fileName = data.videoName
                val path = albumViewModel.awsManager.buildCachePath(applicationContext, data.path, fileName)
                val file = File(path)

                // If the file is not cached yet, it is downloaded first. Code -2 from downloadV3
                // is handled as finished and -1 as failed; any other code, such as a progress
                // state, is ignored here.
                if (!albumViewModel.awsManager.isCached(applicationContext, data.path, fileName)) {
                    albumViewModel.awsManager.downloadV3(applicationContext, data.awsSpec, data.path, fileName, data.key)
                        .`as`(AutoDispose.autoDisposable(mScopeProvider))
                        .subscribe { code ->
                            if (code == -2) {
                                if (enableWatermark) {
                                    startWatermarkTranscode(file, isDownload)
                                } else if (isDownload) {
                                    handleDownloadSuccess(file)
                                } else {
                                    handleShareSuccess(file)
                                }
                            } else if (code == -1) {
                                showErrorInfo(-1, getString(R.string.download_failed))
                            }
                        }
                    // The result is handled inside the subscription above, so the coroutine ends
                    // without going on to the cached-file branch.
                    return@safeLaunch
                } else {
                    // The file is already cached: transcode it when the watermark is on, otherwise
                    // hand over the cached file as it is.
                    if (enableWatermark) {
                        startWatermarkTranscode(file, isDownload)
                        return@safeLaunch
                    }
                    Logs.d("WatermarkAction", "\u6c34\u5370\u529f\u80fd\u672a\u5f00\u542f\uff0c\u4f7f\u7528\u539f\u59cb\u6587\u4ef6")
                    when (isDownload) {
                        true -> handleDownloadSuccess(file)
                        else -> handleShareSuccess(file)
                    }
                }
            } catch (e: Exception) {
                Logs.e("WatermarkAction", "\u5904\u7406\u6c34\u5370\u5f02\u5e38", e)
                showErrorInfo(-1, e.message ?: "")
            }
        }
    }

    private var mCurLocalData: LocalGalleryData? = null

    /**
     * The item whose file is currently loaded in the player. It is compared with mCurData so that
     * player positions and replay apply only when both are the same item. It is set in playLocal
     * and cleared when playback completes.
     */
    private var mCurrentPlayingData: GalleryData? = null
    /**
     * The item whose download was started last. loadVideoData uses it to notice that the same item
     * was asked for again.
     */
    private var mCurrentLoadingData: GalleryData? = null

    /**
     * Control-bar animation state: idle (0), hiding (1) or showing (2). Every animation end or
     * cancellation sets it back to idle, so a repeated hide or show is ignored only while one is
     * running.
     */
    internal var action = 0
    internal var idle = 0
    private var hiding = 1
    private var showing = 2

    /**
     * Taps on the video or the snapshot toggle the control bars and then go on to the listener set
     * through setOnClickListener.
     */
    private val zoomLayoutOnClickListener = View.OnClickListener {
        toggleControlsVisibility()
        onClickListener?.onClick(it)
    }

    /**
     * Only flips isStartPlay. Icons, controls and playback follow through the isStartPlayLiveData
     * observer in initView.
     */
    private val onPlayBtnClickListener = View.OnClickListener {
        cameraPlaybackViewModel.isStartPlay = !cameraPlaybackViewModel.isStartPlay
    }

    /**
     * The album type filter whose list state is observed. It starts as {0} and is replaced from
     * currentTypeLiveData.
     */
    private var currentType: Set<Int> = setOf(0)

    /**
     * A loading state shows the loading view. Every other outcome calls updateEmptyView, which
     * decides from the list size and the download state.
     */
    private val loadAlbumListRespondLiveDataObserver = Observer<ApiResponseWithJava<*>> {
        if (it.isLoading) {
            showVideoLoadingView()
        } else if (it.isNetworkError) {
            updateEmptyView()
        } else if (it.isEmpty) {
            updateEmptyView()
        } else if (it.isApiError) {
            updateEmptyView()
        } else if (it.isSuccess) {
            updateEmptyView()
        }
    }

    internal var defOptions: RequestOptions = RequestOptions()
        .centerCrop()
        .placeholder(R.drawable.lm_camera_album_item_default)
        .error(R.drawable.lm_camera_album_item_default)

    // Loading State
    private val EMPTY_STATE = 1
    private val ERROR_STATE = EMPTY_STATE
    private val IMAGE_SHOW_STATE = EMPTY_STATE
    private var currentShowState: Int = EMPTY_STATE
    /**
     * Starts at -2, the value stopDownloading also sets. Values from downloadV3 are treated as
     * follows: -2 finished, -1 and -3 show the error view and hide the controls, -4 shows the
     * loading view and keeps the screen on.
     */
    private var downloadState = -2


    /**
     * Limits how many pooled players exist, counting both available and recycling ones. The
     * executor resets recycled players off the main thread.
     */
    private val MEDIA_PLAYER_NUM = 4

    private val mExecutorService = Executors.newScheduledThreadPool(MEDIA_PLAYER_NUM)

    /**
     * mMediaPlayerQueue holds players that are ready to use, and mRecycleQueue holds players
     * waiting to be reset. Both are changed under mAvailableLocker.
     */
    private val mMediaPlayerQueue = ArrayDeque<IjkMediaPlayer>()
    private val mRecycleQueue = ArrayDeque<IjkMediaPlayer>()
    private val mAvailableLocker = Any()

    /**
     * Pooled players start playing as soon as they are prepared.
     */
    private val mPreparedListener = IMediaPlayer.OnPreparedListener { mp ->
        Log.i(TAG, "Media player prepared...")
        mp.start()
    }

    private val mCompletionListener = IMediaPlayer.OnCompletionListener { Log.i(TAG, "Media player completed...") }

    /**
     * True while available plus recycling players stay below MEDIA_PLAYER_NUM, so one more player
     * may still be created.
     */
    private fun currentPlayerNumLegal(): Boolean {
        synchronized(mAvailableLocker) {
            return MEDIA_PLAYER_NUM > mMediaPlayerQueue.size + mRecycleQueue.size
        }
    }

    private fun queueAvailableMediaPlayer(mediaPlayer: IjkMediaPlayer) {
        synchronized(mAvailableLocker) {
            mMediaPlayerQueue.add(mediaPlayer)
            Log.i(TAG, "Media player size: " + mMediaPlayerQueue.size)
        }
    }

    /**
     * Takes a media player from the pool, creating one when needed, and resets the previous one in the background
     */
    private fun findAvailableMediaPlayer() {
        try {
            // Creates a player when the pool is under its limit or none is available. This also
            // makes sure removeFirst below has an element to take.
            if (currentPlayerNumLegal() || mMediaPlayerQueue.isEmpty()) {
                Log.i(
                    TAG,
                    "Create a new media player available size: " + mMediaPlayerQueue.size + " recycle size: " + mRecycleQueue.size
                )
                val mp = IjkMediaPlayer()
                mp.isLooping = true
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
                mp.setOnPreparedListener(mPreparedListener)
                mp.setOnCompletionListener(mCompletionListener)
                queueAvailableMediaPlayer(mp)
            }
            // Recycle current items of player
            val currentMediaPlayer = mMediaPlayer
            if (currentMediaPlayer != null) {
                synchronized(mAvailableLocker) {
                    mRecycleQueue.add(currentMediaPlayer)
                }
            }

            Log.i(TAG, "Available media player size: " + mMediaPlayerQueue.size)
            synchronized(mAvailableLocker) {
                mMediaPlayer = mMediaPlayerQueue.removeFirst()
            }
            // Reset takes place on the executor. The reset player then goes back into the
            // available queue for a later call.
            if (!mRecycleQueue.isEmpty()) {
                mExecutorService.execute {
                    var mediaPlayer: IjkMediaPlayer?
                    synchronized(mAvailableLocker) {
                        mediaPlayer = mRecycleQueue.removeFirst()
                    }
                    if (mediaPlayer != null) {
                        Log.i(TAG, "Media player reset...")
                        mediaPlayer!!.reset()
                        Log.i(TAG, "Media player reset done...")
                        queueAvailableMediaPlayer(mediaPlayer!!)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Media player error: " + e.message)
        }
    }

    private fun refreshLocalData() {}


    //first start a loop, in loop read position and update seekbar
    private val updateSeekBarRunnable: Runnable = object : Runnable {
        override fun run() {
            // Removes any existing callbacks to the handler
            handler.removeCallbacks(this)

            // Checks the conditions for updating the seek bar
            if (isPlaying && isPlayerPrepared) {
                // Gets the current position of the media player
                val currentPosition = getCurrentPosition()
                // Updates the current position of the seek bar
                updateCurrentPosition(currentPosition)
                // Posts the run method to the handler after 1/60 seconds
                handler.postDelayed(this, 1000L / 60)
            }
        }
    }

    /**
     * Request code of the share chooser. onActivityResult deletes mSharedFile when this code comes
     * back.
     */
    internal val REQ_CODE = 19624

    /**
     * Shares the file once the image permissions are granted
     */
    private fun doShare(content: String, filePath: String) {
        // Runs only while attached and after the image permissions are granted; if permission is
        // denied, nothing happens. The FileProvider authority is packageName + ".fileprovider",
        // and the read-grant flag lets the receiving app open the content URI.
        val activity = activity ?: return
        activity.requestImagePermissions({
            val file = File(filePath)
            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = content
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivityForResult(Intent.createChooser(intent, null), REQ_CODE)
        }, {
        }, true)
    }

    internal val animationList: MutableList<Animation> = mutableListOf()
    /**
     * Slides a view by pixel offsets relative to its laid-out position over 300 ms. The view is
     * made visible before the start, so hidden bars can slide in; with gone it is set GONE at the
     * end. Running animations stay in animationList so that hideControls and showControls can
     * cancel them.
     */
    private fun animateAndControl(
        view: View,
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        gone: Boolean = false
    ) {
        val animation = TranslateAnimation(fromX, toX, fromY, toY)
        animationList.add(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (gone) {
                    view.visibility = View.GONE
                }
                animationList.remove(animation)
                action = idle
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        animation.duration = 300
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }

    /**
     * Both branches call autoReplayAndPause(true). That takes its non-video path: it pauses the
     * player and tells the timeline whether it may scroll on.
     */
    private fun autoPlayNext() {
        if (albumViewModel.nextGalleryItem != null) {
            autoReplayAndPause(true)
        } else {
            // Has been the last video
            autoReplayAndPause(true)
        }
    }

    /**
     * Asks for permanent focus on the music stream with no focus-change listener. It returns false
     * without a context or when the request is not granted.
     */
    private fun requestAudioFocus(context: Context?): Boolean {
        if (null == context) {
            return false
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    companion object {
        /**
         * Read once when the class loads. When it is true, the verbose playback logs are written.
         */
        val DEBUG = DebugConfig.isTimelineDebug()
    }

    /**
     * No layout resource; the view comes from the binding
     */
    override fun getResLayoutId(): Int {
        return 0
    }

    /**
     * Observes the full screen states of the camera page
     */
    override fun initObserver(b: Bundle?) {
        // Full-screen requests come from the buttons in initView. updateFullScreenState decides
        // whether they change the portrait full-screen state.
        cameraViewModel.fullScreenLiveEvent.observe(this.viewLifecycleOwner) {
            updateFullScreenState(it)
        }
        cameraViewModel.portraitFullScreenStateLiveData.observe(
            this.viewLifecycleOwner,
            Observer { state ->
                updatePortraitFullScreenUI(state)
            })
    }

    /**
     * Acts only on portrait devices, or when no config has loaded yet. A loaded config for a
     * landscape device returns right away, and the event has no effect.
     */
    internal fun updateFullScreenState(isFullScreen: Boolean) {
        binding
        val configEntity = cameraViewModel.configEntity
        if (configEntity != null && !configEntity.isPortraitDevice()) {
            return
        }
        if (isFullScreen) {
            cameraViewModel.enterPortraitFullScreen()
        } else {
            cameraViewModel.exitPortraitFullScreen()
        }
    }

    /**
     * Update UI based on portrait full screen mode state changes
     * 
     * @param state Current portrait full screen mode state
     */
    private fun updatePortraitFullScreenUI(state: CameraViewModel.PortraitFullScreenState) {
        when (state) {
            is CameraViewModel.PortraitFullScreenState.Normal -> {
                binding.ivFullScreenPortrait.visibility = View.GONE
                binding.topControlLayoutPortraitFull.visibility = View.GONE
                binding.topControlLayoutPortrait.visibility = View.VISIBLE
                // Normal mode uses the map_bottom_height dimension for the bottom bar; the
                // full-screen states below use player_bottom_height.
                binding.bottomControlLayoutPortrait.layoutParams.height = resources.getDimensionPixelSize(R.dimen.map_bottom_height)
            }
            else -> {
                binding.ivFullScreenPortrait.visibility = View.VISIBLE
                binding.topControlLayoutPortrait.visibility = View.GONE
                binding.topControlLayoutPortraitFull.visibility = View.VISIBLE
                // The same icon is rotated: 0° for PortraitFull and 180° for any other non-normal
                // state, such as PortraitClear.
                binding.ivFullScreenPortrait.rotation =
                    if (state is CameraViewModel.PortraitFullScreenState.PortraitFull) 0F else 180F
                binding.bottomControlLayoutPortrait.layoutParams.height = resources.getDimensionPixelSize(R.dimen.player_bottom_height)
            }
        }
    }

    /**
     * Returns the root view of the binding
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mIvSnapShot and zoomIv point to the same zoom image view. They must be set before
        // initView, because it configures them and may load the first snapshot into them.
        mSurfaceView = binding.videoView
        mIvSnapShot = binding.zoomImageView
        zoomIv = binding.zoomImageView
        initView()
    }

    private fun initView() {
        arguments
        cameraViewModel.currentPanelOpenStatusLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.ivPanelSwitch.setImageResource(R.drawable.lm_camera_fold_button_landscape_unselected)
            } else {
                binding.ivPanelSwitch.setImageResource(R.drawable.lm_camera_fold_button)
            }
        }
        cameraViewModel.togglePlayerLiveEvent.observe(viewLifecycleOwner) {
            if (mCurData == null) {
                return@observe
            }

        }

        // The empty listener takes the clicks so they do not reach the views underneath.
        binding.ivClickBlocker.setOnClickListener {
        }

        binding.ivScreenshot.setOnClickListener {
            processScreenshot()
        }

        binding.ivScreenshotLandscape.setOnClickListener {
            processScreenshot()
        }

        // A drag on a control bar cancels the pending auto-hide. A plain tap posts another
        // 3-second hide, but only while tapping may show and hide the controls.
        val dispatchTouchListener = object : DetectTouchFrameLayout.OnDispatchTouchListener {
            override fun onTouch(isDrag: Boolean) {
                if (isDrag) {
                    handler.removeCallbacks(hideControlsRunnable)
                } else if (canClickToShowHide) {
                    handler.postDelayed(hideControlsRunnable, 3000)
                }
            }
        }

        // Maps the three speed options to 0.5x, 1x and 2x. Any tap closes the panel and runs the
        // overlay check again, so a paused video can go on playing.
        val listener = View.OnClickListener { view ->
            val viewId = view?.id
            if (viewId == binding.tvSpeedSlow.id) {
                setPlaySpeed(0.5f)
            } else if (viewId == binding.tvSpeedNormal.id) {
                setPlaySpeed(1f)
            } else if (viewId == binding.tvSpeedFast.id) {
                setPlaySpeed(2f)
            }
            binding.flPlaySpeed.visibility = View.GONE
            checkDialogIsShowing()
        }
        binding.flPlaySpeed.setOnClickListener {
            binding.flPlaySpeed.visibility = View.GONE
            checkDialogIsShowing()
        }
        binding.tvSpeedSlow.setOnClickListener(listener)
        binding.tvSpeedNormal.setOnClickListener(listener)
        binding.tvSpeedFast.setOnClickListener(listener)

        // Empty listeners take taps on the bars, so these taps do not fall through to the video
        // view and toggle the controls.
        binding.topControlLayout.setOnClickListener {}
        binding.bottomControlLayout.setOnClickListener {}
        binding.topControlLayout.setOnDispatchTouchListener(dispatchTouchListener)
        binding.bottomControlLayout.setOnDispatchTouchListener(dispatchTouchListener)

        // Closes the more menu first, so only one of the two overlays is open at a time.
        val speedListener = View.OnClickListener {
            hideMoreLayout()
            binding.flPlaySpeed.visibility = if (binding.flPlaySpeed.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
            checkDialogIsShowing()
        }
        // The bars start hidden. showControls checks whether they are visible and slides them in.
        binding.topControlLayout.visibility = View.GONE
        binding.bottomControlLayout.visibility = View.GONE
        binding.leftControlLayout.visibility = View.GONE

        binding.tvPlaySpeed.setOnClickListener(speedListener)
        binding.tvPlaySpeedLandscape.setOnClickListener(speedListener)

        binding.ivPanelSwitch.setOnClickListener {
            cameraViewModel.openClosePanelLiveEvent.value = true
        }
        binding.ivFullScreen.setOnClickListener {
            cameraViewModel.fullScreenLiveEvent.value = true
        }
        binding.ivExitFullScreen.setOnClickListener {
            cameraViewModel.fullScreenLiveEvent.value = false
        }
        binding.ivMute.setOnClickListener {
            mute(!isMute)
        }
        binding.ivFullScreenPortrait.setOnClickListener {
            cameraViewModel.togglePortraitClear()
        }
        binding.ivPlay.setOnClickListener(onPlayBtnClickListener)
        binding.ivPlayLandscape.setOnClickListener(onPlayBtnClickListener)
        cameraPlaybackViewModel.isCalendarEnable = true
        // Every change of the play switch updates the icons, the keep-screen flag, the control
        // behaviour and play or pause.
        cameraPlaybackViewModel.isStartPlayLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.ivPlay.setImageResource(R.drawable.lm_camera_play_button_stop)
                binding.ivPlayLandscape.setImageResource(R.drawable.lm_camera_play_button_stop)
            } else {
                binding.ivPlay.setImageResource(R.drawable.lm_camera_play_button_play)
                binding.ivPlayLandscape.setImageResource(R.drawable.lm_camera_play_button_play)
            }
            updateKeepScreen()
            updateControlsShowHide()
            autoReplayAndPause(false)
        }
        cameraPlaybackViewModel.isPlaybackPlayingLiveData.observe(viewLifecycleOwner) {
        }
        binding.ivBack.setOnClickListener {
            (activity as? ComponentActivity)?.onBackPressed()
        }
        binding.tvRetry.setOnClickListener {
            loadAndPlayCurrentGalleryData()
        }
        setPlaySpeed(1f)

        mSurfaceView?.setMinZoom(MIN_ZOOM, 0)
        mSurfaceView?.setMaxZoom(MAX_ZOOM, 0)
        mSurfaceView?.setOverPinchable(false)
        mSurfaceView?.setOnClickListener(zoomLayoutOnClickListener)
        cameraPlaybackViewModel.isDialogShowLiveData.observe(viewLifecycleOwner) {
            checkDialogIsShowing()
        }
        // Zooming is turned off while the timeline is being dragged. autoReplayAndPause pauses
        // while seeking and resumes after it.
        cameraPlaybackViewModel.isSeekingLiveData.observe(viewLifecycleOwner)
        {
            zoomIv?.setZoomEnabled(!it)
            updateKeepScreen()
            autoReplayAndPause(false)
        }
        cameraPlaybackViewModel.isManualSeekingLiveData.observe(viewLifecycleOwner)
        {
            // Only a manual drag shows the floating time label.
            draggingTimeBar = it
            updateSeekTimeView()
        }
        cameraPlaybackViewModel.isAutoLoadVideoDataLiveData.observe(viewLifecycleOwner) {
            if (it) {
                loadAndPlayCurrentGalleryData()
            }
        }
        // Example: triggerTime 1,000,000, videoLen 30 and ts 1,012,000 give a pending progress of
        // 12,000 ms. If the player already holds this item and is prepared, the pending value is
        // cleared to -1 and the player seeks at once; if not, it stays for the prepared listener.
        // An image item takes the pending value at once, since there is nothing to seek.
        cameraPlaybackViewModel.pendingSeekingTsLiveData.observe(viewLifecycleOwner) { ts ->
            hideMoreLayout()
            if (isVideoType()) {
                if (mCurrentPlayingData == mCurData) {
                    val pendingPlayProgress = getPendingPlayProgress()
                    if (pendingPlayProgress != null) {
                        if (isPlayerPrepared && cameraPlaybackViewModel.pendingSeekingTs != -1L) {
                            cameraPlaybackViewModel.pendingSeekingTs = -1L
                            seekTo(pendingPlayProgress, "pendingSeekingTsLiveData")
                        }
                        if (ts != -1L) {
                            cameraPlaybackViewModel.currentPlayTs = ts
                        }
                        updateCurrentPosition(pendingPlayProgress)
                    }
                } else if (ts != -1L) {
                    cameraPlaybackViewModel.currentPlayTs = ts
                }
            } else if (cameraPlaybackViewModel.pendingSeekingTs != -1L) {
                cameraPlaybackViewModel.pendingSeekingTs = -1L
                cameraPlaybackViewModel.currentPlayTs = ts
            }
            updateSeekTimeView()
        }

        // Each new texture gets a new Surface, which is handed to the player before the old one is
        // released, so the player is switched away from the old surface first.
        mSurfaceView?.renderView?.setOnSurfaceListener(object : IRenderView.OnSurfaceListener {
            override fun onSurfaceAvailable(surfaceTexture: SurfaceTexture) {
                val oldSurface = surface
                surface = Surface(surfaceTexture)
                player?.setSurface(surface)
                oldSurface?.release()
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture) {
            }

            override fun onSurfaceCreate(surface: Surface) {
            }
        })

        object : SeekBar.OnSeekBarChangeListener{
            private var isSeek: Boolean = false

            fun isSeek(): Boolean {
                return isSeek
            }

            fun setSeek(seek: Boolean) {
                isSeek = seek
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Set current playback
                if (isSeek) {
                    cameraPlaybackViewModel.pendingSeekingTs =
                        progress + (mCurData?.triggerTime ?: 0L)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeek = true
                cameraPlaybackViewModel.isSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeek = false
                cameraPlaybackViewModel.isSeeking = false
            }

        }

        // Asks for the video permissions, then saves the video, watermarked when that is on; if
        // permission is denied, nothing happens. The more menu closes either way.
        binding.btDownload.setOnClickListener {
            activity?.let {
                it.requestVideoPermissions({
                    doWatermarkAction(true)
                }, {
                }, false)
            }
            hideMoreLayout()
        }

        // Same flow as download, but the file ends in the share chooser.
        binding.btShare.setOnClickListener {
            activity?.let {
                it.requestVideoPermissions({
                    doWatermarkAction(false)
                }, {
                }, false)
            }
            hideMoreLayout()
        }

        // Opens the FAQ page for the current item, and only when the root fragment is a
        // BaseFragment.
        binding.btFeedback.setOnClickListener {
            val rootFragment = CommonUtils.findRootFragment(this)
            if (rootFragment is BaseFragment) {
                mCurData?.let {
                    JumpToPageUtil.jumpToFAQWebPage(it)
                }
            }
            hideMoreLayout()
        }

        binding.btDelete.setOnClickListener {
            showDeleteDialog()
            hideMoreLayout()
        }

        binding.ivMore.setOnClickListener {
            if (binding.moreLayout.visibility == View.VISIBLE) {
                hideMoreLayout()
            } else {
                showMoreLayout()
            }
        }

        binding.ivMoreLandscape.setOnClickListener {
            if (binding.moreLayout.visibility == View.VISIBLE) {
                hideMoreLayout()
            } else {
                showMoreLayout()
            }
        }

        binding.moreLayout.setOnClickListener {
            hideMoreLayout()
        }

        binding.ivMuteBottom.setOnClickListener { mute(!isMute) }
        binding.ivMuteLandscape.setOnClickListener { mute(!isMute) }

        // The snapshot view uses the same 1x–2x range, with no overscroll and no pinching beyond
        // the bounds.
        zoomIv?.setMinZoom(MIN_ZOOM, 0)
        zoomIv?.setMaxZoom(MAX_ZOOM, 0)
        zoomIv?.setOverScrollVertical(false)
        zoomIv?.setOverScrollHorizontal(false)
        zoomIv?.setOverPinchable(false)
        zoomIv?.setOnClickListener(zoomLayoutOnClickListener)

        // A listener stored before the views existed is attached here, since setZoomEngineListener
        // adds it only when mSurfaceView is set.
        zoomEngineListener?.let { setZoomEngineListener(it) }

        // First content: the cloud snapshot when an item is already set, or else the local file's
        // image with the video view hidden.
        if (mCurData != null) {
            loadCloudImg()
        } else if (mCurLocalData != null) {
            mSurfaceView?.visibility = View.GONE
            activity?.let {
                Glide.with(it).load(mCurLocalData?.path).into(
                    object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            mIvSnapShot?.setImageDrawable(resource)
                        }
                    }
                )
            }
        }
        checkIsPlaying()
        // A true value pauses the old video and loads the current item; false is ignored, so the
        // true-then-false pulse in playVideoItem triggers one load.
        albumViewModel.jumpToDetailFragmentLiveEvent.observe(viewLifecycleOwner) {
            if (!it) {
                return@observe
            }
            pause()
            AppLog.w(EventRulerView::class.java, "GROUP_TEMP_TEST", "jumpToDetailFragmentLiveEvent()  mCurData=$mCurData")
            loadAndPlayCurrentGalleryData()
        }
        albumViewModel.currentTypeLiveData.observe(viewLifecycleOwner) {
            // The observer is removed from the old type's list state before currentType changes,
            // so only one list feeds this fragment.
            removeObservers()
            currentType = it
            initObserver()
        }
        updateEmptyView()
    }
    
    private fun removeObservers() {
        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData.removeObserver(
            loadAlbumListRespondLiveDataObserver
        )
    }
    
    private fun initObserver() {
        albumViewModel.getAlbumListState(currentType).loadAlbumListRespondLiveData.observe(
            this@CompoundAlbumPlaybackTopFragment.viewLifecycleOwner, loadAlbumListRespondLiveDataObserver
        )
    }

    /**
     * Runs only while isDownloading is set and for the current item's file name. Progress of 100
     * or more closes the dialog, and negative progress is ignored. The tip text is remembered
     * between calls; with the downloading tip the percentage is appended, so 42 shows as that tip
     * followed by "42%".
     */
    private fun showProgressLoading(fileName: String?, progressTips: String?, progress: Int) {
        val data = mCurData ?: return
        if (!isDownloading) {
            return
        }
        if (fileName != null && TextUtils.equals(fileName, data.videoName)) {
            if (progress >= 100) {
                dismissLoading()
            } else if (progress >= 0) {
                if (progressTips == null) {
                    if (mProgressTips == null) {
                        mProgressTips = getString(R.string.camera_player_loading)
                    }
                } else {
                    mProgressTips = progressTips
                }
                if (mProgressTips == getString(R.string.camera_player_downloading)) {
                    showProgressLoading(mProgressTips + progress + "%", progress)
                } else {
                    showProgressLoading(mProgressTips.orEmpty(), progress)
                }
            }
        }
    }

    private fun showProgressLoading(text: String?, progress: Int) {
        mLoadingDialog?.showProgress(text, progress)

        // Cancelling the dialog releases the AWS manager, and the listener clears itself so this
        // happens once.
        mLoadingDialog?.setOnCancelListener {
            albumViewModel.awsManager.release()
            mLoadingDialog?.setOnCancelListener(null)
        }
    }

    private fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }

    /**
     * A missing userData clears the item. A userData that is not a GalleryData changes no item and
     * only closes the menu and updates feedback. videoType 21 is handled as a still image: the
     * snapshot loads and any video download stops. All other types go to loadVideoData.
     */
    private fun loadAndPlayCurrentGalleryData() {
        val currentPlayItem = albumViewModel.currentPlayItemLiveData.value
        when (val userData = currentPlayItem?.userData) {
            null -> {
                setMCurData(null)
                Log.d("GROUP_TEMP_TEST", "  loadAndPlayCurrentGalleryData01  mCurData=$mCurData")

            }

            is GalleryData -> {
                setMCurData(userData)
                Log.d("GROUP_TEMP_TEST", "  loadAndPlayCurrentGalleryData02  mCurData=$mCurData")
                setLastValidItem(userData)

                if (mCurData?.videoType == 21) {
                    loadCloudImg()
                    stopDownloading()
                } else {
                    loadVideoData(userData)
                }
            }
        }

        hideMoreLayout()
        updateFeedbackVisibility()
    }

    /**
     * Loads the cloud snapshot of the current item into the zoom image view
     */
    private fun loadCloudImg() {
        // mCurData must be non-null here; the callers check it before calling. The snapshot path
        // is the item path followed by snapshotName.
        if (activity == null) {
            return
        }

        val mCurData = mCurData!!
        val path = mCurData.path + mCurData.snapshotName
        val key = mCurData.key
        val awsSpec = mCurData.awsSpec
        val obj = AwsPhoto(path, key, awsSpec)

        Glide.with(this)
            .applyDefaultRequestOptions(RequestOptions().dontAnimate())
            .load(obj)
            .into(
                object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        if (mIvSnapShot != null) {
                            // Zoom goes back to 1x before the new image is shown, so a zoom from
                            // the previous item does not carry over.
                            zoomIv?.zoomTo(1f, false)
                            mIvSnapShot?.setImageDrawable(resource)
                        }
                    }
                })
    }

    private fun loadVideoData(currentPlayItem: GalleryData) {
        if (DEBUG)
            Log.d(TAG, "loadVideoData currentPlayItem = $currentPlayItem")
        val data = mCurData ?: return
        // The download below uses mCurData's fields, not currentPlayItem's. The two are the same
        // when this is called from loadAndPlayCurrentGalleryData.
        val isSameItem = mCurrentLoadingData == currentPlayItem
        if (!cameraPlaybackViewModel.isAutoLoadVideoData) {
            if (DEBUG)
                Log.d(TAG, "loadVideoData currentPlayItem = $currentPlayItem not isAutoLoadVideoData")
            return
        }
        val currentSubscribe = subscribe
        // The same item is still downloading or has been downloaded
        if (isSameItem && currentSubscribe != null
            && (currentSubscribe.isDisposed && downloadState == -2 || !currentSubscribe.isDisposed)
        ) {
            if (DEBUG)
                Log.d(TAG, "loadVideoData currentPlayItem = $currentPlayItem load complete")
            if (currentSubscribe.isDisposed && downloadState == -2 && mCurrentPlayingData != currentPlayItem) {
                playLocal()
            }
            return
        }
        if (DEBUG)
            Log.d(TAG, "loadVideoData currentPlayItem = $currentPlayItem isLoading")
        // Any earlier download is disposed and the state is reset to -2 before the new one starts.
        stopDownloading()
        mCurrentLoadingData = currentPlayItem
        subscribe = albumViewModel.awsManager.downloadV3(activity, data.awsSpec, data.path, data.videoName, data.key)
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe { state ->
                setDownloadState(state)
                // Every emission goes through setDownloadState. -4 changes only the state; a
                // finished download (-2) plays only if the user is still on this item, and a
                // finished download of an item the user has left is ignored.
                if (state != -4) {
                    if (state == -2) {
                        if (mCurData == currentPlayItem) {
                            // Preload the next video
                            val nextUserData = albumViewModel.nextVideoItem?.userData
                            if (nextUserData is GalleryData) {
                                downloadCloudToLocal(nextUserData, object : TransferListener {
                                    override fun onSuccess(code: Int) {
                                    }

                                    override fun onError(tid: Int, e: Exception) {
                                    }
                                })
                            }
                            playLocal()
                        }
                    } else if (state == -1) {
                        showErrorInfo(-1, getString(R.string.download_failed))
                    }
                }
            }
    }

    private fun playLocal() {
        try {
            if (!initPlayer()) {
                return
            }
            // Set before startPlay, so that by the time the prepared and first-frame callbacks
            // run, mCurData and mCurrentPlayingData match and replay is allowed.
            setMCurrentPlayingData(mCurData)
            startPlay({ onVideoPrepared() }, { onVideoCompleted() }, { _, _, _ -> false })
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Prepares the player with the file of the current item; returns false when there is no file to play
     */
    @Throws(IOException::class)
    fun initPlayer(): Boolean {
        if (activity != null && mSurfaceView != null) {
            mSurfaceView?.setVisibility(View.VISIBLE)
            mCurFile = if (mCurData != null) {
                Log.d("GROUP_TEMP_TEST", "initPlayer()  CurData != null path=${mCurData?.path}  name=${mCurData?.videoName}")
                // A cache miss gives null, and initPlayer then returns false with nothing played.
                albumViewModel.awsManager.findCachedFile(activity, mCurData?.path, mCurData?.videoName)

            } else {
                Log.d("GROUP_TEMP_TEST", "initPlayer()  CurData == null path=${mCurLocalData?.path}")
                mCurLocalData?.path?.let { File(it) }
            }
            if (mCurFile == null) {
                return false
            }
            if (mCurFile?.exists() == false) {
                Toast.makeText(
                    getApp(),
                    getText(R.string.camera_album_video_not_exists),
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
            if (player == null) {
                player = IjkMediaPlayer()
            }
            // Resetting clears the prepared and first-frame flags and the player itself, so a new
            // data source can be set on a reused player.
            reset()
            // Player and format options: mediacodec on, a short analyzeduration and the fastseek
            // flag. They are set again on every init because reset() comes before them.
            player?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1)
            player?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "analyzeduration",
                1
            );
            player?.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                "fflags",
                "fastseek"
            );

            player?.currentPosition

            player?.setScreenOnWhilePlaying(true)
            // Set audio stream type
            player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Specify video file path
            player?.setDataSource(mCurFile?.absolutePath)
            Log.d("GROUP_TEMP_TEST", "initPlayer()  path=${mCurFile?.absolutePath}")

            return true
        }
        return false
    }

    private fun updateControlsShowHide() {

        // Failed (-1, -3) and loading (-4) states hide the bars and turn off tap-to-toggle until a
        // later state arrives.
        if (downloadState == -1 || downloadState == -3 || downloadState == -4) {
            canClickToShowHide = false
            handler.removeCallbacks(hideControlsRunnable)
            hideControls()
            return
        }

        // Videos enable the more, speed and mute controls; images disable them and dim the mute
        // icons to 0.2 alpha.
        if (isVideoType()) {
            binding.ivMoreLandscape.setEnabled(true)
            binding.ivMore.setEnabled(true)
            binding.ivTypeIconPortrait.visibility = View.GONE
            binding.ivTypeIconLandscape.visibility = View.GONE
            binding.tvPlaySpeed.setEnabled(true)
            binding.tvPlaySpeedLandscape.setEnabled(true)
            binding.ivMuteBottom.setEnabled(true)
            binding.ivMuteBottom.alpha = 1f
            binding.ivMuteLandscape.setVisibility(View.VISIBLE)
            binding.ivMuteLandscape.alpha = 1f
        } else {
            binding.ivMoreLandscape.setEnabled(false)
            binding.ivMore.setEnabled(false)
            binding.ivTypeIconPortrait.visibility = View.GONE
            binding.ivTypeIconLandscape.visibility = View.GONE
            binding.tvPlaySpeed.setEnabled(false)
            binding.tvPlaySpeedLandscape.setEnabled(false)
            binding.ivMuteBottom.setEnabled(false)
            binding.ivMuteBottom.alpha = 0.2f
            binding.ivMuteLandscape.setVisibility(View.GONE)
            binding.ivMuteLandscape.alpha = 0.2f
        }

        // While playing, the controls show and hide themselves after 3 seconds; while paused they
        // stay visible.
        if (cameraPlaybackViewModel.isStartPlay) {
            canClickToShowHide = true
            showControlsThenAutoHide()
        } else {
            canClickToShowHide = false
            handler.removeCallbacks(hideControlsRunnable)
            showControls()
        }
    }

    private fun updateKeepScreen() {
        // Turning the flag on happens at once; turning it off is checked again after 3000 ms by
        // checkNeedDisableKeepScreenOnRunnable.
        handler.removeCallbacks(checkNeedDisableKeepScreenOnRunnable)
        if (checkNeedKeepScreenOn()) {
            setKeepScreenOn(true)
        } else {
            handler.postDelayed(checkNeedDisableKeepScreenOnRunnable, 3000)
        }
    }

    private fun checkNeedKeepScreenOn(): Boolean {
        // The screen stays on only when play is on and the video is playing, being seeked or still
        // loading (-4).
        return cameraPlaybackViewModel.isStartPlay &&
                (cameraPlaybackViewModel.isSeeking || isPlaying || downloadState == -4)
    }

    private fun setKeepScreenOn(keepScreenOn: Boolean) {
        val activity: Activity? = activity
        if (activity != null) {
            val window: Window = activity.getWindow()
            val attrs: WindowManager.LayoutParams = window.getAttributes()
            if (keepScreenOn) {
                // The window flags are changed only when they differ, which avoids needless window
                // updates.
                if (attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            } else {
                if (attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }
    }

    private fun setDownloadState(downloadState: Int) {

        // Keep-screen and control state follow every emission, including repeats; the empty and
        // error views are updated only on an actual change.
        val downloadStateChanged = this.downloadState != downloadState
        this.downloadState = downloadState
        updateKeepScreen()
        updateControlsShowHide()
        if (downloadStateChanged) {
            updateEmptyView()
        }
    }

    private fun stopDownloading() {
        subscribe?.let {
            it.dispose()
            subscribe = null
        }
        // Sets state -2, so a stopped download no longer shows the loading or error view.
        setDownloadState(-2)
    }

    private fun isPortraitFullScreen() = cameraViewModel.portraitFullScreenStateLiveData.value == CameraViewModel.PortraitFullScreenState.PortraitFull
            || cameraViewModel.portraitFullScreenStateLiveData.value == CameraViewModel.PortraitFullScreenState.PortraitClear

    private fun isVideoType(): Boolean {
        val data = mCurData
        // No item counts as not a video, and so does videoType 21.
        return data != null && data.videoType != 21
    }

    private fun hideVideoLoadingView() {
        // Hiding the loading view shows the empty layout in its place. The error helpers below
        // follow the same pattern.
        binding.loadingLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
    }

    private fun showErrorView() {
        binding.emptyLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.rlAbnormalLayout.visibility = View.VISIBLE
    }

    private fun hideErrorView() {
        binding.rlAbnormalLayout.visibility = View.GONE
        binding.emptyLayout.visibility = View.VISIBLE
    }

    private fun showVideoLoadingView() {
        binding.emptyLayout.visibility = View.GONE
        binding.rlAbnormalLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        binding.emptyLayout.visibility = View.GONE
    }

    /**
     * Update empty view based on current state
     */
    private fun updateEmptyView() {

        // No list or no valid item: hide everything and stop downloading. Otherwise -4 shows
        // loading, -1 and -3 show the error view, and any other state shows neither.
        // stopDownloading calls back into this method only when the state was not -2 already, and
        // that nested call finds -2 unchanged, so the recursion stops.
        val hasAlbumList = albumViewModel.getAlbumListState(currentType).albumList.size != 0
        val validItem = lastValidItem != null
        if (!hasAlbumList || !validItem) {
            hideVideoLoadingView()
            stopDownloading()
            mSurfaceView?.hide()
        } else if (downloadState == -4) {
            hideErrorView()
            showVideoLoadingView()
        } else {
            hideVideoLoadingView()
            if (downloadState == -1 || downloadState == -3) {
                showErrorView()
            } else {
                hideErrorView()
            }
        }
        updateZoomIvVisibility()
    }

    private fun updateFeedbackVisibility() {
        if (isLandscape) {
            binding.btFeedback.visibility = View.GONE
        } else {
            // Feedback is hidden in landscape and for videoType 999.
            binding.btFeedback.visibility = if (mCurData?.videoType == 999) View.GONE else View.VISIBLE
        }
    }

    private fun setLandscape(landscape: Boolean) {
        isLandscape = landscape
        updateFeedbackVisibility()
    }

    private fun setLastValidItem(item: GalleryData?) {
        lastValidItem = item
        updateEmptyView()
    }

    private fun setPlaying(playing: Boolean) {
        val changed = isPlaying != playing
        isPlaying = playing
        if (DEBUG)
            Log.d(TAG, "isPlaying = $isPlaying")
        // Only a real change starts or stops the 16 ms seek-bar loop, updates the keep-screen flag
        // and publishes isPlaying to the view model.
        if (changed) {
            if (playing) {
                handler.post(updateSeekBarRunnable)
            } else {
                handler.removeCallbacks(updateSeekBarRunnable)
            }

            updateKeepScreen()
            cameraPlaybackViewModel.isPlaying = isPlaying
        }
    }

    /**
     * Sets the current item, updates its type icons and refreshes the dependent views
     */
    private fun setMCurData(data: GalleryData?) {
        mCurData = data
        if (data != null) {
            // The type icons come from the event description built with the face and car info
            // maps.
            val desData = AlbumStartUtils.getEventDesData(data, albumViewModel.faceInfoMap, albumViewModel.carInfoMap)
            binding.ivTypeIconPortrait.setImageResource(desData.icon3)
            binding.ivTypeIconLandscape.setImageResource(desData.icon3)
        }
        // Until playLocal sets mCurrentPlayingData, a new item differs from it, so this call
        // pauses the old video.
        autoReplayAndPause(false)
        updateFeedbackVisibility()
        updateZoomIvVisibility()
        updateControlsShowHide()
        updateEmptyView()
    }

    private fun setMCurrentPlayingData(currentPlayingData: GalleryData?) {
        mCurrentPlayingData = currentPlayingData
        autoReplayAndPause(false)
    }

    private fun showControlsThenAutoHide() {
        showControls()
        handler.removeCallbacks(hideControlsRunnable)
        handler.postDelayed(hideControlsRunnable, 3000)
    }

    /**
     * The top bar's visibility stands for all the bars. Hiding cancels the pending auto-hide, and
     * showing sets a new one.
     */
    private fun toggleControlsVisibility() {
        if (canClickToShowHide) {
            if (binding.topControlLayout.visibility == View.VISIBLE) {
                handler.removeCallbacks(hideControlsRunnable)
                hideControls()
            } else {
                showControlsThenAutoHide()
            }
        }
    }

    private fun hideControls() {

        // Ignored while a hide is already running. Running animations are cancelled with their
        // listeners removed, so their end callbacks cannot set a view GONE or reset action late.
        if (action == hiding) {
            return
        }
        for (animation in animationList) {
            animation.setAnimationListener(null)
            animation.cancel()
        }
        animationList.clear()
        action = idle

        if (binding.topControlLayout.visibility == View.VISIBLE) {
            action = hiding
            animateAndControl(
                binding.topControlLayout,
                0f,
                0f,
                0f,
                -binding.topControlLayout.height.toFloat(),
                true
            )
            animateAndControl(
                binding.bottomControlLayout,
                0f,
                0f,
                0f,
                binding.bottomControlLayout.height.toFloat(),
                true
            )
            // The left bar slides out by its width plus its start margin: for example, 48 px wide
            // with a 16 px margin moves 64 px to the left.
            val width = binding.leftControlLayout.width + ((binding.leftControlLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)

            animateAndControl(
                binding.leftControlLayout,
                0f,
                -(width.toFloat()),
                0f,
                0f,
                true
            )
            // The portrait full-screen top bar is animated only in the two portrait full-screen
            // states and only while it is visible.
            if (isPortraitFullScreen() && binding.topControlLayoutPortraitFull.visibility == View.VISIBLE) {
                animateAndControl(
                    binding.topControlLayoutPortraitFull,
                    0f,
                    0f,
                    0f,
                    -binding.topControlLayoutPortraitFull.height.toFloat(),
                    true
                )
            }
        }
    }

    private fun showControls() {
        // Mirrors hideControls: ignored while showing, cancels running animations, and slides each
        // bar in from its hidden offset to 0.
        if (action == showing) {
            return
        }
        for (animation in animationList) {
            animation.setAnimationListener(null)
            animation.cancel()
        }
        animationList.clear()
        action = idle
        if (binding.topControlLayout.visibility != View.VISIBLE) {
            action = showing
            animateAndControl(
                binding.topControlLayout,
                0f,
                0f,
                -binding.topControlLayout.height.toFloat(),
                0f,
                false
            )
            animateAndControl(
                binding.bottomControlLayout,
                0f,
                0f,
                binding.bottomControlLayout.height.toFloat(),
                0f,
                false
            )
            val width = binding.leftControlLayout.width + ((binding.leftControlLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)
            animateAndControl(
                binding.leftControlLayout,
                -width.toFloat(),
                0f,
                0f,
                0f,
                false
            )
            if (isPortraitFullScreen() && binding.topControlLayoutPortraitFull.visibility != View.VISIBLE) {
                animateAndControl(
                    binding.topControlLayoutPortraitFull,
                    0f,
                    0f,
                    -binding.topControlLayoutPortraitFull.height.toFloat(),
                    0f,
                    false
                )
            }
        }
    }

    private fun onVideoPrepared() {
        // Runs after the prepared listener in startPlay has applied any pending seek, so the
        // position written here is the position after that seek.
        setPlayerPrepared(true)
        updateCurrentPosition(getCurrentPosition())
        checkIsPlaying()
    }

    private fun onVideoCompleted() {
        if (DEBUG)
            Log.d(TAG, "onVideoCompleted")
        // The position is pinned to the full duration. Then the playing item and the album's
        // current item are both cleared before autoPlayNext.
        updateCurrentPosition(getDuration())
        setMCurrentPlayingData(null)
        albumViewModel.currentPlayItemLiveData.value = null
        autoPlayNext()
    }


    private fun playVideoItem(item: ItemEntity<*>) {
        albumViewModel.currentPlayItemLiveData.value = item
        // Setting true and then false at once pulses the event; the observer in initView acts only
        // on true.
        albumViewModel.jumpToDetailFragmentLiveEvent.setValue(true)
        albumViewModel.jumpToDetailFragmentLiveEvent.setValue(false)
    }


    private fun updateZoomIvVisibility() {
        // The snapshot covers the video until a video item is prepared and has drawn its first
        // frame. Screenshots are enabled only after that, and the snapshot drawable is cleared
        // once it is hidden.
        if (mCurData != null && (!isVideoType() || !isPlayerPrepared || !isFirstFrameRender)) {
            zoomIv?.visibility = View.VISIBLE
            binding.ivScreenshot.setEnabled(false)
            binding.ivScreenshotLandscape.setEnabled(false)
        } else {
            zoomIv?.visibility = View.GONE
            zoomIv?.setImageDrawable(null)
            binding.ivScreenshot.setEnabled(isVideoType() && isPlayerPrepared && isFirstFrameRender)
            binding.ivScreenshotLandscape.setEnabled(isVideoType() && isPlayerPrepared && isFirstFrameRender)
        }
    }

    private fun setPlayerPrepared(playerPrepared: Boolean) {
        isPlayerPrepared = playerPrepared
        autoReplayAndPause(false)
        updateZoomIvVisibility()
    }

    private fun checkDialogIsShowing() {
        // An open more menu, an open speed panel, the view model's dialog flag, the delete
        // confirmation or the deleting dialog each count as an overlay.
        setDialogIsShowing(listOf<View>(
            binding.moreLayout,
            binding.flPlaySpeed
        ).any { it.visibility == View.VISIBLE }
                || cameraPlaybackViewModel.isDialogShow
                || mDeleteDialog?.dialog?.isShowing == true
                || mDeletingDialog?.isShowing == true)
    }

    private fun setDialogIsShowing(showing: Boolean) {
        dialogIsShowing = showing
        autoReplayAndPause(false)
    }

    private fun updateCurrentPosition(currentPosition: Int) {
        // Written only when the player holds the album's current item. Example: a position of
        // 5,000 ms with triggerTime 1,000,000 gives currentPlayTs 1,005,000.
        if (mCurrentPlayingData == albumViewModel.currentPlayItemLiveData.value?.userData) {
            this.cameraPlaybackViewModel.currentPlayTs = currentPosition + (mCurData?.triggerTime
                ?: 0L)
        }
    }

    /**
     * Returns the pending seek position inside the current item, or null when it lies outside of it
     */
    private fun getPendingPlayProgress(): Int? {
        val pendingSeekingTs = cameraPlaybackViewModel.pendingSeekingTs
        if (DEBUG)
            Log.d(
                TAG,
                "mCurData = $mCurData playTs = $pendingSeekingTs currentPlayItemLiveData.value = ${albumViewModel.currentPlayItemLiveData.value}"
            )
        val data = mCurData
        // Both bounds are inclusive, and videoLen is multiplied by 1000 as seconds. With
        // triggerTime 1,000,000 and videoLen 30, a value from 1,000,000 to 1,030,000 maps to
        // 0–30,000 ms; anything outside gives null.
        if (data != null && data.triggerTime <= pendingSeekingTs
            && pendingSeekingTs <= data.triggerTime + data.videoLen * 1000
        ) {
            return (pendingSeekingTs - data.triggerTime).toInt()
        }
        return null
    }

    private fun updateSeekTimeView() {

        // The time label appears only during a manual drag and only when currentPlayTs is set (-1
        // marks it unset).
        if (draggingTimeBar && cameraPlaybackViewModel.currentPlayTs != -1L) {
            showSeekTime(cameraPlaybackViewModel.currentPlayTs)
        } else {
            hideSeekTime()
        }
    }

    private fun showSeekTime(ts: Long) {
        val time = simpleDateFormat2.format(Date(ts))
        binding.seekTimeLayout.visibility = View.VISIBLE
        binding.tvSeekTime.text = time
    }

    private fun hideSeekTime() {
        binding.seekTimeLayout.visibility = View.GONE
        binding.tvSeekTime.text = ""
    }

    private fun durationFormatMMSS(duration: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = duration
        // Formatting in UTC makes the milliseconds read as elapsed time with no zone offset; for
        // example, 125,000 gives "02:05".
        val format: DateFormat = SimpleDateFormat("mm:ss", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(calendar.time)
    }

    /**
     * @param context Context
     * @param bm Bitmap to save
     * @return path of the saved file, or an empty string when saving failed
     */
    internal fun saveBitmapToFile(context: Context, bm: Bitmap): String {
        var filePath = ""
        val savePath = CameraLocalStoreUtil.getPhotoDir(albumViewModel.did)
        // Named from the current timestamp with a .jpg suffix, in the device's photo folder.
        val fileName = CameraLocalStoreUtil.currentTimestamp()
        val fullPath = savePath + File.separator + fileName + ".jpg"
        if (MediaStoreUtils.saveBitmapAsJpeg(context, bm, fullPath)) {
            filePath = fullPath
        }
        return filePath
    }

    private fun processScreenshot() {
        // After permission is granted, the frame is read and saved on a background thread. It
        // returns quietly when the render view is not a TextureView, the fragment is detached or
        // saving fails. On success the tip is posted back and hidden after 3 s through
        // DELAY_IGNORE.
        _mActivity.requestPermission(
            *getMediaPermission(),
            onGranted = {
                object :
                    Thread() {
                    override fun run() {
                        super.run()
                        val bitmap = (mSurfaceView?.renderView as? TextureView)?.bitmap ?: return
                        val context = context ?: return
                        val path = saveBitmapToFile(context, bitmap)
                        if (path.isEmpty()) {
                            return
                        }
                        post {
                            binding.screenshotTipLayout.visibility = View.VISIBLE
                            handler.sendEmptyMessageDelayed(DELAY_IGNORE, 3000)
                        }
                    }
                }.start()
            },
            autoCheck = true,
        )
    }

    private fun updateIvMute() {
        player?.setVolume(0.0f, 0.0f)
    }

    private fun setPlaySpeed(speed: Float) {
        playSpeed = speed
        binding.tvSpeedSlow.setSelected(false)
        binding.tvSpeedNormal.setSelected(false)
        binding.tvSpeedFast.setSelected(false)
        // Only 0.5, 1 and 2 update the labels and the selection; any other value still goes to the
        // player with no option selected.
        if (speed == 0.5f) {
            binding.tvPlaySpeed.text = getText(R.string.camera_play_slow)
            binding.tvPlaySpeedLandscape.text = getText(R.string.camera_play_slow)
            binding.tvSpeedSlow.setSelected(true)
        } else if (speed == 1.0f) {
            binding.tvPlaySpeed.text = getText(R.string.camera_play_normal)
            binding.tvPlaySpeedLandscape.text = getText(R.string.camera_play_normal)
            binding.tvSpeedNormal.setSelected(true)
        } else if (speed == 2.0f) {
            binding.tvPlaySpeed.text = getText(R.string.camera_play_fast)
            binding.tvPlaySpeedLandscape.text = getText(R.string.camera_play_fast)
            binding.tvSpeedFast.setSelected(true)
        }
        player?.setSpeed(speed)
    }

    fun checkIsPlaying(): Boolean {
        // Without a player this counts as not playing.
        setPlaying(player?.isPlaying == true)
        return isPlaying
    }

    fun startPlay(preparedListener: IMediaPlayer.OnPreparedListener?,
                  completionListener: IMediaPlayer.OnCompletionListener?,
                  errorListener: IMediaPlayer.OnErrorListener?) {

        // The listeners are registered before prepareAsync so that no callback is missed. On the
        // first rendered frame the player's volume is set from isMute (it starts muted just
        // below), play or pause is decided again, and audio focus is requested.
        player?.setOnInfoListener { mp, what, extra ->
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (DEBUG)
                    Log.d(TAG, "MEDIA_INFO_VIDEO_RENDERING_START")
                setFirstFrameRender(true)
                if (isMute) {
                    mute(true)
                } else {
                    mute(false)
                }
                autoReplayAndPause(false)
                requestAudioFocus(context)
            }
            false
        }
        player?.setOnCompletionListener { mp ->
            completionListener?.onCompletion(mp)
            checkIsPlaying()
        }
        player?.setOnVideoSizeChangedListener { mp, width, height, sarNum, sarDen ->
            mSurfaceView?.updateVideoSize(width, height)
        }
        // Sound off
        player?.setVolume(0.0f, 0.0f)
        // Set the surface for video display
        player?.setSurface(surface)
        // When prepared: show the view, close the loading dialog, apply the speed, take and clear
        // any pending seek inside this item, then call the caller's listener.
        player?.setOnPreparedListener { mp ->
            mSurfaceView?.show()
            if (DEBUG)
                Log.d(TAG, "onVideoPrepared, mCurData = $mCurData")
            dismissLoading()
            player?.setSpeed(playSpeed)
            val pendingProgress = getPendingPlayProgress()
            if (pendingProgress != null) {
                cameraPlaybackViewModel.pendingSeekingTs = -1
                seekTo(pendingProgress, "setOnPreparedListener")
            }
            preparedListener?.onPrepared(mp)
        }
        // Without an error listener this returns false.
        player?.setOnErrorListener { mp, what, extra -> errorListener?.onError(mp, what, extra)
            ?:false
        }
        player?.prepareAsync()
    }

    fun pause() {
        player?.let {
            it.pause()
            if (DEBUG)
                Log.d(TAG, "pause")
        }
        // The state check is posted, so isPlaying is read after the pause has been applied.
        post {
            checkIsPlaying()
        }
    }

    fun stop() {
        try {
            isPlayComplete = false
            player?.stop()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun replay(): Boolean {
        isPlayComplete = false
        // Returns true only when a player exists. The speed is set again after start, and the
        // state check is posted as in pause.
        player?.apply {
            start()
            setSpeed(playSpeed);
            post {
                checkIsPlaying()
            }
            return true
        }
        return false
    }

    fun reset(): Boolean {
        isPlayComplete = false
        // The flags are cleared before the player reset, so the snapshot cover and the pause take
        // effect at once. With a player, the method returns inside apply.
        setPlayerPrepared(false)
        setFirstFrameRender(false)
        player?.apply {
            reset()
            post {
                checkIsPlaying()
            }
            return true
        }
        resetZoom()
        post {
            checkIsPlaying()
        }
        return false
    }

    fun resetZoom() {
        mSurfaceView?.engine?.clear()
    }

    private fun setFirstFrameRender(firstFrameRender: Boolean) {
        isFirstFrameRender = firstFrameRender
        autoReplayAndPause(false)
        updateZoomIvVisibility()
    }

    //call this method after player setDataSource()
    fun seekTo(progress: Int, source: String) {
        // Stay 200 ms before the end of the video
        val fixProgress =
            if ((getDuration() - progress) < 200) getDuration() - 200 else progress
        if (DEBUG)
            Log.d(
                TAG,
                "seekTo = $progress, fixProgress = $fixProgress, duration = ${player?.duration}, source = $source"
            )
        player?.seekTo(fixProgress.toLong())
    }

    private fun autoReplayAndPause(isLoaded: Boolean) {
        // Playback is blocked (startAutoScroll true) when play is off, the fragment is not visible
        // or an overlay is open. A video item that the player holds and has rendered resumes only
        // when it is not blocked and no seek is running, and it pauses otherwise. A video item the
        // player does not hold is paused.
        val startAutoScroll =
            !(cameraPlaybackViewModel.isStartPlay && isSupportVisible && !dialogIsShowing)
        if (isVideoType() && !isLoaded) {
            if (mCurData == mCurrentPlayingData) {
                if (isPlayerPrepared && isFirstFrameRender) {
                    if (startAutoScroll || cameraPlaybackViewModel.isSeeking) {
                        pause()
                    } else {
                        replay()
                    }
                }
            } else {
                pause()
            }
        } else {
            // Non-video items, no item, and isLoaded true take this path: the player pauses and
            // the timeline is told to stop, or to start when playback is allowed and no seek is
            // running.
            pause()
            if (startAutoScroll) {
                if (DEBUG) {
                    Log.d(TAG, "triggerStopAutoScroll")
                }
                cameraPlaybackViewModel.triggerAutoScrollLiveData.setValue(false)
            } else if (!cameraPlaybackViewModel.isSeeking) {
                if (DEBUG) {
                    Log.d(
                        TAG,
                        "triggerStartAutoScroll isStartPlay = ${cameraPlaybackViewModel.isStartPlay} isSeeking = ${cameraPlaybackViewModel.isSeeking} mCurData = $mCurData"
                    )
                }
                cameraPlaybackViewModel.triggerAutoScrollLiveData.setValue(true)
            }
        }
    }

    fun downloadCloudToLocal(data: GalleryData?, transferListener: TransferListener) {
        if (data == null) {
            return
        }

        val code = albumViewModel.awsManager.downloadVideoV2(activity, data.awsSpec, data.path, data.videoName, data.key, transferListener)
        // -2 from downloadVideoV2 is treated as already cached, and the listener is told at once;
        // for any other code this method reports nothing itself.
        if (code == -2) {
            //already loaded
            transferListener.onSuccess(code)
        }
    }

    private fun doDeleteCloudVideo() {
        doDeleteCloudVideo(false)
    }

    private fun doDeleteCloudVideo(began: Boolean) {
        if (mCurData == null) {
            return
        }
        // The cloud delete is started with no callback. The view model's delete call then drives
        // deleteVideoRespondLiveData, which deleteVideoCommon observes.
        albumViewModel.awsManager.deleteVideo(applicationContext, mCurData, albumViewModel.did, null)
        mCurData?.apply {
            albumViewModel.deleteCloudGalleryData(albumViewModel.currentType, this, began)
        }
        deleteVideoCommon()
    }

    private fun deleteVideoCommon() {
        // The deleting dialog is created once and reused. Its show and dismiss each run the
        // overlay check again, so playback pauses while it is up.
        if (mDeletingDialog == null) {
            mDeletingDialog = LoadingDialog.newInstance(requireContext()).apply {
                setOnShowListener {
                    checkDialogIsShowing()
                }
            }
            mDeletingDialog?.setOnDismissListener {
                checkDialogIsShowing()
            }
        }
        albumViewModel.getAlbumListState(albumViewModel.currentType).apply {
            // Observers from an earlier delete are removed first, so each response is handled
            // once.
            deleteVideoRespondLiveData.removeObservers(viewLifecycleOwner)
            deleteVideoRespondLiveData.observe(
                viewLifecycleOwner
            ) { deleteVideoRespond ->
                when {
                    deleteVideoRespond != null -> {
                        if (deleteVideoRespond.isLoading) {
                            // The progress dialog is shown only while the fragment is visible; any
                            // non-loading response closes it.
                            if (isSupportVisible) {
                                mDeletingDialog?.showLoading(getString(R.string.delete_in_progress))
                            }
                        } else {
                            mDeletingDialog?.dismiss()
                        }
                        if (deleteVideoRespond.isSuccess) {
                            Toast.makeText(context, getString(R.string.camera_delete_finished), Toast.LENGTH_SHORT).show()
                            // On success: a toast, an EventBus event carrying this fragment, the
                            // video hidden, and lastValidItem cleared so updateEmptyView shows the
                            // empty state.
                            EventBus.getDefault().post(SingleItemDeleteRespondEvent(this@CompoundAlbumPlaybackTopFragment))
                            val activity = activity
                            mSurfaceView?.hide()
                            setLastValidItem(null)
                            if (activity != null) {
                                isSupportVisible
                            }
                            deleteFlag = true
                        } else if (deleteVideoRespond.isError) {
                            Toast.makeText(
                                applicationContext,
                                getString(R.string.retry_later),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The handled response is replaced with null, so it is not handled again;
                        // the null case matches no branch.
                        deleteVideoRespondLiveData.postValue(null)
                    }
                }
            }
        }
    }

    fun mute(isMute: Boolean) {
        // Both channels are set to 0 or 1, and the flag is kept so the first rendered frame of
        // later videos sets the volume again.
        val audioVolume = if (isMute) 0.0f.toFloat() else 1f
        player?.setVolume(audioVolume, audioVolume)
        if (isMute) {
            binding.ivMuteBottom.setImageResource(R.drawable.lm_camera_mute_ls)
            binding.ivMuteLandscape.setImageResource(R.drawable.lm_camera_mute_ls)
            binding.ivMute.setImageResource(R.drawable.lm_camera_mute_ls)
        } else {
            binding.ivMuteBottom.setImageResource(R.drawable.lm_camera_playback_mute_button_unmute)
            binding.ivMuteLandscape.setImageResource(R.drawable.lm_camera_playback_mute_button_unmute)
            binding.ivMute.setImageResource(R.drawable.lm_camera_playback_mute_button_unmute)
        }
        this.isMute = isMute
    }

    fun setMDeleteDialog(mDeleteDialog: SecondaryConfirmationDialog?) {
        this.mDeleteDialog = mDeleteDialog
    }

    fun setCanClickToShowHide(canClickToShowHide: Boolean) {
        this.canClickToShowHide = canClickToShowHide
    }

    fun setZoomEngineListener(zoomEngineListener: ZoomEngine.Listener?) {
        // An old listener is removed from both engines, which needs both views to exist. A new one
        // is added only when the views exist; otherwise initView attaches the stored listener.
        this.zoomEngineListener?.let {
            mSurfaceView!!.engine.removeListener(it)
            zoomIv!!.engine.removeListener(it)
        }
        this.zoomEngineListener = zoomEngineListener
        this.zoomEngineListener?.let {
            if (mSurfaceView != null) {
                mSurfaceView?.engine?.addListener(it)
                zoomIv?.engine?.addListener(it)
            }
        }
    }

    fun setMSharedFile(mSharedFile: File?) {
        this.mSharedFile = mSharedFile
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the share chooser returns, the shared file is deleted and a media scan of its path
        // runs.
        if (requestCode == REQ_CODE) {
            mSharedFile?.let {
                it.delete()
                MediaScannerConnection.scanFile(applicationContext, arrayOf(it.absolutePath), null, null)
            }
        } else if (requestCode == 4147 && resultCode == Activity.RESULT_OK) {
            albumViewModel.onDeleteSuccess()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateControlUI(newConfig.orientation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released in this order: render view, keep-screen flag, seek loop, then the player and
        // its surface. Nulling player makes initPlayer create a new one if the view is built
        // again.
        mSurfaceView?.releaseRenderView()
        setKeepScreenOn(false)
        handler.removeCallbacks(updateSeekBarRunnable)
        player?.release()
        player = null
        surface?.release()
        surface = null
    }

    override fun onResume() {
        super.onResume()
        // Orientation is taken from the camera view model, since no configuration-change callback
        // may come while paused.
        updateControlUI(cameraViewModel.uiOrientation(context))
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Visibility is part of the blocked check in autoReplayAndPause, so going hidden pauses
        // and coming back may resume.
        autoReplayAndPause(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        autoReplayAndPause(false)
    }

    private fun updateControlUI(orientation: Int) {
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            setLandscape(true)
            binding.topControlLayoutPortrait.visibility = View.GONE
            binding.topControlLayoutLandscape.visibility = View.VISIBLE
            binding.bottomControlLayoutPortrait.visibility = View.GONE
            binding.bottomControlLayoutLandscape.visibility = View.VISIBLE
            binding.leftControlLayoutPortrait.visibility = View.GONE
            binding.leftControlLayoutLandscape.visibility = View.VISIBLE
        } else {
            setLandscape(false)
            // In portrait, the normal top bar stays hidden while a portrait full-screen state is
            // active.
            binding.topControlLayoutPortrait.visibility = if (!isPortraitFullScreen()) View.VISIBLE else View.GONE
            binding.topControlLayoutLandscape.visibility = View.GONE
            binding.bottomControlLayoutPortrait.visibility = View.VISIBLE
            binding.bottomControlLayoutLandscape.visibility = View.GONE
            binding.leftControlLayoutPortrait.visibility = View.VISIBLE
            binding.leftControlLayoutLandscape.visibility = View.GONE
        }
    }

    fun setOnClickListener(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    private fun showDeleteDialog() {
        // Any previous confirmation is dismissed, and a new dialog is built each time.
        mDeleteDialog?.let {
            if (it.isAdded) {
                it.dismiss()
            }
        }
        mDeleteDialog = SecondaryConfirmationDialog()
            .setContentInfo(getString(R.string.lm_camera_delete_tips))
            .setCancelClickListener(getString(R.string.c_cancel), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    getMDeleteDialog()?.dismiss()
                }
            })
            .setConfirmClickListener(getString(R.string.reset_recover_button), object : OnClickListener {
                override fun onClick(dialog: DialogFragment, text: String?) {
                    // The confirmation closes with state loss allowed before the delete starts,
                    // and the delete runs only while an item is set.
                    getMDeleteDialog()?.dismissAllowingStateLoss()
                    mCurData?.let {
                        doDeleteCloudVideo()
                    }
                }
            })
        // Landscape shows the dialog centered at a fixed 400dp width; portrait goes through
        // compatPadDialog at the bottom.
        if (isLandscape) {
            mDeleteDialog?.setWidthPx(resources.getDimension(R.dimen.dimens_400dp).toInt())
            mDeleteDialog?.setGravity(Gravity.CENTER)
        }
        // On resume and on destroy the overlay check runs again, so playback pauses while the
        // dialog shows and can resume after. The observer removes itself when the dialog is
        // destroyed.
        mDeleteDialog?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                checkDialogIsShowing()
                getMDeleteDialog()?.lifecycle?.removeObserver(this)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                checkDialogIsShowing()
            }
        })
        val parentFragment = CommonUtils.findRootFragment(this)
        mDeleteDialog?.apply {
            if (!isLandscape) {
                DialogUtils.INSTANCE.compatPadDialog(this, parentFragment, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
            }
            // Shown in this page's child manager (inside apply, a bare childFragmentManager is the unattached dialog's).
            show(this@CompoundAlbumPlaybackTopFragment.childFragmentManager, null)
        }
    }

    private fun showMoreLayout() {
        // Acts only on a real change, so the overlay check is not repeated needlessly.
        if (binding.moreLayout.visibility != View.VISIBLE) {
            binding.moreLayout.visibility = View.VISIBLE
            checkDialogIsShowing()
        }
    }

    private fun hideMoreLayout() {
        if (binding.moreLayout.visibility == View.VISIBLE) {
            binding.moreLayout.visibility = View.GONE
            checkDialogIsShowing()
        }
    }

    /**
     * 检查水印开关状态（设备点值 4.60.85），读取失败或出现异常时按未开启处理
     */
    private suspend fun checkWatermarkEnabled(did: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Runs on the IO dispatcher and blocks until the first response that passes
                // WatermarkResponseFilter.
                val response = CameraRepository().readPointValue(did, listOf("4.60.85"))
                    .filter { WatermarkResponseFilter(it) }
                    .blockingFirst()
                if (response.isSuccess) {
                    val resultValue = response.data?.data?.find { it?.dataKey == "4.60.85" }?.value
                    // Only the exact string "1" turns the watermark on; a missing key or any other
                    // value counts as off.
                    val isEnabled = resultValue == "1"
                    Logs.d("WatermarkAction", "\u6c34\u5370\u5f00\u5173\u70b9\u503c 4.60.85 = $resultValue, isEnabled = $isEnabled")
                    isEnabled
                } else {
                    Logs.e("WatermarkAction", "\u8bfb\u53d6\u6c34\u5370\u5f00\u5173\u5931\u8d25: ${response.message}")
                    false
                }
            } catch (e: Exception) {
                Logs.e("WatermarkAction", "\u68c0\u67e5\u6c34\u5370\u5f00\u5173\u5f02\u5e38\uff0c\u9ed8\u8ba4\u4e0d\u5f00\u542f", e)
                false
            }
        }
    }

    internal fun startWatermarkTranscode(file: File, isDownload: Boolean) {
        try {
            val helper = TranscodeHelper
            val watermarkFile = with(helper) { file.getWatermarkFile() }
            // A watermarked file from an earlier run is reused without transcoding again.
            if (watermarkFile.exists()) {
                if (isDownload) {
                    handleDownloadSuccess(watermarkFile)
                } else {
                    handleShareSuccess(watermarkFile)
                }
                return
            }
            val bitmap = helper.loadWatermarkFromResource(requireContext(), R.drawable.camera_watermark)
            val config = TranscodeConfig(file, watermarkFile, bitmap, 0.95f, 0.95f, 1.0f)
            // The dialog shows a spinner until the first progress callback turns it into a
            // percentage.
            initLoadingDialog()?.showSpinOnly()
            VideoTranscoderManager.getInstance().startTranscode(config, object : VideoTranscoderCallback {
                override fun onStart() {}

                override fun onCancelled() {
                    // Transcoder callbacks move to the UI thread. If the fragment is detached by
                    // then, the activity is null and the callback does nothing.
                    activity?.runOnUiThread {
                        initLoadingDialog()?.dismiss()
                    }
                }

                override fun onError(error: String, e: Throwable?) {
                    activity?.runOnUiThread {
                        if (!isAdded) return@runOnUiThread
                        initLoadingDialog()?.dismiss()
                        // The message depends on whether the transcode was for saving or for
                        // sharing.
                        showErrorInfo(-1, getString(if (isDownload) R.string.cmc____save_fail else R.string.cmc____share_fail))
                    }
                }

                override fun onProgress(progress: Int, current: Long, total: Long) {
                    activity?.runOnUiThread {
                        initLoadingDialog()?.showProgress("$progress%", progress)
                    }
                }

                override fun onSuccess(outputFile: File) {
                    activity?.runOnUiThread {
                        if (isDownload) {
                            handleDownloadSuccess(outputFile)
                        } else {
                            handleShareSuccess(outputFile)
                        }
                    }
                }
            })
        } catch (e: Exception) {
            initLoadingDialog()?.dismiss()
            showErrorInfo(-1, e.message ?: "")
        }
    }

    fun getPlayer(): IjkMediaPlayer? {
        return player
    }

    fun getCurrentPosition(): Int {
        // Milliseconds as an Int; 0 when there is no player.
        return player?.currentPosition?.toInt() ?: 0
    }

    fun getDuration(): Int {
        return player?.duration?.toInt() ?: 0
    }

    fun getCurData(): GalleryData? {
        return this.mCurData
    }

    fun getCurFile(): File? {
        return mCurFile
    }

    fun getCurLocalData(): LocalGalleryData? {
        return mCurLocalData
    }

    fun getDefOptions(): RequestOptions {
        return defOptions
    }

    fun getCanClickToShowHide(): Boolean {
        return canClickToShowHide
    }

    fun getMDeleteDialog(): SecondaryConfirmationDialog? {
        return mDeleteDialog
    }

    fun getMSharedFile(): File? {
        return mSharedFile
    }

    fun setDefOptions(defOptions: RequestOptions) {
        this.defOptions = defOptions
    }

    internal fun handleDownloadSuccess(file: File) {
        try {
            val data = mCurData ?: return

            // When videoLen is 0 and the video name starts with "lock", the copy is named after
            // the snapshot; every other item keeps its video name.
            val targetName = if (data.videoLen == 0 && data.videoName.startsWith("lock")) data.snapshotName else data.videoName

            // Copied into the device's camera folder; the loading dialog then shows success or, on
            // an exception, its message.
            MediaStoreUtils.copyFile(
                requireContext(),
                file,
                "${CameraLocalStoreUtil.getCameraDir(albumViewModel.did)}${File.separator}$targetName"
            )

            initLoadingDialog()?.showSuccessWithText(getString(R.string.camera_toast_saved_locale))
        } catch (e: Exception) {
            initLoadingDialog()?.showFailureWithText(e.message.orEmpty())
        }
    }

    internal fun handleShareSuccess(file: File) {
        try {
            initLoadingDialog()?.dismiss()
            // The "_watermarked" marker is removed from the name, so "clip_watermarked.mp4" is
            // shared as "clip.mp4". A file without the marker keeps its name and is not renamed.
            val newFileName = file.name.replace("_watermarked", "")
            val newFile = File(file.parentFile, newFileName)

            if (file != newFile) {
                file.renameTo(newFile)
            }

            doShare("video/*", newFile.absolutePath)
        } catch (e: Exception) {
            showErrorInfo(-1, e.message ?: "")
        }
    }

    internal fun showErrorInfo(code: Int, errorMsg: String) {
        Toast.makeText(applicationContext, errorMsg, Toast.LENGTH_SHORT).show()
    }

    internal fun saveToLocal(did: String, galleryData: GalleryData, saveImg: Boolean) {
        // Saving runs on IO, and the result is a string resource id, with 0 meaning nothing to
        // show. The toast appears only if the saved item is still the current one.
        Single.just(saveImg)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { shouldSave ->
                if (shouldSave) AWSManager.saveToMediaStore(applicationContext, did, galleryData) else 0
            }
            .observeOn(AndroidSchedulers.mainThread())
            .onTerminateDetach()
            .`as`(AutoDispose.autoDisposable(mScopeProvider))
            .subscribe(Consumer { code ->
                if (code != 0 && galleryData.path == mCurData?.path) {
                    Toast.makeText(applicationContext, getString(code), Toast.LENGTH_SHORT).show()
                }
            })
    }

    fun downloadVideo(data: GalleryData) {
        val context = activity ?: return

        context.requestVideoPermissions({
            saveToLocal(albumViewModel.did, data, true)
        }, {
        }, false)
    }

    internal fun jumpToGallery(playType: String?) {
        // A pending tip hide is cancelled and the tip is hidden before leaving for the local
        // player.
        handler.removeMessages(DELAY_IGNORE)
        binding.screenshotTipLayout.visibility = View.GONE

        val config = cameraViewModel.configEntity
        val albumConfig = AlbumConfigEntity(
            albumViewModel.did,
            albumViewModel.model,
            playType,
            cameraViewModel.isShared,
            config?.isLockOrientation == true
        ).apply {
            isShowLandscape = isLandscape
        }

        val topParent = CommonUtils.findRootFragment(this)
        // The local player is launched from the root fragment, and only when that is a
        // BaseFragment.
        if (topParent is BaseFragment) {
            AlbumFragment.launchLocalPlayer(topParent, albumConfig)
        }
    }
}
