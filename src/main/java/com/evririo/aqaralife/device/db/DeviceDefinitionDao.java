/*
 * 设备定义表的 Room 读写接口：五个方法都以 Continuation 为参数并返回 Object，即 Kotlin suspend 函数在 Java
 * 中的形式，须在协程中调用。deleteOrphans 依赖 device_snapshot 表来判断哪些定义行该删。
 */
package com.evririo.aqaralife.device.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 设备定义表的读写接口。
 */
@Dao
public interface DeviceDefinitionDao {

    /**
     * REPLACE 策略下，已有相同 device_id 的行会先被删除，再插入新行。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object upsertAll(@NotNull List<DeviceDefinitionEntity> entities,
                     @NotNull Continuation<? super Unit> continuation);

    /**
     * 传入空列表时不返回任何行；列表中重复的 id 只会匹配到一行。
     */
    @Query("SELECT * FROM device_definition WHERE device_id IN (:deviceIds)")
    @Nullable
    Object getByDeviceIds(@NotNull List<String> deviceIds,
                          @NotNull Continuation<? super List<DeviceDefinitionEntity>> continuation);

    /**
     * 取出全部定义行。
     */
    @Query("SELECT * FROM device_definition")
    @Nullable
    Object getAll(@NotNull Continuation<? super List<DeviceDefinitionEntity>> continuation);

    /**
     * 只清空定义表，快照表和其他表都不受影响。
     */
    @Query("DELETE FROM device_definition")
    @Nullable
    Object deleteAll(@NotNull Continuation<? super Unit> continuation);

    /**
     * 清理孤儿定义行：清掉 device_definition 中"自己对应的快照已经不存在"的设备。
     */
    @Query("\n" +
            "        DELETE FROM device_definition\n" +
            "        WHERE device_id NOT IN (SELECT device_id FROM device_snapshot)\n" +
            "        ")
    @Nullable
    Object deleteOrphans(@NotNull Continuation<? super Unit> continuation);
}
