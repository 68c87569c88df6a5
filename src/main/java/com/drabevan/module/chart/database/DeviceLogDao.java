package com.drabevan.module.chart.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The device history rows cached locally, by device, resource and time. */
@Dao
public interface DeviceLogDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<DeviceLogEntity> logEntityList);

    @Query("DELETE FROM chart_device_log WHERE did = :did")
    void deleteByDid(String did);

    @Query("DELETE FROM chart_device_log WHERE did = :did AND attr = :resId")
    void deleteByDidAndAttr(String did, String resId);

    @Query("SELECT * FROM chart_device_log WHERE did=:deviceId AND attr IN (:resIds) AND timestamp >= :startTimestamp AND timestamp <= :endTimestamp  ORDER BY timestamp DESC")
    List<DeviceLogEntity> queryDeviceLogs(String deviceId, List<String> resIds, Long startTimestamp, Long endTimestamp);
}
