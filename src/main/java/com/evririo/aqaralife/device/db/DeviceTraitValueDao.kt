package com.evririo.aqaralife.device.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DeviceTraitValueDao {

    /**
     * The composite key (device, endpoint, function, trait) keeps one value per trait; a newer
     * value replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<DeviceTraitValueEntity>)

    /**
     * Removes the values of devices whose snapshot no longer exists.
     */
    @Query(
        """
        DELETE FROM device_trait_value
        WHERE device_id NOT IN (SELECT device_id FROM device_snapshot)
        """
    )
    suspend fun deleteOrphans()
}
