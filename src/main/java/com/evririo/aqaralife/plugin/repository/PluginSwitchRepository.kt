/*
 * Builds the candidate list for a plugin-switch bottom sheet and carries out its install, pause
 * and selection actions. loadSwitchSheetData finds the device in the current space and collects
 * its device types. It then fetches compatible plugins and puts the current plugin at the front if
 * the page lacks it. It takes one snapshot each of installed plugins, download tasks and install
 * states, and passes them to rebuildCandidates for scoring and sorting. rebuildCandidates is
 * public, so callers can recompute the list from the observe* flows without reloading. Installing
 * goes through resolveInstallablePlugin, which picks a version the local base bundle can run,
 * checks network and compatibility, and fetches the download URL.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqara.application.utils.NetUtils
import com.evririo.aqaralife.R
import com.evririo.aqaralife.device.repository.DeviceDomainProvider
import com.evririo.aqaralife.device.repository.DeviceRepository
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryBean
import com.evririo.aqaralife.plugin.bean.PluginPageBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginCompatibilityChecker
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.manager.PluginManager
import com.evririo.aqaralife.plugin.model.PluginSwitchCandidate
import com.evririo.aqaralife.plugin.model.PluginSwitchLaunchContext
import com.evririo.aqaralife.plugin.model.PluginSwitchSheetData
import com.evririo.aqaralife.plugin.ui.PluginOfficialListActionResolver
import com.evririo.aqaralife.plugin.ui.PluginOfficialListActionState
import com.evririo.aqaralife.space.repository.SpaceManagerProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * 换插件 BottomSheet 的数据聚合仓库
 *
 * 汇总插件列表、设备插件选择记录、下载任务、安装状态和插件详情，
 * 生成 Sheet 所需的候选列表数据。
 */
@Suppress("KotlinConstantConditions", "unused")
class PluginSwitchRepository(context: Context) : BaseModel() {

    /**
     * The passed Context is not stored; every lazily built collaborator below receives this
     * application context instead.
     */
    private val appContext = context.applicationContext

    private val pluginRepository by lazy {
        PluginRepository(appContext)
    }

    private val baseBundleRepository by lazy {
        BaseBundleRepository(appContext)
    }

    private val deviceRepository: DeviceRepository by lazy {
        DeviceDomainProvider.repository(appContext)
    }

    private val deviceChoiceRepository by lazy {
        DevicePluginChoiceRepository(appContext)
    }

    private val pluginManager by lazy {
        PluginManager.getInstance(appContext)
    }

    // 观察已安装的插件
    fun observeInstalledPlugins(): Flow<Map<String, InstalledPluginEntity>> {
        // Re-keys each emitted list by pluginId; if two entities share an id, associateBy keeps
        // the last one.
        return pluginRepository.getInstalledPlugins().map { list ->
            list.associateBy { it.pluginId }
        }
    }

    // 观察下载任务
    fun observeDownloadTasks(): Flow<Map<String, PluginDownloadTaskEntity>> {
        return pluginRepository.observeDownloadTasks().map { list ->
            list.associateBy { it.pluginId }
        }
    }

    // 观察安装状态
    fun observeInstallStates(): StateFlow<Map<String, PluginInstallState>> {
        // Hands out the manager's own StateFlow, so collectors see its updates directly.
        return pluginManager.installStates
    }

    // 获取已安装的插件
    suspend fun getInstalledPlugin(pluginId: String): InstalledPluginEntity? {
        return pluginRepository.getInstalledPlugin(pluginId)
    }

    suspend fun pausePluginDownload(pluginId: String) {
        // Blank ids are ignored without reaching the manager.
        if (pluginId.isBlank()) {
            return
        }
        pluginManager.pauseDownload(pluginId)
    }

    /**
     * Returns null once install has been called, or a localized error message when no installable
     * version could be resolved.
     */
    suspend fun installPlugin(bean: PluginInfoBean): String? {
        val resolvedPlugin = resolveInstallablePlugin(bean)
            ?: return appContext.getString(R.string.plugin_op_feature_error)
        pluginManager.install(resolvedPlugin)
        return null
    }

