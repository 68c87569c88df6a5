/*
 * Room queries for the device_remote_key table by scope: a replacing insert, a one-shot read of
 * the scope's row, and a delete of every row with that scope.
 */
package com.evririo.aqaralife.device.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DeviceRemoteKeyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: DeviceRemoteKeyEntity)

    @Query("SELECT * FROM device_remote_key WHERE scope = :scope LIMIT 1")
    suspend fun getByScope(scope: String): DeviceRemoteKeyEntity?

    @Query("DELETE FROM device_remote_key WHERE scope = :scope")
    suspend fun deleteByScope(scope: String)
}
