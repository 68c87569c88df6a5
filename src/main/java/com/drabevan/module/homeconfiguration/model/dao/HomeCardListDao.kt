/*
 * Room DAO for the cached card lists, which hold one row for each type, positionId and category.
 */
package com.drabevan.module.homeconfiguration.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface HomeCardListDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: HomeCardDaoEntity)

    /**
     * The Flowable re-runs the query whenever db_card_list changes, while getListByType2 reads
     * once on the calling thread. Both match on type and positionId only, so when several
     * categories exist only the first row returned is used.
     */
    @Query("SELECT * FROM db_card_list WHERE type = (:types) AND positionId = (:positionId)")
    fun getListByType(types: String, positionId: String): Flowable<HomeCardDaoEntity>

    @Query("SELECT * FROM db_card_list WHERE type = (:types) AND positionId = (:positionId)")
    fun getListByType2(types: String, positionId: String): HomeCardDaoEntity
}
