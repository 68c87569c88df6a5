/*
 * Declares the Room DAO for the plugin_download_task table. Two queries return Flows that emit
 * again whenever the table changes, and the suspend functions upsert one row, fetch one row by
 * plugin id, or delete rows by plugin id or all together.
 */
package com.evririo.aqaralife.plugin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface PluginDownloadTaskDao {
    /**
     * Rows are emitted newest updated_at first.
     */
    @Query("SELECT * FROM plugin_download_task ORDER BY updated_at DESC")
    @NotNull Flow<List<PluginDownloadTaskEntity>> observeAll();

    @Query("SELECT * FROM plugin_download_task WHERE plugin_id = :pluginId LIMIT 1")
    @NotNull Flow<PluginDownloadTaskEntity> observeByPluginId(@NotNull String pluginId);

    /**
     * REPLACE overwrites any row that conflicts on the primary key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable Object upsert(@NotNull PluginDownloadTaskEntity entity,
                       @NotNull Continuation<? super Unit> continuation);

    /**
     * When no row has this plugin id, nothing is deleted and no error occurs.
     */
    @Query("DELETE FROM plugin_download_task WHERE plugin_id = :pluginId")
    @Nullable Object deleteByPluginId(@NotNull String pluginId,
                                      @NotNull Continuation<? super Unit> continuation);

    /**
     * A one-shot read of the same row that observeByPluginId streams.
     */
    @Query("SELECT * FROM plugin_download_task WHERE plugin_id = :pluginId LIMIT 1")
    @Nullable Object getByPluginId(@NotNull String pluginId,
                                   @NotNull Continuation<? super PluginDownloadTaskEntity> continuation);

    @Query("DELETE FROM plugin_download_task")
    @Nullable Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