    suspend fun loadSwitchSheetData(
        context: PluginSwitchLaunchContext,
    ): PluginSwitchSheetData {
        // currentSpace may be null, and queryDevices then gets a null spaceId. If the device is
        // not found, deviceTypes becomes empty and loadCompatiblePlugins returns an empty page
        // without a request.
        val currentSpace = SpaceManagerProvider.getManager().currentSpace
        val deviceSnapshot = deviceRepository.queryDevices(currentSpace?.spaceId)
            .firstOrNull { it.deviceId == context.did }
        val deviceTypes = deviceSnapshot
            ?.deviceTypeList
            ?.filter { it.isNotBlank() }
            ?.distinct()
            ?: emptyList()
        val officialPage = loadCompatiblePlugins(deviceTypes)
        val latestSelectedTimeByPlugin = deviceChoiceRepository.getLatestSelectedTimeByPlugin(deviceTypes)
        val officialPlugins = officialPage.list.toMutableList()
        // The current plugin is fetched and inserted at index 0 only when the page does not
        // already contain it. sortedWith is stable, so among candidates with equal sort keys it
        // stays ahead.
        if (officialPlugins.any { it.pluginId == context.pluginId }.not()) {
            loadPluginDetail(context.pluginId)?.let { addCurrentPluginFirst(officialPlugins, it) }
        }
        // distinctBy keeps the first occurrence of each pluginId, so duplicates from the page
        // collapse to their earliest entry.
        val pluginCandidates = officialPlugins.distinctBy { it.pluginId }
        // first() takes one snapshot of each source rather than observing it; later changes need
        // rebuildCandidates.
        val installedPlugins = pluginRepository.getInstalledPlugins().first().associateBy { it.pluginId }
        val downloadTasks = pluginRepository.observeDownloadTasks().first().associateBy { it.pluginId }
        val installStates = pluginManager.installStates.value
        val sortedCandidates = rebuildCandidates(
            candidates = pluginCandidates,
            latestSelectedTimeByPlugin = latestSelectedTimeByPlugin,
            installedPlugins = installedPlugins,
            downloadTasks = downloadTasks,
            installStates = installStates,
        )
        // Falls back from the launch plugin to the top sorted candidate, and to an empty id when
        // there are no candidates at all.
        val initialSelectedPluginId = sortedCandidates
            .firstOrNull { it.plugin.pluginId == context.pluginId }
            ?.plugin
            ?.pluginId
            ?: sortedCandidates.firstOrNull()?.plugin?.pluginId
            ?: ""
        return PluginSwitchSheetData(
            did = context.did,
            deviceTypes = deviceTypes,
            candidates = sortedCandidates,
            latestSelectedTimeByPlugin = latestSelectedTimeByPlugin,
            initialSelectedPluginId = initialSelectedPluginId,
        )
    }

    fun rebuildCandidates(
        candidates: List<PluginInfoBean>,
        latestSelectedTimeByPlugin: Map<String, Long>,
        installedPlugins: Map<String, InstalledPluginEntity>,
        downloadTasks: Map<String, PluginDownloadTaskEntity>,
        installStates: Map<String, PluginInstallState>,
    ): List<PluginSwitchCandidate> {
        // Each plugin's action state is resolved from the entries stored under its pluginId in the
        // three maps; a missing entry is passed as null.
        return candidates.map { candidate ->
            PluginSwitchCandidate(
                plugin = candidate,
                actionState = PluginOfficialListActionResolver.resolve(
                    plugin = candidate,
                    installedEntity = installedPlugins[candidate.pluginId],
                    taskEntity = downloadTasks[candidate.pluginId],
                    installState = installStates[candidate.pluginId],
                ),
            )
        }.let { stateCandidates ->
            sortCandidates(stateCandidates, latestSelectedTimeByPlugin)
        }
    }

