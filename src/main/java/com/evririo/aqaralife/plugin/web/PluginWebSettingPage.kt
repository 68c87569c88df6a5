/*
 * Settings screen for web debugging. Three cells open input popups that save the host IP, device
 * type or device ID through PluginWebConfig and then redraw the summary texts. The buttons check
 * the saved values and either show a toast or launch the debug activity in local or remote mode.
 * onViewCreated binds the view, loads cached values, wires the listeners and only then fills the
 * text, so the summary shows the stored values. The binding lives only between onViewCreated and
 * onDestroyView.
 */
package com.evririo.aqaralife.plugin.web

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.drabevan.external.base.ui.fragment.BaseFragment
import com.drabevan.external.utils.clickWithFilter
import com.evririo.aqaralife.R
import com.evririo.aqaralife.databinding.FragmentPluginWebSettingPageBinding
import com.evririo.aqaralife.reactnative.DeveloperDebugInputPopup

/**
 * web 调试设置页.
 * 包含: 设置 host ip、设置 device type、设置 device id 以及模拟下载插件包, 均缓存在本地 prefence.
 * 本页不直接执行 js, 底部点击「开启远程调试/开启本地调试」按钮后跳转到 debug 页.
 **/
class PluginWebSettingPage : BaseFragment() {

    private var _binding: FragmentPluginWebSettingPageBinding? = null
    /**
     * Throws IllegalStateException if used before the view is bound or after onDestroyView clears
     * it.
     */
    private val binding get() = checkNotNull(_binding)

    override fun getResLayoutId(): Int = R.layout.fragment_plugin_web_setting_page

    override fun isDarkMode(): Boolean = true

    private fun initView() {
        binding.titleBar.setOnLeftClickListener { activity?.finish() }

        binding.ipAddressCell.clickWithFilter { showIpInputDialog() }
        binding.deviceTypeCell.clickWithFilter { showDeviceTypeInputDialog() }
        binding.deviceIdCell.clickWithFilter { showDeviceIdInputDialog() }

        binding.downloadPluginButton.clickWithFilter { simulateDownloadPluginPackage() }
        binding.startRemoteDebugButton.clickWithFilter { startRemoteDebug() }
        binding.startLocalDebugButton.clickWithFilter { startLocalDebug() }
        styleCells()
    }

    /**
     * Blank values are shown as the placeholder; the status line repeats all three values in the
     * order IP, type, ID.
     */
    private fun refreshInputSummary() {
        val placeholder = getString(R.string.plugin_web_debug_input_not_set)
        binding.ipAddressCell.tvCellLeft.text = getString(
            R.string.plugin_web_debug_ip_address_template,
            PluginWebConfig.hostIp.ifBlank { placeholder }
        )
        binding.deviceTypeCell.tvCellLeft.text = getString(
            R.string.plugin_web_debug_device_type_template,
            PluginWebConfig.deviceType.ifBlank { placeholder }
        )
        binding.deviceIdCell.tvCellLeft.text = getString(
            R.string.plugin_web_debug_device_id_template,
            PluginWebConfig.deviceId.ifBlank { placeholder }
        )
        binding.statusText.text = getString(
            R.string.plugin_web_debug_setting_status_template,
            PluginWebConfig.hostIp.ifBlank { placeholder },
            PluginWebConfig.deviceType.ifBlank { placeholder },
            PluginWebConfig.deviceId.ifBlank { placeholder }
        )
    }

    private fun showIpInputDialog() {
        // Returns without showing a popup when the fragment is detached.
        val context = context ?: return
        DeveloperDebugInputPopup.newInstance(
            context = context,
            title = getString(R.string.plugin_web_debug_ip_title),
            hint = getString(R.string.plugin_web_debug_ip_hint),
            initialValue = PluginWebConfig.hostIp
        ) { value ->
            PluginWebConfig.saveHostIp(value)
            // Redraws after saving so the cell shows the normalized value; for example, a typed
            // scheme prefix no longer appears.
            refreshInputSummary()
        }.show()
    }

