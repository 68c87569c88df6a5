/*
 * Room database over the single position_table entity at schema version 3. It exposes a plain DAO
 * and an Rx DAO through abstract accessors that Room's generated subclass implements.
 */
package com.drabevan.module.position.model;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.drabevan.module.position.model.dao.PositionDao;
import com.drabevan.module.position.model.dao.PositionRxDao;
import com.evririo.aqara.position.architecture.vo.PositionDbEntity;

import org.jetbrains.annotations.NotNull;

//entities 指定数据表实例可以映射所有表
@Database(entities = {PositionDbEntity.class}, version = 3)
public abstract class PositionRoomDB extends RoomDatabase {
    @NotNull
    abstract public PositionDao positionDao();

    @NotNull
    abstract public PositionRxDao positionRxDao();
}