    /**
     * Queries only the first page of at most 50 plugins. Any non-Loading result other than Success
     * yields an empty page, so errors look like "no compatible plugins".
     */
    private suspend fun loadCompatiblePlugins(pluginTypes: List<String>): PluginPageBean {
        if (pluginTypes.isEmpty()) {
            return PluginPageBean()
        }
        return (pluginRepository.getPluginPage(
            PluginListQueryBean(
                pageNum = 1,
                pageSize = 50,
                deviceTypeList = pluginTypes,
            ),
        ).first { it !is PluginResponse.Loading }
            as? PluginResponse.Success<PluginPageBean>)?.data
            ?: PluginPageBean()
    }

    private suspend fun loadPluginDetail(pluginId: String): PluginInfoBean? {
        if (pluginId.isBlank()) {
            return null
        }
        // Waits for the first non-Loading emission; a failure or non-Success result maps to null.
        return (pluginRepository.getPluginDetail(pluginId)
            .first { it !is PluginResponse.Loading }
            as? PluginResponse.Success<PluginInfoBean>)
            ?.data
    }

    private fun addCurrentPluginFirst(candidates: MutableList<PluginInfoBean>, plugin: PluginInfoBean) {
        // Index 0 puts this plugin before the page's own entries, which the later distinctBy and
        // stable sort both rely on.
        candidates.add(0, plugin)
    }

    private fun sortCandidates(
        candidates: List<PluginSwitchCandidate>,
        latestSelectedTimeByPlugin: Map<String, Long>,
    ): List<PluginSwitchCandidate> {
        // Plugin "com.al.matter.devices" always ranks first. Then the most recently selected
        // plugin comes next, with never-selected plugins counted as 0. Then action priority breaks
        // ties. Example: A selected at 200 in state Get and B selected at 100 in state Downloaded
        // gives A before B, because selection time is compared before state.
        return candidates.sortedWith(
            compareByDescending<PluginSwitchCandidate> { it.plugin.pluginId == "com.al.matter.devices" }
                .thenByDescending { latestSelectedTimeByPlugin[it.plugin.pluginId] ?: 0L }
                .thenByDescending { actionPriority(it.actionState) }
        )
    }

    private fun actionPriority(actionState: PluginOfficialListActionState): Int {
        // Higher values sort earlier. The when has no else branch, so as an expression it must
        // cover every PluginOfficialListActionState case.
        return when (actionState) {
            is PluginOfficialListActionState.Downloaded -> 6
            is PluginOfficialListActionState.Update -> 5
            is PluginOfficialListActionState.Verifying -> 4
            is PluginOfficialListActionState.Extracting -> 3
            is PluginOfficialListActionState.Downloading -> 2
            is PluginOfficialListActionState.Paused -> 1
            is PluginOfficialListActionState.Get -> 0
        }
    }

    /**
     * A chosen version with versionId 0 or less is returned as is, without fetching a download
     * URL. Otherwise a blank URL from the server aborts the install with null.
     */
    private suspend fun resolveInstallablePlugin(bean: PluginInfoBean): PluginInfoBean? {
        val baseSdkVersion = baseBundleRepository.readLocalBaseBundleVersion()
        val selectedVersionBean = resolvePluginVersionForInstall(bean, baseSdkVersion) ?: return null
        if (!checkInstallPreconditions(selectedVersionBean, baseSdkVersion)) {
            return null
        }
        if (selectedVersionBean.versionId <= 0L) {
            return selectedVersionBean
        }
        val resolvedPackageUrl = resolveDownloadUrlInternal(
            pluginId = selectedVersionBean.pluginId,
            versionId = selectedVersionBean.versionId
        )
        if (resolvedPackageUrl.isBlank()) {
            return null
        }
        return selectedVersionBean.copy(packageUrl = resolvedPackageUrl)
    }

