/*
 * Backs the home device list: it tracks the current space id, turns it into paged device rows,
 * keeps a device count for the subtitle and turns taps into launch actions. init must run first,
 * because it stores the application context that the lazily built repositories read and starts the
 * watchers that keep currentSpaceId and the count current. openDevice and toggleQuickSwitch
 * publish DeviceLaunchAction values on one shared flow, and openDevicesIn collects that flow into
 * plugin pages, detail pages or toasts. The set of device ids with a running quick switch is
 * folded into the paged rows.
 */
package com.evririo.aqaralife.main.model

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.drabevan.external.base.viewmodel.BaseViewModel
import com.evririo.aqaralife.R
import com.evririo.aqaralife.device.model.DisplayDeviceItem
import com.evririo.aqaralife.device.repository.DeviceDomainProvider
import com.evririo.aqaralife.device.repository.DeviceRepository
import com.evririo.aqaralife.main.ui.HomeDeviceRowItem
import com.evririo.aqaralife.plugin.repository.DevicePluginRepository
import com.evririo.aqaralife.plugin.repository.PluginLocalBrokenException
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.plugin.ui.PluginInstalledLauncher
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import com.evririo.aqaralife.state.Response
import com.evririo.aqaralife.utils.ToastUtil
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel of the home device list.
 *
 * It follows the current space, pages the devices of that space and
 * resolves the plugin that opens a device.
 */
class HomeViewModel : BaseViewModel() {

    /**
     * With replay 0, a collector that starts late never sees earlier actions. The one extra buffer
     * slot lets tryEmit succeed while a collector is still handling the previous action. With no
     * collector at all, emitted actions are simply lost.
     */
    private val devicePluginEvents = MutableSharedFlow<DeviceLaunchAction>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * This is a read-only view, so only this ViewModel can publish actions.
     */
    val openDeviceEvents: SharedFlow<DeviceLaunchAction> = devicePluginEvents

    /**
     * The flow starts from the space that is current when the ViewModel is built, and init's
     * observer replaces it later. Because StateFlow skips values equal to the current one,
     * re-reporting the same space does not restart its pager.
     */
    private val currentSpaceId = MutableStateFlow<String?>(
        SpaceManagerProvider.getManager().currentSpace?.spaceId
    )
    /**
     * Holds the ids of devices whose quick switch request has not returned yet. Each change to
     * this set re-marks the rows in devicePagingData.
     */
    private val switchingDeviceIds = MutableStateFlow<Set<String>>(emptySet())

    /**
     * This stays null until init runs. openDevice silently does nothing while it is null.
     */
    private var appContext: Context? = null

    private val _subtitleCount = MutableLiveData(0)
    val subtitleCount: LiveData<Int> = _subtitleCount

    /**
     * The lazy getter reads appContext!!, so touching this repository before init throws.
     */
    private val deviceDomainRepository: DeviceRepository by lazy {
        DeviceDomainProvider.repository(appContext!!)
    }

    private val devicePluginRepository by lazy {
        DevicePluginRepository(appContext!!)
    }

    /**
     * transformLatest drops the old space's pager on a switch. The pager is cached before the combine,
     * which hands its PagingData on again at each change of the switching set (a PagingData's page
     * events are collected once); cachedIn comes last too so the loading marks are part of what is cached.
     */
    val devicePagingData: Flow<PagingData<HomeDeviceRowItem>> by lazy {
        // Nothing here runs until the flow is collected, so the repository is first read at
        // collection time.
        currentSpaceId
            .transformLatest { spaceId ->
                emitAll(
                    if (spaceId.isNullOrBlank()) {
                        // A null or blank space shows an empty list instead of building a pager.
                        flowOf(PagingData.empty())
                    } else {
                        deviceDomainRepository.pager(spaceId)
                    }
                )
            }
            .cachedIn(viewModelScope)
            .combine(switchingDeviceIds) { pagingData, switchingIds ->
                // Marks the rows whose quick switch request is still running.
                pagingData.map { row ->
                    row.copy(
                        device = row.device.copy(
                            quickSwitchLoading = row.device.deviceId in switchingIds
                        )
                    )
                }
            }
            .cachedIn(viewModelScope)
    }

