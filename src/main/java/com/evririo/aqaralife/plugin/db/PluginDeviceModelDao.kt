/*
 * Room data access for the plugin_device_model table: bulk writes overwrite rows with a matching
 * key, and lookups by device model return the highest priority first, with ties going to the
 * newest updated_at.
 */
package com.evririo.aqaralife.plugin.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PluginDeviceModelDao {

    /**
     * A row whose device_model and plugin_id pair is already stored replaces the old row instead
     * of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(rows: List<PluginDeviceModelEntity>)

    @Query("SELECT * FROM plugin_device_model WHERE device_model = :deviceModel ORDER BY priority DESC, updated_at DESC")
    suspend fun getByDeviceModel(deviceModel: String): List<PluginDeviceModelEntity>

    @Query("SELECT * FROM plugin_device_model WHERE device_model = :deviceModel AND plugin_id = :pluginId LIMIT 1")
    suspend fun getByDeviceModelAndPluginId(deviceModel: String, pluginId: String): PluginDeviceModelEntity?

    @Query("SELECT * FROM plugin_device_model WHERE device_model = :deviceModel AND is_official = 1 ORDER BY priority DESC, updated_at DESC LIMIT 1")
    suspend fun getOfficialByDeviceModel(deviceModel: String): PluginDeviceModelEntity?

    @Query("DELETE FROM plugin_device_model")
    suspend fun deleteAll()

    /**
     * The delete and insert run in one transaction, so a failed insert rolls back the delete; an
     * empty list simply leaves the table cleared.
     */
    @Transaction
    suspend fun replaceAll(rows: List<PluginDeviceModelEntity>) {
        deleteAll()
        if (rows.isNotEmpty()) {
            upsertAll(rows)
        }
    }
}
