/*
 * Builds a developer screen for switching how React Native bundles are loaded and for launching
 * React Native pages against a chosen device model and DID. Clicks on the cells open input popups,
 * and each popup's confirm callback goes through MyOnRightClickListener, which stores the value in
 * ReactNativeConfig and then refreshes the cell labels. updateBundleLoadType is the one place that
 * keeps the two mode switches, LumiReactNativeManager and the saved debug flag in step. A debug
 * button also starts coroutines that log device-list updates. The view binding and those
 * coroutines exist only between onViewCreated and onDestroyView.
 */
package com.evririo.aqaralife.reactnative

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.react.packagerconnection.PackagerConnectionSettings
import com.drabevan.arn.ArnBridge
import com.drabevan.arn.LumiReactNativeConfigWrapper
import com.drabevan.arn.LumiReactNativeManager
import com.drabevan.arn.common.constants.RNPage
import com.drabevan.arn.load.bundle.RNBundleLoadType
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.module.simple_login.DeviceListActivity
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentRnDebugBinding
import com.evririo.aqaralife.device.repository.DeviceDomainProvider
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.utils.applyUnifiedBackIcon
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReactNativeDebugFragment : BaseFragment() {

    /**
     * Non-null view of _binding; reading it before onViewCreated or after onDestroyView throws, so
     * code that can run after the view is gone uses _binding? instead.
     */
    private val binding: FragmentRnDebugBinding
        get() = _binding!!
    private var _binding: FragmentRnDebugBinding? = null
    /**
     * Holds the device-store observer so a second click can see it is still running and
     * onDestroyView can cancel it.
     */
    private var observeDeviceStoreJob: Job? = null

    override fun getResLayoutId(): Int {
        return R.layout.fragment_rn_debug
    }

    override fun onDestroyView() {
        // The job already lives in viewLifecycleOwner's scope; cancelling and nulling it here
        // clears the field so the next view starts fresh.
        observeDeviceStoreJob?.cancel()
        observeDeviceStoreJob = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentRnDebugBinding.bind(view)
        initView()
        initData()
    }

    private fun initData() {

        // Restores the switch states from the saved load type; any other type leaves both switches
        // as the layout draws them.
        when (LumiReactNativeConfigWrapper.getBundleLoadType()) {
            (RNBundleLoadType.DEVELOPMENT) -> {
                updateBundleLoadType(RNBundleLoadType.DEVELOPMENT)
            }

            (RNBundleLoadType.REMOTE_SERVER) -> {
                updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
            }

            else -> {}
        }
        // The loading-back switch is shown on only when supportLoadingBack is already enabled.
        if (ArnBridge.getInstance().supportLoadingBack) {
            binding.enableLoadingBackSwitch.setIvCellRightSelected(true)
        }

    }

    private fun initView() {
        binding.idIpAddressCell.setOnClickListener {
            showIpInputDialog()
        }
        binding.idDeviceModel.setOnClickListener {
            showModelInputDialog()
        }
        binding.idDeviceDid.setOnClickListener {
            showDidInputDialog()
        }
        binding.clearCacheCell.setOnClickListener {
            clearCacheFile()
        }
        binding.startDebugButton.setOnClickListener {
            startDebugPage()
        }
        binding.startReleaseButton.setOnClickListener {
            startReleasePage()
        }
        binding.observeDeviceStoreButton.setOnClickListener {
            observeDeviceStore()
        }
        // Both switches route to updateBundleLoadType, which selects exactly one of them, so
        // turning either one on turns the other off.
        binding.idDevModelSwitch.setOnSwitchClickListener { switch, isOpen ->
            updateBundleLoadType(if (isOpen) RNBundleLoadType.DEVELOPMENT else RNBundleLoadType.REMOTE_SERVER)
        }
        binding.idHotLoadModelSwitch.setOnSwitchClickListener { switch, isOpen ->
            updateBundleLoadType(if (isOpen) RNBundleLoadType.REMOTE_SERVER else RNBundleLoadType.DEVELOPMENT)
        }
        binding.enableLoadingBackSwitch.setOnSwitchClickListener { _, isOpen ->
            binding.enableLoadingBackSwitch.setIvCellRightSelected(false)
            if (isOpen) {
                showEnableLoadingBackDialog()
            } else {
                ArnBridge.getInstance().supportLoadingBack = false
                ReactNativeConfig.saveLoadingBackEnable(false)
            }
        }
        styleCells()
        showIpAndModelAndProName()
    }

    private fun observeDeviceStore() {
        // Guards against starting a second pair of collectors while the first job is active.
        if (observeDeviceStoreJob?.isActive == true) {
            showToast(getString(R.string.rn_device_store_observer_running))
            return
        }
        val repository = DeviceDomainProvider.repository(context ?: return)
        binding.deviceStoreObserverStatusText.text = getString(R.string.rn_device_store_observer_running)
        observeDeviceStoreJob = viewLifecycleOwner.lifecycleScope.launch {
            // The space id is read once when the job starts, so switching space later does not
            // change the scoped query; a null id is passed through to observeDevices as is.
            val currentSpaceId = SpaceManagerProvider.getManager().currentSpace?.spaceId
            // Two child coroutines collect in parallel: this one is scoped to the current space
            // and updates the status text, the other covers all devices and only logs.
            launch {
                repository.observeDevices(currentSpaceId).collectLatest { devices ->
                    val status = "DeviceStore scoped update: spaceId=$currentSpaceId, count=${devices.size}, first=${devices.firstOrNull()?.deviceName.orEmpty()}"
                    Log.d("DeviceStoreDebug", status)
                    // Uses _binding? because a late emission can arrive while the view is being
                    // torn down.
                    _binding?.deviceStoreObserverStatusText?.text = status
                }
            }
            launch {
                repository.observeDevices().collectLatest { devices ->
                    Log.d("DeviceStoreDebug", "DeviceStore all update: total=${devices.size}")
                }
            }
        }
    }

    private fun showDidInputDialog() {
        val popUp = DeveloperDebugInputPopup.newInstance(
            context ?: return,
            "Device DID",
            null,
            getString(R.string.developer_debug_input_did_hint),
            ReactNativeConfig.absDeviceDid
        ) {
            // Type 3 stores the DID; the listener already refreshes the labels, so the following
            // refresh call repeats that work.
            MyOnRightClickListener(3).onRightClick(it)
            showIpAndModelAndProName()
        }
        popUp.show()
    }

    private fun showEnableLoadingBackDialog() {
        // The prefill is empty, so confirming without typing makes onRightClick return at once;
        // the loading-back flag below is still enabled either way.
        val popUp = DeveloperDebugInputPopup.newInstance(
            context ?: return,
            getString(R.string.open_loading_back_title),
            getString(R.string.open_loading_back_tip),
            getString(R.string.confirm),
            ""
        ) {
            // Type 1 has no branch in onRightClick, so this call only refreshes the labels when
            // the content is non-blank.
            MyOnRightClickListener(1).onRightClick(it)
            // Sets the runtime flag and persists it so initData can restore the switch next time.
            ArnBridge.getInstance().supportLoadingBack = true
            ReactNativeConfig.saveLoadingBackEnable(true)
            _binding?.enableLoadingBackSwitch?.setIvCellRightSelected(true)
        }
        popUp.show()
    }

    @SuppressLint("SetTextI18n")
    private fun showIpAndModelAndProName() {
        binding.idIpAddressCell.setTvCellLeft(
            "ip：" + PackagerConnectionSettings(_mActivity.applicationContext).debugServerHost

        )
        binding.idDeviceModel.setTvCellLeft(
            "model：" + ReactNativeConfig.absDeviceModel
        )
        binding.idDeviceDid.setTvCellLeft(
            "did：" + ReactNativeConfig.absDeviceDid
        )
        val baseBundleVersion =
            LumiReactNativeManager.getInstance().bundleManager.baseBundle?.version
        // If there is no base bundle the version is null and the label ends in the text "null".
        binding.idBaseVersionText.text = "base包的版本号：" + baseBundleVersion
    }

    private fun showIpInputDialog() {
        val popUp = DeveloperDebugInputPopup.newInstance(
            context ?: return,
            "IP",
            null,
            getString(R.string.developer_debug_input_ip_hint),
            PackagerConnectionSettings(_mActivity.applicationContext).debugServerHost
        ) {
            MyOnRightClickListener(0).onRightClick(it)
            showIpAndModelAndProName()
        }
        popUp.show()
    }

    private fun showModelInputDialog() {
        val popUp = DeveloperDebugInputPopup.newInstance(
            context ?: return,
            "Device Model",
            null,
            getString(R.string.developer_debug_input_model_hint),
            ReactNativeConfig.absDeviceModel
        ) {
            MyOnRightClickListener(2).onRightClick(it)
            showIpAndModelAndProName()
        }
        popUp.show()
    }

    /**
     * myType selects the setting: 0 host, 2 model, 3 DID; any other value stores nothing and only
     * refreshes labels.
     */
    inner class MyOnRightClickListener(var myType: Int) {
        @SuppressLint("SetTextI18n")
        fun onRightClick(content: String?) {
            // Blank or null input is ignored, so an empty confirm never clears a stored value.
            if (content.isNullOrBlank()) return
            var editText = content
            when (myType) {
                0 -> {
                    val settings =
                        PackagerConnectionSettings(_mActivity.applicationContext)
                    if (!editText.contains(":")) {
                        editText += ":8081"
                    }
                    settings.debugServerHost = editText
                    ReactNativeConfig.saveDebugCacheHostIp(editText)
                }
                2 -> {
                    // A model without a dot is stored as an empty string, e.g. "lumi.plug" is kept
                    // but "plug" becomes "", which later makes startDebugPage stop at the model
                    // check.
                    if (!editText.contains(".")) {
                        editText = ""
                    }
                    ReactNativeConfig.absDeviceModel = editText
                    ReactNativeConfig.saveDeviceModelEnable(editText)
                }
                3 -> {
                    ReactNativeConfig.absDeviceDid = editText
                    ReactNativeConfig.saveDeviceDid(editText)
                }
            }
            showIpAndModelAndProName()
        }
    }

    private fun clearCacheFile() {
        // After clearing, the mode falls back to REMOTE_SERVER and the loading-back switch is
        // unchecked so the screen matches the reset state.
        ReactNativeConfig.clearDebugCache()
        updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
        binding.enableLoadingBackSwitch.setIvCellRightSelected(false)
        showIpAndModelAndProName()
    }

    private fun startDebugPage() {
        // The mode is switched to DEVELOPMENT before validation, so it stays changed even when a
        // blank model or DID stops the launch.
        updateBundleLoadType(RNBundleLoadType.DEVELOPMENT)
        // Trimmed so input of only spaces counts as blank.
        val model = ReactNativeConfig.absDeviceModel.trim()
        val did = ReactNativeConfig.absDeviceDid.trim()
        if (model.isBlank()) {
            showToast("请先输入 model")
            return
        }
        if (did.isBlank()) {
            showToast("请先输入 did")
            return
        }
        LumiReactNativeManager.getInstance()
            .startRNPage(model, did, false, "", RNPage.PAGE_HOME.pageName)
    }

    private fun startReleasePage() {
        updateBundleLoadType(RNBundleLoadType.REMOTE_SERVER)
        val modelMap = HashMap<String, String>()
        // The model setting may hold several comma-separated models; each becomes both key and
        // value, e.g. "a.b,c.d" gives {a.b=a.b, c.d=c.d}.
        val models = ReactNativeConfig.absDeviceModel.split(",")
        models.forEach {
            modelMap[it] = it
        }
        // The device list hands back the picked DID and model, which open the React Native home
        // page in the same way as the debug path.
        DeviceListActivity.launch((activity as Activity), modelMap) { did, model ->
            LumiReactNativeManager.getInstance()
                .startRNPage(
                    model,
                    did,
                    false,
                    "",
                    RNPage.PAGE_HOME.pageName
                )
        }
    }

    private fun styleCells() {
        binding.titleBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.t_line))
        binding.titleBar.applyUnifiedBackIcon()

        // The five cells form one visual group: the first gets the top background, index 4 the
        // bottom one, and the rest the middle one, so adding a cell means moving the bottom index.
        listOf(
            binding.idIpAddressCell,
            binding.idDeviceModel,
            binding.idDeviceDid,
            binding.idDevModelSwitch,
            binding.idHotLoadModelSwitch,
        ).forEachIndexed { index, cell ->
            cell.tvCellLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.t_title))
            cell.setBackgroundResId(
                when (index) {
                    0 -> R.drawable.common_ui_list_item_up
                    4 -> R.drawable.common_ui_list_item_down
                    else -> R.drawable.common_ui_list_item_intermediate
                }
            )
        }

        // The loading-back cell is styled apart because it also has a bottom text line, and it
        // always uses the middle background.
        binding.enableLoadingBackSwitch.apply {
            tvCellLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.t_title))
            tvCellLeftBottom.setTextColor(ContextCompat.getColor(requireContext(), R.color.t_secondary))
            setBackgroundResId(R.drawable.common_ui_list_item_intermediate)
        }
    }

    private fun updateBundleLoadType(type: RNBundleLoadType) {
        // Any type other than DEVELOPMENT selects the hot-load switch, so the two switches are
        // never both on or both off after this call.
        binding.idDevModelSwitch.setIvCellRightSelected(type == RNBundleLoadType.DEVELOPMENT)
        binding.idHotLoadModelSwitch.setIvCellRightSelected(type != RNBundleLoadType.DEVELOPMENT)
        LumiReactNativeManager.getInstance().updateBundleLoadType(type)

        // Persists whether development mode is on.
        ReactNativeConfig.saveDebugCacheEnable(type == RNBundleLoadType.DEVELOPMENT)

        // Logs the type read back from the config wrapper, which shows whether the manager update
        // took effect.
        Log.d("ReactNative", "当前的模式是 ${LumiReactNativeConfigWrapper.getBundleLoadType().name}")
    }
}
