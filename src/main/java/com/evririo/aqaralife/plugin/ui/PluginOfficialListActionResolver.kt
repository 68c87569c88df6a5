/*
 * Turns an official plugin's installed record, download task and install state into the smaller
 * list action state. It does this by resolving the detail page's PluginDetailActionState and
 * translating the result. Each detail state has exactly one list counterpart, and version strings
 * and progress percent are copied unchanged.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState

/**
 * 将官方插件的安装/下载状态解析为列表操作态。
 */
object PluginOfficialListActionResolver {

    fun resolve(
        plugin: PluginInfoBean,
        installedEntity: InstalledPluginEntity?,
        taskEntity: PluginDownloadTaskEntity?,
        installState: PluginInstallState?
    ): PluginOfficialListActionState {
        // Apply maps to Downloaded, so a plugin with an applicable version shows the downloaded
        // mark instead of a button.
        return when (val detailState = PluginDetailActionResolver.resolve(plugin, installedEntity, taskEntity, installState)) {
            is PluginDetailActionState.Apply ->
                PluginOfficialListActionState.Downloaded

            is PluginDetailActionState.Get ->
                PluginOfficialListActionState.Get

            is PluginDetailActionState.Update ->
                PluginOfficialListActionState.Update(
                    currentVersion = detailState.currentVersion,
                    latestVersion = detailState.latestVersion
                )

            is PluginDetailActionState.Downloading ->
                PluginOfficialListActionState.Downloading(detailState.progressPercent)

            is PluginDetailActionState.Paused ->
                PluginOfficialListActionState.Paused(detailState.progressPercent)

            // Verifying and Extracting are matched as single objects rather than by type, and they
            // map to list objects that carry no data.
            PluginDetailActionState.Verifying ->
                PluginOfficialListActionState.Verifying

            PluginDetailActionState.Extracting ->
                PluginOfficialListActionState.Extracting
        }
    }
}
