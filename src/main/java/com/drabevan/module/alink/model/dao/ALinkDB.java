/*
 * Declares the Room database at schema version 1 over two entity tables, exposing one abstract DAO
 * accessor each, which ALinkDB_Impl implements as lazily created per-database instances.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

/**
 * entities 表示数据库中的表实体
 * exportSchema = false 不导出数据库 schema
 * version当数据库升级的时候记得修改
 */
@Database(entities = {AqaraQiaoLinkDBEntity.class, LanguageDaoEntity.class},
        exportSchema = false,
        version = 1)
//不支持自动迁移
public abstract class ALinkDB extends RoomDatabase {

    @NotNull
    public abstract HomeQiaoLinkDao homeQLinkDao();

    @NotNull
    public abstract QLinkLanguageDao homeLanguageDao();

}
