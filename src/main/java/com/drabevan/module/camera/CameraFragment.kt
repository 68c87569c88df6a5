package com.drabevan.module.camera

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.drabevan.api.camera.CameraEntity
import com.drabevan.module.camera.config.CameraPageConfigEntity
import com.drabevan.module.camera.config.ComponentEntity
import com.drabevan.module.camera.databinding.LmCameraFragmentAqaraCameraMainBinding
import com.drabevan.module.camera.doorbell.DoorbellIncomingCoordinator
import com.drabevan.module.camera.doorbell.DoorbellIncomingRegistry
import com.drabevan.module.camera.manager.FloatingWindowManager
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.setting.spanorama.PanoramaManager
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.FormatUtils
import com.drabevan.module.camera.utils.PageSkipUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.permission.requestRecordPermission
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.player.camera.CameraMediaManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The live view of one camera (the "config" CameraEntity of its arguments): the camera's player
 * shown in the video area, its control bar (talk, pause, record, snapshot, all cameras), mute, full
 * screen, the offline state, and the zoom of the base class. A snapshot is saved by CameraScreenshotThread
 * and shown as a thumbnail bar for 5 s (message 1 of the main handler hides it).
 */
class CameraFragment : BaseZoomCameraFragment(), CameraPlayerControllerView.ControllerOnclickListener {

    private var _binding: LmCameraFragmentAqaraCameraMainBinding? = null
    private val binding get() = _binding!!

    val cameraViewModel: CameraViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val controllerViewModel: ControllerViewModel by viewModels({ CommonUtils.findRootFragment(this) })
    private val panoramaViewModel: PanoramaViewModel by activityViewModels()

    var cameraEntity: CameraEntity? = null
        private set
    var pageConfig: CameraPageConfigEntity? = null
        private set
    var playerContext: PlayerContext? = null
        private set
    private var playerKey: PlayerKey? = null
    /** The components the tab bar offers, in its order. */
    private var components: List<ComponentEntity> = emptyList()
    /** Set by the float button: the page's camera moves to the floating window when the page's view goes. */
    private var floatOnExit = false
    var doorbellCoordinator: DoorbellIncomingCoordinator? = null
        private set
    val glideOptions: RequestOptions = RequestOptions().centerCrop()