    /** True at the first call; later calls are ignored and give false. */
    fun init(context: Context): Boolean {
        // The application context outlives any Activity passed in.
        if (appContext != null) return false
        appContext = context.applicationContext

        // Restore runs in its own coroutine, so the watchers below start without waiting for it.
        viewModelScope.launch {
            deviceDomainRepository.restore()
        }

        viewModelScope.launch {
            // collectLatest cancels the inner page-state watcher whenever the space changes, so a
            // count from the old space can't overwrite the new one.
            currentSpaceId.collectLatest { spaceId ->
                if (spaceId.isNullOrBlank()) {
                    _subtitleCount.postValue(0)
                    return@collectLatest
                }

                // A null state, or a missing total, shows as 0.
                deviceDomainRepository.observePageState(spaceId).collectLatest { state ->
                    _subtitleCount.postValue(state?.totalCount ?: 0)
                }
            }
        }

        viewModelScope.launch {
            // This feeds currentSpaceId, which drives both the pager and the count above.
            SpaceManagerProvider.getManager().observeCurrentSpace().collectLatest { currentSpace ->
                currentSpaceId.value = currentSpace?.spaceId
            }
        }
        return true
    }

    fun openDevice(device: DisplayDeviceItem) {
        viewModelScope.launch(Dispatchers.IO) {
            val context = appContext ?: return@launch
            // The payload prefers the repository's copy of the device and falls back to the tapped
            // item field by field.
            val launchPayload = resolveDeviceLaunchPayload(device)
            // This checks the resolved list, which falls back to the item's own list.
            if (launchPayload.deviceTypeList.isNullOrEmpty()) {
                devicePluginEvents.tryEmit(
                    DeviceLaunchAction.ShowError(context.getString(R.string.main_device_info_incomplete))
                )
                return@launch
            }
            // A blank id can come from the tapped item when the repository has no matching device.
            if (launchPayload.deviceId.isBlank()) {
                devicePluginEvents.tryEmit(
                    DeviceLaunchAction.ShowError(context.getString(R.string.main_device_info_incomplete))
                )
                return@launch
            }

            val resolution = devicePluginRepository.resolvePluginForDevice(
                deviceId = launchPayload.deviceId,
                supportedTypes = launchPayload.deviceTypeList
            )

            // A blank plugin id means no plugin matched the device's types.
            if (resolution.pluginId.isBlank()) {
                devicePluginEvents.tryEmit(
                    DeviceLaunchAction.ShowError(context.getString(R.string.main_no_plugin_available))
                )
                return@launch
            }

            val canOpenPlugin = try {
                // A broken local plugin shows its error and then still falls through to the detail
                // page, because canOpenPlugin becomes false.
                devicePluginRepository.ensurePluginReady(resolution.pluginId)
            } catch (e: PluginLocalBrokenException) {
                devicePluginEvents.tryEmit(
                    DeviceLaunchAction.ShowError(context.getString(R.string.main_plugin_broken))
                )
                false
            }

            if (canOpenPlugin) {
                devicePluginEvents.tryEmit(
                    DeviceLaunchAction.OpenPlugin(
                        bundleId = resolution.pluginId,
                        payload = launchPayload
                    )
                )
            } else {
                // emit suspends until there is buffer room, whereas the tryEmit calls above give
                // up when the buffer is full.
                devicePluginEvents.emit(
                    DeviceLaunchAction.OpenPluginDetail(
                        pluginId = resolution.pluginId,
                        payload = launchPayload
                    )
                )
            }
        }
    }

    /**
     * Opens each device openDevice resolves while [scope] runs: the installed plugin's page, the
     * plugin's detail or the message. [context] is asked for when a page opens; null opens nothing.
     */
    fun openDevicesIn(scope: CoroutineScope, context: () -> Context?) = scope.launch {
        // The returned Job ends when scope is cancelled. collectLatest drops an unfinished action
        // as soon as a newer one arrives.
        openDeviceEvents.collectLatest { action ->
            when (action) {
                is DeviceLaunchAction.OpenPlugin -> {
                    // The record lookup runs on IO. When it returns, the screen may be gone.
                    // collectLatest also cancels this step if a newer event arrives.
                    val installedPlugin = withContext(Dispatchers.IO) {
                        getInstalledPluginRecord(action.bundleId)
                    }
                    PluginInstalledLauncher.openInstalledPlugin(
                        context() ?: return@collectLatest,
                        action.payload.deviceId,
                        null,
                        installedPlugin
                    )
                }

                is DeviceLaunchAction.OpenPluginDetail -> {
                    // The detail page gets both the device id and the plugin id, so it can be
                    // shown even when the plugin can't open.
                    PluginContainerActivity.launch(
                        context = context() ?: return@collectLatest,
                        page = PluginContainerActivity.PAGE_DETAIL,
                        did = action.payload.deviceId,
                        pluginId = action.pluginId
                    )
                }

                is DeviceLaunchAction.ShowError -> {
                    // Errors need no context, so a toast still shows after the screen is gone.
                    ToastUtil.showToast(action.message)
                }
            }
        }
    }

