/*
 * Runs the camera playback screen: it loads a TimelineFragment into the timeshift container and
 * builds a bottom RecyclerView whose first row is a playback controller and whose other rows open
 * device pages through ARouter routes. State comes from a CameraViewModel owned by the root
 * fragment and from the player's state LiveData, all observed in onViewCreated against the view
 * lifecycle. Each observed value goes through a property setter or an observer body that changes
 * the controller entity and then refreshes its row. The list must be built before the observers
 * are registered, because their callbacks refresh the adapter rows and look up views.
 */
package com.drabevan.module.camera.component

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.user.IUserCenter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.CameraBottomControllerEntity
import com.drabevan.module.camera.CameraBottomControllerViewBinder
import com.drabevan.module.camera.CameraPlayerControllerView
import com.drabevan.module.camera.CameraSettingEntity
import com.drabevan.module.camera.CameraSettingViewBinder
import com.drabevan.module.camera.R
import com.drabevan.module.camera.lg.uplusbox.ui.LGLocalGalleryListActivity
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.p2p.P2pCameraApiV2
import com.drabevan.module.player.PlayerContext
import me.drakeet.multitype.MultiTypeAdapter

class LGPlaybackFragment : BaseFragment(), SupportPlayback {
    val TAG = LGPlaybackFragment::class.java.simpleName

