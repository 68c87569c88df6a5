/*
 * Replaces the local table that maps device models to plugins with a fresh snapshot, fetched from
 * an injected function or from the plugin API. syncLatestMappings fetches once and returns a
 * failure result on error without touching storage. On success it flattens each mapping into one
 * row per usable model. Inside one Room transaction it then clears the table, writes the rows and
 * records a sync-state entry holding the base version and time. The database and DAOs are created
 * lazily from the application context on first use, so building the repository opens nothing.
 */
package com.evririo.aqaralife.plugin.repository

import android.content.Context
import androidx.room.withTransaction
import com.drabevan.arms.base.viewmodel.BaseModel
import com.drabevan.arms.base.viewmodel.api
import com.evririo.aqaralife.plugin.api.PluginApi
import com.evririo.aqaralife.plugin.bean.PluginDeviceMappingDto
import com.evririo.aqaralife.plugin.db.PluginDeviceDatabase
import com.evririo.aqaralife.plugin.db.PluginDeviceModelDao
import com.evririo.aqaralife.plugin.db.PluginDeviceModelEntity
import com.evririo.aqaralife.plugin.db.PluginSyncStateDao
import com.evririo.aqaralife.plugin.db.PluginSyncStateEntity

class PluginMappingSyncRepository(
    context: Context,
    private val fetchMappings: (suspend (String?) -> MappingFetchResult?)? = null
) : BaseModel() {
    private val database by lazy { PluginDeviceDatabase.getInstance(context.applicationContext) }
    private val mappingDao by lazy { database.pluginDeviceModelDao() }
    private val syncStateDao by lazy { database.pluginSyncStateDao() }
    private val service by lazy { api(PluginApi::class.java) }

    suspend fun syncLatestMappings(baseVersion: String?): SyncMappingsResult {
        // Falls back to the remote API when no fetcher is set or it yields nothing.
        val result = fetchMappings?.invoke(baseVersion) ?: remoteFetch(baseVersion)
        // On error the stored mappings stay as they were, and a null or blank message is replaced
        // by a fixed default text.
        if (result.isError) {
            return SyncMappingsResult(
                success = false,
                errorMessage = result.message.orEmpty().ifBlank { "load device plugin mapping failed" }
            )
        }

        // A single timestamp is shared by every row and the sync-state record, so they can be
        // matched later.
        val updatedAt = System.currentTimeMillis()
        // A mapping with a blank bundleId yields nothing, and blank model names are dropped, so
        // models ["a", "", "b"] give two rows.
        val entities = result.data.flatMap { it.toEntities(updatedAt) }

        // Running these steps in one transaction means a throw rolls back the delete, and readers
        // never see an emptied table without its new rows.
        database.withTransaction {
            // Clearing first removes models absent from the new snapshot, and an empty response
            // still records a sync.
            mappingDao.deleteAll()
            if (entities.isNotEmpty()) {
                mappingDao.upsertAll(entities)
            }
            syncStateDao.upsert(
                PluginSyncStateEntity(
                    scope = "device_plugin_mapping",
                    baseVersion = baseVersion.orEmpty(),
                    syncedAt = updatedAt
                )
            )
        }

        // updatedCount counts model rows, not mappings.
        return SyncMappingsResult(
            success = true,
            updatedCount = entities.size
        )
    }

    /**
     * Copies the error flag and data, turning a null message into an empty string.
     */
    private suspend fun remoteFetch(baseVersion: String?): MappingFetchResult {
        return service.getLatestDevicePluginMappings(baseVersion).let { response ->
            MappingFetchResult(
                isError = response.isError,
                message = response.message.orEmpty(),
                data = response.data
            )
        }
    }

    /**
     * Missing fields get defaults: pluginType 1, appType 0, upgradeType 0, text fields empty.
     */
    private fun PluginDeviceMappingDto.toEntities(updatedAt: Long): List<PluginDeviceModelEntity> {
        val bundle = bundleId.orEmpty()
        if (bundle.isBlank()) return emptyList()
        return models.orEmpty()
            .filter { it.isNotBlank() }
            .map { model ->
                PluginDeviceModelEntity(
                    deviceModel = model,
                    pluginId = bundle,
                    pluginType = pluginType ?: 1,
                    appType = appType ?: 0,
                    label = label.orEmpty(),
                    pluginVersion = plugin?.pluginVersion.orEmpty(),
                    upgradeType = plugin?.upgradeType ?: 0,
                    downloadUrl = plugin?.url.orEmpty(),
                    description = plugin?.description.orEmpty(),
                    updatedAt = updatedAt
                )
            }
    }
}
