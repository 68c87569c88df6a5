/*
 * Room DAO contract for the plugin_sync_state table, where rows are looked up by a scope string
 * such as PluginSyncScope.DEVICE_PLUGIN_MAPPING. Each method is a suspend function seen from Java:
 * the trailing Continuation receives the result, and the Object return carries that result or a
 * suspension marker.
 */
package com.evririo.aqaralife.plugin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface PluginSyncStateDao {
    /**
     * LIMIT 1 returns at most one row, and the nullable result means a scope with no saved state
     * resolves to null.
     */
    @Query("SELECT * FROM plugin_sync_state WHERE scope = :scope LIMIT 1")
    @Nullable
    Object getByScope(@NotNull String scope, @NotNull Continuation<? super PluginSyncStateEntity> continuation);

    @Insert(onConflict = 1)
    @Nullable
    Object upsert(@NotNull PluginSyncStateEntity pluginSyncStateEntity, @NotNull Continuation<? super Unit> continuation);

    /**
     * Clears every scope at once; there is no per-scope delete.
     */
    @Query("DELETE FROM plugin_sync_state")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);
}