    /**
     * The owner is whatever CommonUtils.findRootFragment(this) returns, so every fragment that
     * resolves to the same owner gets the same CameraViewModel instance and sees the same LiveData
     * and player.
     */
    private val cameraViewModel by viewModels<CameraViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })

    override fun getResLayoutId() = R.layout.fragment_camera_playback

    override fun isImmersionBarEnabled() = false

    private lateinit var bottomRecyclerView: RecyclerView

    private val bottomAdapter = MultiTypeAdapter()


    /**
     * Starts at -1 until the guard status LiveData first delivers a value. Every assignment,
     * including one with an unchanged value, recomputes the U+ entry's enabled flag and refreshes
     * its row.
     */
    private var myGuardStatus: Int = -1
        set(value) {
            field = value
            updateUboxEnterEnableStatus()
        }

    /**
     * Added to the list first, so it sits at controllerPosition 0. Its flags are changed in place
     * and then redrawn with updateCameraSettingEntity, and the list never gets a new instance.
     */
    val controllerEntity = CameraBottomControllerEntity()
    private val bottomDataList = arrayListOf<Any>()

    /**
     * The clear makes repeated calls rebuild the list instead of adding to it. Order matters: the
     * controller must stay at index 0 and uboxEnterEntity at index 1, because both indices are
     * hard-coded in the refresh calls. uboxEnterEntity is declared further down, but property
     * initializers run at construction, so it is set before this method is reached from
     * onViewCreated.
     */
    private fun initBottomDataList() {
        bottomDataList.clear()
        bottomDataList.add(controllerEntity)
        // Sets the pause button's visibility on the controller entity before the list is handed to
        // the adapter, so the first bind already shows it correctly.
        updateVideoPauseButtonVisibility()
        bottomDataList.add(uboxEnterEntity)
        bottomDataList.add(CameraSettingEntity(R.string.camera_more_setting_photo_video, null) { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                LGLocalGalleryListActivity.launch(activity, cameraViewModel.did, getString(R.string.camera_more_setting_photo_video))
            }
        })
        bottomDataList.add(CameraSettingEntity(R.string.camera_message_setting_push_event_image, null) { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                if (!TextUtils.isEmpty(cameraViewModel.did)) {
                    // A frame is captured only when the rendering LiveData currently holds true.
                    // If there is no player, the value is unset, or it is false, saveScreenShot
                    // receives null.
                    var bitmap = if (mediaCodecPlayer?.playerState?.renderingLiveData()?.value == true) mediaCodecPlayer?.videoView?.getBitmapOfSource() else null
                    P2pCameraApiV2.getInstance().saveScreenShot(bitmap)
                    // All these setting entries open the same activity route. The extra_path and
                    // integer type extras select what it shows: this entry passes 2, the next
                    // passes 3 and the power entry passes 230.
                    ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//CameraMoreSettingFragment")
                            .withString("did", cameraViewModel.did)
                            .withString("model", cameraViewModel.model)
                            .withInt("type", 2)
                            .navigation()
                }
            }
        })
        bottomDataList.add(CameraSettingEntity(R.string.camera_more_setting_detect_message, null) { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                if (!TextUtils.isEmpty(cameraViewModel.did)) {
                    var bitmap = if (mediaCodecPlayer?.playerState?.renderingLiveData()?.value == true) mediaCodecPlayer?.videoView?.getBitmapOfSource() else null
                    P2pCameraApiV2.getInstance().saveScreenShot(bitmap)
                    ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//CameraMoreSettingFragment")
                            .withString("did", cameraViewModel.did)
                            .withString("model", cameraViewModel.model)
                            .withInt("type", 3)
                            .navigation()
                }
            }
        })
        bottomDataList.add(CameraSettingEntity(R.string.camera_more_setting_power_message, null) { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                if (!TextUtils.isEmpty(cameraViewModel.did)) {
                    ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//CameraMoreSettingFragment")
                            .withString("did", cameraViewModel.did)
                            .withString("model", cameraViewModel.model)
                            .withInt("type", 230)
                            .navigation()
                }
            }
        })
        bottomDataList.add(CameraSettingEntity(R.string.camera_more_setting_share_account, null) { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                // Unlike the other settings entries, this one routes to HubAlertSettingFragment
                // and sends no type extra.
                if (!TextUtils.isEmpty(cameraViewModel.did)) {
                    ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                            .withString("extra_path", "/app//HubAlertSettingFragment")
                            .withString("did", cameraViewModel.did)
                            .withString("model", cameraViewModel.model)
                            .navigation()
                }
            }
        })
        bottomDataList.add(CameraSettingEntity(R.string.camera_more_setting_device_setting, null) { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                if (!TextUtils.isEmpty(cameraViewModel.did)) {
                    // Opens the device settings page in a new task. The callback lets a missing
                    // route be handled, while found, arrival and interrupt need no action.
                    ARouter.getInstance().build("/app//SettingPageActivity")
                            .withString("did", cameraViewModel.did)
                            .withString("model", cameraViewModel.model)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation(context, object : NavigationCallback {
                                override fun onFound(postcard: Postcard) {
                                }

                                // Falls back to the camera settings page when the route is missing
                                override fun onLost(postcard: Postcard) {
                                    if (!TextUtils.isEmpty(cameraViewModel.did)) {
                                        ARouter.getInstance().build("/app//CameraMoreSettingActivity")
                                                .withString("extra_path", "/app//CameraMoreSettingFragment")
                                                .withString("did", cameraViewModel.did)
                                                .withString("model", cameraViewModel.model)
                                                .withInt("type", 6)
                                                .navigation()
                                    }

                                }

                                override fun onArrival(postcard: Postcard) {
                                }

                                override fun onInterrupt(postcard: Postcard) {
                                }
                            })
                }
            }
        })
        bottomDataList.add(CameraSettingEntity(R.string.camera_more_setting_camera_helper, "null") { it ->
            cameraViewModel.isNeedBlockTheOperation(activity) {
                // The user-center service is looked up by route and cast to a nullable type, so if
                // it is not registered the tap does nothing.
                val iUserCenter = ARouter.getInstance().build("/user_center/IUserCenter").navigation() as IUserCenter?
                iUserCenter?.let {
                    // The web URL is the service's h5BaseUrl with the device config's helpUrl
                    // appended directly.
                    var url = it.h5BaseUrl + cameraViewModel.configEntity?.helpUrl
                    ARouter.getInstance().build("/app//SettingWebActivity")
                            .withString("url", url)
                            .withBoolean("autoTitle", true)
                            .withBoolean("isNeedGoBack", true)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                }
            }
        })
    }

    /**
     * This is the U+ entry at list index 1. Its isEnable flag is driven only by myGuardStatus, and
     * its tap opens the U+ activity with the device id and model.
     */
    private val uboxEnterEntity = CameraSettingEntity(R.string.camera_lg_uplus_feature_name, null) {
        cameraViewModel.isNeedBlockTheOperation(activity) {
            ARouter.getInstance().build("/lm_camera/UPlusActivity").withString("did", cameraViewModel.did).withString("model", cameraViewModel.model).navigation()
        }
    }

    /**
     * The three player flags below each mirror their value into controllerEntity and redraw row 0.
     * An observer therefore only needs to assign the property.
     */
    var isPlayerOnPause = false
        set(value) {
            field = value
            controllerEntity.isVideoPause = value
            updateCameraSettingEntity()
        }
    var isVoiceCalling = false
        set(value) {
            field = value
            controllerEntity.isVoiceCalling = value
            updateCameraSettingEntity()
        }
    var isVideoRecording = false
        set(value) {
            field = value
            controllerEntity.isRecordingVideo = value
            updateCameraSettingEntity()
        }

    /**
     * Must match the controller entity's index in bottomDataList, which initBottomDataList fixes
     * at 0.
     */
    private var controllerPosition = 0

    /**
     * Set from the player's sound-supported LiveData. It decides whether the voice call button is
     * shown.
     */
    var hasAudioStream = false
        set(value) {
            field = value
            updateVolButtonVisibility()
        }

    private fun initBottomRecyclerView(view: View) {
        bottomRecyclerView = view.findViewById(com.drabevan.module.camera.R.id.bottomControllerRecyclerView)
        bottomRecyclerView.layoutManager = LinearLayoutManager(context)


        // The binder gets the parent fragment as its click listener only when that fragment
        // implements ControllerOnclickListener. With no parent, or a parent that does not
        // implement it, the binder has no listener.
        val cameraBottomControllerViewBinder = CameraBottomControllerViewBinder()
        parentFragment.let {
            if (it is CameraPlayerControllerView.ControllerOnclickListener) {
                cameraBottomControllerViewBinder.controllerListener = it
            }
        }
        // Both item classes must be registered before setItems, or the adapter cannot bind the
        // entries in bottomDataList.
        bottomAdapter.register(CameraBottomControllerEntity::class.java, cameraBottomControllerViewBinder)
        bottomAdapter.register(CameraSettingEntity::class.java, CameraSettingViewBinder())
        bottomRecyclerView.adapter = bottomAdapter
        initBottomDataList()
        bottomAdapter.setItems(bottomDataList)
        bottomAdapter.notifyDataSetChanged()
    }

    private fun updateCameraSettingEntity() {
        // The "update" payload reaches onBindViewHolder in its payload list, which lets the
        // controller binder tell a state refresh apart from a full bind.
        bottomAdapter.notifyItemChanged(controllerPosition,"update")
    }


    /**
     * Only assigned by the landscape LiveData observer, which is tied to viewLifecycleOwner. That
     * keeps the requireView calls in updateTimeWidgetStyle from running without a view.
     */
    var isLandscape = false
        set(value) {
            field = value
            updateTimeWidgetStyle()
        }

    /**
     * In landscape the whole bottom list is hidden and the root gets a plain color. In portrait
     * the list is shown again over the playback background drawable.
     */
    private fun updateTimeWidgetStyle() {
        if (isLandscape) {
            view?.setBackgroundResource(R.color.color34_100)
            requireView().findViewById<RecyclerView>(com.drabevan.module.camera.R.id.bottomControllerRecyclerView).visibility = View.GONE
        } else {
            view?.setBackgroundResource(R.drawable.camera_bg_playback)
            requireView().findViewById<RecyclerView>(com.drabevan.module.camera.R.id.bottomControllerRecyclerView).visibility = View.VISIBLE
        }
    }

    // The U+ entry (list position 1) is disabled while the guard status is 2 or still unknown (-1)
    private fun updateUboxEnterEnableStatus() {
        // For example, statuses 2 and -1 give false, while 0 or 1 give true.
        uboxEnterEntity.isEnable = myGuardStatus != 2 && myGuardStatus != -1
        bottomAdapter.notifyItemChanged(1)
    }

    private fun updateVideoPauseButtonVisibility() {
        // The comparison with false means a missing config (null) or a null flag still shows the
        // pause button. Only an explicit false hides it.
        if (cameraViewModel.configEntity?.isSupportPlayerPause != false) {
            controllerEntity.videoPauseVisibility = View.VISIBLE
            updateCameraSettingEntity()
        } else {
            controllerEntity.videoPauseVisibility = View.GONE
            updateCameraSettingEntity()
        }
    }

    private fun updateVolButtonVisibility() {
        // Without an audio stream the voice call button is hidden, so the controller row never
        // offers a call the stream cannot carry.
        if (hasAudioStream) {
            controllerEntity.voiceCallVisibility = View.VISIBLE
            updateCameraSettingEntity()
        } else {
            controllerEntity.voiceCallVisibility = View.GONE
            updateCameraSettingEntity()
        }
    }

    /**
     * Taken from the shared ViewModel in onViewCreated and null before then. The screenshot code
     * in the setting entries reads it when it is tapped.
     */
    private var mediaCodecPlayer: PlayerContext? = null

    /**
     * Observing LiveData that already holds a value delivers that value once the view lifecycle is
     * started. This is how the initial flags reach the list built just above.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadRootFragment(R.id.timeshiftContainer, TimelineFragment())
        initBottomRecyclerView(view)
        cameraViewModel.myGuardStatusLiveData.observe(viewLifecycleOwner, Observer {
            // The non-null assertion throws if the guard status LiveData ever emits null.
            myGuardStatus = it!!
        })

        cameraViewModel.videoPauseBtnEnableStateLiveData.observe(viewLifecycleOwner, Observer {
            controllerEntity.isVideoPauseEnable = it
            updateCameraSettingEntity()
        })

        cameraViewModel.screenshotBtnEnableStateLiveData.observe(viewLifecycleOwner, Observer {
            controllerEntity.isScreenshotEnable = it
            updateCameraSettingEntity()
        })

        cameraViewModel.videoRecordBtnEnableStateLiveData.observe(viewLifecycleOwner, Observer {
            controllerEntity.isRecordVideoEnable = it
            updateCameraSettingEntity()
        })
        cameraViewModel.voiceCallingBtnEnableStateLiveData.observe(viewLifecycleOwner, Observer {
            controllerEntity.isVoiceCallEnable = it
            updateCameraSettingEntity()
        })

        cameraViewModel.isLandscapeLiveData.observe(viewLifecycleOwner, Observer {
            isLandscape = it
        })

        // If the ViewModel has no player, none of the four player observers below are registered,
        // and the pause, call, recording and audio flags keep their false defaults.
        mediaCodecPlayer = cameraViewModel.mediaCodecPlayer
        mediaCodecPlayer?.playerState?.pausedLiveData()?.observe(viewLifecycleOwner, Observer {
            isPlayerOnPause = it
        })

        mediaCodecPlayer?.playerState?.voiceCallOpenLiveData()?.observe(viewLifecycleOwner, Observer {
            isVoiceCalling = it
        })

        mediaCodecPlayer?.playerState?.recordingLiveData()?.observe(viewLifecycleOwner, Observer {
            isVideoRecording = it
        })

        mediaCodecPlayer?.playerState?.soundSupportedLiveData()?.observe(viewLifecycleOwner, Observer {
            hasAudioStream = it
        })
    }

}
