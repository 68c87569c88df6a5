/*
 * Names the Room database file and holds two migrations. Each adds one column to position_table
 * inside a transaction, and endTransaction in finally rolls it back unless
 * setTransactionSuccessful was reached.
 */
package com.drabevan.module.position.model

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

const val DB_NAME = "position.db"

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.beginTransaction()
            database.execSQL("ALTER TABLE position_table ADD COLUMN `project_transfer` INTEGER")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }


}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.beginTransaction()
            // DEFAULT(0) gives existing rows owner 0, unlike project_transfer, which old rows
            // leave NULL.
            database.execSQL("ALTER TABLE position_table ADD COLUMN `owner` INTEGER DEFAULT(0)")
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }

    }


}
