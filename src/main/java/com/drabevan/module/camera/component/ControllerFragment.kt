/*
 * Shows a camera control panel: a round direction menu sends pan and tilt commands through a
 * ControllerViewModel, a preset-position button opens a list dialog, and a second button opens
 * either a sub-device list or a camera mode dialog, depending on config. Player state LiveData
 * feeds private flags, and each setter re-runs changeBtnEnableState so the two buttons and the
 * mask follow playback. A long press starts a continuous "_always" command and sets sendAlwaysCmd,
 * so a later touch report of index -2 sends "stop" exactly once.
 */
package com.drabevan.module.camera.component

import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels

import com.alibaba.android.arouter.launcher.ARouter
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.drabevan.common.service.device.IDevice
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler

import kotlinx.android.synthetic.main.camera_mpc_fragment_controller.*

import me.yokeyword.fragmentation.ISupportFragment

class ControllerFragment : BaseFragment() {
    /**
     * Both view models are created with the owner returned by CommonUtils.findRootFragment, so any
     * fragment that passes the same owner gets the same instances.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })
    internal val controllerViewModel: ControllerViewModel by viewModels(ownerProducer = { CommonUtils.findRootFragment(this) })
    /**
     * Built lazily on first access; its refresh callback reloads the list and passes the negation
     * of the callback's boolean to updateRefreshing. The self-reference is safe because it only
     * runs inside a lambda invoked after initialization.
     */
    private val listDialog: PresetPositionListDialogFragment by lazy {
        PresetPositionListDialogFragment(controllerViewModel.adapter, {
            controllerViewModel.updatePresetPositionList {
                listDialog.updateRefreshing(!it)
            }
        })
    }

    private var pausePlayer= false
    private var rendering = false
    private var seeking = false
    private var voiceCalling = false
    private var videoRecording = false
    private var isVideoOff = false

    // Only applies when the left panel button opens the sub-device list
    private fun changeBtnEnableState(){
        // A missing config leaves the buttons unchanged.
        val configEntity = cameraViewModel.configEntity?:return
        if(configEntity.controlPanelLeftBtnFunction != 0){
            return
        }
        // && binds tighter than ||, so this means seeking, or rendering, or (paused and video not
        // off). Example: paused=true, videoOff=false gives enabled, while paused=true,
        // videoOff=true with no seeking or rendering gives disabled.
        if(seeking || rendering || pausePlayer && !isVideoOff){
            btn_preset_position.isEnabled = true
            btn_manage_camera.isEnabled = true
            mask.isVisible = false
        }else{
            btn_preset_position.isEnabled = false
            btn_manage_camera.isEnabled = false
            // Setting isInvisible to false makes the mask visible over the disabled buttons,
            // whereas the branch above sets it to GONE.
            mask.isInvisible = false
        }
    }

    private fun setPausePlayer(pause: Boolean){
        pausePlayer = pause
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean){
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean){
        this.seeking = seeking
        changeBtnEnableState()
    }

    private fun setVideoOff(videoOff: Boolean){
        isVideoOff = videoOff
        changeBtnEnableState()
    }

    private fun setVideoRecording(videoRecording: Boolean){
        this.videoRecording = videoRecording
        changeBtnEnableState()
    }

