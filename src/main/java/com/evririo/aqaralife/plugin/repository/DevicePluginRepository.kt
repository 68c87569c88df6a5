/*
 * Decides which plugin a device should open and whether it must be installed or updated first. A
 * saved user choice for the device always wins. Otherwise a default comes either from the official
 * binding for the device model or from the remote plugin market, queried by the device's supported
 * types. Each result is compared with the local install record to fill in installed and latest
 * versions and the needsInstall flag. The helper repositories are built lazily on first use from
 * the application context.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginListQueryBean
import com.evririo.aqaralife.plugin.bean.PluginType
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDeviceModelEntity
import kotlin.coroutines.cancellation.CancellationException

class DevicePluginRepository(context: Context) : BaseModel() {
    /**
     * Keeps the application context instead of the one passed in, so the long-lived helper
     * repositories don't hold on to a shorter-lived context such as an Activity.
     */
    private val appContext = context.applicationContext
    /**
     * Each helper is built on its first access, so a call path only creates the repositories it
     * actually touches.
     */
    private val installRepository: PluginInstallRepository by lazy {
        PluginInstallRepository(appContext)
    }
    private val bindingRepository: PluginBindingRepository by lazy {
        PluginBindingRepository(appContext)
    }

    private val choiceRepository: DevicePluginChoiceRepository by lazy {
        DevicePluginChoiceRepository(appContext)
    }
    private val syncStateRepository: PluginSyncStateRepository by lazy {
        PluginSyncStateRepository(appContext)
    }
    private val syncRepository: PluginMappingSyncRepository by lazy {
        PluginMappingSyncRepository(appContext)
    }
    private val marketDataSource: RemotePluginMarketDataSource by lazy {
        RemotePluginMarketDataSource()
    }

    /**
     * Model-based lookup: a saved choice comes first, then the official binding for the model. If
     * neither exists, a resolution built from its default values is returned.
     */
    suspend fun resolvePluginForDevice(
        deviceId: String,
        model: String
    ): DevicePluginResolution {
        val selected = resolveSelectedPluginId(deviceId)
        if (selected != null) {
            return toSelectedResolution(
                selected,
                PluginResolveSource.USER_SELECTED,
                installRepository.getPlugin(selected)
            )
        }
        val official = bindingRepository.getOfficialPluginByModel(model)
        if (official == null) {
            return DevicePluginResolution()
        }
        return toResolution(
            binding = official,
            source = PluginResolveSource.OFFICIAL_DEFAULT,
            installedPlugin = installRepository.getPlugin(official.pluginId)
        )
    }

    /**
     * A null bean, a blank id or a missing install record all give false without asking the ready
     * resolver.
     */
    suspend fun isPluginReady(bean: PluginInfoBean?): Boolean {
        val pluginId = bean?.pluginId?.takeIf { it.isNotBlank() } ?: return false
        val installed = installRepository.getPlugin(pluginId) ?: return false
        return PluginLocalReadyResolver.isLocalReady(installed)
    }

    suspend fun isPluginReady(pluginId: String): Boolean {
        val installed = installRepository.getPlugin(pluginId) ?: return false
        return PluginLocalReadyResolver.isLocalReady(installed)
    }

    /**
     * Type-based lookup. An empty type list falls back to the model path when a model is given.
     */
    suspend fun resolvePluginForDevice(
        deviceId: String,
        supportedTypes: List<String>?,
        model: String = ""
    ): DevicePluginResolution {
        // Drops blank entries and duplicates, so ["a", "", "a", "b"] becomes ["a", "b"]. A null
        // list stays null.
        val normalizedTypes = supportedTypes
            ?.mapNotNull { it.takeIf(String::isNotBlank) }
            ?.distinct()
        val selected = resolveSelectedPluginId(deviceId)
        return when {
            selected != null -> toSelectedResolution(
                pluginId = selected,
                source = PluginResolveSource.USER_SELECTED,
                installedPlugin = installRepository.getPlugin(selected)
            )
            normalizedTypes.isNullOrEmpty() -> {
                if (model.isNotBlank()) {
                    // No supported device types: fall back to the model-based lookup
                    resolvePluginForDevice(deviceId, model)
                } else {
                    DevicePluginResolution()
                }
            }
            else -> {
                // A market failure or an empty result makes the lookup return null, which ends
                // here in a default resolution.
                val plugin = resolveSupportedPluginByDeviceTypes(normalizedTypes)
                    ?: return DevicePluginResolution()
                toResolution(
                    plugin = plugin,
                    source = PluginResolveSource.SUPPORTED_DEFAULT,
                    installedPlugin = installRepository.getPlugin(plugin.pluginId)
                )
            }
        }
    }

    /**
     * No remote version is known for a user choice, so latestVersion repeats the installed
     * version, which is "" when nothing is installed. needsInstall therefore depends only on local
     * readiness.
     */
    private fun toSelectedResolution(
        pluginId: String,
        source: PluginResolveSource,
        installedPlugin: InstalledPluginEntity?
    ): DevicePluginResolution {
        val version = installedPlugin?.version ?: ""
        return DevicePluginResolution(
            pluginId = pluginId,
            source = source,
            installedVersion = version,
            latestVersion = version,
            needsInstall = !PluginLocalReadyResolver.isLocalReady(installedPlugin),
            plugin = null
        )
    }

    suspend fun getInstalledPlugin(pluginId: String): InstalledPluginEntity? {
        return installRepository.getPlugin(pluginId)
    }
    /**
     * Asks the resolver to prepare the local files first, then checks readiness again on the same
     * record, which may be null.
     */
    suspend fun ensurePluginReady(
        pluginId: String
    ): Boolean {
        val installedPlugin = installRepository.getPlugin(pluginId)
        PluginLocalReadyResolver.ensureLocalReady(installedPlugin)
        return PluginLocalReadyResolver.isLocalReady(installedPlugin)
    }

    /**
     * Turns an official model binding into a PluginInfoBean. The cloud plugin type is mapped
     * through PluginType.fromCloudValue.
     */
    private fun toResolution(
        binding: PluginDeviceModelEntity,
        source: PluginResolveSource,
        installedPlugin: InstalledPluginEntity?
    ): DevicePluginResolution {
        val plugin = PluginInfoBean(
            pluginId = binding.pluginId,
            pluginName = binding.label,
            description = binding.description,
            pluginType = PluginType.fromCloudValue(binding.pluginType).value,
            version = binding.pluginVersion,
            packageUrl = binding.downloadUrl,
        )
        val installedVersion = installedPlugin?.version ?: ""
        val missingLocalModel = !PluginLocalReadyResolver.isLocalReady(plugin, installedPlugin)
        return DevicePluginResolution(
            pluginId = binding.pluginId,
            source = source,
            installedVersion = installedVersion,
            latestVersion = binding.pluginVersion,
            needsInstall = missingLocalModel || installedPlugin?.version != binding.pluginVersion,
            plugin = plugin
        )
    }

    private fun toResolution(
        plugin: PluginInfoBean,
        source: PluginResolveSource,
        installedPlugin: InstalledPluginEntity?
    ): DevicePluginResolution {
        val installedVersion = installedPlugin?.version ?: ""
        val missingLocalModel = !PluginLocalReadyResolver.isLocalReady(plugin, installedPlugin)
        return DevicePluginResolution(
            pluginId = plugin.pluginId,
            source = source,
            installedVersion = installedVersion,
            latestVersion = plugin.version,
            needsInstall = missingLocalModel || installedPlugin?.version != plugin.version,
            plugin = plugin
        )
    }

    /**
     * A saved entry with a blank id is removed, so it doesn't block the default lookup on later
     * calls.
     */
    private suspend fun resolveSelectedPluginId(deviceId: String): String? {
        val selected = choiceRepository.getSelectedPlugin(deviceId)
        if (selected == null) {
            return null
        }
        if (selected.pluginId.isBlank()) {
            choiceRepository.clearSelectedPlugin(deviceId)
            return null
        }
        return selected.pluginId
    }

    private suspend fun resolveSupportedPluginByDeviceTypes(
        supportedTypes: List<String>
    ): PluginInfoBean? {
        val plugins = try {
            // Only the first page of up to 20 plugins is queried.
            marketDataSource.getPlugins(
                PluginListQueryBean(
                    pageNum = 1,
                    pageSize = 20,
                    deviceTypeList = supportedTypes
                )
            ).list.orEmpty()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates. Every other
            // error is turned into an empty list.
            throw e
        } catch (_: Throwable) {
            emptyList()
        }
        // Prefers the Matter default plugin when the market returns it. Otherwise the first listed
        // plugin is used.
        return plugins.firstOrNull { it.pluginId == MATTER_DEFAULT_PLUGIN_ID } ?: plugins.firstOrNull()
    }

    companion object {
        /**
         * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
         */
        const val DEFAULT_MAPPING_MAX_AGE_MS = 12L * 60L * 60L * 1000L
        const val MATTER_DEFAULT_PLUGIN_ID = "com.al.matter.devices"
    }
}
