/*
 * Shows a camera night-light settings page with four modes: infrared auto switch, infrared always
 * on, infrared off and warm light. The chosen mode is written to the device attribute named by
 * DATA_KEY through a view model that is scoped to the root fragment, so fragments under the same
 * root share one instance. The selected mode is held in pendingWriteValue and is changed only
 * through setPendingWriteValue, which redraws the check marks. That value can come from arguments,
 * from row clicks or from query results. A query runs on load, on refresh events and on
 * DevicePropChangeEvent. A UI value flow keeps the warm light duration text current.
 */
package com.drabevan.module.camera.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.camera.databinding.LmCameraIrWarmLightSettingBinding
import com.drabevan.module.camera.event.CameraEventManager
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.event.UIValueChangeEvent
import com.drabevan.module.camera.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import me.yokeyword.fragmentation.ISupportFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/lm_camera/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT")
class CameraIrWarmLightSettingFragment : BaseFragment() {

    /**
     * Device id taken from arguments; it is also passed to the view model. initObserver returns
     * early when it is null.
     */
    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null
    /**
     * Decides whether the duration row appears in warm light mode.
     */
    private var isSupportTimer: Boolean = false

    /**
     * Lazy, so the first use in onCreate inflates the binding and initView later returns that same
     * instance.
     */
    private val binding by lazy {
        LmCameraIrWarmLightSettingBinding.inflate(layoutInflater)
    }

    /**
     * Owned by the root fragment rather than this one, so the view model outlives this page.
     */
    private val settingViewModel: SettingViewModel by viewModels(
        ownerProducer = { CommonUtils.findRootFragment(this) }
    )
    companion object {
        //0关闭  1常亮  2自动切换  3暖光
        const val VALUE_ALWAYS_CLOSE = 0
        const val VALUE_ALWAYS_OPEN = 1
        const val VALUE_AUTO_SWITCH = 2
        const val VALUE_WARM_LIGHT = 3
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"
        const val SUB_WIDGET_TITLE_KEY = "subWidgetTitle"
        const val SUB_WIDGET_VALUE_KEY = "subWidgetValue"
        // Device attribute that holds the mode as its decimal string, e.g. "3" for warm light.
        const val DATA_KEY = "ir_cut"
        // newInstance never puts this key. If it is present, its integer preselects a mode; a
        // non-numeric value becomes -1, which matches no branch in updateView.
        const val RES_VALUE_KEY = "resValue"
        const val IS_SUPPORT_TIMER_KEY = "isSupportTimer"
        const val SPOTLIGHT_TIMER_SWITCH = "spotlight_timer_switch"
        // Used both in the params for the duration page and as the filter for the duration flow in
        // initObserver.
        const val SPOTLIGHT_TIMER_DURATION_DATA_KEY = "4.190.700"//暖光持续时长

        const val OBJECT = "object"

        // Builds the arguments that onCreate reads back; there is no resValue argument here.
        fun newInstance(did: String, model: String, title: String, subWidgetTitle: String, subWidgetValue: String, isSupportTimer: Boolean): CameraIrWarmLightSettingFragment {
            val fragment = CameraIrWarmLightSettingFragment()
            val args = Bundle().apply {
                putString(DID_KEY, did)
                putString(MODEL_KEY, model)
                putString(TITLE_KEY, title)
                putString(SUB_WIDGET_TITLE_KEY, subWidgetTitle)
                putString(SUB_WIDGET_VALUE_KEY, subWidgetValue)
                putBoolean(IS_SUPPORT_TIMER_KEY, isSupportTimer)
            }
            fragment.arguments = args
            return fragment
        }
    }

    // 时长设置页的跳转参数
    private fun createParams(): String =
            """
            {
              "did" : "$did",
              "mUIElement" : {
                "nextPage" : {
                  "params" : "{\"nDataKey\":\"$SPOTLIGHT_TIMER_DURATION_DATA_KEY\"}",
                },
              },
              "model" : "$model"
            }
        """.trimIndent()

    override fun isDarkMode(): Boolean = true

