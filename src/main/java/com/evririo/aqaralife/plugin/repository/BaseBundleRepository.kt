/*
 * Keeps the base bundle for the Android plugin installed and up to date. ensureBaseBundleReady
 * first seeds it from a zip in the app assets when the install layout is not ready. It then reads
 * the local version from project.json and fetches the plugin detail from PluginRepository. If the
 * local copy is missing, unversioned or older, it asks for a download URL and installs through
 * PluginManager into the shared install directory.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginResponse
import com.evririo.aqaralife.plugin.bean.PluginType
import com.evririo.aqaralife.plugin.manager.PluginManager
import java.io.File
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject
import kotlin.io.readText

class BaseBundleRepository(context: Context) : BaseModel() {

    private val appContext = context.applicationContext
    /**
     * Both dependencies are lazy, so nothing is created until a method first needs it.
     */
    private val pluginRepository by lazy { PluginRepository(appContext) }
    private val pluginManager by lazy { PluginManager.getInstance(appContext) }

    fun readLocalBaseBundleVersion(): String? =
        readLocalBaseBundleVersion(pluginManager.getInstallDir(BASE_PLUGIN_ID, BASE_BUNDLE_INSTALL_DIR))

    private fun readLocalBaseBundleVersion(installDir: File): String? {
        val projectFile = File(installDir, PROJECT_JSON_FILE_NAME)
        // Gives null for a missing directory or file, unreadable JSON, or a blank or absent
        // version, since optString returns an empty string.
        if (!installDir.isDirectory || !projectFile.isFile) return null
        return runCatching {
            JSONObject(projectFile.readText()).optString(KEY_VERSION).takeIf { it.isNotBlank() }
        }.getOrNull()
    }

    // Missing or non-numeric parts count as 0.
    private fun compareVersionNames(local: String, remote: String): Int {
        val localParts = local.removePrefix("").split(*charArrayOf())
        val remoteParts = remote.removePrefix("").split(*charArrayOf())
        val max = maxOf(localParts.size, remoteParts.size)
        for (i in 0 until max) {
            val l = localParts.getOrNull(i)?.toIntOrNull() ?: 0
            val r = remoteParts.getOrNull(i)?.toIntOrNull() ?: 0
            // The first unequal pair decides the result: parts [1,2] against [1,2,3] compare 0
            // with 3 at the third place and return a negative value.
            if (l != r) return l.compareTo(r)
        }
        return 0
    }

    private fun isBundledPluginAssetAvailable(assetZipName: String): Boolean =
        runCatching {
            // The stream is opened only to prove the asset exists and is closed at once; any
            // exception gives false.
            appContext.assets.open("$PLUGINS_ASSET_DIR/$assetZipName").use { true }
        }.getOrDefault(false)

    private suspend fun loadBasePluginDetail(): PluginInfoBean? {
        var result: PluginInfoBean? = null
        // Errors are swallowed, and the last Success wins, so the result is null when no Success
        // is emitted.
        pluginRepository.getPluginDetail(BASE_PLUGIN_ID)
            .catch { }
            .collectLatest { state ->
                if (state is PluginResponse.Success) {
                    result = state.data
                }
            }
        return result
    }

    private suspend fun resolveBaseBundleDownloadUrl(bean: PluginInfoBean): String {
        var url = ""
        // A versionId of zero or less becomes null.
        val versionId = bean.versionId.takeIf { it > 0L }
        pluginRepository.getDownloadUrl(bean.pluginId, versionId)
            .catch { }
            .collectLatest { state ->
                if (state is PluginResponse.Success) {
                    // An empty URL is returned when no Success arrives; ensureBaseBundleReady
                    // stops on that.
                    url = state.data
                }
            }
        return url
    }

    private suspend fun seedBundledBaseFromAssetsIfAvailable() {
        if (!isBundledPluginAssetAvailable(BUNDLED_BASE_ANDROID_ZIP)) return
        // The package file names the bundled asset zip and the package URL is left empty.
        pluginManager.install(
            PluginInfoBean(
                pluginId = BASE_PLUGIN_ID,
                pluginName = BUNDLED_BASE_DISPLAY_NAME,
                pluginType = PluginType.RN.value,
                packageFile = BUNDLED_BASE_ANDROID_ZIP,
                packageUrl = "",
            ),
            BASE_BUNDLE_INSTALL_DIR,
        )
    }

    private fun shouldDownloadBaseBundle(
        installDir: File,
        localVersion: String?,
        remoteVersion: String?,
    ): Boolean {
        // The checks run in order: a missing directory or blank local version forces a download,
        // and a blank remote version never does. Otherwise a download happens only when the local
        // version is older, so local [1,2] against remote [1,3] compares to -1 and downloads.
        if (!installDir.exists()) return true
        if (localVersion.isNullOrBlank()) return true
        if (remoteVersion.isNullOrBlank()) return false
        return compareVersionNames(localVersion, remoteVersion) < 0
    }

    suspend fun ensureBaseBundleReady() {
        var installDir = pluginManager.getInstallDir(BASE_PLUGIN_ID, BASE_BUNDLE_INSTALL_DIR)
        if (!PluginLocalReadyResolver.isRnInstallLayoutReady(installDir)) {
            seedBundledBaseFromAssetsIfAvailable()
            // The directory is looked up again after seeding, so the version read uses the
            // manager's current path.
            installDir = pluginManager.getInstallDir(BASE_PLUGIN_ID, BASE_BUNDLE_INSTALL_DIR)
        }
        val localVersion = readLocalBaseBundleVersion(installDir)
        // Without remote detail nothing is downloaded, even if the bundle is absent locally.
        val bean = loadBasePluginDetail() ?: return
        if (!shouldDownloadBaseBundle(installDir, localVersion, bean.version)) return
        val url = resolveBaseBundleDownloadUrl(bean)
        if (url.isBlank()) return
        pluginManager.install(bean.copy(packageUrl = url), BASE_BUNDLE_INSTALL_DIR)
    }

    companion object {
        const val BASE_PLUGIN_ID = "com.al.base.android"
        const val BASE_PLUGIN_ID_IOS = ""
        const val BASE_BUNDLE_INSTALL_DIR = "android_base"
        const val PROJECT_JSON_FILE_NAME = "project.json"
        const val KEY_VERSION = "version"

        private const val PLUGINS_ASSET_DIR = "plugins"
        private const val BUNDLED_BASE_ANDROID_ZIP = "com.al.base.android.zip"
        private const val BUNDLED_BASE_DISPLAY_NAME = "Base bundle"
    }
}
