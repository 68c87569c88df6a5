/*
 * Room database holding the device cache tables, exposed as one lazily built process-wide
 * instance. With schema version 2 and destructive fallback, a version change that has no migration
 * drops and recreates every table, losing cached rows.
 */
package com.evririo.aqaralife.device.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        DeviceSnapshotEntity::class,
        DeviceDefinitionEntity::class,
        DeviceTraitValueEntity::class,
        DevicePageStateEntity::class,
        DeviceRemoteKeyEntity::class,
    ],
    version = 2,
    exportSchema = false,
)
abstract class DeviceDatabase : RoomDatabase() {

    abstract fun deviceSnapshotDao(): DeviceSnapshotDao
    abstract fun deviceDefinitionDao(): DeviceDefinitionDao
    abstract fun deviceTraitValueDao(): DeviceTraitValueDao
    abstract fun devicePageStateDao(): DevicePageStateDao
    abstract fun deviceRemoteKeyDao(): DeviceRemoteKeyDao

    companion object {
        @Volatile
        private var INSTANCE: DeviceDatabase? = null

        fun getInstance(context: Context): DeviceDatabase {
            // The volatile read skips the lock once the database is built. The second check inside
            // synchronized stops two racing threads from each building one. Using the application
            // context keeps no caller Activity alive.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    DeviceDatabase::class.java,
                    "device_domain_database",
                ).fallbackToDestructiveMigration().build().also {
                    INSTANCE = it
                }
            }
        }
    }
}