    private suspend fun resolvePluginVersionForInstall(
        bean: PluginInfoBean,
        baseSdkVersion: String?
    ): PluginInfoBean? {
        // Uses the bean's own version list when present. Otherwise it loads details and falls back
        // to the bean if that load fails.
        val detailBean = if (bean.versionList.isNotEmpty()) {
            bean
        } else {
            loadPluginDetail(bean.pluginId) ?: bean
        }
        // Versions are ordered highest first by compareVersion. The first one whose
        // minRnBaseSdkVersion is blank or not above the local base version wins. A null local
        // version is compared as an empty string. If the highest version needs a newer base than
        // the local one, the next version down is tried.
        val compatibleVersion = detailBean.versionList
            .sortedWith { left, right ->
                PluginCompatibilityChecker.compareVersion(right.version, left.version)
            }
            .firstOrNull { version ->
                version.minRnBaseSdkVersion.isBlank() ||
                    PluginCompatibilityChecker.compareVersion(
                        baseSdkVersion.orEmpty(),
                        version.minRnBaseSdkVersion
                    ) >= 0
            }
            ?: if (detailBean.versionList.isNotEmpty()) {
                // Versions exist but none fits the local base bundle, so there is nothing
                // installable.
                return null
            } else {
                // No version list at all: the plugin-level fields are used unchanged.
                return detailBean
            }
        // Version-level fields override the plugin-level ones. A blank string or a non-positive
        // size on the version falls back to the detail value, so partial version records still
        // give a complete bean.
        return detailBean.copy(
            versionId = compatibleVersion.versionId,
            version = compatibleVersion.version,
            packageUrl = compatibleVersion.packageUrl.ifBlank { detailBean.packageUrl },
            packageSize = compatibleVersion.packageSize.takeIf { it > 0L } ?: detailBean.packageSize,
            sha256 = compatibleVersion.packageSha256.ifBlank { detailBean.sha256 },
            compatibleDevices = compatibleVersion.compatibleDevices.takeIf { it.isNotEmpty() }
                ?: detailBean.compatibleDevices,
            description = compatibleVersion.description.ifBlank { detailBean.description },
            minAppVersion = compatibleVersion.minAppVersion.ifBlank { detailBean.minAppVersion },
            minRnBaseSdkVersion = compatibleVersion.minRnBaseSdkVersion.ifBlank {
                detailBean.minRnBaseSdkVersion
            },
            minJsBaseSdkVersion = compatibleVersion.minJsBaseSdkVersion.ifBlank {
                detailBean.minJsBaseSdkVersion
            },
            changelog = compatibleVersion.changelog.ifBlank { detailBean.changelog },
        )
    }

    /**
     * versionId is passed through as given. A blank pluginId or any non-Success response gives an
     * empty string, which the caller treats as failure.
     */
    private suspend fun resolveDownloadUrlInternal(pluginId: String, versionId: Long?): String {
        if (pluginId.isBlank()) {
            return ""
        }
        return pluginRepository.getDownloadUrl(pluginId, versionId).first {
            it !is PluginResponse.Loading
        }.let { response ->
            (response as? PluginResponse.Success<String>)?.data.orEmpty()
        }
    }

    private fun requiresNetwork(bean: PluginInfoBean): Boolean {
        // A positive versionId means the URL must come from the server; an http or https
        // packageUrl must be downloaded. Any other URL needs no network here.
        return bean.versionId > 0L ||
            bean.packageUrl.startsWith("http://") ||
            bean.packageUrl.startsWith("https://")
    }

    private fun checkInstallPreconditions(bean: PluginInfoBean, baseSdkVersion: String?): Boolean {
        // Network-bound packages are refused when NetUtils.getNetworkType returns 0. Otherwise the
        // compatibility checker decides.
        if (requiresNetwork(bean) && NetUtils.getNetworkType(appContext) == 0) {
            return false
        }
        return PluginCompatibilityChecker.check(bean, baseSdkVersion).isCompatible
    }

    suspend fun saveSelectedPlugin(did: String, deviceTypes: List<String>, pluginId: String) {
        val current = deviceChoiceRepository.getSelectedPlugin(did)
        // Skips the write when the same plugin is already stored with an equal device-type list.
        // List equality depends on order, so ["a","b"] against ["b","a"] still saves.
        if (current != null &&
            current.pluginId == pluginId &&
            current.deviceTypes == deviceTypes
        ) {
            return
        }
        deviceChoiceRepository.saveSelectedPlugin(did, deviceTypes, pluginId)
    }
}
