/*
 * Room DAO for the device_plugin_choice table, where each row pairs a device id (did) with its
 * device types, plugin id and selection time. Rows can be read by one did, all at once, or by a
 * list of dids; upsert writes a row and deleteByDid removes one. Each method suspends and returns
 * its result through the continuation.
 */
package com.evririo.aqaralife.plugin.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface DevicePluginChoiceDao {

    /**
     * Yields null when no row has this did.
     */
    @Query("SELECT * FROM device_plugin_choice WHERE did = :did LIMIT 1")
    @Nullable
    Object getByDid(@NotNull String did, @NotNull Continuation<? super DevicePluginChoiceEntity> continuation);

    @Query("SELECT * FROM device_plugin_choice")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<DevicePluginChoiceEntity>> continuation);

    @Query("SELECT * FROM device_plugin_choice WHERE did IN (:dids)")
    @Nullable
    Object getByDids(@NotNull List<String> dids, @NotNull Continuation<? super List<DevicePluginChoiceEntity>> continuation);

    /**
     * Strategy 1 is Room's REPLACE, matching the INSERT OR REPLACE statement, so a conflicting
     * existing row is overwritten.
     */
    @Insert(onConflict = 1)
    @Nullable
    Object upsert(@NotNull DevicePluginChoiceEntity devicePluginChoiceEntity, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM device_plugin_choice WHERE did = :did")
    @Nullable
    Object deleteByDid(@NotNull String did, @NotNull Continuation<? super Unit> continuation);
}
