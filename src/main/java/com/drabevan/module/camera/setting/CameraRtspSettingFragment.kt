/*
 * Shows and toggles a camera's RTSP streaming setting, lists its stream addresses with copy
 * buttons, and shows the user name, password and IP parsed from one of those addresses. The view
 * model is shared through the root fragment. Queries for rtsp_enable, rtsp_url and work_mode
 * return one key/value map, and each map drives the whole refresh: work mode, switch state, URL
 * parsing, list rebuild and text fields. Tapping the switch can open a work-mode tip or a one-time
 * tip before writing the new rtsp_enable value. Enabling with no address known shows a loading
 * dialog until a later map brings addresses, reports the switch off, or the write fails. Property
 * subscription and EventBus registration start in onViewCreated and are undone in onDestroyView;
 * change events for this device trigger a new query.
 */
package com.drabevan.module.camera.setting

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseBinderAdapter
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.commonui.dialog.OnClickListener
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.DialogUtils
import com.drabevan.external.utils.prefer.Prefer
import com.drabevan.module.camera.R
import com.drabevan.module.camera.databinding.LmCameraRtspSettingBinding
import com.drabevan.module.camera.event.DevicePropChangeEvent
import com.drabevan.module.camera.setting.adapter.TextCopyItemBinder
import com.drabevan.module.camera.setting.adapter.TextCopyItemEntity
import com.drabevan.module.camera.ui.dialog.RtspTipDialog
import com.drabevan.module.camera.utils.CommonUtils
import com.drabevan.module.camera.viewmodel.ControllerViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

@Route(path = "/lm_camera/AQARA_CAMERA_RTSP_SETTING_FRAGMENT")
open class CameraRtspSettingFragment : BaseFragment(), AndroidExtensions {

    companion object {
        const val RTSP_URL_LIST_KEY = "rtsp_url"
        const val RTSP_URL_V2_LIST_KEY = "rtsp_url_v2"
        const val RTSP_ENABLE_KEY = "rtsp_enable"
        const val DID_KEY = "did"
        const val MODEL_KEY = "model"
        const val TITLE_KEY = "title"

        /**
         * Puts the device id, model and title into the arguments bundle, and onCreate reads them
         * back under the same keys.
         */
        fun newInstance(did: String, model: String, title: String): CameraRtspSettingFragment {
            val fragment = CameraRtspSettingFragment()
            val argument = Bundle().apply {
                putString(DID_KEY, did)
                putString(MODEL_KEY, model)
                putString(TITLE_KEY, title)
            }
            fragment.arguments = argument
            return fragment
        }
    }


