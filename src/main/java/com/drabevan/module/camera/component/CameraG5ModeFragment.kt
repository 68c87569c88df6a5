/*
 * Shows the camera's control grid under the live view and routes each cell tap to a device
 * command, a dialog or another page. createAllCtrlMap builds one list entity per string key, and a
 * per-device key list picks which of them fill bottomDataList, the data of G5ModeAdapter in a
 * three-column grid. Attribute values come in through ModeViewModel LiveData, a query on each
 * resume, and EventBus DevicePropChangeEvent posts; processMode and writeNewMode write changes
 * back. The view models are shared through the root fragment, and one-time guides are tracked as
 * preference flags. initBottomList must run before initCruiseList, whose callbacks read the
 * adapter and map it sets up.
 */
package com.drabevan.module.camera.component

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dlong.rep.dlroundmenuview.Interface.OnMenuClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuLongClickListener
import com.dlong.rep.dlroundmenuview.Interface.OnMenuTouchListener
import com.drabevan.api.camera.AppConfigManager
import com.drabevan.common.service.device.IDevice
import com.drabevan.common.service.device.IDeviceSettings
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.LumiConfigWrapper
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.core.extensions.safeLaunch
import com.drabevan.external.manager.session.SessionManager
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.CameraSDKManager
import com.drabevan.module.camera.ad.tip.AdTipProvider
import com.drabevan.module.camera.ad.tip.DeviceInfoSource
import com.drabevan.module.camera.ad.tip.PositionHelperFallbackSource
import com.drabevan.module.camera.ad.tip.TipController
import com.drabevan.module.camera.addevent.activity.ConnectEventRecordFragment
import com.drabevan.module.camera.addevent.base.Constants
import com.drabevan.module.camera.component.adapter.G5ModeAdapter
import com.drabevan.module.camera.component.adapter.entity.CameraCtrlEntity
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.component.adapter.entity.CameraSeekEntity
import com.drabevan.module.camera.databinding.LmCameraComponentG5CameraModeBinding
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.model.entity.CloudStorageServiceStatusV2
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.setting.network.MessagePushHelper
import com.drabevan.module.camera.setting.spanorama.PanoramaViewModel
import com.drabevan.module.camera.ui.custom.VibratorUtils
import com.drabevan.module.camera.ui.dialog.BottomDialog
import com.drabevan.module.camera.ui.dialog.DialogHelper
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.PreferUtils
import com.drabevan.module.camera.viewmodel.CameraViewModel
import com.drabevan.module.camera.viewmodel.ControllerViewModel
import com.drabevan.module.camera.viewmodel.ModeViewModel
import com.drabevan.module.camera.widget.BaseCameraFragment
import com.drabevan.module.player.feature.VideoOnOffPlayerErrorHandler
import com.drabevan.module.position.model.manager.PositionHelper
import com.drabevan.module.router.LumiRouterManager
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open fragment on BaseCameraFragment. Its view is the lazily inflated binding root that initView
 * returns, and all its view models except panoramaViewModel are resolved against
 * CommonUtils.findRootFragment(this).
 */
open class CameraG5ModeFragment : BaseCameraFragment(){

    /**
     * Inflated once per fragment instance, on first access, from the fragment's layoutInflater;
     * initView returns this root.
     */
    private val binding: LmCameraComponentG5CameraModeBinding by lazy {
        LmCameraComponentG5CameraModeBinding.inflate(layoutInflater)
    }

    /**
     * Sent as the "extra_path" string when the album route is built in onAlbumClick.
     */
    private var albumExtraPath = "/lm_camera/AqaraCameraGalleryManage"

    /**
     * One helper is shared by the close-up notice, close-up, panorama and receiver binding
     * dialogs.
     */
    private val dialogHelper: DialogHelper by lazy {
        DialogHelper()
    }

    /**
     * Renders bottomDataList. The span lookup reads its data by position, and the update methods
     * notify it by the same indexes.
     */
    private val bottomAdapter = G5ModeAdapter()
    /**
     * Each per-device key list is filled once by initBottomLists. Key order is cell order, and
     * updateBottomListByDeviceType chooses one list.
     */
    private val defaultBottomList: MutableList<String> = mutableListOf()
    private val g2HBottomList: MutableList<String> = mutableListOf()
    private val g2HProBottomList: MutableList<String> = mutableListOf()
    private val g4BottomList: MutableList<String> = mutableListOf()
    private val e1BottomList: MutableList<String> = mutableListOf()
    private val g3BottomList: MutableList<String> = mutableListOf()
    private val g5BottomList: MutableList<String> = mutableListOf()
    private val g350BottomList: MutableList<String> = mutableListOf()
    private val g410BottomList: MutableList<String> = mutableListOf()
    private val g400BottomList: MutableList<String> = mutableListOf()
    private val g100BottomList: MutableList<String> = mutableListOf()

    /**
     * Entities currently in the grid, in display order. They are the same objects stored in
     * allCtrlMap, so flags set through either one are seen by the other.
     */
    private val bottomDataList: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * Maps each control key to its entity. It can hold entries that the current device list never
     * shows; processMode and the cruise observer look entities up here by key.
     */
    private val allCtrlMap: MutableMap<String, MultiItemEntity> = mutableMapOf()

    /**
     * The owner is the root fragment, so every fragment under the same root shares this
     * CameraViewModel instance.
     */
    val cameraViewModel by viewModels<CameraViewModel>({ CommonUtils.findRootFragment(this) })

    internal val modeViewModel by viewModels<ModeViewModel>({ CommonUtils.findRootFragment(this) })

    internal val controllerViewModel by viewModels<ControllerViewModel>({ CommonUtils.findRootFragment(this) })

    private var isVideoOff = false
    private var pausedPlayer = false
    private var rendering = false
    private var seeking = false
    /**
     * Becomes true when a long press starts a continuous move. The touch listener then sends
     * "stop" once and clears the flag.
     */
    private var sendAlwaysCmd = false

    /**
     * Assigned in initCruiseList. showCruiseListDialog and updateAdapterData read it, so
     * initCruiseList has to run before either of them.
     */
    private lateinit var adapter: BaseQuickAdapter<CruiseEntity, BaseViewHolder>
    /**
     * Created on the first showCruiseListDialog call and reused after that, so the refresh
     * callback and the adapter are bound only once.
     */
    private var listDialog: ListDialog<CruiseEntity>? = null

    /**
     * Returns 0 because the view is supplied by initView instead.
     */
    override fun getResLayoutId() = 0

    override fun isImmersionBarEnabled() = false

    /**
     * Six attribute names, returned as the same list instance by getAttrList.
     */
    private val attrList = arrayListOf(
        "face_detect_enable",
        "gesture_detect_enable",
        "pets_track_enable",
        "humans_track_enable",
        "ptz_cruise_enable",
        "ptz_position"
    )

