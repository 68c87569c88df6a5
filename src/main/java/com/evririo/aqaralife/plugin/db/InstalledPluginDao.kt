/*
 * Declares Room queries over plugin_install. Observed reads return Flows that emit again as the
 * table changes, while one-shot lookups, upserts and deletes are suspend calls. Most reads filter
 * on install_status, defaulting to 1, so rows with any other status stay hidden from them.
 */
package com.evririo.aqaralife.plugin.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 插件安装信息 DAO。
 */
@Dao
interface InstalledPluginDao {

    @Query("SELECT * FROM plugin_install WHERE install_status = :readyStatus ORDER BY updated_at DESC")
    fun getAll(readyStatus: Int = 1): Flow<List<InstalledPluginEntity>>

    @Query("SELECT * FROM plugin_install WHERE plugin_type = :type AND install_status = :readyStatus ORDER BY updated_at DESC")
    fun getByType(type: String, readyStatus: Int = 1): Flow<List<InstalledPluginEntity>>

    @Query("SELECT * FROM plugin_install WHERE plugin_id = :pluginId AND install_status = :readyStatus LIMIT 1")
    fun observeByPluginId(pluginId: String, readyStatus: Int = 1): Flow<InstalledPluginEntity?>

    /**
     * Unlike the observed queries, this ignores install_status and returns the row whatever its
     * status, or null when none matches.
     */
    @Query("SELECT * FROM plugin_install WHERE plugin_id = :pluginId LIMIT 1")
    suspend fun getByPluginId(pluginId: String): InstalledPluginEntity?

    @Query("SELECT EXISTS(SELECT 1 FROM plugin_install WHERE plugin_id = :pluginId AND install_status = :readyStatus)")
    suspend fun isReady(pluginId: String, readyStatus: Int = 1): Boolean

    /**
     * REPLACE deletes any existing row with the same plugin_id, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(entity: InstalledPluginEntity)

    @Query("DELETE FROM plugin_install WHERE plugin_id = :pluginId")
    suspend fun deleteByPluginId(pluginId: String)
}
