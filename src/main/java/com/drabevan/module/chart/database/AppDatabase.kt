/*
 * Room database holding the device-log and query-log tables, exposed as one shared instance
 * through the companion; callers reach each table through its DAO accessor.
 */
package com.drabevan.module.chart.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabevan.arms.lifecycle.delegate.AppManager
import kotlin.LazyThreadSafetyMode

@Database(entities = [DeviceLogEntity::class, QueryLogEntity::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Built on first access under a lock, so concurrent first callers all get the same
         * instance.
         */
        val database: AppDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            Room.databaseBuilder(AppManager.getInstance().app, AppDatabase::class.java, "chart_database.db").build()
        }
    }

    abstract fun deviceLogDao(): DeviceLogDao
    abstract fun queryLogDao(): QueryLogDao
}
