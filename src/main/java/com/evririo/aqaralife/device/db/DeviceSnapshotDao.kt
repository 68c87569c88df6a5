/*
 * Room data access for the device_snapshot table. Most reads, the count and one delete take an
 * optional spaceId: null or empty selects every row, and any other value selects rows whose
 * space_id or parent_space_id equals it. Because pagingSource, countByScope and deleteByScope
 * share that filter, a count or delete of a scope covers exactly the rows a paged list of it
 * shows.
 */
package com.evririo.aqaralife.device.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface DeviceSnapshotDao {

    /**
     * A row whose device_id already exists is replaced by the new one instead of failing the
     * batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<DeviceSnapshotEntity>)

    @Query(
        """
        SELECT * FROM device_snapshot
        WHERE (:spaceId IS NULL OR :spaceId = '' OR space_id = :spaceId OR parent_space_id = :spaceId)
        ORDER BY updated_at DESC, create_time ASC
        """
    )
    /**
     * Transaction keeps each snapshot and its separately loaded definition and trait rows from one
     * database state.
     */
    @Transaction
    suspend fun getSnapshotsWithRelations(spaceId: String? = null): List<DeviceSnapshotWithRelations>

    // Snapshots without a space name are listed last
    @Query(
        """
        SELECT * FROM device_snapshot
        WHERE (:spaceId IS NULL OR :spaceId = '' OR space_id = :spaceId OR parent_space_id = :spaceId)
        ORDER BY
            CASE WHEN space_name IS NULL OR space_name = '' THEN 1 ELSE 0 END,
            space_name COLLATE NOCASE ASC,
            device_name COLLATE NOCASE ASC,
            create_time ASC,
            device_id ASC
        """
    )
    /**
     * device_id ends the sort so rows tied on name and time keep a fixed order across pages.
     */
    @Transaction
    fun pagingSource(spaceId: String?): PagingSource<Int, DeviceSnapshotEntity>

    @Query(
        """
        SELECT COUNT(*) FROM device_snapshot
        WHERE (:spaceId IS NULL OR :spaceId = '' OR space_id = :spaceId OR parent_space_id = :spaceId)
        """
    )
    suspend fun countByScope(spaceId: String?): Int

    @Query("SELECT * FROM device_snapshot WHERE space_id = :spaceId ORDER BY updated_at DESC, create_time ASC")
    suspend fun getBySpaceId(spaceId: String): List<DeviceSnapshotEntity>

    @Query("SELECT * FROM device_snapshot ORDER BY updated_at DESC, create_time ASC")
    suspend fun getAll(): List<DeviceSnapshotEntity>

    @Query("DELETE FROM device_snapshot")
    suspend fun deleteAll()

    @Query(
        """
        DELETE FROM device_snapshot
        WHERE (:spaceId IS NULL OR :spaceId = '' OR space_id = :spaceId OR parent_space_id = :spaceId)
        """
    )
    /**
     * With null or empty spaceId this removes every row, like deleteAll.
     */
    suspend fun deleteByScope(spaceId: String?)
}
