/*
 * Drives a camera's pan and tilt from a round four-way menu, and hides the playback control area
 * while the player is seeking or rendering. It reads a CameraEntity from its arguments and builds
 * a PlayerKey from the entity's did and id. With that key it finds or creates a PlayerContext
 * through PlayerManager. LiveData from the player state and the video on/off handler feed setters
 * that each store a flag and recompute visibility. Taps send a one-step direction, long presses
 * send a continuous one, and a touch reported with index -2 sends a single "stop" afterwards.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.drabevan.api.camera.CameraEntity
import com.drabevan.arms.base.ui.fragment.BaseSupportFragment
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.manager.PlayerKey
import com.drabevan.module.camera.manager.PlayerManager
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.PlayerContext
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler
import kotlinx.android.synthetic.main.fragment_simple_controller.rl_player_control
import kotlinx.android.synthetic.main.fragment_simple_controller.roundmenuview

class SimpleControllerFragment : BaseFragment() {
    companion object {
        const val KEY_ENTITY = "camera_entity"
        /**
         * Stores the entity under KEY_ENTITY, which is where onCreate and initViewModel read it
         * back; a fragment built without this argument has no entity and so no player.
         */
        fun newInstance(
            cameraEntity: CameraEntity
        ): BaseSupportFragment {
            val fragment = SimpleControllerFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_ENTITY, cameraEntity)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * These are the menu indices passed to the click and long-click listeners; -1 is the
         * center, and the value -2 is checked separately in the touch listener.
         */
        const val CENTER_BTN = -1
        const val TOP_BTN = 0
        const val RIGHT_BTN = 1
        const val BOTTOM_BTN = 2
        const val LEFT_BTN = 3
    }

    /**
     * The ViewModel is scoped to the root fragment that CommonUtils.findRootFragment returns, so
     * every fragment under the same root that asks for it this way gets the same instance.
     */
    private val controllerViewModel by viewModels<ControllerViewModel>(
        ownerProducer = {
            CommonUtils.findRootFragment(this)
        }
    )

    private var pausePlayer = false
    private var videoRecording = false
    private var isVideoOff = false
    private var videoRender = false
    private var seeking = false
    private var voiceCalling = false

    private var cameraEntity : CameraEntity? = null
    /**
     * Set by a long press on a direction so that the touch listener sends exactly one "stop" later
     * and then clears it.
     */
    private var sendAlwaysCmd = false

    /**
     * 拖动进度或渲染中时隐藏播放控制区域
     */
    private fun changeBtnEnableState() {
        // For example, seeking false and videoRender true gives GONE, while both false gives
        // VISIBLE; the pause, video-off, voice-call and recording flags are stored but do not
        // change visibility here.
        if (seeking || videoRender) {
            rl_player_control.visibility = View.GONE
        } else {
            rl_player_control.visibility = View.VISIBLE
        }
    }


    /**
     * Returns null when there is no entity, and createPlayerIfNeed then returns null too.
     */
    private fun getPlayerKey(): PlayerKey? {
        return cameraEntity?.let {
            PlayerKey(it.did, it.id)
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        val entity = arguments?.getParcelable<CameraEntity>(KEY_ENTITY)
        cameraEntity = entity
        entity?.run {
            // Initialization runs only while did is still empty, so a ViewModel shared under the
            // root that was already set up keeps its did and model.
            if(controllerViewModel.did.isEmpty()){
                controllerViewModel.initViewModel(did,model)
            }
        }
    }

    private fun createPlayerIfNeed(): PlayerContext? {
        AppLog.i(SimpleControllerFragment::class.java, "GROUP_CAMERA_PLAYER", "createPlayerIfNeed() ")
        val key = getPlayerKey() ?: return null
        // An existing context for the key is reused; a new player is created with the entity's
        // protocolType only when none is registered.
        var context = PlayerManager.getPlayerContext(key)
        if(null == context){
            cameraEntity?.run {
                context = PlayerManager.getOrCreatePlayer(
                    this@SimpleControllerFragment.requireContext(), this.protocolType,key
                )
            }
        }
        return context
    }

    private fun setPausePlayer(value: Boolean) {
        pausePlayer = value
        changeBtnEnableState()
    }

    private fun setSeeking(value: Boolean) {
        seeking = value
        changeBtnEnableState()
    }

    private fun setRendering(value: Boolean) {
        videoRender = value
        changeBtnEnableState()
    }

    private fun setVideoOff(value: Boolean) {
        isVideoOff = value
        changeBtnEnableState()
    }

    private fun setVoiceCalling(value: Boolean) {
        voiceCalling = value
        changeBtnEnableState()
    }

    private fun setVideoRecording(value: Boolean) {
        videoRecording = value
        changeBtnEnableState()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state under this key is dropped before super.onCreate, so it is not restored.
        savedInstanceState?.remove("android:support:fragments")
        super.onCreate(savedInstanceState)
        // Reading the entity here means getPlayerKey already has it when onViewCreated calls
        // createPlayerIfNeed.
        cameraEntity = arguments?.getParcelable<CameraEntity>(KEY_ENTITY)
    }

    override fun getResLayoutId(): Int {
        return R.layout.fragment_simple_controller
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a player context no observers are registered, and the control area keeps the
        // visibility the layout gives it; observers are bound to viewLifecycleOwner, so they stop
        // when the view is destroyed.
        createPlayerIfNeed()?.run {
            playerState?.seekingLiveData()?.observe(viewLifecycleOwner) {
                setSeeking(it)
            }
            playerState?.renderingLiveData()?.observe(viewLifecycleOwner) {
                setRendering(it)
            }
            // The video-off flag comes only from a VideoOnOffPlayerErrorHandler attached to the
            // player; if there is none, isVideoOff stays false.
            getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.run {
                sleepStateLiveData?.observe(viewLifecycleOwner) {
                    setVideoOff(it)
                }
            }

            playerState?.pausedLiveData()?.observe(viewLifecycleOwner) {
                setPausePlayer(it)
            }
            playerState?.voiceCallOpenLiveData()?.observe(viewLifecycleOwner) {
                setVoiceCalling(it)
            }
            playerState?.recordingLiveData()?.observe(viewLifecycleOwner) {
                setVideoRecording(it)
            }
        }
        roundmenuview.run {
            setOnMenuClickListener(object : OnMenuClickListener {
                override fun OnMenuClick(index: Int) {
                    // A tap on the center or on any other index sends no command.
                    when(index){
                        TOP_BTN->{
                            controllerViewModel.changeCameraDirection("up")
                        }
                        RIGHT_BTN->{
                            controllerViewModel.changeCameraDirection("right")
                        }
                        BOTTOM_BTN->{
                            controllerViewModel.changeCameraDirection("down")
                        }
                        LEFT_BTN->{
                            controllerViewModel.changeCameraDirection("left")
                        }
                    }
                }
            })
            setOnMenuTouchListener(object : OnMenuTouchListener {
                override fun OnTouch(event: MotionEvent?, index: Int) {
                    // Clearing the flag first means later touch events with index -2 send nothing
                    // more; for example, a long press on TOP sends "up_always", then the first -2
                    // touch sends "stop" once.
                    if(index==-2&&sendAlwaysCmd){
                        sendAlwaysCmd = false
                        controllerViewModel.changeCameraDirection("stop")
                    }
                }
            })
            setOnMenuLongClickListener(object : OnMenuLongClickListener {
                override fun OnMenuLongClick(index: Int) {
                    // The flag is set before the when, and the else branch resets it for any index
                    // other than the five button constants.
                    sendAlwaysCmd = true
                    when(index){
                        CENTER_BTN->{

                        }
                        TOP_BTN->{
                            controllerViewModel.changeCameraDirection("up_always")
                        }
                        RIGHT_BTN->{
                            controllerViewModel.changeCameraDirection("right_always")
                        }
                        BOTTOM_BTN->{
                            controllerViewModel.changeCameraDirection("down_always")
                        }
                        LEFT_BTN->{
                            controllerViewModel.changeCameraDirection("left_always")
                        }
                        else->{
                            sendAlwaysCmd = false
                        }
                    }
                }
            })
        }

    }
}