    /**
     * Scoped to the root fragment so other setting screens under it see the same view model
     * instance and its live data.
     */
    private val settingViewModel by viewModels<SettingViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })
    private val controllerViewModel by viewModels<ControllerViewModel>(ownerProducer = { CommonUtils.findRootFragment(this) })
    /**
     * The same list instance is given to the adapter in onViewCreated; updateAdapter refills it in
     * place and notifies, so it must never be reassigned.
     */
    private val list = mutableListOf<Any>()
    /**
     * Keeps JSON key order, so the last entry is the last key parsed and the adapter shows entries
     * in reverse of it.
     */
    private val urlMap = LinkedHashMap<String, String>()
    private val urlV2Map = LinkedHashMap<String, String>()
    private val resList = mutableListOf<String>()
    private var did: String? = null
    private var model: String? = null
    private var titleStr: String? = null
    private var adapter: BaseBinderAdapter? = null
    private var isRtspEnable: Boolean = false
    /**
     * Raw rtsp_url JSON from the latest result, null when that result lacked the key; used to
     * decide whether enabling must wait for addresses.
     */
    private var lastRtspUrlJson: String? = null
    /**
     * True from an enable tap made with no addresses until a result brings addresses, reports RTSP
     * off, or the write fails; while true a loading dialog is open.
     */
    private var isWaitingRtspUrlAfterEnable: Boolean = false
    /**
     * Stays -1 until a numeric work_mode arrives; only the value 2 counts as the mode that allows
     * RTSP.
     */
    private var workMode: Int = -1
    private var hasWorkMode = false
    /**
     * Persisted flag with default true; showTipDialog sets it to false before showing, so the RTSP
     * tip appears only until it has been shown once.
     */
    private var rtspTipDialogEnable: Boolean
        get() = Prefer.getBoolean(
            "camera_rtsp_dialog_show",
            true,
            "camera_device_sp"
        )
        set(value) = Prefer.putBoolean("camera_rtsp_dialog_show", value, "camera_device_sp")

    /**
     * Set when the work-mode tip is confirmed and reset after each write, so the tip shows again
     * before every enable while work mode is 2.
     */
    var hasShowWorkModeTipDialog = false

    private val binding by lazy {
        LmCameraRtspSettingBinding.inflate(layoutInflater)
    }
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    /**
     * True only for JSON that parses to an object with at least one key: "{}" gives false, as do
     * null, blank and malformed text.
     */
    private fun hasRtspUrlData(json: String?): Boolean {
        return try {
            if (json.isNullOrBlank()) {
                false
            } else {
                val root = JSONObject(json)
                root.keys().hasNext()
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Delegates cached view lookup to the shared AndroidExtensionsImpl instance.
     */
    final override fun <T : View> findViewByIdCached(
        owner: AndroidExtensionsBase,
        id: Int,
        viewClass: Class<T>
    ): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, viewClass)
    }

    override fun getResLayoutId(): Int {
        return R.layout.lm_camera_rtsp_setting
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The right toolbar button is shown but disabled and dimmed to 0.2 alpha.
        tvToolbarRight?.visibility = View.VISIBLE
        tvToolbarRight?.isEnabled = false
        tvToolbarRight?.alpha = .2f
        settingViewModel.singleRefreshLiveEvent.observe(this) {
            queryResValue()
        }
        settingViewModel.resKeyValueMapLiveData.observe(this) {
            // A non-numeric work_mode still marks the mode as reported, which greys out the switch
            // because workMode then stays at its previous value rather than 2.
            val workMode = it["work_mode"]
            if (workMode != null) {
                hasWorkMode = true

                val workModeValue = workMode.toIntOrNull()
                if (workModeValue != null) {
                    this.workMode = workModeValue
                }
            }

            binding.tvNote5.visibility = if (hasWorkMode) View.VISIBLE else View.GONE

            updateSwitchAlpha()

            // Only the string "1" means enabled; a missing key leaves the current switch state
            // unchanged.
            val rtspEnable = it[RTSP_ENABLE_KEY]
            if (rtspEnable != null) {
                setRtspEnable(rtspEnable == "1")
            }

            lastRtspUrlJson = it[RTSP_URL_LIST_KEY]
            // Parsing must happen before updateAdapter and updateViewState, which read urlMap and
            // the parsed credential fields.
            parseJson(it)

            updateAdapter()
            updateViewState()

            // 如果是开启操作等待 rtsp_url 更新
            if (isWaitingRtspUrlAfterEnable) {
                if (hasRtspUrlData(lastRtspUrlJson)) {
                    dismissDialog()
                    isWaitingRtspUrlAfterEnable = false
                } else if (!isRtspEnable) {
                    dismissDialog()
                    isWaitingRtspUrlAfterEnable = false
                }
            }
        }
        queryResValue()
    }


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun initViewModel() {
        super.initViewModel()
        // Success and empty results need no action here because the device change event and the
        // following query refresh the screen. Any other result ends a pending enable wait and
        // re-queries, so the switch returns to the device's real state.
        settingViewModel.writeResLiveEvent.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {

            } else if (it.isEmpty()) {

            } else {
                if (isWaitingRtspUrlAfterEnable) {
                    dismissDialog()
                    isWaitingRtspUrlAfterEnable = false
                }
                queryResValue()
            }
        }
    }

    override fun isDarkMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialised only when a device id was passed; without one, later
        // queries run on a view model this fragment never set up.
        arguments?.run {
            getString(DID_KEY)?.let {
                did = it
                settingViewModel.initViewModel(it)
            }

            getString(MODEL_KEY)?.let {
                model = it
            }

            getString(TITLE_KEY)?.let {
                titleStr = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Mirrors the subscription made in onViewCreated with the same three keys, so each view
        // creation and destruction stay paired.
        settingViewModel.unsubscribeDeviceProp(
            listOf(
                RTSP_ENABLE_KEY,
                RTSP_URL_LIST_KEY,
                "work_mode",
            )
        )
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: DevicePropChangeEvent) {
        // Events for other devices are ignored, and a work_mode change alone does not trigger a
        // query here.
        if (event.did == did) {
            when (event.attr) {
                RTSP_ENABLE_KEY, RTSP_URL_LIST_KEY -> queryResValue()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        settingViewModel.subscribeDeviceProp(
            listOf(
                RTSP_ENABLE_KEY,
                RTSP_URL_LIST_KEY,
                "work_mode",
            )
        )
        // Both tip dialogs call performClick on this switch after updating their flags, so the
        // listener runs again and moves on to the next branch. Enabling in work mode 2 runs:
        // work-mode tip, then the one-time RTSP tip if not yet shown, then the write.
        binding.ivRtspSwitch.setOnClickListener {
            // 工作模式为 2 且未开启时，先弹出工作模式提示
            if (!hasShowWorkModeTipDialog && !isRtspEnable && workMode == 2) {
                showWorkModeTipDialog()
            } else {
                // RTSP联动弹窗提示
                if (rtspTipDialogEnable && !isRtspEnable) {
                    showTipDialog()
                } else {
                    // 开启时，如果当前没有 RTSP 地址，显示 Loading 等待 rtsp_url 更新
                    if (!isRtspEnable && !hasRtspUrlData(lastRtspUrlJson)) {
                        showLoadingDialog()
                        isWaitingRtspUrlAfterEnable = true
                    }

                    settingViewModel.changeAttrValue(
                        RTSP_ENABLE_KEY,
                        if (isRtspEnable) "0" else "1"
                    )
                    hasShowWorkModeTipDialog = false
                }
            }
        }
        adapter = BaseBinderAdapter()
        val itemDelegate = TextCopyItemBinder()
        itemDelegate.onCopyClickListener = (object : TextCopyItemBinder.OnCopyClickListener {
            override fun onCopyClick(position: Int) {
                // Copies the list item's subtitle, which is the address with credentials removed,
                // not the raw address.
                when (val item = list[position]) {
                    is TextCopyItemEntity -> {
                        val clipboardManager =
                            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("text", item.subTitle)
                        clipboardManager.setPrimaryClip(clip)
                        Toast.makeText(context, R.string.mj_zigbee_copy_success, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

        })
        adapter?.addItemBinder(TextCopyItemEntity::class.java, itemDelegate, null)
        binding.rtspRecyclerView.adapter = adapter
        adapter?.setNewInstance(list)
        binding.rtspRecyclerView.layoutManager = LinearLayoutManager(context)
        tvToolbarTitle?.text = titleStr
        // Starts with the switch drawn off and address content hidden until the first query result
        // arrives.
        setRtspEnable(false)
    }


    private fun queryResValue() {
        settingViewModel.queryResKeyValue(
            listOf(
                RTSP_ENABLE_KEY,
                RTSP_URL_LIST_KEY,
                "work_mode",
            )
        )
    }

    /**
     * Reads the fields filled by parseRtspUrl; an empty address list sets them to null, which
     * clears the labels.
     */
    private fun updateViewState() {
        binding.tvRtspUserName.text = userName;
        binding.tvRtspPassword.text = password;
        binding.tvRtspIp.text = ipAddress;
    }

    /**
     * urlMap is cleared and refilled from each reported list. The text fields are filled from the
     * entry inserted last, and any parse failure is only logged.
     */
    private fun parseJson(map: Map<String, String>) {
        try {
            // When the result has no rtsp_url key, urlMap, resList and the parsed fields keep
            // their previous values.
            map[RTSP_URL_LIST_KEY]?.apply {
                val json = JSONObject(this)

                urlMap.clear()
                json.keys().forEach {
                    val rtsp = json.getString(it)
                    urlMap[it] = rtsp
                }

                urlMap.entries.lastOrNull()?.value?.let { last ->
                    parseRtspUrl(last)
                }
                if (urlMap.isEmpty()) {
                    userName = null
                    password = null
                    ipAddress = null
                    port = null
                    streamPath = null
                }

                // resList mirrors urlMap's keys in the same order after each successful parse.
                resList.clear()
                resList.addAll(urlMap.keys)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun removeCredentials(rtspUrl: String): String {
        val startIndex = rtspUrl.indexOf("@")
        if (startIndex != -1) {
            val protocolEnd = rtspUrl.indexOf("://") + 3
            val protocol = rtspUrl.substring(0, protocolEnd)
            val ipAndPath = rtspUrl.substring(startIndex + 1)
            return protocol + ipAndPath
        }
        return rtspUrl
    }

    /**
     * Parts of the address chosen by parseJson, filled by parseRtspUrl and set to null when the
     * address list is empty.
     */
    private var userName: String? = null
    private var password: String? = null
    private var ipAddress: String? = null
    private var port: String? = null
    private var streamPath: String? = null

    private fun parseRtspUrl(url: String) {
        val regex = "rtsp://(?:([^:@]+):([^:@]+)@)?([^:/]+):(\\d+)(/[^ ]*)?".toRegex()
        val matchResult = regex.find(url)
        val groupValues = matchResult?.groupValues ?: emptyList()

        if (groupValues.size >= 5) {
            userName = groupValues[1]
            password = groupValues[2]
            ipAddress = groupValues[3]
            port = groupValues[4]
            streamPath = groupValues[5]
        }
    }


    /**
     * Keeps the flag, switch drawable and the visibility of the content, note and divider in step;
     * every state change should go through here.
     */
    private fun setRtspEnable(enable: Boolean) {
        isRtspEnable = enable
        updateSwitch()

        binding.contentGroup.visibility = if (isRtspEnable) View.VISIBLE else View.GONE
        binding.llNote.visibility = if (isRtspEnable) View.VISIBLE else View.GONE
        binding.rtspSwitchDivideLine.visibility = if (isRtspEnable) View.VISIBLE else View.GONE
    }

    private fun updateSwitch() {
        if (isRtspEnable) {
            binding.ivRtspSwitch.setImageDrawable(context?.getDrawable(R.drawable.lm_setting_sub_setting_item_switch_on))
        } else {
            binding.ivRtspSwitch.setImageDrawable(context?.getDrawable(R.drawable.lm_setting_sub_setting_item_switch_off))
        }
    }

    private fun updateSwitchAlpha() {
        // 工作模式为 2 时开关可用，否则置灰禁用并显示顶部提示
        if (hasWorkMode) {
            if (workMode == 2) {
                binding.tvRtspTopTip.visibility = View.GONE
                binding.ivRtspSwitch.alpha = 1f
                binding.ivRtspSwitch.isEnabled = true
            } else {
                binding.tvRtspTopTip.visibility = View.VISIBLE
                binding.ivRtspSwitch.alpha = .4f
                binding.ivRtspSwitch.isEnabled = false
            }
        }
    }

    /**
     * Numbers the entries from 1 in reverse key order, so keys "main" then "sub" become item 1 for
     * sub and item 2 for main. Each item's subtitle has its credentials removed.
     */
    private fun updateAdapter() {
        list.clear()
        var i = 1
        urlMap.entries.reversed().forEach {
            val title = getString(R.string.camera_rtsp_address_name, i.toString(), it.key)
            val url = it.value
            val removeCredUrl = removeCredentials(url)
            list.add(TextCopyItemEntity(title, removeCredUrl))
            i++
        }
        adapter?.notifyDataSetChanged()
    }

    private fun showWorkModeTipDialog() {
        val dialog = RtspTipDialog().setTextContentChained(getString(R.string.camera_rtsp_work_mode_tip))
            .setCancelClickListener(
                getString(R.string.sub_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        hasShowWorkModeTipDialog = true
                        // When RTSP is already on, confirming the tip only closes it and starts no
                        // second switch click.
                        if (!isRtspEnable) { // 开启状态的时候，不弹任何提示
                            binding.ivRtspSwitch.performClick();
                        }
                        dialog.dismissAllowingStateLoss()
                    }
                })
        dialog.show(childFragmentManager, null)
        DialogUtils.INSTANCE
            .compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
    }

    private fun showTipDialog() {
        val dialog = RtspTipDialog().setTextContentChained(getString(R.string.camera_rtsp_tip))
            .setCancelClickListener(
                getString(R.string.sub_ok),
                object : OnClickListener {
                    override fun onClick(dialog: DialogFragment, id: String?) {
                        binding.ivRtspSwitch.performClick()
                        dialog.dismissAllowingStateLoss()
                    }
                })

        // Cleared before the dialog is shown, so the performClick from the OK button takes the
        // write branch instead of reopening this tip.
        rtspTipDialogEnable = false

        dialog.show(childFragmentManager, null)
        DialogUtils.INSTANCE
            .compatPadDialog(dialog, this, DialogUtils.CompatDialogBuilder().gravity(Gravity.BOTTOM))
    }

}
