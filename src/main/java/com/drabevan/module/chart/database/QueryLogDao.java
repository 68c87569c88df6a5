/*
 * Declares the Room operations on chart_query_log rows, which record a device attribute together
 * with a start and end timestamp.
 */
package com.drabevan.module.chart.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface QueryLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(QueryLogEntity queryLogEntity);

    @Delete()
    void delete(QueryLogEntity queryLogEntity);

    @Update(entity = QueryLogEntity.class)
    void update(QueryLogEntity queryLogEntity);

    /**
     * Returns rows whose stored span overlaps the requested one, earliest start first. For
     * example, stored 100–200 matches a request of 150–300, since 100 <= 300 and 200 >= 150.
     */
    @Query("SELECT * FROM chart_query_log WHERE did=:deviceId AND attr=:resId AND start_timestamp<=:endTimestamp AND end_timestamp>=:startTimestamp ORDER BY start_timestamp")
    List<QueryLogEntity> queryRange(String deviceId, String resId, Long startTimestamp, Long endTimestamp);

    @Query("DELETE FROM chart_query_log WHERE did = :did")
    void deleteByDid(String did);

    @Query("DELETE FROM chart_query_log WHERE did = :did AND attr = :resId")
    void deleteByDidAndAttr(String did, String resId);

    @Delete
    void deleteAll(List<QueryLogEntity> queryLogs);
}
