/*
 * Installs the bundled Matter devices RN plugin from the APK assets when needed, and keeps its
 * install record consistent with disk. ensureMatterDevicesInstalledFromAssets returns early when
 * the record has status 1 and the install layout is ready. If only the layout is ready, it
 * rewrites the record. Otherwise it installs the assets ZIP through PluginManager and syncs the
 * version from project.json. Both non-early paths end by deleting the plugin's download task.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginType
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.manager.PluginManager
import org.json.JSONObject
import java.io.File

/**
 * 插件模块提供给外部使用的公共能力仓库。
 */
class CommonPluginRepository(context: Context) : BaseModel() {

    /**
     * Keeps the application context rather than the caller's, so the lazily built manager and
     * repositories are bound to it.
     */
    private val appContext: Context = context.applicationContext

    private val pluginManager: PluginManager by lazy {
        PluginManager.getInstance(appContext)
    }

    private val installRepository: PluginInstallRepository by lazy {
        PluginInstallRepository(appContext)
    }

    private val downloadTaskRepository: PluginDownloadTaskRepository by lazy {
        PluginDownloadTaskRepository(appContext)
    }

    /**
     * Opens the asset only to probe it and closes it at once; any exception, such as a missing
     * file, yields false.
     */
    private fun isBundledZipAvailable(fileName: String): Boolean {
        return runCatching {
            appContext.assets.open("$PLUGINS_DIR/$fileName").use { }
            true
        }.getOrDefault(false)
    }

    /**
     * Returns null when project.json is absent or unparsable, or when its version is blank, so
     * callers can tell "no version" from a real one.
     */
    private fun readVersionFromProjectJson(projectDir: File): String? {
        val projectJson = File(projectDir, PROJECT_JSON)
        if (!projectJson.isFile) return null
        return runCatching {
            val v = JSONObject(projectJson.readText()).optString(KEY_VERSION)
            v.ifBlank { null }
        }.getOrNull()
    }

    private suspend fun repairMatterInstallRecord(pluginId: String, projectDir: File) {
        // A missing version becomes an empty string; the record is written with install status 1
        // and the directory's absolute path.
        val version = readVersionFromProjectJson(projectDir).orEmpty()
        installRepository.saveInstalledPlugin(
            InstalledPluginEntity(
                pluginId,
                MATTER_DEVICES_DISPLAY_NAME,
                PluginType.RN.value,
                version,
                0L,
                projectDir.absolutePath,
                System.currentTimeMillis(),
                1,
                0L,
                "",
                ""
            )
        )
    }

    /** 磁盘已有内容但 version 为空或与 [project.json] 不一致时，以 json 为准补写版本号。 */
    private suspend fun syncVersionFromProjectJson(pluginId: String, projectDir: File) {
        val fromJson = readVersionFromProjectJson(projectDir) ?: return
        val existing = installRepository.getPlugin(pluginId) ?: return
        val current = existing.version
        // Skips the write when the stored version already matches, e.g. both "1.2.0".
        if (current == fromJson) return
        installRepository.saveInstalledPlugin(existing.copy(version = fromJson))
    }

    /**
     * 尝试从 assets 安装 Matter 插件；若 APK 内未带 ZIP 则跳过。
     * 安装目录已就绪时只补写安装记录；完成后删除 download_task。
     */
    suspend fun ensureMatterDevicesInstalledFromAssets() {
        val installDir = pluginManager.getInstallDir(MATTER_DEVICES_PLUGIN_ID)
        val installed = installRepository.getPlugin(MATTER_DEVICES_PLUGIN_ID)
        val hasCompleteRn = installed?.takeIf { it.installStatus == 1 } != null &&
            PluginLocalReadyResolver.isRnInstallLayoutReady(installDir)

        if (hasCompleteRn) {
            return
        }

        // The layout is ready but the record is missing or not status 1, so the record is repaired
        // instead of reinstalling.
        if (PluginLocalReadyResolver.isRnInstallLayoutReady(installDir)) {
            repairMatterInstallRecord(MATTER_DEVICES_PLUGIN_ID, installDir)
        } else {
            if (!isBundledZipAvailable(MATTER_DEVICES_ZIP)) {
                return
            }

            val pluginInfo = PluginInfoBean(
                pluginId = MATTER_DEVICES_PLUGIN_ID,
                pluginName = MATTER_DEVICES_DISPLAY_NAME,
                pluginType = PluginType.RN.value,
                packageFile = MATTER_DEVICES_ZIP,
                packageUrl = ""
            )
            pluginManager.install(pluginInfo)
            // Re-reads the install dir after installing, so the stored version follows
            // project.json.
            syncVersionFromProjectJson(MATTER_DEVICES_PLUGIN_ID, pluginManager.getInstallDir(MATTER_DEVICES_PLUGIN_ID))
        }

        // Reached only after a repair or an install, never after the early returns.
        downloadTaskRepository.delete(MATTER_DEVICES_PLUGIN_ID)
    }

    companion object {
        private const val MATTER_DEVICES_PLUGIN_ID = "com.al.matter.devices"
        private const val MATTER_DEVICES_DISPLAY_NAME = "Matter devices"
        private const val MATTER_DEVICES_ZIP = "com.al.matter.devices.zip"
        private const val PLUGINS_DIR = "plugins"
        private const val PROJECT_JSON = "project.json"
        private const val KEY_VERSION = "version"
    }
}
