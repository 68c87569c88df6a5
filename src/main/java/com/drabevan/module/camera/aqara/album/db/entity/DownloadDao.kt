package com.drabevan.module.camera.aqara.album.db.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

/**
 * Inserts use REPLACE: a task with an existing taskId overwrites that row, while taskId 0 always
 * gets a new id.
 */
@Dao
interface DownloadDao {
    /**
     * Insert a single task.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTask(task: DownloadTask)

    /**
     * Insert a list of tasks.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTasks(tasks: List<DownloadTask>)

    /**
     * Update a single task.
     */
    @Update
    suspend fun updateTask(task: DownloadTask)

    /**
     * Update a list of tasks.
     */
    @Update
    suspend fun updateTasks(tasks: List<DownloadTask>)

    /**
     * Insert tasks and return the task count.
     */
    @Transaction
    suspend fun insertAndFetch(did: String, tasks: List<DownloadTask>): Int {
        // Runs in one transaction, so the count includes these rows. It is the camera's total, not
        // the number inserted: 3 stored plus 2 new gives 5.
        insertTasks(tasks)
        return getTotalTaskCount(did)
    }

    /**
     * Get all tasks for a camera.
     */
    @Query("SELECT * FROM download_task WHERE cameraDid = :did ORDER BY rowid")
    suspend fun getAllTasks(did: String): List<DownloadTask>

    /**
     * Get the currently downloading task.
     */
    @Query("SELECT * FROM download_task WHERE cameraDid=:did AND status = 1 ORDER BY rowid  LIMIT 1")
    suspend fun getCurrentDownloadingTask(did: String): DownloadTask?

    @Query("DELETE FROM download_task WHERE cameraDid=:did")
    suspend fun deleteAllTasks(did: String): Unit

    /**
     * timeStamp is not unique, so this removes every task of the camera with that timestamp.
     */
    @Query("DELETE FROM download_task WHERE cameraDid=:did AND timeStamp =:timestamp")
    suspend fun deleteTask(did: String, timestamp: Long): Unit

    /**
     * Get a single task.
     */
    @Query("SELECT * FROM download_task WHERE cameraDid=:did AND timeStamp =:timestamp")
    suspend fun getTask(did: String, timestamp: Long): DownloadTask?

    /**
     * Get total task count.
     */
    @Query("SELECT COUNT(*) FROM download_task WHERE cameraDid=:did")
    suspend fun getTotalTaskCount(did: String): Int

}
