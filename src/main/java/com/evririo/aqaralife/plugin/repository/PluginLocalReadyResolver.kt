/*
 * Works out whether a plugin is Ready, NotReady or Broken from its stored install record and the
 * files on disk. resolveLocalState returns NotReady for a missing or unsuccessful record.
 * Otherwise resolveInstallDirState checks the directory: RN plugins need project.json, and other
 * plugins need a non-empty directory. The ensure methods throw PluginLocalBrokenException for
 * Broken and return quietly for other states. The isLocalReady methods reduce the state to a
 * boolean.
 */
package com.evririo.aqaralife.plugin.repository

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import java.io.File
import java.util.Locale

object PluginLocalReadyResolver {

    fun resolveLocalState(entity: InstalledPluginEntity?): PluginLocalState {
        // A null record, or any status other than the 1 written by saveInstalledPlugin, gives
        // NotReady without touching the disk.
        entity ?: return PluginLocalState.NotReady
        if (entity.installStatus != 1) {
            return PluginLocalState.NotReady
        }
        return resolveInstallDirState(entity.pluginType, File(entity.installPath))
    }

    fun isLocalReady(entity: InstalledPluginEntity?): Boolean =
        resolveLocalState(entity) is PluginLocalState.Ready

    fun isLocalReady(bean: PluginInfoBean?, entity: InstalledPluginEntity?): Boolean {
        // Only the bean's presence is checked. None of its fields are used.
        if (bean == null) return false
        return isLocalReady(entity)
    }

    /**
     * This check is stricter than resolveInstallDirState: a project.json that is itself a
     * directory fails here but passes there.
     */
    fun isRnInstallLayoutReady(installDir: File): Boolean {
        if (!installDir.isDirectory) return false
        return File(installDir, RN_PROJECT_JSON).isFile
    }

    /**
     * 安装包根目录布局校验。
     */
    fun ensureInstallDirReady(pluginType: String, installDir: File) {
        when (val state = resolveInstallDirState(pluginType, installDir)) {
            PluginLocalState.Ready -> return
            is PluginLocalState.Broken -> throw PluginLocalBrokenException(state.reason)
            // resolveInstallDirState never returns NotReady, so this branch only keeps the when
            // exhaustive.
            PluginLocalState.NotReady -> return
        }
    }

    fun ensureLocalReady(entity: InstalledPluginEntity?) {
        when (val state = resolveLocalState(entity)) {
            PluginLocalState.Ready -> return
            is PluginLocalState.Broken -> throw PluginLocalBrokenException(state.reason)
            // A missing or unsuccessful record passes silently here, so the absence of a throw
            // does not mean the plugin is installed.
            PluginLocalState.NotReady -> return
        }
    }

    private fun resolveInstallDirState(pluginType: String, installDir: File): PluginLocalState {
        if (!installDir.exists()) {
            return PluginLocalState.Broken(PluginLocalBrokenReason.INSTALL_DIR_MISSING)
        }
        // The type is compared in lower case under Locale.ROOT, so "RN" and "Rn" both match.
        if (pluginType.lowercase(Locale.ROOT) == "rn") {
            return if (File(installDir, RN_PROJECT_JSON).exists()) {
                PluginLocalState.Ready
            } else {
                PluginLocalState.Broken(PluginLocalBrokenReason.RN_PROJECT_JSON_MISSING)
            }
        }
        // listFiles gives null for a non-directory or on an I/O error, and == true maps that null
        // to INSTALL_DIR_EMPTY.
        if (installDir.isDirectory && installDir.listFiles()?.isNotEmpty() == true) {
            return PluginLocalState.Ready
        }
        return PluginLocalState.Broken(PluginLocalBrokenReason.INSTALL_DIR_EMPTY)
    }

    private const val RN_PROJECT_JSON = "project.json"
}
