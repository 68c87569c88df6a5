/*
 * Installs a downloaded plugin package by building it in a sibling staging directory. The staging
 * copy replaces the install directory only after its layout is normalized and checked. A zip is
 * unpacked, a non-zip RN package becomes index.bundle, and anything else fails.
 */
package com.evririo.aqaralife.plugin.manager

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.bean.PluginType
import com.evririo.aqaralife.plugin.repository.PluginLocalReadyResolver

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PluginManager.installDownloadedPackage(
    targetDir: File,
    packageFile: File,
    plugin: PluginInfoBean
) = withContext(Dispatchers.IO) {
    // 先安装到同级的临时目录，全部就绪后再替换正式安装目录
    val stagingDir = File(targetDir.parentFile, ".${targetDir.name}.staging")
    // For targetDir plugins/abc the staging directory is plugins/.abc.staging. It is cleared first
    // so leftovers from an interrupted attempt cannot mix in.
    stagingDir.deleteRecursively()
    stagingDir.mkdirs()

    try {
        if (isZipArchive(packageFile)) {
            installArchivePackage(packageFile, stagingDir)
        } else if (PluginType.fromValue(plugin.pluginType) == PluginType.RN) {
            copyBundle(packageFile, File(stagingDir, "index.bundle"))
        } else {
            throw IllegalStateException("UNSUPPORTED_PACKAGE_LAYOUT")
        }
        normalizeInstalledLayout(stagingDir)
        PluginLocalReadyResolver.ensureInstallDirReady(plugin.pluginType, stagingDir)
        replaceInstallDir(stagingDir, targetDir)
    } catch (e: Exception) {
        // On failure the staging copy is removed and the exception is passed on.
        stagingDir.deleteRecursively()
        throw e
    }
}
