/*
 * Defines the home module's Room database and the migrations that bring older files to version 4.
 * These migrations take effect only once they are registered with the Room builder.
 */
package com.drabevan.module.homeconfiguration.model.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

const val DB_HOME = "home.db"

/**
 * The home module's card cache: panels by id (db_panel) and card lists by type, position and
 * category (db_card_list). Version 4 is the one MIGRATION_3_4 leads to.
 */
@Database(entities = [HomePanelDBEntity::class, HomeCardDaoEntity::class], exportSchema = false, version = 4)
abstract class HomeDB : RoomDatabase() {
    abstract fun homePanelDao(): HomePanelDao
    abstract fun homeCardListDao(): HomeCardListDao
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.beginTransaction()
            // This must match HomeCardDaoEntity's schema (names, NOT NULL, composite key), or
            // Room's check after migration fails. IF NOT EXISTS keeps it from failing when the
            // table is already there.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `db_card_list` (`jsonData` TEXT NOT NULL, `type` TEXT NOT NULL, `positionId` TEXT NOT NULL , `category` TEXT NOT NULL, PRIMARY KEY(`type`,`positionId`,`category`))"
            )
            database.setTransactionSuccessful()
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, so a failing
            // statement leaves no partial change.
            database.endTransaction()
        }
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.beginTransaction()
            // IF EXISTS lets this step run on files that never had these tables.
            database.execSQL("DROP TABLE IF EXISTS db_qiaolink_config_data")
            database.execSQL("DROP TABLE IF EXISTS db_qiaolink_language_data")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
