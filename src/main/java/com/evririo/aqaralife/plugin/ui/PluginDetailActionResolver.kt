/*
 * Picks the one bottom action for the plugin detail screen from the remote info, the installed
 * record, the persisted download task and the live install state. resolve checks these in a fixed
 * order and returns the first match: live state, then the persisted task, then local readiness.
 * Version checks use versionId when both sides have a positive one, and compare the version
 * strings otherwise. The object holds no state.
 */
package com.evririo.aqaralife.plugin.ui

import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import com.evririo.aqaralife.plugin.manager.PluginInstallState
import com.evririo.aqaralife.plugin.repository.PluginLocalReadyResolver
import java.io.File

/**
 * 详情页动作态判定。
 *
 * 1. 下载 / 暂停 / 校验 / 解压状态优先级最高，其次是持久化的下载任务；
 * 2. 已本地可运行时，默认显示 Apply，而不是 Get；
 * 3. 本地可运行且远端版本更新时，显示 Update。
 */
object PluginDetailActionResolver {

    /**
     * resolve uses this to choose between the Apply/Update branch and the final Get.
     */
    fun isLocalReady(
        bean: PluginInfoBean?,
        entity: InstalledPluginEntity?
    ): Boolean {
        return PluginLocalReadyResolver.isLocalReady(bean, entity)
    }

    fun needsUpdate(
        bean: PluginInfoBean?,
        entity: InstalledPluginEntity?
    ): Boolean {
        // If either side is null, there is no update. Example: a remote versionId of 12 against an
        // installed 10 gives true. If either id is 0 or less, the names are compared instead.
        if (bean == null || entity == null) return false
        return if (bean.versionId > 0L && entity.versionId > 0L) {
            bean.versionId > entity.versionId
        } else {
            compareVersionNames(bean.version, entity.version) > 0
        }
    }

    fun resolve(
        bean: PluginInfoBean?,
        entity: InstalledPluginEntity?,
        downloadEntity: PluginDownloadTaskEntity?,
        state: PluginInstallState?
    ): PluginDetailActionState {
        // Without remote info no other input is looked at, so the result is Get even when a
        // download or a local install exists.
        if (bean == null) {
            return PluginDetailActionState.Get
        }
        // A live Downloading, Paused, Verifying or Extracting state wins over everything else. Any
        // other state, null included, falls through.
        when (state) {
            is PluginInstallState.Downloading -> {
                return PluginDetailActionState.Downloading(
                    downloadedBytes = state.downloadedBytes,
                    totalBytes = state.totalBytes
                )
            }
            is PluginInstallState.Paused -> {
                return PluginDetailActionState.Paused(
                    downloadedBytes = state.downloadedBytes,
                    totalBytes = state.totalBytes
                )
            }
            is PluginInstallState.Verifying -> {
                return PluginDetailActionState.Verifying
            }
            is PluginInstallState.Extracting -> {
                return PluginDetailActionState.Extracting
            }
            else -> Unit
        }

        // A matching persisted task may return Paused or Get here, and then the local readiness
        // check below is skipped.
        resolvePersistedDownload(bean, downloadEntity)?.let { return it }

        if (isLocalReady(bean, entity)) {
            // Empty when entity is null.
            val currentVersion = entity?.version.orEmpty()
            return if (needsUpdate(bean, entity)) {
                PluginDetailActionState.Update(
                    currentVersion = currentVersion,
                    latestVersion = bean.version
                )
            } else {
                PluginDetailActionState.Apply
            }
        }

        // 本地不可运行时统一走 Get 主动作。
        // Update 只用于“本地可用但远端版本更高”的真实升级场景。
        return PluginDetailActionState.Get
    }

    private fun resolvePersistedDownload(
        bean: PluginInfoBean,
        entity: PluginDownloadTaskEntity?
    ): PluginDetailActionState? {
        if (entity == null) return null
        // A task for another version is ignored, so an old partial download never shows as Paused.
        if (!isSameDownloadVersion(bean, entity)) return null
        val tempFile = File(entity.tempFilePath)
        val hasTemp = tempFile.exists() && tempFile.length() > 0L
        // The smaller of the stored count and the temp file length is used, so progress never
        // exceeds what is on disk. Example: stored 500 with a 300-byte file gives 300. Without a
        // non-empty temp file, the stored count is used unchanged.
        val downloadedBytes = minOf(entity.downloadedBytes, tempFile.length().takeIf { hasTemp } ?: entity.downloadedBytes)
        // 按持久化任务的状态码映射动作态，其余状态不参与判定
        return when (entity.status) {
            1 -> {
                PluginDetailActionState.Paused(downloadedBytes, entity.totalBytes)
            }
            2 -> {
                // Status 2 gives Paused only while the temp file still has bytes, and Get
                // otherwise.
                if (hasTemp) {
                    PluginDetailActionState.Paused(downloadedBytes, entity.totalBytes)
                } else {
                    PluginDetailActionState.Get
                }
            }
            4 -> {
                PluginDetailActionState.Paused(downloadedBytes, entity.totalBytes)
            }
            else -> null
        }
    }

    private fun isSameDownloadVersion(
        bean: PluginInfoBean,
        entity: PluginDownloadTaskEntity
    ): Boolean {
        return if (bean.versionId > 0L && entity.versionId > 0L) {
            bean.versionId == entity.versionId
        } else {
            bean.version == entity.version
        }
    }

    /**
     * Compares the split parts index by index. A missing or non-integer part counts as 0, and the
     * method returns at the first difference. Example: ["1","2"] against ["1"] compares 2 with 0,
     * so the result is positive.
     */
    private fun compareVersionNames(versionA: String, versionB: String): Int {
        val aParts = versionA.removePrefix("").split(*charArrayOf())
        val bParts = versionB.removePrefix("").split(*charArrayOf())
        val size = maxOf(aParts.size, bParts.size)
        repeat(size) { index ->
            val aValue = aParts.getOrNull(index)?.toIntOrNull() ?: 0
            val bValue = bParts.getOrNull(index)?.toIntOrNull() ?: 0
            if (aValue != bValue) {
                return aValue.compareTo(bValue)
            }
        }
        return 0
    }
}
