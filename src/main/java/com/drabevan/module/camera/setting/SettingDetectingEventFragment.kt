/*
 * Shows and edits camera detection settings for one device, in three variants chosen by the "type"
 * argument. The type picks the title, the two switch keys and the notice text. onViewCreated reads
 * the arguments, wires the human and mobile switches, builds the recycler adapter, then loads the
 * item list and the service status through lifecycle coroutines. Switch taps write single keys
 * through writeKevValue and report back through the shared view model's LiveData, whose observers
 * keep the switches and localEventAllCloseLiveEvent in step. serviceOpenEvent holds the service
 * status locally and decides whether the list, the purchase row and the notice image are shown.
 */
package com.drabevan.module.camera.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.PrivacyUtils
import com.drabevan.module.camera.R
import com.drabevan.module.camera.aqara.album.entity.CloudAlgorithmVideoTypeEntity
import com.drabevan.module.camera.config.LiveEventData
import com.drabevan.module.camera.databinding.LmCameraFragmentSettingDetectingEventBinding
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.detection.DetectionSettingItemBinder
import com.drabevan.module.camera.utils.JumpToPageUtil
import com.drabevan.module.camera.utils.PreferUtils
import com.drabevan.module.camera.widget.guide.BaseXFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("NotifyDataSetChanged")
class SettingDetectingEventFragment : BaseXFragment(), View.OnClickListener {

    /**
     * Backing list for mAdapter. notifyListData replaces its contents in place, so the adapter
     * keeps working on the same instance.
     */
    private var showItems: Items = Items()
    /**
     * Set in initAdapter. The all-closed and service-status observers skip binder updates while it
     * is still null.
     */
    var mbinder: DetectionSettingItemBinder? = null

    /**
     * Attribute keys subscribed in onViewCreated and unsubscribed in onDestroyView, so both calls
     * must receive this same list. It also holds every key returned by getHumanSenceKey and
     * getMobileSenceKey and both keys checked in dealChangeEvent.
     */
    val attrList = arrayListOf<String>("14.75.85", "14.78.85", "4.94.85", "14.159.85", "4.193.85","14.70.85","4.50.85","4.51.85","14.77.85","4.56.85","4.57.85")
    /**
     * Nullable, so every later view access goes through a safe call.
     */
    var binding: LmCameraFragmentSettingDetectingEventBinding? = null

    private var mAdapter: MultiTypeAdapter? = null
    var did = ""
    var model = ""
    /**
     * Expected to be "1", "2" or "3". Any other value gives an empty title, empty switch keys
     * (taps then write nothing) and no notice text.
     */
    var attrType = "1"

    /**
     * Last list fetched by loadData; null until the first fetch returns.
     */
    var data: List<CloudAlgorithmVideoTypeEntity>? = null

    /**
     * Scoped to the host activity, so the switch LiveData values outlive this fragment's view.
     */
    val settingViewModel: SettingViewModel by activityViewModels()

    /**
     * Starts as false, so the closed-service layout shows until the first status query returns.
     */
    val serviceOpenEvent =
        MutableLiveData(false)
    var currentEntity: CloudAlgorithmVideoTypeEntity? = null

    override fun getResLayoutId() = R.layout.lm_camera_fragment_setting_detecting_event

    override fun onCreate(bundle: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        binding = LmCameraFragmentSettingDetectingEventBinding.inflate(inflater, viewGroup, false)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)