    private fun showDeviceTypeInputDialog() {
        val context = context ?: return
        DeveloperDebugInputPopup.newInstance(
            context = context,
            title = getString(R.string.plugin_web_debug_device_type_title),
            hint = getString(R.string.plugin_web_debug_device_type_hint),
            initialValue = PluginWebConfig.deviceType
        ) { value ->
            PluginWebConfig.saveDeviceType(value)
            refreshInputSummary()
        }.show()
    }

    private fun showDeviceIdInputDialog() {
        val context = context ?: return
        DeveloperDebugInputPopup.newInstance(
            context = context,
            title = getString(R.string.plugin_web_debug_device_id_title),
            hint = getString(R.string.plugin_web_debug_device_id_hint),
            initialValue = PluginWebConfig.deviceId
        ) { value ->
            PluginWebConfig.saveDeviceId(value)
            refreshInputSummary()
        }.show()
    }

    /**
     * Checks device type first, then device ID; the first failure shows its toast and stops.
     */
    private fun simulateDownloadPluginPackage() {
        if (PluginWebConfig.deviceType.isBlank()) {
            showToast(getString(R.string.plugin_web_debug_device_type_required))
            return
        }
        if (PluginWebConfig.deviceId.isBlank()) {
            showToast(getString(R.string.plugin_web_debug_device_id_required))
            return
        }

        // 仅做参数校验和提示, 不实际下载插件包.
        showToast(
            getString(
                R.string.plugin_web_debug_download_started_template,
                PluginWebConfig.deviceType,
                PluginWebConfig.deviceId
            )
        )
    }

    /**
     * Local mode needs device type and device ID but not the host IP, since its URL uses the fixed
     * local host.
     */
    private fun startLocalDebug() {
        if (PluginWebConfig.deviceType.isBlank()) {
            showToast(getString(R.string.plugin_web_debug_device_type_required))
            return
        }
        if (PluginWebConfig.deviceId.isBlank()) {
            showToast(getString(R.string.plugin_web_debug_device_id_required))
            return
        }
        PluginWebDebugActivity.launch(requireContext(), PluginWebConfig.DEBUG_MODE_LOCAL)
    }

    /**
     * Remote mode needs host IP and device ID; device type is not checked and may reach the page
     * URL as an empty parameter.
     */
    private fun startRemoteDebug() {
        if (PluginWebConfig.hostIp.isBlank()) {
            showToast(getString(R.string.plugin_web_debug_ip_required))
            return
        }
        if (PluginWebConfig.deviceId.isBlank()) {
            showToast(getString(R.string.plugin_web_debug_device_id_required))
            return
        }
        PluginWebDebugActivity.launch(requireContext(), PluginWebConfig.DEBUG_MODE_REMOTE)
    }

    /**
     * The first cell gets line_1, the last gets line_2 and any in between gets line_3; with three
     * cells, only the device type cell is in between.
     */
    private fun styleCells() {
        binding.titleBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.blue_dark))
        val cells = listOf(binding.ipAddressCell, binding.deviceTypeCell, binding.deviceIdCell)
        cells.forEachIndexed { index, cell ->
            cell.tvCellLeft.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            cell.setBackgroundResId(
                when (index) {
                    0 -> R.drawable.line_1_rectangle_no_radius
                    cells.lastIndex -> R.drawable.line_2_rectangle_no_radius
                    else -> R.drawable.line_3_rectangle_no_radius
                }
            )
        }
    }

    /**
     * Loading the cache before refreshInputSummary makes the texts reflect stored values rather
     * than empty fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentPluginWebSettingPageBinding.bind(view)
        PluginWebConfig.loadDebugCache()
        initView()
        refreshInputSummary()
    }

    override fun onDestroyView() {
        // Drops the binding so no views are held after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }
}