    private fun setVoiceCalling(voiceCalling: Boolean){
        this.voiceCalling = voiceCalling
        changeBtnEnableState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //禁止Fragment恢复
        if (savedInstanceState != null) {
            // The key is removed before super.onCreate, so that saved entry never reaches the
            // superclass restore.
            savedInstanceState.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
    }

    override fun getResLayoutId(): Int = R.layout.camera_mpc_fragment_controller

    override fun initViewModel() {
        super.initViewModel()
    }

    /**
     * Set by a long press on a direction and cleared when the stop command is sent or the
     * long-pressed index is not a known button.
     */
    private var sendAlwaysCmd = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are only registered when a player exists. Each LiveData is null-checked on its
        // own and bound to viewLifecycleOwner, so they stop when the view is destroyed.
        cameraViewModel.mediaCodecPlayer?.apply {
            playerState?.seekingLiveData()?.observe(viewLifecycleOwner) {
                setSeeking(it)
            }
            playerState?.renderingLiveData()?.observe(viewLifecycleOwner) {
                setRendering(it)
            }
            getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.sleepStateLiveData?.observe(viewLifecycleOwner){
                setVideoOff(it)
            }
            playerState?.pausedLiveData()?.observe(viewLifecycleOwner) {
                setPausePlayer(it)
            }
            playerState?.voiceCallOpenLiveData()?.observe(viewLifecycleOwner){
                setVoiceCalling(it)
            }
            playerState?.recordingLiveData()?.observe(viewLifecycleOwner){
                setVideoRecording(it)
            }
        }
        menu_view.apply {
            setOnMenuClickListener(object : OnMenuClickListener{
                override fun OnMenuClick(index: Int) {
                    when (index) {
                        TOP_BTN -> {
                            controllerViewModel.changeCameraDirection("up")
                        }
                        RIGHT_BTN -> {
                            controllerViewModel.changeCameraDirection("right")
                        }
                        BOTTOM_BTN -> {
                            controllerViewModel.changeCameraDirection("down")
                        }
                        LEFT_BTN -> {
                            controllerViewModel.changeCameraDirection("left")
                        }
                    }
                }
            })

            setOnMenuTouchListener(object : OnMenuTouchListener{
                override fun OnTouch(event: MotionEvent?, index: Int) {
                    // Clearing the flag first means repeated -2 touch reports send "stop" only
                    // once per long press.
                    if(index == -2 && sendAlwaysCmd){
                        sendAlwaysCmd = false
                        controllerViewModel.changeCameraDirection("stop")
                    }
                }
            })
            setOnMenuLongClickListener(object: OnMenuLongClickListener{
                override fun OnMenuLongClick(index: Int) {
                    // Set before the when, so a CENTER_BTN long press leaves it true while sending
                    // nothing.
                    sendAlwaysCmd = true
                    when (index) {
                        CENTER_BTN -> {
                        }
                        TOP_BTN -> {
                            controllerViewModel.changeCameraDirection("up_always")
                        }
                        RIGHT_BTN -> {
                            controllerViewModel.changeCameraDirection("right_always")
                        }
                        BOTTOM_BTN -> {
                            controllerViewModel.changeCameraDirection("down_always")
                        }
                        LEFT_BTN -> {
                            controllerViewModel.changeCameraDirection("left_always")
                        }
                        else -> {
                            sendAlwaysCmd = false
                        }
                    }
                }
            })
        }
        btn_preset_position.setOnClickListener {
            // The guide appears until it is confirmed once. Only confirming persists false and
            // then opens the list, so dismissing it another way shows it again next time.
            if (presetPositionGuideEnable) {
                GuideDialog()
                    .setConfirmClickListener(object : GuideDialog.OnClickListener {
                        override fun onClick(dialog: DialogFragment) {
                            dialog.dismiss()
                            presetPositionGuideEnable = false
                            showPresetPositionDialog()
                        }
                    })
                    .setContent(getString(com.drabevan.module.camera.R.string.camera_preset_position_guide))
                    .setLottieFileResId(R.raw.cps_preset_position_tips_animation)
                    .show(childFragmentManager, null)
            } else {
                showPresetPositionDialog()
            }
        }
        // A null config compares unequal to 0, so it falls through to the camera-mode branch.
        if(cameraViewModel.configEntity?.controlPanelLeftBtnFunction == 0){
            btn_manage_camera.apply {
                text = getString(R.string.camera_cps_sub_device)
                setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, R.drawable.cps_btn_switch_sub_device, null), null, null)
                setOnClickListener {
                    cameraViewModel.isNeedBlockTheOperation(activity) {
                        // The IDevice service is looked up by route path and may be null. The
                        // resulting fragment is started on the parent only when the parent is a
                        // BaseFragment.
                        val subLrDeviceListFragment = (ARouter.getInstance().build("/device/IDevice").navigation() as IDevice?)?.getSubLrDeviceListFragment(cameraViewModel.did, cameraViewModel.model, getString(R.string.camera_cps_sub_device))
                        if (parentFragment != null && parentFragment is BaseFragment && subLrDeviceListFragment != null) {
                            val parentFragment = parentFragment as BaseFragment
                            parentFragment.start(subLrDeviceListFragment as ISupportFragment)
                        }
                    }
                }
            }
        }else{
            btn_manage_camera.apply {
                text = getString(R.string.camera_cps_camera_mode)
                setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(resources, R.drawable.cps_btn_cm_mode, null), null, null)
                setOnClickListener {
                    showCameraModeDialog()
                }
            }
        }

        controllerViewModel.addPresetPositionRespondLiveData.observe(viewLifecycleOwner) {
            if (it != null && it.isSuccess) {
            }
        }
    }

    private var cameraModeDialog: CameraModeE1DialogFragment? = null

    /**
     * One dialog instance is reused. The isAdded check stops a second show while it is already
     * attached, and showNow adds it synchronously.
     */
    private fun showCameraModeDialog() {
        if (cameraModeDialog == null) {
            cameraModeDialog = CameraModeE1DialogFragment()
        }
        if (cameraModeDialog?.isAdded == true) return
        cameraModeDialog?.showNow(childFragmentManager, "cameraModeDialog")
    }

    /**
     * Stored in the "camera_device_sp" preference set and defaults to true, so the guide shows on
     * first use.
     */
    private var presetPositionGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_preset_position_guide", true, "camera_device_sp")
        set(value) {
            Prefer.putBoolean("camera_preset_position_guide", value, "camera_device_sp")
        }

    /**
     * The adapter style is set before the isAdded check, so it is applied even when the dialog is
     * already showing.
     */
    internal fun showPresetPositionDialog() {
        controllerViewModel.adapter.style = 1
        if (listDialog.isAdded) return
        // showNow adds the dialog before the button visibility calls below run on it.
        listDialog.showNow(childFragmentManager, "presetListDialog")
        // Shared cameras hide both the add and edit buttons.
        listDialog.setShowAddButton(!cameraViewModel.isShared)
        listDialog.setShowEditButton(!cameraViewModel.isShared)
        // Reloads the list each time the dialog opens, without a completion callback.
        controllerViewModel.updatePresetPositionList()
    }

    override fun isImmersionBarEnabled(): Boolean = false

    companion object{
        /**
         * These match the indices the menu view passes to the click and long-click listeners, with
         * CENTER_BTN at -1.
         */
        const val TOP_BTN = 0
        const val RIGHT_BTN = 1
        const val BOTTOM_BTN = 2
        const val LEFT_BTN = 3
        const val CENTER_BTN = -1 //中间圆环按钮
    }

}
