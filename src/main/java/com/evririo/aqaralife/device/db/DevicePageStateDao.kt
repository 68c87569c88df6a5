/*
 * Room queries for the device_page_state table by scope: a replacing insert, a one-shot read of
 * the scope's row, and a read that keeps emitting as the table changes.
 */
package com.evririo.aqaralife.device.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DevicePageStateDao {

    /**
     * A row that conflicts on a unique key is replaced whole, not merged with the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: DevicePageStateEntity)

    @Query("SELECT * FROM device_page_state WHERE scope = :scope LIMIT 1")
    suspend fun getByScope(scope: String): DevicePageStateEntity?

    /**
     * Emits again whenever device_page_state changes; null while the scope has no row.
     */
    @Query("SELECT * FROM device_page_state WHERE scope = :scope LIMIT 1")
    fun observeByScope(scope: String): Flow<DevicePageStateEntity?>
}