    override fun getResLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString(DID_KEY)?.let {
                this@CameraIrWarmLightSettingFragment.did = it
                // Initialises the view model with the device id before any subscribe or query call
                // uses it.
                settingViewModel.initViewModel(it)
            }
            getString(MODEL_KEY)?.let {
                this@CameraIrWarmLightSettingFragment.model = it
            }
            getString(TITLE_KEY)?.let {
                this@CameraIrWarmLightSettingFragment.titleStr = it
            }
            getString(SUB_WIDGET_TITLE_KEY)?.let {
                binding.tvTitleIrWarmLightTime.text = it
            }
            getString(SUB_WIDGET_VALUE_KEY)?.let {
                binding.tvIrWarmLightTime.text = it
            }
            getString(RES_VALUE_KEY)?.let {
                // Already touches binding views here, before onViewCreated.
                setPendingWriteValue(it.toIntOrNull() ?: -1)
            }
            isSupportTimer = getBoolean(IS_SUPPORT_TIMER_KEY, false)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) { event ->
            if (event.isSuccess()) {
            } else if (event.isEmpty()) {
            } else {
            }
        }
    }

    /**
     * Undoes the registration made in onViewCreated; EventBus throws if an already registered
     * subscriber registers again when the view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        settingViewModel.unsubscribeDeviceProp(listOf(DATA_KEY))
        EventBus.getDefault().unregister(this)
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    /**
     * Delivered on the main thread. It ignores other devices and attributes, and it re-queries
     * instead of reading a value from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: DevicePropChangeEvent) {
        val did = event.did
        if (did == this.did && event.attr == DATA_KEY) {
            did.let {
                queryResValue()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        settingViewModel.subscribeDeviceProp(listOf(DATA_KEY))
        binding.apply {
            // Marks warm light at once, then sends the mode value 3 and spotlight_timer_switch "1"
            // in one write.
            constraintLayoutWarm.setOnClickListener {
                setPendingWriteValue(VALUE_WARM_LIGHT)
                settingViewModel.changeAttrValue(
                    mapOf(
                        DATA_KEY to VALUE_WARM_LIGHT.toString(),
                        SPOTLIGHT_TIMER_SWITCH to "1"
                    )
                )
            }
            // This row and constraintLayoutIr both select auto switch.
            constraintLayout1.setOnClickListener {
                updateToIR(VALUE_AUTO_SWITCH)
            }
            constraintLayoutIr.setOnClickListener {
                updateToIR(VALUE_AUTO_SWITCH)
            }
            constraintLayout2.setOnClickListener {
                updateToIR(VALUE_ALWAYS_OPEN)
            }
            constraintLayout3.setOnClickListener {
                updateToIR(VALUE_ALWAYS_CLOSE)
            }
            // Opens the duration page; the ARouter result is cast to ISupportFragment and pushed
            // with start.
            llIrWarmLightTime.setOnClickListener {
                start(
                    ARouter.getInstance()
                        .build("/device/camera_time_interval/fragment")
                        .withString(OBJECT, createParams())
                        .greenChannel()
                        .navigation() as ISupportFragment
                )
            }
        }
        // tvToolbarTitle may be null, in which case the title is skipped.
        tvToolbarTitle?.text = titleStr
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // These observers use the fragment itself as owner, not viewLifecycleOwner.
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }
        // A device value overrides the local selection. Non-numeric or missing values are ignored
        // and leave the current mark.
        settingViewModel.resKeyValueMapLiveData.observe(this) { resKeyValues ->
            resKeyValues[DATA_KEY]?.let { ir_cut ->
                ir_cut.toIntOrNull()?.let {
                    setPendingWriteValue(it)
                }
            }
        }
        // Initial load of the current mode.
        queryResValue()
    }

    override fun initObserver(savedInstanceState: Bundle?) {
        val did = did ?: return
        // Duration events for this device update the row text. Events that are not string events
        // map to "" and clear the text.
        CameraEventManager.subscribeUiValueChangeEvent(did)
            .filter { it.dataKey == SPOTLIGHT_TIMER_DURATION_DATA_KEY }
            .map {
                (it as? UIValueChangeEvent.StringValueChangeEvent)?.value.orEmpty()
            }
            .onEach {
                binding.tvIrWarmLightTime.text = it
            }
            .flowOn(Dispatchers.Main)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Shared by the initial load, refresh events and property change events.
     */
    private fun queryResValue() {
        settingViewModel.queryResKeyValue(listOf(DATA_KEY))
    }

    private fun writeResValue(pos: Int) {
        settingViewModel.changeAttrValue(DATA_KEY, pos.toString())
    }

    /**
     * Sends the infrared mode together with white_light_enable "0" and spotlight_timer_switch "0"
     * in one map, turning the warm light features off.
     */
    private fun updateToIR(value: Int) {
        setPendingWriteValue(value)
        val attrMap: MutableMap<String, String> = mutableMapOf()
        attrMap[DATA_KEY] = value.toString()
        attrMap["white_light_enable"] = "0"
        attrMap[SPOTLIGHT_TIMER_SWITCH] = "0"
        settingViewModel.changeAttrValue(attrMap)
    }

    /**
     * Updates the selection and redraws it at once, before the device confirms.
     */
    private fun setPendingWriteValue(value: Int) {
        pendingWriteValue = value
        updateView()
    }

    /**
     * Clears every mark and the duration row, then shows one set. For example, 2 shows
     * groupIrMode, ivRight1 and ivRightIr. Warm light hides groupIrMode and shows the duration row
     * only when isSupportTimer is true. An unknown value such as -1 leaves all marks hidden and
     * groupIrMode unchanged.
     */
    private fun updateView() {
        binding.apply {
            ivRightIr.isVisible = false
            ivRightWarm.isVisible = false
            llIrWarmLightTime.isVisible = false
            ivRight1.isVisible = false
            ivRight2.isVisible = false
            ivRight3.isVisible = false
            when (pendingWriteValue) {
                VALUE_WARM_LIGHT -> {
                    groupIrMode.isVisible = false
                    ivRightWarm.isVisible = true
                    llIrWarmLightTime.isVisible = isSupportTimer
                }

                VALUE_AUTO_SWITCH -> {
                    groupIrMode.isVisible = true
                    ivRight1.isVisible = true
                    ivRightIr.isVisible = true
                }

                VALUE_ALWAYS_OPEN -> {
                    groupIrMode.isVisible = true
                    ivRight2.isVisible = true
                    ivRightIr.isVisible = true
                }

                VALUE_ALWAYS_CLOSE -> {
                    groupIrMode.isVisible = true
                    ivRight3.isVisible = true
                    ivRightIr.isVisible = true
                }
            }
        }
    }

    // 当前选中的模式值
    private var pendingWriteValue = VALUE_AUTO_SWITCH
}