        // Runs before did is read from the arguments below.
        settingViewModel.subscribeDevicePropAttr(attrList)
        initLocalView()
        // Arguments are always read and the view model given the did. The extra map is applied
        // only on first creation, when there is no saved state.
        arguments?.let {
            if (it.containsKey("did")) {
                did = it.getString("did") ?: ""
            }
            if (it.containsKey("model")) {
                model = it.getString("model") ?: ""
            }
            if (it.containsKey("type")) {
                attrType = it.getString("type") ?: ""
            }
            if (bundle == null) {
                if (it.containsKey("KEY_EXTRA_MAP")) {
                    // The cast throws if the extra is not a HashMap; newInstance always stores
                    // one. A missing key yields null, whose toString is "null", so the comparison
                    // with "1" makes the flag false.
                    val attrMap = it.getSerializable("KEY_EXTRA_MAP") as HashMap<*, *>
                    val humanSenceValue = attrMap.get("KEY_HUMAN_SENCE")
                    val mobilceSenceValue = attrMap.get("KEY_MOBILE_SENCE")
                    settingViewModel.humanSenceEvent.value = "1".equals(humanSenceValue.toString(), true)
                    settingViewModel.mobileSenceEvent.value = "1".equals(mobilceSenceValue.toString(), true)
                }
            }
            settingViewModel.initViewModel(did)
        }
        var title = ""
        // Any type outside "1" to "3" leaves the title empty.
        when(attrType){
            "1" -> {
                 title = resources.getString(R.string.lm_camera_detecting_event)
            }
            "2" -> {
                title = resources.getString(R.string.lm_camera_detecting_face)
            }
            "3" -> {
                title = resources.getString(R.string.lm_camera_detecting_face_title)
            }
        }
        binding?.titlebar?.setTextCenter(title)
        initLocalView()
        // The adapter must be attached before loadData, so the fetched items have somewhere to go.
        initAdapter()
        loadData()
        // This observes with the view's lifecycle. When the web
        // settings page closes, the service status is queried again.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java).observe(viewLifecycleOwner) { liveEventData ->
            liveEventData ?: return@observe
            if ("CAMERA_COMMOM_EVENT_WEBSETTING_EXIT".equals(liveEventData.key, true)) {
                AppLog.i(
                    SettingDetectingEventFragment::class.java,
                    "GROUP_CAMERA",
                    "CAMERA_COMMOM_EVENT_WEBSETTING_EXIT"
                )
                getServiceOpenStatusKotlin()
            }
        }

        // For type "3" the close notice stays hidden and the binder never marks items as all
        // closed. Otherwise both follow the emitted value: in type "1" with both switches off,
        // true is emitted and the notice becomes visible.
        settingViewModel.localEventAllCloseLiveEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (mbinder == null) return@observe
            val hasHumanSense = "3".equals(attrType, true)
            mbinder?.let { binder ->
                if (hasHumanSense){
                    binder.isAllClose = false
                    binding?.tvCloseNotice?.visibility = View.GONE
                }else{
                    binder.isAllClose = it
                    if (it){
                        binding?.tvCloseNotice?.visibility  = View.VISIBLE
                    }else{
                        binding?.tvCloseNotice?.visibility  = View.GONE

                    }
                }
                mAdapter?.notifyDataSetChanged()

            }
        }
        // First status query; its result lands in serviceOpenEvent.
        getServiceOpenStatusKotlin()
    }




    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so each view is registered only once.
        EventBus.getDefault().unregister(this)
        settingViewModel.unsubscribeDevicePropAttr(attrList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {

    }

    fun initLocalView() {
        binding?.let {
            it.swHumanSence?.let { swHumanSence ->
                swHumanSence.setOnClickListener {
                    // An empty key, from an unknown type, skips the write.
                    val dataKey = getHumanSenceKey()
                    if (dataKey.isNotEmpty()) {
                        // On success the view-model flag follows the switch. On failure it is set
                        // to the opposite value, and the humanSence observer then pushes that
                        // value back into the switch, which undoes the toggle. The
                        // deviceDatakeyDataMap entry takes the switch state only when the
                        // write succeeded.
                        writeKevValue(dataKey, swHumanSence.isChecked) { success ->
                            val value = if (swHumanSence.isChecked) "1" else "0"
                            // The shared map entry is updated only after a successful write.
                            if (success) settingViewModel.deviceDatakeyDataMap.get(dataKey)?.let { widgetDate ->
                                widgetDate.value = value
                            }
                            if (success) {
                                settingViewModel.humanSenceEvent.value = swHumanSence.isChecked
                            } else {
                                settingViewModel.humanSenceEvent.value = !swHumanSence.isChecked
                            }
                            AppLog.i(
                                SettingDetectingEventFragment::class.java,
                                "GROUP_CAMERA",
                                "Success switchHumanSence dataKey=$dataKey"
                            )
                        }
                    }
                }
            }
        }

        binding?.let {
            it.rltBuyCloudServer?.let { rlt ->
                rlt.setOnClickListener {
                    // Row shown in place of the list when the service is closed, opening the
                    // storage purchase page.
                    JumpToPageUtil.jumpToStoragePayPage()
                }
            }
        }

        binding?.let {
            it.swMobileSence?.let { swMobileSence ->
                swMobileSence.setOnClickListener {
                    val dataKey = getMobileSenceKey()
                    if (dataKey.isNotEmpty()) {
                        writeKevValue(dataKey, swMobileSence.isChecked) { success ->
                            val value = if (swMobileSence.isChecked) "1" else "0"
                            settingViewModel.deviceDatakeyDataMap.get(dataKey)?.let { widgetDate ->
                                widgetDate.value = value
                            }
                            // As with the human switch, a failure sets the flag to the opposite
                            // value. The observer then pushes that value back into the switch,
                            // which undoes the tap.
                            if (success) {
                                settingViewModel.mobileSenceEvent.value = swMobileSence.isChecked
                            } else {
                                settingViewModel.mobileSenceEvent.value = !swMobileSence.isChecked
                            }
                            AppLog.i(
                                SettingDetectingEventFragment::class.java,
                                "GROUP_CAMERA",
                                "Success switchMobileSence dataKey=$dataKey"
                            )
                        }
                    }
                }
            }
        }


        // Pushes the value into the switch, then recomputes "all closed" as both switches off.
        // Example: value false with the mobile switch unchecked gives true. The flag is written
        // only when it changes, so its observer does not refresh the list again for nothing.
        settingViewModel.humanSenceEvent.observe(viewLifecycleOwner) { value ->
            binding?.swHumanSence?.isChecked = value!!
            // Comparing with false means a missing binding or switch never counts as off.
            val closeSence = !value && binding?.swMobileSence?.isChecked == false
            if (settingViewModel.localEventAllCloseLiveEvent.value != closeSence) {
                settingViewModel.localEventAllCloseLiveEvent.value = closeSence
            }
        }


        settingViewModel.mobileSenceEvent.observe(viewLifecycleOwner) { value ->
            binding?.swMobileSence?.isChecked = value!!
            val closeSence = !value && binding?.swHumanSence?.isChecked == false
            if (settingViewModel.localEventAllCloseLiveEvent.value != closeSence) {
                settingViewModel.localEventAllCloseLiveEvent.value = closeSence
            }
        }
        // When the status is open, the list and the open-detection text show and the purchase row
        // hides. When it is closed in type "1", only the purchase row is turned on. When it is
        // closed in types "2" and "3", the list, the text and the purchase row are all hidden.
        serviceOpenEvent.observe(viewLifecycleOwner) {
            mbinder?.let { binder ->
                binder.isServiceOpen = it!!
                mAdapter?.let { adater ->
                    adater.notifyDataSetChanged()
                }
            }
            if (it!!) {
                binding?.rvItems?.isVisible = true
                binding?.rltBuyCloudServer?.isVisible = false
                binding?.tvOpenDetection?.isVisible = true
            } else {
                if (!"2".equals(attrType, true) && !"3".equals(attrType, true)){
                    binding?.rltBuyCloudServer?.isVisible = true
                }else{
                    binding?.rvItems?.isVisible = false
                    binding?.tvOpenDetection?.isVisible = false
                    binding?.rltBuyCloudServer?.isVisible = false

                }


            }
        }
        binding?.let { bind ->
            bind.tvNotice.let { tvNotice ->
                getNoticeText().takeIf { it.isNotEmpty() }?.let { noticeTxt ->
                    tvNotice.isVisible = true
                    tvNotice.text = noticeTxt
                    bind.sw.isVisible = false
                    bind.tvDectectG.isVisible = false
                } ?: run {
                    tvNotice.isVisible = false
                    bind.sw.isVisible = true
                    bind.tvDectectG.isVisible = true
                }
            }

            showNoticeImage()
        }
    }

    /**
     * The image shows only for type "1" while the service is open, using a Chinese or English
     * drawable. This reads serviceOpenEvent directly instead of observing it, so it runs after
     * each status query as well as from initLocalView.
     */
    fun showNoticeImage() {
        if (serviceOpenEvent.value == true) {
            if ("1".equals(attrType, true)) {
                binding?.ivNotice?.isVisible = true
                if (GuideManager.isLanguageCN()) {
                    binding?.ivNotice?.setImageResource(R.drawable.lm_cn_img_setting_detect_notice)
                } else {
                    binding?.ivNotice?.setImageResource(R.drawable.lm_en_img_setting_detect_notice)
                }
            } else {
                binding?.ivNotice?.isVisible = false
            }
        } else {
            binding?.ivNotice?.isVisible = false
            // The close notice is also hidden whenever the service is closed.
            binding?.tvCloseNotice?.isVisible = false
        }
    }


    fun initAdapter() {
        mAdapter = MultiTypeAdapter(showItems)
        // dealChangeEvent gets the first chance to handle the toggle. Only if it returns false is
        // the value written right away through dealClickEvent.
        val binder = DetectionSettingItemBinder(object : DetectionSettingItemBinder.OnItemSwitchClickListener {
            override fun onChange(switchAI: Switch, checked: Boolean, bean: CloudAlgorithmVideoTypeEntity) {
                if (!dealChangeEvent(switchAI, checked, bean)) {
                    dealClickEvent(switchAI, checked, bean)
                }
            }
        })
        mbinder = binder
        mAdapter?.register(CloudAlgorithmVideoTypeEntity::class.java, binder)
        binding?.rvItems?.layoutManager = LinearLayoutManager(_mActivity)
        binding?.rvItems?.adapter = mAdapter
    }

    /**
     * Writes one attribute as "1" or "0". A success or empty response is only logged. On error the
     * list is redrawn so each row rebinds from its entity.
     */
    fun dealClickEvent( @SuppressLint("UseSwitchCompatOrMaterialCode") switchAI: Switch, checked: Boolean, bean: CloudAlgorithmVideoTypeEntity) {
        val attrMap = HashMap<String, String>()
        val value = if (checked) "1" else "0"
        AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "writeSettingAttrValue() value=$value   attr=${bean.attr}")
        attrMap.put(bean.attr, value)
        settingViewModel.writeSettingAttrValue(attrMap) { resp ->
            if (resp.isSuccess() || resp.isEmpty()) {
                AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "writeSettingAttrValue() isSuccess")
            } else if (resp.isError()) {
                AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "writeSettingAttrValue() isError=${resp.data}  ${resp.message}")
                mAdapter?.notifyDataSetChanged()
            } else {
                AppLog.i(SettingViewModel::class.java, "GROUP_CAMERA", "writeSettingAttrValue() other")
            }
        }
    }

    /**
     * Returns true when the face privacy dialog takes over an "on" toggle of "14.75.85":
     * confirming writes the value and cancelling redraws the list. For "4.94.85" turned on, the
     * package guide opens if its per-did flag is still set, and the flag is then cleared. That
     * path still returns false, so the write goes ahead.
     */
    fun dealChangeEvent(switchAI: Switch, checked: Boolean, bean: CloudAlgorithmVideoTypeEntity): Boolean {
        if ("14.75.85".equals(bean.attr, true) && checked) {
            val  rt  = PrivacyUtils.showFacePrivacyDialog(
                _mActivity, model, this,
                { v ->
                    dealClickEvent(switchAI, checked, bean)
                }, { v ->
                    mAdapter?.notifyDataSetChanged()
                })
            // rt comes from PrivacyUtils; when it is false, the caller writes the value at once.
            return rt
        }
        if ("4.94.85".equals(bean.attr, true) && checked) {
            if (PreferUtils.getPackageGuideEnable(did)) {
                if (PreferUtils.getPackageGuideEnable(did)) {
                    val guideFragment = ARouter.getInstance().build("/lm_camera/PackageGuideFragment")
                        .withString("did", did)
                        .withString("model", model)
                        .withString("KEY_EXTRA_TYPE", "VALUE_TYPE_DETECTION_SETTING")
                        .navigation()
                    // The guide starts only through a BaseFragment parent, but the flag is cleared
                    // either way, so it is not offered again for this did.
                    if (parentFragment != null && parentFragment is BaseFragment && guideFragment is ISupportFragment)
                        (parentFragment as BaseFragment).start(guideFragment)
                    PreferUtils.setPackageGuideEnable(did, false)
                }
            }
        }
        return false
    }

    /**
     * needSleep adds a 500 ms wait before the fetch. The list is fetched for the current attrType.
     */
    fun loadData( needSleep: Boolean = false) {
        lifecycleScope.launch {
            if (needSleep) sleep()
            data = settingViewModel.getIntelligentRecognitionList(attrType)
            notifyListData(data)
        }
    }

    private fun notifyListData(listData: List<CloudAlgorithmVideoTypeEntity>?) {
        // A null list leaves the current items on screen.
        listData ?: return
        showItems.clear()
        showItems.addAll(listData)
        mAdapter?.notifyDataSetChanged()
    }

    override fun onBackPressedSupport(): Boolean {
        // The refresh event is posted before pop, so other listeners of this key reload detection
        // data when leaving.
        LiveEventBus.get("CAMERA_COMMOM_EVENT_KEY", LiveEventData::class.java)
            .post(LiveEventData("CAMERA_COMMOM_EVENT_REFRESH_DETECTION_DATA", ""))
        pop()
        return true
    }

    companion object {
        fun newInstance(info: CameraEntity?): SettingDetectingEventFragment {
            val fragment = SettingDetectingEventFragment()
            val bundle = Bundle()
            bundle.putParcelable("config", info)
            fragment.arguments = bundle
            return fragment
        }
    
        /**
         *
         * @param did 设备did
         * @param model 设备model
         * @param attrtype 设备attr
         */
        fun newInstance(did: String?, model: String?, attrtype:String, dataMap: HashMap<String, String> ): SettingDetectingEventFragment {
            val fragment = SettingDetectingEventFragment()
            val bundle = Bundle()
            bundle.putString("did", did)
            bundle.putString("model", model)
            bundle.putString("type", attrtype)
            // Read only on first creation. A value of "1", compared without regard to case, turns
            // the matching switch flag on; anything else turns it off.
            bundle.putSerializable("KEY_EXTRA_MAP", dataMap)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        // Both buttons open GuideFinishFragment; only the sendDetectLater flag differs.
        if (v.id == R.id.btn_later) {
            GuideManager.sendDetectLater = true
            start(GuideFinishFragment.newInstance(cameraEntity))
        } else if (v.id == R.id.btn_finish) {
            GuideManager.sendDetectLater = false
            start(GuideFinishFragment.newInstance(cameraEntity))
        }
    }


    fun getServiceOpenStatusKotlin(needSleep: Boolean = false) {
        lifecycleScope.launch {
            if (needSleep) sleep()
            val result = settingViewModel.getServiceOpenStatusKotlin()
            // If isOpen() returns false the status is closed, otherwise it is open.
            serviceOpenEvent.value = if (!result.data.isOpen()) {
                false
            } else {
                true
            }
            showNoticeImage()
                AppLog.i(
                    SettingDetectingEventFragment::class.java,
                    "GROUP_CAMERA",
                    "result =$result"
                )
        }.invokeOnCompletion { }
    }


    /**
     * The IO context only hosts the delay. The coroutine then resumes on the lifecycle scope's
     * dispatcher, so callers can touch views after it.
     */
    suspend fun sleep() {
        withContext(Dispatchers.IO) {
            delay(500L)
        }
    }

    /**
     * Writes "1" or "0" under one key through the view model. A success or empty result calls back
     * true and an error calls back false. Any other result skips the callback, leaving the switch
     * as tapped and the view model unchanged. The coroutine is tied to the fragment lifecycle.
     */
    fun writeKevValue(dataKey: String, isChecked: Boolean, callback: (success: Boolean) -> Unit = {}) {
        lifecycleScope.launch {
            val value = if (isChecked) "1" else "0"
            AppLog.i(
                SettingDetectingEventFragment::class.java,
                "GROUP_CAMERA",
                "Loading "
            )
            val params = HashMap<String, String>()
            params.put(dataKey, value)
            val result = settingViewModel.writeResourceKotlin(did, params)

            if (result.isSuccess || result.isEmpty) {
                callback(true)
            } else if (result.isError) {
                callback(false)
            }
        }.invokeOnCompletion {  }
    }

    /**
     * Maps type "1", "2" and "3" to the human-sense write key, or to an empty key for any other
     * type.
     */
    fun getHumanSenceKey():String{
        return if ("1".equals(attrType, true)){
            "14.77.85"
        }else if ("2".equals(attrType, true)){
            "4.56.85"
        }else if ("3".equals(attrType, true)){
            "4.57.85"
        }else{
            ""
        }
    }

    /**
     * Non-empty only for types "2" and "3"; the empty result selects the switch layout in
     * initLocalView.
     */
    fun getNoticeText():String{
        return if ("2".equals(attrType, true)){
            resources.getString(R.string.camera_setting_cloud_record_notice)
        }else if ("3".equals(attrType, true)){
            resources.getString(R.string.camera_setting_push_notice)
        }else{
            ""
        }
    }



    /**
     * Same type-to-key mapping as getHumanSenceKey, for the mobile-sense switch.
     */
    fun getMobileSenceKey():String{
        return if ("1".equals(attrType, true)){
            "14.70.85"
        }else if ("2".equals(attrType, true)){
            "4.50.85"
        }else if ("3".equals(attrType, true)){
            "4.51.85"
        }else{
            ""
        }
    }

}
