/*
 * Reads and streams installed-plugin records through a lazily opened DAO. It writes each record
 * with an install status that depends on the save method: 1 with an empty error on success, or 2
 * with the given reason on failure. Both save paths go through insertOrReplace.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import com.drabevan.arms.base.viewmodel.BaseModel
import com.evririo.aqaralife.plugin.db.InstalledPluginDao
import com.evririo.aqaralife.plugin.db.InstalledPluginEntity
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase
import kotlinx.coroutines.flow.Flow

/**
 * 已安装插件仓库。
 */
class PluginInstallRepository(context: Context) : BaseModel() {

    private val dao: InstalledPluginDao by lazy {
        PluginDeviceDatabase.getInstance(context).installedPluginDao()
    }

    fun getInstalledPlugins(): Flow<List<InstalledPluginEntity>> = dao.getAll()

    suspend fun getPlugin(pluginId: String): InstalledPluginEntity? = dao.getByPluginId(pluginId)

    fun observeInstalledPlugin(pluginId: String): Flow<InstalledPluginEntity?> = dao.observeByPluginId(pluginId)

    /**
     * The answer comes from the DAO query alone. The install directory on disk is not checked
     * here.
     */
    suspend fun isPluginInstalled(pluginId: String): Boolean = dao.isReady(pluginId)

    suspend fun saveInstalledPlugin(entity: InstalledPluginEntity) {
        // copy leaves the caller's entity unchanged. Status 1 is the only value
        // PluginLocalReadyResolver treats as possibly ready.
        dao.insertOrReplace(
            entity.copy(
                installStatus = 1,
                lastError = ""
            )
        )
    }

    suspend fun saveInstallFailed(entity: InstalledPluginEntity, reason: String) {
        // PluginLocalReadyResolver reports a record with status 2 as NotReady.
        dao.insertOrReplace(
            entity.copy(
                installStatus = 2,
                lastError = reason
            )
        )
    }

    suspend fun removeInstalledPlugin(pluginId: String) {
        dao.deleteByPluginId(pluginId)
    }
}