    val mainHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 2) showRecordTime()
        if (msg.what == 1) {
            _binding?.let {
                it.llyThumbnail.visibility = View.GONE
                it.tvViewTipsToast.visibility = View.GONE
            }
        }
        true
    }

    override fun getResLayoutId(): Int = R.layout.lm_camera_fragment_aqara_camera_main

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LmCameraFragmentAqaraCameraMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCameraViewModel = cameraViewModel
        val entity = arguments?.getParcelable<CameraEntity>("config") ?: return
        cameraEntity = entity
        val config = CameraPageConfigEntity(entity)
        pageConfig = config
        cameraViewModel.cameraEntity = entity
        cameraViewModel.configEntity = config
        cameraViewModel.initViewModel(entity.did ?: "", entity.model ?: "", entity.isShared)
        modeViewModel.initViewModel(entity.did ?: "", entity.model ?: "", entity.deviceName)
        controllerViewModel.initViewModel(entity.did ?: "", entity.model ?: "")

        binding.publicToolbarTitle.text = entity.deviceName
        binding.publicToolbarBack.setOnClickListener { activity?.onBackPressed() }
        binding.portraitBottomLayoutController.setOnClickListener(this)
        binding.landscapeLlyFunctionList.setOnClickListener(this)
        binding.ivVol.setOnClickListener { toggleMute() }
        binding.landscapeIvVol.setOnClickListener { toggleMute() }
        binding.ivFullscreen.setOnClickListener { openLandscape() }
        binding.ivFloat.setOnClickListener { cameraViewModel.isNeedBlockTheOperation(activity) { backToFloat() } }

        initId(view)
        initZoomView()
        startLive(entity)
        observePanoramaShots(entity)
        initComponentTabs(config)
        if (config.isDoorbellIncoming) startDoorbellCall(entity)
    }

    /**
     * A doorbell's ring (the page opened for it, isDoorbellIncoming): the call's view (hang up, answer, quick reply) in
     * the components area, over the page in landscape; answer starts the page's talk, hang up leaves the page. The call
     * is active in the registry (no second page opens for the camera) until the page's view goes.
     */
    private fun startDoorbellCall(entity: CameraEntity) {
        val landscape = { resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
        val coordinator = DoorbellIncomingCoordinator(this, cameraViewModel, R.id.fl_fragments_container, R.id.fl_components,
            object : DoorbellIncomingCoordinator.AddToContainer {
                override fun add(fragmentClass: Class<out Fragment>, containerId: Int) {
                    val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, fragmentClass.name)
                    childFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
                }
            },
            object : DoorbellIncomingCoordinator.ApplyConstraint {
                override fun apply() { binding.flFragmentsContainer.isVisible = landscape() }
            },
            object : DoorbellIncomingCoordinator.BoolSupplier { override fun get() = landscape() },
            Runnable { activity?.onBackPressed() },
            object : DoorbellIncomingCoordinator.VoiceCallActions {
                override fun isVoiceCalling() = playerContext?.playerState?.voiceCallOpenLiveData()?.value == true
                override fun startVoiceCall() = onVoiceCallClick()
            })
        doorbellCoordinator = coordinator
        coordinator.start(true)
        DoorbellIncomingRegistry.setIncomingActive(entity.did, activity)
    }

    /**
     * The panorama's sweep (the panorama dialog and the mode grid share the activity's panorama view model): each shot
     * the camera reports ready is taken from the live picture, saved in the camera's panorama folder and added to the
     * stitch, then the camera is turned to the next shot (after the last, to its end position).
     */
    private fun observePanoramaShots(entity: CameraEntity) {
        panoramaViewModel.photoShotLiveEvent.observe(viewLifecycleOwner) { index ->
            val shot = playerContext?.videoView?.getBitmapOfSource() ?: return@observe panoramaViewModel.panoramaCreateFail()
            val app = requireContext().applicationContext
            val path = PanoramaManager.getSavePanoramaPath(entity.did ?: "", app) + File.separator + "$index.jpg"
            viewLifecycleOwner.lifecycleScope.launch {
                val saved = withContext(Dispatchers.IO) { CameraMediaManager.saveBitmap(app, shot, Bitmap.CompressFormat.JPEG, path, 95) }
                panoramaViewModel.addImage(index, if (saved) path else null)
                panoramaViewModel.turnIndex(index + 1)
            }
        }
    }

    /**
     * The camera's components (modes with the PTZ, playback, visitor records ... as its page config lists them): a
     * button each in the tab bar, the default component shown under the video, a tapped button's component instead.
     */
    private fun initComponentTabs(config: CameraPageConfigEntity) {
        components = config.componentList.filter { it.visible && it.fragmentClass != null }
        binding.tabBtnLayout.removeAllViews()
        components.forEach { component ->
            val tab = TextView(requireContext())
            tab.text = getString(component.textResId)
            tab.gravity = Gravity.CENTER
            tab.setCompoundDrawablesWithIntrinsicBounds(0, component.iconResId, 0, 0)
            // The shown component's tab tapped again keeps its page.
            tab.setOnClickListener { if (!tab.isSelected) showComponent(component) }
            binding.tabBtnLayout.addView(tab, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val shown = config.defaultComponent?.takeIf { it in components } ?: components.firstOrNull() ?: return
        if (childFragmentManager.findFragmentById(R.id.fl_components) == null) showComponent(shown)
    }

    /** Shows [component]'s fragment (with the page's arguments unless it has its own) in the components area. */
    fun showComponent(component: ComponentEntity) {
        val fragmentClass = component.fragmentClass ?: return
        val fragment = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, fragmentClass.name)
        fragment.arguments = component.fragmentArgument ?: arguments
        childFragmentManager.beginTransaction().replace(R.id.fl_components, fragment).commitNow()
        components.forEachIndexed { i, c -> binding.tabBtnLayout.getChildAt(i)?.isSelected = c == component }
    }

    /** Creates (or takes) the camera's player, puts its video view in the video area and starts it. */
    private fun startLive(entity: CameraEntity) {
        val key = PlayerKey(entity.did, entity.id)
        playerKey = key
        val context = requireContext()
        val player = PlayerManager.getPlayerContext(key)
            ?: PlayerManager.getOrCreatePlayer(context, entity.protocolType, key)
        playerContext = player
        cameraViewModel.mediaCodecPlayer = player
        // The live picture that a new preset's snapshot is taken from.
        cameraViewModel.setScreenshotService { player.videoView?.getBitmapOfSource() }
        PlayerManager.retainPlayer(key)
        player.lockVideoView(this)?.let { videoView ->
            (videoView.parent as? ViewGroup)?.removeView(videoView)
            binding.layoutSurfaceViewContain.addView(
                videoView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        player.errorLiveData.observe(viewLifecycleOwner) { error ->
            // Any player error other than "no error" shows the abnormal (offline) state over the video.
            val abnormal = error != null && error != PlayerContext.NO_ERROR
            binding.rlAbnormalLayout.visibility = if (abnormal) View.VISIBLE else View.GONE
            binding.tvAbnormal.text = if (abnormal) getString(R.string.camera_offline) else ""
        }
        // The speaker shows the player's sound-off state; talk and recording show theirs.
        player.playerState.mutedLiveData().observe(viewLifecycleOwner) { muted ->
            val icon = if (muted == true) R.drawable.ic_closed_speak else R.drawable.ic_btn_speak
            binding.ivVol.setImageResource(icon)
            binding.landscapeIvVol.setImageResource(icon)
        }
        player.playerState.voiceCallOpenLiveData().observe(viewLifecycleOwner) { calling ->
            cameraViewModel.setVoiceCalling(calling == true)
            binding.portraitBottomLayoutController.setVoiceCalling(calling == true)
            binding.landscapeLlyFunctionList.setVoiceCalling(calling == true)
        }
        player.playerState.recordingLiveData().observe(viewLifecycleOwner) { recording ->
            binding.portraitBottomLayoutController.setVideoRecording(recording == true)
            binding.landscapeLlyFunctionList.setVideoRecording(recording == true)
            binding.llyRecordTime.visibility = if (recording == true) View.VISIBLE else View.GONE
            mainHandler.removeMessages(2)
            if (recording == true) showRecordTime()
        }
        player.player?.setVideoRecorderListener(null)
        player.playerState.renderingLiveData().observe(viewLifecycleOwner) { rendering ->
            binding.portraitBottomLayoutController.setScreenshotEnable(rendering == true)
            binding.portraitBottomLayoutController.setRecordVideoEnable(rendering == true)
            binding.portraitBottomLayoutController.setVoiceCallEnable(rendering == true)
        }
        // The player and its source are made ready, then the live stream starts (as the floating and RN views start it).
        player.player?.let {
            it.prepareAsync()
            it.startPlayback()
        }
    }

    /** The recording-time row reads the recording's length (the player's duration, in ms), each half second while it records. */
    private fun showRecordTime() {
        val context = playerContext ?: return
        val time = _binding?.tvRecordTime ?: return
        time.text = FormatUtils.formatDuration(((context.player?.duration ?: 0L) / 1000).toInt())
        if (context.playerState.recordingLiveData().value == true) mainHandler.sendEmptyMessageDelayed(2, 500)
    }

    /** The speaker: the player's sound is switched off or on (setTalkEnabled is its sound-off switch, as the cards use it). */
    private fun toggleMute() {
        val context = playerContext ?: return
        context.player?.setTalkEnabled(context.playerState.mutedLiveData().value != true)
    }

    /**
     * The floating mini player: the page closes and its camera goes on playing in a floating window (started as the
     * page's view goes, as the SD card playback page's float button does).
     */
    private fun backToFloat() {
        floatOnExit = true
        activity?.onBackPressed()
    }

    private fun openLandscape() {
        val entity = cameraEntity ?: return
        ARouter.getInstance().build("/lm_camera/CAMERA_AQARA_CAMERA_LANDSCAPE_ACTIVITY")
            .withString("router_fragment_target_path", "/lm_camera/AQARA_CAMERA_FRAGMENT")
            .withParcelable("config", entity)
            .navigation(activity)
    }

    /** Talk: the microphone's sound is sent to the camera (startPreview starts the talk-back, release ends it). */
    override fun onVoiceCallClick() {
        val context = playerContext ?: return
        if (context.playerState.voiceCallOpenLiveData().value == true) {
            context.player?.release()
        } else {
            activity?.requestRecordPermission({ context.player?.startPreview() })
        }
    }

    override fun onVideoPauseClick() {
        val player = playerContext?.player ?: return
        val pause = !player.isPaused
        if (pause) player.pause() else player.resume()
        cameraViewModel.setPlayerOnPause(pause)
        binding.portraitBottomLayoutController.setVideoPause(pause)
        binding.landscapeLlyFunctionList.setVideoPause(pause)
    }

    /** Records the live stream to an MP4 in the camera's video folder, or stops the recording. */
    override fun onRecordVideoClick() {
        val player = playerContext?.player ?: return
        if (player.isRecording) {
            player.stopRecording()
            return
        }
        val folder = pageConfig?.videoSaveDir ?: return
        player.setPathGenerator { folder + File.separator + CameraLocalStoreUtil.currentTimestamp() + ".mp4" }
        player.startRecording()
    }

    override fun onScreenShotClick() {
        CameraScreenshotThread(this).start()
    }

    override fun onAllCameraClick() {
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_LIST_ACTIVITY").navigation(activity)
    }

    override fun zoomChange(zoomValue: Float) {
        playerContext?.videoView?.let {
            it.scaleX = zoomValue
            it.scaleY = zoomValue
        }
    }

    override fun updateDeviceZoomValue(zoomValue: Float) {
        cameraViewModel.p2pSetZoom(zoomValue)
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacksAndMessages(null)
        doorbellCoordinator?.let { DoorbellIncomingRegistry.setIncomingInactive(cameraEntity?.did) }
        playerContext?.let { player ->
            player.videoView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            player.unlockVideoView2(this, false)
        }
        val entity = cameraEntity
        if (floatOnExit && entity != null) {
            floatOnExit = false
            FloatingWindowManager.getInstance().startFloat2(requireActivity(), CameraEntity(entity))
        }
        playerKey?.let { PlayerManager.releasePlayerRef(it) }
        _binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun openScreenshot(fragment: CameraFragment, path: String) {
            if (path.isEmpty()) return
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(File(path)), "image/*")
            fragment.activity?.let { PageSkipUtils.startActivitySafely(it, intent) }
        }

        @JvmStatic
        fun getCameraViewModel(fragment: CameraFragment): CameraViewModel = fragment.cameraViewModel

        @JvmStatic
        fun getMainHandler(fragment: CameraFragment): Handler = fragment.mainHandler

        @JvmStatic
        fun getBottomBar(fragment: CameraFragment): View = fragment.binding.llyThumbnail

        @JvmStatic
        fun getSubtitleView(fragment: CameraFragment): TextView = fragment.binding.tvViewTipsToast

        @JvmStatic
        fun getTitleView(fragment: CameraFragment): TextView = fragment.binding.tvThumbnail

        @JvmStatic
        fun getScreenshotView(fragment: CameraFragment): ImageView = fragment.binding.ivThumbnail

        @JvmStatic
        fun getDoorbellCoordinator(fragment: CameraFragment): DoorbellIncomingCoordinator? = fragment.doorbellCoordinator

        @JvmStatic
        fun getGlideOptions(fragment: CameraFragment): RequestOptions = fragment.glideOptions

        @JvmStatic
        fun getPlayerContext(fragment: CameraFragment): PlayerContext? = fragment.playerContext

        @JvmStatic
        fun getPageConfig(fragment: CameraFragment): CameraPageConfigEntity? = fragment.pageConfig
    }
}