    fun getAttrList(): ArrayList<String>{
        return attrList
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This registration pairs with the unregister call in onDestroyView. While registered,
        // onReceiveEvent gets DevicePropChangeEvent posts on the main thread.
        EventBus.getDefault().register(this)
        MessagePushHelper.getInstance().init()
        SessionManager.getInstance().clientConfig?.clientId

        initPlayerListeners()
        initModeListeners()
        initBottomList()
        initCruiseList()
        initFamilyProtectPlan()
        initShowHideButton()

        // Subscribes to mode attribute updates here; onResume adds a full query every time the
        // fragment resumes.
        modeViewModel.subscribeAllMode()
        // panoramaViewModel is scoped to the activity, and it is bound here to the current device
        // id.
        panoramaViewModel.init(cameraViewModel.did)

        // Null values are ignored. The latest scale is stored so that showPresetPositionDialog can
        // pass it as "scale_value".
        activityViewModel.mScaleValue.observe(viewLifecycleOwner) {
            it ?: return@observe
            mScaleValue = it
        }

        getDeviceInfo()

        // Posting defers the receiver binding check until after onViewCreated has returned and the
        // view is attached to the message queue.
        view.post {
            onViewCreatedDelayed()
        }
    }

    /**
     * Runs in the view lifecycle scope, so destroying the view cancels it. The firmware version,
     * possibly null, goes to both view models so each one can decide whether it supports P2P
     * commands.
     */
    fun getDeviceInfo(){
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            val deviceInfo = cameraViewModel.getDeviceInfo()
            cameraViewModel.supportP2PCmd(deviceInfo?.firmwareVersion)
            controllerViewModel.supportP2PCmd(deviceInfo?.firmwareVersion)
        }
    }

    /**
     * The tip banner has two behaviours depending on the area code. For the two areas checked, a
     * LiveData observer drives the banner. For all other areas, a TipController built from device
     * info, or from the position when device info is missing, drives it.
     */
    private fun initFamilyProtectPlan() {
        val area = LumiConfigWrapper.getArea()
        // The comparison ignores case, so "kr" or "Ru" also select the LiveData path.
        val inRiskCountry = area.equals("KR", true) || area.equals("RU", true)
        if (inRiskCountry) {
            cameraViewModel.assetTipsLiveData.observe(viewLifecycleOwner) { status ->
                status ?: return@observe
                val did = cameraViewModel.did

                val assetTipsStatus =
                    CameraViewModel.AssetTipsStatus.create(requireContext(), did, status)
                // Whether the close icon shows is decided per status by AssetTipsStatus, apart
                // from whether the banner itself shows.
                binding.ivFamilyTipClose.visibility =
                    if (assetTipsStatus.showCloseButton()) View.VISIBLE else View.GONE

                // A device id missing from HAS_SHOW_FAMILY_PROTECT_PLAN counts as not yet handled.
                // Once a click stores true for that id, the banner stays hidden for as long as the
                // process lives, whatever new status arrives.
                val display =
                    !(HAS_SHOW_FAMILY_PROTECT_PLAN[did] ?: false) && !assetTipsStatus.hasPromptBeenDismissed()
                // An empty tips string hides the banner even when display is true.
                if (status.tips.isNotEmpty() && display) {
                    binding.tvFamilyProtectPlanTip.text = status.tips
                    binding.llFamilyProtectPlanTip.visibility = View.VISIBLE
                } else {
                    binding.llFamilyProtectPlanTip.visibility = View.GONE
                }
            }

            // A tap opens the web page from the cloud storage status, if one is present; a null
            // status skips only the jump. The banner is hidden and the device is marked either
            // way.
            binding.llFamilyProtectPlanTip.setOnClickListener {
                val status =
                    cameraViewModel.cloudStorageServiceStatusV2LiveData.value as CloudStorageServiceStatusV2?
                status?.jumpToWebView(cameraViewModel.did)

                binding.llFamilyProtectPlanTip.visibility = View.GONE
                HAS_SHOW_FAMILY_PROTECT_PLAN[cameraViewModel.did] = true
            }

            // Hiding and marking the device come before the status read, so the banner stays
            // closed even when the value is null and the listener returns early.
            binding.ivFamilyTipClose.setOnClickListener {
                binding.llFamilyProtectPlanTip.visibility = View.GONE
                HAS_SHOW_FAMILY_PROTECT_PLAN[cameraViewModel.did] = true
                val status =
                    cameraViewModel.assetTipsLiveData.value as CloudStorageServiceStatusV2?
                        ?: return@setOnClickListener
                val assetTipsStatus =
                    CameraViewModel.AssetTipsStatus.create(requireContext(), cameraViewModel.did, status)
                assetTipsStatus.onCloseClick()
            }
        } else {
            viewLifecycleOwner.lifecycleScope.safeLaunch {
                // Tip content comes from the device info, or from the current position when it is missing
                val deviceInfo = cameraViewModel.getDeviceInfo()
                // Exactly one data source is used: device info when it loaded, otherwise the
                // position-based fallback for this device id.
                val dataSources = if (deviceInfo != null) {
                    listOf(DeviceInfoSource(deviceInfo))
                } else {
                    listOf(PositionHelperFallbackSource(cameraViewModel.did))
                }

                val tipProvider = AdTipProvider(dataSources)
                // The controller works on the same three banner views that the other branch drives
                // directly.
                val controller = TipController(
                    binding.llFamilyProtectPlanTip,
                    binding.tvFamilyProtectPlanTip,
                    binding.ivFamilyTipClose
                )
                controller.bind(
                    provider = { loadFamilyProtectTip(tipProvider) },
                    onClose = { closeFamilyProtectTip(tipProvider, it) }
                )
            }
        }
    }

    /**
     * If mediaCodecPlayer is null, no observer is attached. Each player LiveData, and the sleep
     * state from the VideoOnOffPlayerErrorHandler, is optional and is skipped when missing.
     */
    private fun initPlayerListeners() {
        cameraViewModel.mediaCodecPlayer?.let {
            it.playerState?.seekingLiveData()?.observe(viewLifecycleOwner) { seeking ->
                setSeeking(seeking)
            }
            it.playerState?.renderingLiveData()?.observe(viewLifecycleOwner) { rendering ->
                setRendering(rendering)
            }
            it.playerState?.pausedLiveData()?.observe(viewLifecycleOwner) { paused ->
                setPausedPlayer(paused)
            }
            it.getErrorHandler(VideoOnOffPlayerErrorHandler::class.java)?.let { offHandler ->
                offHandler.sleepStateLiveData?.observe(viewLifecycleOwner) { sleep ->
                    setVideoOff(sleep)
                }
            }
        }
    }

    /**
     * Every attribute is treated as a toggle whose value "1" means selected. A matching seek
     * entity also takes its progress from the value. For example, {"white_light_level":"40",
     * "white_light_enable":"1"} gives progress 40 and a visible bar, while "abc" gives progress 1.
     */
    private fun initModeListeners() {
        modeViewModel.currentAllModeAttrLiveData.observe(viewLifecycleOwner) {
            for (keyValue in it.entries) {
                updateSelectedState(keyValue.key, keyValue.value == "1")

                for ((index, multiItemEntity) in bottomDataList.withIndex()) {
                    if (multiItemEntity is CameraSeekEntity && multiItemEntity.type == keyValue.key) {
                        // A value that is not a number falls back to 1.
                        multiItemEntity.progress = keyValue.value.toIntOrNull() ?: 1
                        // The bar is shown only while its associated attribute is exactly "1" in
                        // the same update. A missing attribute therefore hides it.
                        multiItemEntity.isShow = it[multiItemEntity.associatedAttr] == "1"
                        // The empty payload asks for a partial rebind of that one cell. The loop
                        // stops at the first match because each key maps to a single entity.
                        bottomAdapter.notifyItemChanged(index, "")
                        break
                    }
                }
            }
        }
    }

    /**
     * The icon's tag holds the current shown state as a Boolean and starts as true. Each click
     * flips the tag, and the new state picks both the icon and the grid visibility.
     */
    private fun initShowHideButton() {
        binding.ivShowHide.tag = true
        binding.ivShowHide.setOnClickListener {
            val shown = binding.ivShowHide.tag as Boolean
            binding.ivShowHide.tag = !shown
            if (shown) {
                binding.ivShowHide.setImageResource(R.drawable.lm_camera_mode_list_expand)
                binding.recyclerView.visibility = View.GONE
            } else {
                binding.ivShowHide.setImageResource(R.drawable.lm_camera_mode_list_collapse)
                binding.recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The map must be built first, because updateBottomList only resolves keys that the map
     * already holds. Shared devices always get the default list, whatever their type.
     */
    private fun initBottomList() {
        createAllCtrlMap()
        initBottomLists()

        if (cameraViewModel.isShared) {
            updateBottomList(defaultBottomList)
        } else {
            updateBottomListByDeviceType()
        }

        // The grid has three columns. Each controller or seek entity fills a full row, and each
        // mode toggle takes one column. The g5 list, for example, shows the white light bar alone
        // on one row, followed by toggles three per row.
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val entity = bottomAdapter.data[position]
                return if (entity is CameraCtrlEntity || entity is CameraSeekEntity) {
                    3
                } else {
                    1
                }
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = bottomAdapter
        // Hands bottomDataList to the adapter, so adapter positions match the indexes that the
        // update methods compute from that list.
        bottomAdapter.setNewInstance(bottomDataList)
    }

    /**
     * Fills each list in display order; updateBottomList then appends the More key at the end.
     */
    private fun initBottomLists() {
        defaultBottomList.add("mode_local_album_key")

        g2HBottomList.add("mode_local_associate_key")
        g2HBottomList.add("mode_local_album_key")
        g2HBottomList.add("voice_detect")
        g2HBottomList.add("motion_detect")
        g2HBottomList.add("WHOLE_HOUSE_MONITORING")
        g2HBottomList.add("WHOLE_HOUSE_VIDE0")

        g2HProBottomList.add("mode_local_associate_key")
        g2HProBottomList.add("mode_local_album_key")
        g2HProBottomList.add("soundtrigger_enable")
        g2HProBottomList.add("mdtrigger_enable")
        g2HProBottomList.add("WHOLE_HOUSE_MONITORING")
        g2HProBottomList.add("WHOLE_HOUSE_VIDE0")

        // Only for the model string compared here, ignoring case, does the g4 list leave out the
        // associate key.
        if (!"lumi.camera.acn005".equals(cameraViewModel.model, true)) {
            g4BottomList.add("mode_local_associate_key")
        }
        g4BottomList.add("mode_local_associate_device_key")
        g4BottomList.add("mode_local_album_key")
        g4BottomList.add("face_detect_enable")
        g4BottomList.add("WHOLE_HOUSE_MONITORING")
        g4BottomList.add("WHOLE_HOUSE_VIDE0")

        // These lists start with the PTZ controller row and the toggle that shows or hides it.
        e1BottomList.add("mode_local_PTZ_g5_key")
        e1BottomList.add("mode_local_top_show_hide_key")
        e1BottomList.add("mode_local_associate_key")
        e1BottomList.add("mode_local_album_key")
        e1BottomList.add("humans_track_enable")
        e1BottomList.add("ai_sound_enable")
        e1BottomList.add("mdtrigger_enable")
        e1BottomList.add("mouth_detection_enable")
        e1BottomList.add("fence_detection_enable")
        e1BottomList.add("WHOLE_HOUSE_MONITORING")
        e1BottomList.add("WHOLE_HOUSE_VIDE0")

        g3BottomList.add("mode_local_PTZ_g5_key")
        g3BottomList.add("mode_local_top_show_hide_key")
        g3BottomList.add("mode_local_associate_key")
        g3BottomList.add("mode_local_album_key")
        g3BottomList.add("ptz_cruise_enable")
        g3BottomList.add("humans_track_enable")
        g3BottomList.add("pets_track_enable")
        g3BottomList.add("face_detect_enable")
        g3BottomList.add("gesture_detect_enable")
        g3BottomList.add("ir_key")
        g3BottomList.add("WHOLE_HOUSE_MONITORING")
        g3BottomList.add("WHOLE_HOUSE_VIDE0")

        // The g5 list starts with the white light level bar. That bar is shown only while
        // white_light_enable is "1".
        g5BottomList.add("white_light_level")
        g5BottomList.add("mode_local_associate_key")
        g5BottomList.add("mode_local_album_key")
        g5BottomList.add("white_light_enable")
        g5BottomList.add("face_detect_enable")
        g5BottomList.add("vehicle_detect_enable")
        g5BottomList.add("package_detect_enable")
        g5BottomList.add("human_detect_enable")
        g5BottomList.add("pir_enable")
        g5BottomList.add("ai_sound_enable")
        g5BottomList.add("pets_detect_enable")
        g5BottomList.add("lens_hide_enable")
        g5BottomList.add("WHOLE_HOUSE_MONITORING")
        g5BottomList.add("WHOLE_HOUSE_VIDE0")

        g350BottomList.add("mode_local_PTZ_g5_key")
        g350BottomList.add("mode_local_top_show_hide_key")
        g350BottomList.add("mode_local_associate_key")
        g350BottomList.add("mode_local_album_key")
        g350BottomList.add("ptz_cruise_enable")
        g350BottomList.add("panorama_positioning")
        g350BottomList.add("humans_track_enable")
        g350BottomList.add("pets_track_enable")
        g350BottomList.add("close_up_track_enable")
        g350BottomList.add("face_detect_enable")
        g350BottomList.add("smile_detection_enable")
        g350BottomList.add("gesture_detect_enable")
        g350BottomList.add("ai_sound_enable")
        g350BottomList.add("WHOLE_HOUSE_MONITORING")
        g350BottomList.add("WHOLE_HOUSE_VIDE0")

        g410BottomList.add("mode_local_associate_key")
        g410BottomList.add("mode_local_associate_device_key")
        g410BottomList.add("mode_local_album_key")
        g410BottomList.add("face_detect_enable")
        g410BottomList.add("WHOLE_HOUSE_MONITORING")
        g410BottomList.add("WHOLE_HOUSE_VIDE0")

        g400BottomList.add("mode_local_associate_key")
        g400BottomList.add("mode_local_associate_device_key")
        g400BottomList.add("mode_local_album_key")
        g400BottomList.add("quick_reply_enable")
        g400BottomList.add("WHOLE_HOUSE_MONITORING")
        g400BottomList.add("WHOLE_HOUSE_VIDE0")

        g100BottomList.add("mode_local_associate_key")
        g100BottomList.add("mode_local_album_key")
        g100BottomList.add("white_light_enable")
        g100BottomList.add("human_detect_enable")
        g100BottomList.add("mdtrigger_enable")
        g100BottomList.add("WHOLE_HOUSE_MONITORING")
        g100BottomList.add("WHOLE_HOUSE_VIDE0")
    }

    /**
     * The cruise list rows show each cruise's name, plus a running label when isCurrentRun is set.
     * Tapping a row runs that cruise by its id. The list, the current task and the cruise mode
     * LiveData all trigger updateAdapterData, so the running label follows whichever of them
     * changes.
     */
    private fun initCruiseList() {
        val data: MutableList<CruiseEntity> = mutableListOf()
        adapter =
            object : BaseQuickAdapter<CruiseEntity, BaseViewHolder>(R.layout.lm_camera_cruise_list_item, data) {
                override fun convert(holder: BaseViewHolder, item: CruiseEntity) {
                    val tvTitle = holder.getView<TextView>(R.id.tv_cruise_name)
                    val rightValue = holder.getView<TextView>(R.id.tv_cruise_state)

                    tvTitle.text = item.name
                    if (item.isCurrentRun) {
                        rightValue.text = getString(R.string.camera_cruise_running)
                    } else {
                        rightValue.text = ""
                    }
                }
            }
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val entity = baseQuickAdapter.getItem(i) as CruiseEntity
            modeViewModel.runCruiseTask(entity.id)
        }
        modeViewModel.currentCruiseListLiveData.observe(viewLifecycleOwner) {
            updateAdapterData()
        }
        modeViewModel.currentCruiseTaskLiveData.observe(viewLifecycleOwner) {
            updateAdapterData()
        }
        // The cruise toggle's selected flag is set from the mode value on the entity held in
        // allCtrlMap.
        modeViewModel.currentCruiseMode.observe(viewLifecycleOwner) {
            val multiItemEntity = allCtrlMap["ptz_cruise_enable"]
            if (multiItemEntity is CameraModeEntity) {
                multiItemEntity.isSelected = it
            }

            updateAdapterData()
        }
    }

    /**
     * The dialog is built once. Its refresh callback reloads the local list, stops the spinner
     * when that reload completes, and queries the running task.
     */
    internal fun showCruiseListDialog() {
        if (listDialog == null) {
            listDialog = CruiseListDialogFragment(adapter) { refresh: SwipeRefreshLayout ->
                modeViewModel.updateLocalCruiseList {
                    refresh.isRefreshing = false
                }
                modeViewModel.queryCurrentCruiseTask()
            }
        }
        // Add and edit buttons are hidden for shared devices. The flags are set again on every
        // call, so a change in sharing state is picked up.
        listDialog?.setShowAddButton(!cameraViewModel.isShared)
        listDialog?.setShowEditButton(!cameraViewModel.isShared)
        listDialog?.let {
            // Once the dialog is added, a repeated call returns at once. Because showNow attaches
            // it synchronously, quick double taps cannot open it twice.
            if (it.isAdded) return
            it.showNow(childFragmentManager, "cruiseListDialog")

            // After showing, the list and current task are refreshed. Their LiveData then reaches
            // the dialog through updateAdapterData.
            modeViewModel.updateLocalCruiseList()
            modeViewModel.queryCurrentCruiseTask()
        }
    }

    /**
     * Marks the cruise whose id equals the current task as running, and only while the cruise mode
     * is true. With task 2 and mode true, item 2 is running and the rest are not. With mode false,
     * none are running. If any of the three values is null, the old flags stay as they were.
     */
    private fun updateAdapterData() {
        val list = modeViewModel.currentCruiseListLiveData.value
        val currentTask = modeViewModel.currentCruiseTaskLiveData.value
        val running = modeViewModel.currentCruiseMode.value

        if (currentTask != null && list != null && running != null) {
            list.forEach {
                it.isCurrentRun = it.id == currentTask && running
            }
        }
        // A copy of the list is handed to the adapter, so the adapter never holds the LiveData's
        // own list instance.
        adapter.setNewInstance(list?.toMutableList())
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateBottomList(list: List<String>) {
        // The list is rebuilt in key order. Keys with no entry in allCtrlMap are skipped without
        // notice, including the associate keys when the SDK check below excluded them. No adapter
        // notify is sent here, and the only call happens before the adapter is attached. The device
        // settings' More ends every list.
        bottomDataList.clear()
        (list + "mode_local_more_key").forEach {
            allCtrlMap[it]?.let { entity ->
                bottomDataList.add(entity)
            }
        }
    }

    /**
     * The first check that matches wins, so isG4Pro is tested before isG4. A null configEntity
     * fails every check and falls through to the default list.
     */
    private fun updateBottomListByDeviceType() {
        if (cameraViewModel.configEntity?.isG4Pro() == true) {
            updateBottomList(g410BottomList)
        } else if (cameraViewModel.configEntity?.isG400() == true) {
            updateBottomList(g400BottomList)
        }else if (cameraViewModel.configEntity?.isG100() == true) {
            updateBottomList(g100BottomList)
        }else if (cameraViewModel.configEntity?.isG5() == true) {
            updateBottomList(g5BottomList)
        } else if (cameraViewModel.configEntity?.isG350() == true) {
            updateBottomList(g350BottomList)
        } else if (cameraViewModel.configEntity?.isG3() == true) {
            updateBottomList(g3BottomList)
        } else if (cameraViewModel.configEntity?.isE1() == true) {
            updateBottomList(e1BottomList)
        } else if (cameraViewModel.configEntity?.isG2H() == true) {
            updateBottomList(g2HBottomList)
        } else if (cameraViewModel.configEntity?.isG2HPro() == true) {
            updateBottomList(g2HProBottomList)
        } else if (cameraViewModel.configEntity?.isG4() == true) {
            updateBottomList(g4BottomList)
        } else {
            updateBottomList(defaultBottomList)
        }
    }

    /**
     * Rebuilds every control entity from scratch. The click handlers close over this fragment and
     * read the view models at tap time, not at build time.
     */
    private fun createAllCtrlMap() {
        allCtrlMap.clear()
        // Shared PTZ controller; only its copies below are put into the map
        val commonCameraCtrlEntity =
            CameraCtrlEntity(0, 0, null,
                R.string.camera_ctrl_preset_positions,
                R.drawable.lm_camera_ctrl_preset,
                View.OnClickListener {
                    // The flag defaults to true, so the first tap shows the guide. Confirming
                    // clears the flag and opens the preset list, and later taps open the list
                    // directly.
                    if (presetPositionGuideEnable) {
                        val guideDialog = GuideDialog().setConfirmClickListener {
                            presetPositionGuideEnable = false
                            showPresetPositionDialog()
                        }
                        guideDialog.setContent(getString(R.string.camera_guide_preset_position)).setLottieFileResId(R.raw.cps_preset_position_tips_animation)
                            .show(childFragmentManager, null)
                    } else {
                        showPresetPositionDialog()
                    }
                },
                object : OnMenuClickListener {
                    // A tap sends a single step in one of the four directions. CENTER_BTN and any
                    // other value send nothing.
                    override fun OnMenuClick(menu: Int) {
                        if (menu == TOP_BTN) {
                            controllerViewModel.changeCameraDirection("up")
                        } else if (menu == RIGHT_BTN) {
                            controllerViewModel.changeCameraDirection("right")
                        } else if (menu == BOTTOM_BTN) {
                            controllerViewModel.changeCameraDirection("down")
                        } else if (menu == LEFT_BTN) {
                            controllerViewModel.changeCameraDirection("left")
                        }
                    }
                },
                object : OnMenuLongClickListener {
                    override fun OnMenuLongClick(menu: Int) {
                        // The flag is set before the when. A long press on CENTER_BTN therefore
                        // leaves it true without sending a move, while an unknown menu value
                        // clears it again.
                        sendAlwaysCmd = true
                        when (menu) {
                            CENTER_BTN -> {
                            }

                            TOP_BTN -> {
                                // With a continuous move command, a long press on TOP_BTN sends
                                // "up_always". A later OnTouch with id -2 then sends "stop" once.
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

                            else -> sendAlwaysCmd = false
                        }
                    }
                },
                object : OnMenuTouchListener {
                    override fun OnTouch(motionEvent: MotionEvent?, id: Int) {
                        // Only one "stop" goes out per long press, because the flag is cleared
                        // before the command is sent.
                        if (id == -2 && sendAlwaysCmd) {
                            sendAlwaysCmd = false
                            controllerViewModel.changeCameraDirection("stop")
                        }
                    }
                })

        // Built from the shared controller; only the left button is replaced, and it now opens the
        // device settings sub-list.
        val ctrlPtzG3Entity = CameraCtrlEntity(commonCameraCtrlEntity)
        ctrlPtzG3Entity.leftTitle = R.string.camera_mode_ir
        ctrlPtzG3Entity.drawableIdLeft = R.drawable.lm_camera_mode_ir
        ctrlPtzG3Entity.onLeftBtnClickListener = View.OnClickListener {
            onCtrlPtzG3Click()
        }
        allCtrlMap["mode_local_PTZ_g3_key"] = ctrlPtzG3Entity

        // The g5 variant's left button writes "ptz_calibration" as "1" through processMode. No
        // CameraModeEntity exists for that key, so a success shows no toast.
        val ctrlPtzG5Entity = CameraCtrlEntity(commonCameraCtrlEntity)
        ctrlPtzG5Entity.leftTitle = R.string.camera_ctrl_calibrate
        ctrlPtzG5Entity.drawableIdLeft = R.drawable.lm_camera_ctrl_calibrate
        ctrlPtzG5Entity.onLeftBtnClickListener = View.OnClickListener {
            processMode("ptz_calibration", true)
        }
        allCtrlMap["mode_local_PTZ_g5_key"] = ctrlPtzG5Entity

        // The toggle flips its selected state through updateSelectedState first. Because the grid
        // and the map hold the same object, entity.isSelected already has the new value when the
        // controller row is shown or hidden to match it.
        val mTop_show_hide_key = CameraModeEntity(
            R.drawable.lm_camera_mode_ptz, 0,
            R.string.camera_mode_ptz, "mode_local_top_show_hide_key"
        ) {
            val entity = allCtrlMap["mode_local_top_show_hide_key"]
            if (entity is CameraModeEntity) {
                updateSelectedState("mode_local_top_show_hide_key", !entity.isSelected)

                updateShowState(
                    "mode_local_PTZ_g3_key",
                    entity.isSelected
                )
                updateShowState(
                    "mode_local_PTZ_g5_key",
                    entity.isSelected
                )
            }
        }
        // Starts selected, so the PTZ controller is visible when the grid first loads.
        mTop_show_hide_key.isSelected = true
        allCtrlMap["mode_local_top_show_hide_key"] = mTop_show_hide_key

        val mIr_key = CameraModeEntity(
            R.drawable.lm_camera_mode_ir, 0,
            R.string.camera_mode_ir,
            "ir_key"
        ) {
            // The IR action is passed as a callback to isNeedBlockTheOperation, together with the
            // activity.
            cameraViewModel.isNeedBlockTheOperation(activity) {
                onIrClick()
            }
        }
        allCtrlMap["ir_key"] = mIr_key

        // The associate key is registered only under this condition. Otherwise the key has no
        // entry and every list silently drops that cell. The "new" badge is chosen from the
        // preference when the entity is built.
        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport) {
            val mAssociate_key = CameraModeEntity(
                R.drawable.lm_camera_mode_associate,
                if (associatedEventEnable) R.drawable.lm_camera_mode_label_new else 0,
                R.string.camera_mode_associate,
                "mode_local_associate_key"
            ) {
                onAssociateClick()
            }
            allCtrlMap["mode_local_associate_key"] = mAssociate_key
        }

        val mAlbum_key = CameraModeEntity(
            R.drawable.lm_camera_mode_album, 0, R.string.camera_mode_album, "mode_local_album_key"
        ) {
            cameraViewModel.isNeedBlockTheOperation(activity) {
                onAlbumClick()
            }
        }
        allCtrlMap["mode_local_album_key"] = mAlbum_key

        val mWhite_light_enble = CameraModeEntity(
            R.drawable.lm_camera_mode_white_light, 0,
            R.string.camera_mode_white_light,
            "white_light_enable"
        ) {
            // An unknown switch state does nothing, and a known one is inverted. For example, true
            // is written as "0".
            val open = modeViewModel.currentWhiteLightSwitch.value ?: return@CameraModeEntity
            processMode("white_light_enable", !open)
        }
        allCtrlMap["white_light_enable"] = mWhite_light_enble

        val mCameraTimelapseSwitch = CameraModeEntity(
            R.drawable.lm_camera_mode_timelapse, 0, R.string.camera_mode_timelapse, "camera_timelapse_switch"
        ) {
            val open = modeViewModel.currentTimelapseSwitch.value ?: return@CameraModeEntity
            processMode("camera_timelapse_switch", !open)
        }
        allCtrlMap["camera_timelapse_switch"] = mCameraTimelapseSwitch

        val mHumans_track_enable = CameraModeEntity(
            R.drawable.lm_camera_mode_human_track, 0, R.string.camera_mode_human_track, "humans_track_enable"
        ) {
            // The guide is shown once. Its confirm handler reads the tracking state at confirm
            // time, not at tap time, and skips the write if that state is null.
            if (humanTrackGuideEnable) {
                val guideDialog = GuideDialog().setConfirmClickListener {
                    humanTrackGuideEnable = false
                    modeViewModel.currentHumanTrackingMode.value?.let { open ->
                        processMode("humans_track_enable", !open)
                    }
                }
                guideDialog.setContent(getString(R.string.camera_guide_human_track)).setLottieFileResId(R.raw.lm_camera_guide_human_track)
                    .show(childFragmentManager, null)
            } else {
                val open = modeViewModel.currentHumanTrackingMode.value ?: return@CameraModeEntity
                processMode("humans_track_enable", !open)
            }
        }
        allCtrlMap["humans_track_enable"] = mHumans_track_enable

        val mPets_track_enable = CameraModeEntity(
            R.drawable.lm_camera_mode_pet_track, 0, R.string.camera_mode_pet_track, "pets_track_enable"
        ) {
            if (petTrackGuideEnable) {
                val guideDialog = GuideDialog().setConfirmClickListener {
                    petTrackGuideEnable = false
                    modeViewModel.currentPetTrackingMode.value?.let { open ->
                        processMode("pets_track_enable", !open)
                    }
                }
                guideDialog.setContent(getString(R.string.camera_guide_pet_track)).setLottieFileResId(R.raw.lm_camera_guide_pet_track)
                    .show(childFragmentManager, null)
            } else {
                val open = modeViewModel.currentPetTrackingMode.value ?: return@CameraModeEntity
                processMode("pets_track_enable", !open)
            }
        }
        allCtrlMap["pets_track_enable"] = mPets_track_enable

        val mPtz_cruise_enable = CameraModeEntity(
            R.drawable.lm_camera_mode_cruise, 0, R.string.camera_mode_cruise, "ptz_cruise_enable"
        ) {
            // The first tap shows the guide and opens the cruise list on confirm; later taps open
            // the list directly.
            if (cruiseListGuideEnable) {
                val guideDialog = GuideDialog().setConfirmClickListener {
                    cruiseListGuideEnable = false
                    showCruiseListDialog()
                }
                guideDialog.setContent(getString(R.string.camera_guide_cruise)).setLottieFileResId(R.raw.lm_camera_guide_cruise)
                    .show(childFragmentManager, null)
            } else {
                showCruiseListDialog()
            }
        }
        allCtrlMap["ptz_cruise_enable"] = mPtz_cruise_enable

        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport) {
            val mWhole_house_monitoring = CameraModeEntity(
                R.drawable.lm_camera_mode_all_cameras, 0, R.string.camera_mode_all_cameras, "WHOLE_HOUSE_MONITORING"
            ) {
                // The current position id is read at tap time and can be null. It is sent to the
                // camera list route with landscape off and the orientation unlocked.
                val positionId = PositionHelper.getInstance().currentPosition.value
                ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_LIST_ACTIVITY")
                    .withString("PositionId", positionId)
                    .withBoolean("ShowLandscape", false)
                    .withBoolean("IsLockOrientation", false)
                    .navigation()

            }
            allCtrlMap["WHOLE_HOUSE_MONITORING"] = mWhole_house_monitoring
        }

        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport) {
            val mWhole_house_vide0 = CameraModeEntity(
                R.drawable.lm_camera_mode_all_videos, 0, R.string.camera_mode_all_videos, "WHOLE_HOUSE_VIDE0"
            ) {
                val positionId = PositionHelper.getInstance().currentPosition.value

                JumpToPageUtil.jumpToCameraAllFragment(null, positionId)
            }
            allCtrlMap["WHOLE_HOUSE_VIDE0"] = mWhole_house_vide0
        }

        val mQuick_reply_enable = CameraModeEntity(
            R.drawable.lm_camera_mode_quick_reply, 0, R.string.camera_mode_quick_reply, "quick_reply_enable"
        ) {
            // Unlike the other dialogs, which use childFragmentManager, this one is shown through
            // parentFragmentManager.
            val fragment = QuickReplyBottomDialog()
            fragment.show(parentFragmentManager, "Quick Reply")
        }
        allCtrlMap["quick_reply_enable"] = mQuick_reply_enable

        // The More entry is registered for every device, and updateBottomList always appends its
        // key.
        val mMode_local_more_key = CameraModeEntity(
            R.drawable.lm_camera_mode_more, 0,
            R.string.camera_mode_more, "mode_local_more_key"
        ) {
            cameraViewModel.isNeedBlockTheOperation(activity) {
                onMoreClick()
            }
        }
        allCtrlMap["mode_local_more_key"] = mMode_local_more_key

        val mClose_up_track_enable = CameraModeEntity(R.drawable.lm_camera_mode_close_up, 0, R.string.camera_mode_close_up, "close_up_track_enable") {
            // If no close-up value has been received yet, the tap does nothing.
            val attrValue = modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_track_enable")
                ?: return@CameraModeEntity
            val currentValue = attrValue == "1"
            if (!currentValue) {
                val targetValue = !currentValue
                val map = hashMapOf("close_up_track_enable" to if (targetValue) "1" else "0")
                // The notice flag is stored per device id and cleared before the notice shows, so
                // the notice appears once per device. The close-up dialog opens from the notice's
                // callback, and opens directly in every other case.
                if (PreferUtils.getCloseUpNoticeEnable(modeViewModel.did)){
                    PreferUtils.setCloseUpNoticeEnable(modeViewModel.did, false)
                    dialogHelper.showCloseUpNoticeDialog(childFragmentManager){
                        showCloseUpDailog()
                    }
                }else{
                    showCloseUpDailog()
                }
            } else {
                showCloseUpDailog()
            }
        }
        // A long press vibrates and opens the close-up dialog. Returning false reports the long
        // click as not consumed.
        mClose_up_track_enable.longClickListener = View.OnLongClickListener {
            VibratorUtils.triggerVibration(context)
            showCloseUpDailog()
            false
        }

        allCtrlMap["close_up_track_enable"] = mClose_up_track_enable

        val panoramaPositioning = CameraModeEntity(R.drawable.lm_camera_mode_panorama, 0, R.string.camera_mode_panorama, "panorama_positioning") {
            dialogHelper.showPanoramaDialog(childFragmentManager, null)
        }
        // Stored under its own type string, "panorama_positioning", which is the key the g350 list
        // uses.
        allCtrlMap[panoramaPositioning.type] = panoramaPositioning

        val whiteLightSeek = CameraSeekEntity(
            R.string.camera_mode_white_light_level,
            "white_light_level",
            1,
            100,
            "white_light_enable"
        ) { progress, seeking, fromUser ->
            if (fromUser && seeking) {
                val allModeAttr =
                    modeViewModel.currentAllModeAttrLiveData.value ?: return@CameraSeekEntity
                allModeAttr["white_light_level"]
                    ?: return@CameraSeekEntity

                modeViewModel.writeNewMode("white_light_level", progress.toString())
            }
        }
        // Starts from the toggle's selected state at build time. After that, initModeListeners
        // sets the flag from white_light_enable.
        whiteLightSeek.isShow = mWhite_light_enble.isSelected
        allCtrlMap[whiteLightSeek.type] = whiteLightSeek

        if (CameraSDKManager.isNotSDK() || AppConfigManager.isSDKfuncSupport) {
            val mMode_local_associate_device_key = CameraModeEntity(
                R.drawable.lm_camera_mode_associate_device, 0,
                R.string.camera_mode_associate_device,
                "mode_local_associate_device_key"
            ) {
                // The associate device page is loaded as the root of the fragment container.
                loadRootFragment(R.id.fragment_container, AssociateDeviceFragmentV2())
            }
            allCtrlMap["mode_local_associate_device_key"] = mMode_local_associate_device_key
        }
    }

    /**
     * Stays at 1 until the activity view model emits a scale value.
     */
    private var mScaleValue = 1f

    private fun changeBtnEnableState() {
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    private fun onViewCreatedDelayed() {
        try {
            // If the guide reports that receiver binding should be shown, the dialog's callback
            // records the binding for this device. Any exception from the check or the dialog is
            // caught and printed instead of propagating.
            if (GuideManager.isShowReceiverBinding(context, cameraViewModel.did, cameraViewModel.model)) {
                dialogHelper.showReceiverBindingDialog(childFragmentManager) {
                    GuideManager.setReceiverBinding(requireContext(), cameraViewModel.did, true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters in step with the registration in onViewCreated, so each view creation holds
     * exactly one EventBus registration.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume queries every mode attribute again. The results arrive through
        // currentAllModeAttrLiveData and update the selected states and seek bars.
        modeViewModel.queryAllMode()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    private fun onCtrlPtzG3Click() {
        cameraViewModel.isNeedBlockTheOperation(activity) {
            onDeviceSettingsClick()
        }
    }

    /**
     * The device service is looked up through ARouter. The sub-list fragment is started on the
     * parent only if the service returned one and the parent is a BaseFragment; otherwise the tap
     * has no effect.
     */
    private fun onDeviceSettingsClick() {
        val instance = ARouter.getInstance()
        val device = instance.build("/device/IDevice").navigation() as IDevice?
        var subLrDeviceListFragment: ISupportFragment? = null
        if (device != null) {
            subLrDeviceListFragment = device.getSubLrDeviceListFragment(
                cameraViewModel.did,
                cameraViewModel.model,
                getString(R.string.camera_mode_ir)
            )
        }

        val parent = parentFragment
        if (parent != null && parent is BaseFragment && subLrDeviceListFragment != null) {
            val fragment: BaseFragment = parent
            fragment.start(subLrDeviceListFragment)
        }
    }

    private fun onIrClick() {
        onDeviceSettingsClick()
    }

    /**
     * Bottom dialog whose view comes from a fixed numeric layout id. A null inflater makes the !!
     * throw.
     */
    class CustomDialogFragment : BottomDialog() {
        override fun createView(layoutInflater: LayoutInflater?, container: ViewGroup?): View {
            return layoutInflater?.inflate(2131624370, container)!!
        }
    }

    private fun onAssociateClick() {
        // The badge flag is a global preference, so clearing it here removes the "new" label for
        // every device.
        if (associatedEventEnable) {
            associatedEventEnable = false
            // This clears the badge on the associate row, if that row is in the grid. The
            // preference is set to false, so the next grid build creates the associate entry
            // without the badge.
            val index = bottomDataList.indexOfFirst { it is CameraModeEntity && it.type == "mode_local_associate_key" }
            val entity = bottomDataList.getOrNull(index)
            if (entity is CameraModeEntity) {
                entity.drawableLabelId = 0
                bottomAdapter.notifyItemChanged(index, "label")
            }
        }
        // The model goes in under two keys: the Constants key and the plain "model" key.
        val bundle = Bundle().apply {
            putString(Constants.INTENT_KEY_DEVICE_ID, cameraViewModel.did)
            putString(Constants.INTENT_KEY_DEVICE_MODEL, cameraViewModel.model)
            putString("model", cameraViewModel.model)
        }
        // A tablet in landscape opens the record page inside the dialog container route. Every
        // other case pushes the fragment for a result on the root fragment.
        if (cameraViewModel.isLandscape() && LumiRouterManager.instance.isTablet) {
            ARouter.getInstance().build("/app/PadBaseDialogContainer")
                .with(bundle).withString(
                    "router_fragment_target_path",
                    "/lm_camera/CAMERA_AQARA_CONNECT_EVENT_RECORD_FRAGMENT"
                ).navigation()
        } else {
            // On phones, when the config allows rotation and the screen is in landscape,
            // onBackPressed runs before the record page starts.
            if (!LumiRouterManager.instance.isTablet) {
                val configEntity = cameraViewModel.configEntity
                if (configEntity != null
                    && !configEntity.isLockOrientation
                    && cameraViewModel.isLandscape()
                ) {
                    activity?.onBackPressed()
                }
            }
            ConnectEventRecordFragment().let { fragment ->
                fragment.arguments = bundle
                val rootFragment = CommonUtils.findRootFragment(this)
                // If the root fragment is not a BaseFragment, nothing is started.
                if (rootFragment is BaseFragment) {
                    rootFragment.startForResult(
                        fragment,
                        Constants.REQUEST_START_ACTIVITY
                    )
                }
            }
        }
    }

    /**
     * The route returns a fragment rather than starting an activity. It is started only if the
     * parent is a BaseFragment and the result is an ISupportFragment.
     */
    private fun onAlbumClick() {
        val fragment = ARouter.getInstance().build("/lm_camera/AqaraCameraMoreSettingActivity")
            .withString("extra_path", albumExtraPath)
            .withString("did", cameraViewModel.did)
            .withString("model", cameraViewModel.model)
            .withBoolean("isShared", cameraViewModel.isShared)
            .withBoolean("isOrientation", cameraViewModel.configEntity?.isLockOrientation == true)
            .navigation()
        if (parentFragment != null && parentFragment is BaseFragment && fragment is ISupportFragment) {
            (parentFragment as BaseFragment).start(fragment)
        }
    }

    private fun onMoreClick() {
        // One channel opens settings through the IDeviceSettings service and ignores a
        // ClassNotFoundException. All other channels use the device settings route keyed by did
        // and model.
        if(LumiConfigWrapper.isAqaraHomeChannel()){
            try {
                val moduleDevice = ARouter.getInstance().build("/app/IDeviceSettings").navigation()
                if (moduleDevice is IDeviceSettings) {
                    moduleDevice.startDeviceSettingsActivity(modeViewModel.did, modeViewModel.model, modeViewModel.deviceName)
                }
            } catch (e: ClassNotFoundException) {
            }
        }else{
            ARouter.getInstance().build("/device/device_setting_no_model")
                .withString("did", modeViewModel.did)
                .withString("model", modeViewModel.model)
                .navigation()
        }

        // The parent dialog is dismissed after navigation in either branch, even when the service
        // lookup found nothing.
        if (parentFragment != null && parentFragment is DialogFragment) {
            (parentFragment as DialogFragment).dismissAllowingStateLoss()
        }
    }

    internal fun processMode(attr: String, open: Boolean) {
        // While an earlier mode change is still loading, new requests are dropped instead of
        // queued.
        if (modeViewModel.changeModeRespondLiveData.value != null && modeViewModel.changeModeRespondLiveData.value?.isLoading == true) {
            return
        }
        // Writes "1" or "0". A success toast is shown only for keys whose map entry is a
        // CameraModeEntity, and it uses that entity's title.
        modeViewModel.writeNewMode(attr, if (open) "1" else "0") {
            if (it.isSuccess) {
                val multiItemEntity = allCtrlMap[attr]
                if (multiItemEntity != null && multiItemEntity is CameraModeEntity) {
                    Toast.makeText(
                        context,
                        if (open) getString(R.string.camera_mode_opened, getString(multiItemEntity.title)) else getString(R.string.camera_mode_closed, getString(multiItemEntity.title)),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Updates only the first CameraModeEntity whose type matches, and notifies with the "selected"
     * payload only when the value actually changed. Because forEachIndexed is inline, return
     * leaves the whole method.
     */
    private fun updateSelectedState(attr: String, selected: Boolean) {
        bottomDataList.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is CameraModeEntity) {
                if (multiItemEntity.type == attr) {
                    if (multiItemEntity.isSelected != selected) {
                        multiItemEntity.isSelected = selected
                        bottomAdapter.notifyItemChanged(index, "selected")
                    }
                    return
                }
            }
        }
    }

    /**
     * The key only gates the call. The first CameraCtrlEntity in the grid is updated, and each
     * device list holds at most one controller row.
     */
    private fun updateShowState(attr: String, show: Boolean) {
        bottomDataList.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is CameraCtrlEntity) {
                if (attr == "mode_local_PTZ_g3_key" || attr == "mode_local_PTZ_g5_key") {
                    if (multiItemEntity.isShow != show) {
                        multiItemEntity.isShow = show
                        bottomAdapter.notifyItemChanged(index, "show_hide")
                    }
                    return
                }
            }
        }
    }

    private fun updateEnableState(attr: String, enable: Boolean) {
        bottomDataList.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is CameraModeEntity) {
                if (multiItemEntity.type == attr) {
                    if (multiItemEntity.isEnable != enable) {
                        multiItemEntity.isEnable = enable
                        bottomAdapter.notifyItemChanged(index, "enable")
                    }
                    return
                }
            } else if (multiItemEntity is CameraCtrlEntity) {
                if (attr == "mode_local_PTZ_g3_key" || attr == "mode_local_PTZ_g5_key") {
                    if (multiItemEntity.isEnable != enable) {
                        multiItemEntity.isEnable = enable
                        bottomAdapter.notifyItemChanged(index, "enable")
                    }
                    return
                }
            }
        }
    }

    private fun setVideoOff(sleep: Boolean) {
        isVideoOff = sleep
        changeBtnEnableState()
    }

    private fun setPausedPlayer(paused: Boolean) {
        pausedPlayer = paused
        changeBtnEnableState()
    }

    private fun setRendering(rendering: Boolean) {
        this.rendering = rendering
        changeBtnEnableState()
    }

    private fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
        changeBtnEnableState()
    }

    /**
     * Reads the fence attribute's state from ModeViewModel. showPresetPositionDialog passes the
     * result to the controller before opening the list.
     */
    fun isFenceOpen(): Boolean = modeViewModel.getAttrOpen("fence_detection_enable")

    private var faceDetectGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_face_detect_guide", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("camera_face_detect_guide", value, "camera_device_sp")

    private var gestureDetectGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_gesture_detect_guide", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("camera_gesture_detect_guide", value, "camera_device_sp")

    /**
     * Guide flags are stored in the "camera_device_sp" preferences under fixed keys, and each
     * defaults to true. A guide therefore shows until its confirm handler sets the flag to false,
     * once for all devices.
     */
    internal var cruiseListGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_cruise_list_guide", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("camera_cruise_list_guide", value, "camera_device_sp")

    internal var humanTrackGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_human_track_guide", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("camera_human_track_guide", value, "camera_device_sp")

    internal var petTrackGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_pet_track_guide", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("camera_pet_track_guide", value, "camera_device_sp")

    internal var presetPositionGuideEnable: Boolean
        get() = Prefer.getBoolean("camera_preset_position_guide", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("camera_preset_position_guide", value, "camera_device_sp")

    /**
     * Unlike the other guide flags, this key is prefixed with the device id, so it is kept per
     * device.
     */
    private var packageGuideEnable: Boolean
        get() = Prefer.getBoolean(cameraViewModel.did + "_package_guide_need_show", true, "camera_device_sp")
        set(value) = Prefer.putBoolean(cameraViewModel.did + "_package_guide_need_show", value, "camera_device_sp")

    /**
     * Global badge flag that defaults to true. onAssociateClick sets it to false.
     */
    private var associatedEventEnable: Boolean
        get() = Prefer.getBoolean("associated_event_new", true, "camera_device_sp")
        set(value) = Prefer.putBoolean("associated_event_new", value, "camera_device_sp")

    internal fun showPresetPositionDialog() {
        // The fence state, style and scale argument are set before the dialog is shown, so it
        // opens with the current values.
        controllerViewModel.setFenceOpen(
            isFenceOpen()
        )
        controllerViewModel.adapter.style = 1
        presetPositionListDialog.arguments = bundleOf(
            "scale_value" to mScaleValue
        )
        presetPositionListDialog.show(childFragmentManager, "presetListDialog")
        // The buttons are set after show, on the same lazily created instance, and are hidden for
        // shared devices.
        presetPositionListDialog.setShowAddButton(!cameraViewModel.isShared)
        presetPositionListDialog.setShowEditButton(!cameraViewModel.isShared)

        // The list reload runs last; its result reaches the dialog through
        // controllerViewModel.adapter.
        controllerViewModel.updatePresetPositionList()
    }

    /**
     * Created on first use and reused for every later show. Each callback forwards straight to the
     * matching controllerViewModel call.
     */
    internal val presetPositionListDialog by lazy {
        return@lazy PresetPositionListDialogFragment(
            controllerViewModel.adapter,
            object : PresetPositionListDialogFragment.OnItemListener {
                override fun onSaveNewPreset(toDate: String) {
                    controllerViewModel.saveNewPresetPositionInListStyle(toDate)
                }

                override fun onAlertName(id: Int, newName: String) {
                    controllerViewModel.alertPresetName(newName, id)
                }

                override fun onMoveToPreset(presetId: Int) {
                    controllerViewModel.moveToPresetPositionInListStyle(presetId)
                }

                override fun onDelete(id: Int) {
                    controllerViewModel.deletePresetInListStyle(id)
                }
            }
        )
    }

    fun showCloseUpDailog() {
        // A missing attribute map, or any value other than "1", counts as false for all five
        // flags.
        val isOpen: Boolean = ("1" == modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_track_enable"))
        val targetHuman: Boolean = ("1" == modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_target_human"))
        val targetPet: Boolean = ("1" == modeViewModel.currentAllModeAttrLiveData.value?.get("close_up_target_pet"))
        val petTrack: Boolean = ("1" == modeViewModel.currentAllModeAttrLiveData.value?.get("pets_track_enable"))
        val humanTrack: Boolean = ("1" == modeViewModel.currentAllModeAttrLiveData.value?.get("humans_track_enable"))
        // The dialog's result callback does nothing.
        dialogHelper.showCloseUpDialog(modeViewModel.did, isOpen, targetHuman, targetPet, humanTrack, petTrack, childFragmentManager) { _, _ -> }
    }

    /**
     * Scoped to the activity, not the root fragment, so it is shared across the whole activity.
     */
    val panoramaViewModel: PanoramaViewModel by activityViewModels()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Events are handled only for this device and for attributes found in ruleEntityMap.
        // "ptz_position", matched ignoring case, goes to the panorama parser, and any other
        // attribute triggers a full mode query.
        if (event.did == cameraViewModel.did && modeViewModel.ruleEntityMap.keys.contains(event.attr)) {
            if ("ptz_position".equals(event.attr, true)) {
                Log.i("PanoramaStitcherHelper", "G5fragment  onReceiveEvent********************  event=${event}")
                val positionStr = event.value
                panoramaViewModel.parseBackPresetPosition(positionStr)
            } else {
                modeViewModel.queryAllMode()
            }
        }
    }

    companion object {
        /**
         * Menu ids for the round direction control. The click and long-click listeners compare
         * against these.
         */
        const val CENTER_BTN = -1
        const val TOP_BTN = 0
        const val RIGHT_BTN = 1
        const val BOTTOM_BTN = 2
        const val LEFT_BTN = 3

        /**
         * Belongs to the companion, so it lives for the whole process. It is shared by all
         * instances and keyed by device id, and it marks banners the user has already opened or
         * closed.
         */
        private val HAS_SHOW_FAMILY_PROTECT_PLAN: MutableMap<String, Boolean> = mutableMapOf()
    }
}
