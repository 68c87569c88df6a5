/*
 * Stores one download task record per plugin id through a DAO that is opened lazily, and decides
 * how a new download of a plugin version should begin. The getters, observers, upsert and delete
 * methods hand plugin ids and entities straight to the DAO. resolveResumeTask compares the stored
 * task with the requested version and with the temp file on disk. It returns FreshStart,
 * RestartWithExisting, Completed or Resume, and a Resume decision carries the byte offset to
 * continue from.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.bean.PluginInfoBean
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskDao
import com.evririo.aqaralife.plugin.db.PluginDownloadTaskEntity
import java.io.File
import kotlinx.coroutines.flow.Flow

class PluginDownloadTaskRepository(context: Context) : BaseModel() {

    /**
     * The DAO is built on first use, so creating the repository does not open the database.
     */
    private val dao: PluginDownloadTaskDao by lazy {
        PluginDeviceDatabase.getInstance(context).pluginDownloadTaskDao()
    }

    suspend fun getTask(pluginId: String): PluginDownloadTaskEntity? = dao.getByPluginId(pluginId)

    fun observeTask(pluginId: String): Flow<PluginDownloadTaskEntity?> = dao.observeByPluginId(pluginId)

    fun observeTasks(): Flow<List<PluginDownloadTaskEntity>> = dao.observeAll()

    suspend fun upsert(task: PluginDownloadTaskEntity) {
        dao.upsert(task)
    }

    suspend fun delete(pluginId: String) {
        dao.deleteByPluginId(pluginId)
    }

    suspend fun resolveResumeTask(
        versionBean: PluginInfoBean,
        resolvedVersion: String,
        tempFile: File
    ): ResumeTaskDecision {
        // With no stored task for this plugin id there is nothing to resume.
        val existing = getTask(versionBean.pluginId) ?: return ResumeTaskDecision.FreshStart

        // The stored partial bytes belong to another version or version id, so they cannot be
        // reused.
        if (existing.version != versionBean.version || existing.versionId != versionBean.versionId) {
            return ResumeTaskDecision.RestartWithExisting(existing)
        }
        if (existing.tempFilePath != tempFile.absolutePath) {
            return ResumeTaskDecision.RestartWithExisting(existing)
        }
        if (!tempFile.exists()) {
            return ResumeTaskDecision.RestartWithExisting(existing)
        }
        // A negative count, or a file shorter than the recorded bytes, makes the record
        // unreliable. For example, 500 recorded bytes against a 300-byte file leads to a restart.
        if (existing.downloadedBytes < 0 || tempFile.length() < existing.downloadedBytes) {
            return ResumeTaskDecision.RestartWithExisting(existing)
        }
        // The task counts as done only when the total is known, the recorded bytes reach it, and
        // the file length equals the total exactly.
        if (existing.totalBytes > 0 &&
            existing.downloadedBytes >= existing.totalBytes &&
            tempFile.length() == existing.totalBytes
        ) {
            return ResumeTaskDecision.Completed(existing)
        }
        // A task with status 3 whose file already has the full total length also counts as done,
        // even if downloadedBytes is below the total.
        if (existing.status == 3 &&
            existing.totalBytes > 0 &&
            tempFile.length() == existing.totalBytes
        ) {
            return ResumeTaskDecision.Completed(existing)
        }
        // Past the checks above, the file is at least downloadedBytes long, so the offset equals
        // downloadedBytes. For example, 400 recorded bytes and a 450-byte file resume at 400.
        return ResumeTaskDecision.Resume(existing, minOf(existing.downloadedBytes, tempFile.length()))
    }
}
