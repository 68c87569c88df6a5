/*
 * Room DAO for cached panels keyed by data_id. An insert replaces any row with the same id, and
 * getList2 reads one row synchronously on the calling thread.
 */
package com.drabevan.module.homeconfiguration.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HomePanelDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HomePanelDBEntity)

    @Query("SELECT * FROM db_panel WHERE data_id = (:id)")
    fun getList2(id: String): HomePanelDBEntity
}
