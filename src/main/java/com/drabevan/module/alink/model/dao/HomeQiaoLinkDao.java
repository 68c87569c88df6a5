/*
 * Room DAO over db_qiaolink_config_data, keyed by data_id. The Flowable reads emit again whenever
 * ALinkDB_Impl's tracker reports a change to that table, getQLinkList reads once and blocks the
 * caller, the inserts overwrite rows that have the same data_id, and clearing and counting act on
 * the whole table.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface HomeQiaoLinkDao {
    /**
     * data_id is the primary key, so the list holds one row or is empty when no row matches.
     */
    @Query("SELECT * FROM db_qiaolink_config_data WHERE data_id = (:model)")
    @Transaction
    @NotNull
    Flowable<List<AqaraQiaoLinkDBEntity>> getQlinkList(@NotNull String model);

    @Query("SELECT * FROM db_qiaolink_config_data WHERE data_id in (:models)")
    @Transaction
    @NotNull
    Flowable<List<AqaraQiaoLinkDBEntity>> getQlinkList(@NotNull List<String> models);

    /**
     * Same query as the Flowable overload, but synchronous; Room throws if it runs on the main
     * thread unless the builder allows main-thread queries.
     */
    @Query("SELECT * FROM db_qiaolink_config_data WHERE data_id in (:models)")
    @Transaction
    @NotNull
    List<AqaraQiaoLinkDBEntity> getQLinkList(@NotNull List<String> models);

    /**
     * REPLACE removes any existing row with the same data_id before inserting, so saving an id
     * twice keeps only the newer data.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull List<AqaraQiaoLinkDBEntity> aqaraQiaoLink);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull AqaraQiaoLinkDBEntity aqaraQiaoLink);

    /**
     * Matches the row by data_id; when no row has that id nothing changes and no error is raised.
     */
    @Update
    void update(@NotNull AqaraQiaoLinkDBEntity aqaraQiaoLink);

    @Query("DELETE FROM db_qiaolink_config_data")
    void clearALinkTable();

    /**
     * Returns the number of rows, 0 for an empty table, rather than a boolean.
     */
    @Transaction
    @Query("SELECT count(*) FROM db_qiaolink_config_data")
    int hasQlinkData();

}