    /**
     * The request asks for the opposite of the row's checked state. On success nothing is emitted,
     * and the row's new state is left to the repository.
     */
    fun toggleQuickSwitch(device: DisplayDeviceItem) {
        // Devices without quick switch, and rows with a blank id, are ignored.
        if (!device.quickSwitchEnabled || device.deviceId.isBlank()) return

        val inFlight = switchingDeviceIds.value.toMutableSet()
        // A second tap while the same device's request is still in flight returns here, so only
        // one request per device runs at a time.
        if (!inFlight.add(device.deviceId)) return

        switchingDeviceIds.update { it + device.deviceId }

        viewModelScope.launch(Dispatchers.IO) {
            val result = deviceDomainRepository.executeQuickSwitch(
                deviceId = device.deviceId,
                value = !device.quickSwitchChecked
            )
            if (result is Response.Error) {
                val message = appContext?.let { context ->
                    resolveQuickSwitchErrorMessage(context, result)
                } ?: result.message.ifBlank { "quick switch failed" }
                devicePluginEvents.tryEmit(
                    DeviceLaunchAction.ShowError(message)
                )
            }
            // Removing the id clears the row's loading mark whether the request succeeded or
            // failed.
            switchingDeviceIds.update { it - device.deviceId }
        }
    }

    private suspend fun resolveDeviceLaunchPayload(device: DisplayDeviceItem): DeviceLaunchPayload {
        // This scans every device the repository returns to find the tapped one by id.
        val domainDevice = deviceDomainRepository
            .queryDevices()
            .firstOrNull { it.deviceId == device.deviceId }

        // Blank entries and duplicates are dropped, so ["", "a", "a"] becomes ["a"]. Only when
        // nothing is left does it use the item's own list, cleaned the same way. A null item list
        // leaves the result null.
        val deviceTypeList = (domainDevice?.deviceTypeList ?: emptyList())
            .filter { it.isNotBlank() }
            .distinct()
            .ifEmpty {
                device.deviceTypeList?.filter { it.isNotBlank() }?.distinct()
            }

        return DeviceLaunchPayload(
            deviceId = domainDevice?.deviceId ?: device.deviceId,
            deviceName = domainDevice?.deviceName ?: device.deviceName,
            deviceTypeList = deviceTypeList,
            deviceIcon = domainDevice?.deviceIcon ?: device.deviceIcon
        )
    }

    /**
     * openDevicesIn calls this on IO for the OpenPlugin action.
     */
    suspend fun getInstalledPluginRecord(pluginId: String) =
        devicePluginRepository.getInstalledPlugin(pluginId)

    private fun resolveQuickSwitchErrorMessage(
        context: Context,
        error: Response.Error
    ): String {
        // Trimming lets a whitespace-only message count as blank below.
        val rawMessage = error.message.trim()
        // Locale.ROOT makes the keyword match independent of the device language, for example for
        // Turkish dotted i.
        val normalizedMessage = rawMessage.lowercase(Locale.ROOT)

        return when {
            // The first matching branch wins, so a message such as "network offline" maps to the
            // offline text, not the network text. The raw text is checked for a localized keyword
            // too, since lowercasing does not affect it.
            error.code == 1103 ||
                normalizedMessage.contains("offline") ||
                rawMessage.contains("离线") -> {
                "${context.getString(R.string.main_device_item_switch)}失败，设备离线"
            }
            normalizedMessage.contains("network") ||
                rawMessage.contains("网络") -> {
                context.getString(R.string.main_no_network_connect)
            }
            // This branch is reached only when the message is empty after trimming; any other text
            // is appended after the colon in the last branch.
            rawMessage.isBlank() -> "${context.getString(R.string.main_device_item_switch)}失败，请稍后重试"
            else -> "${context.getString(R.string.main_device_item_switch)}失败：$rawMessage"
        }
    }
}
