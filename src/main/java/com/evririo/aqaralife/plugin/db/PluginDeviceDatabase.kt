/*
 * Room database for plugin installs, device models, device-plugin choices, download tasks and sync
 * state, with one DAO per table, shared through a single instance that getInstance builds lazily.
 */
package com.evririo.aqaralife.plugin.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * 插件与设备本地数据库。
 */
@Database(
    entities = [
        InstalledPluginEntity::class,
        PluginDeviceModelEntity::class,
        DevicePluginChoiceEntity::class,
        PluginDownloadTaskEntity::class,
        PluginSyncStateEntity::class
    ],
    version = 3,
    exportSchema = false
)
@TypeConverters(DevicePluginChoiceConverters::class)
abstract class PluginDeviceDatabase : RoomDatabase() {
    abstract fun installedPluginDao(): InstalledPluginDao
    abstract fun pluginDeviceModelDao(): PluginDeviceModelDao
    abstract fun devicePluginChoiceDao(): DevicePluginChoiceDao
    abstract fun pluginDownloadTaskDao(): PluginDownloadTaskDao
    abstract fun pluginSyncStateDao(): PluginSyncStateDao

    companion object {
        /**
         * Volatile lets the unlocked first read in other threads see the published instance.
         */
        @Volatile
        private var INSTANCE: PluginDeviceDatabase? = null

        fun getInstance(context: Context): PluginDeviceDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so racing threads build only one database; on a version
                // change with no migration, the tables are dropped and recreated, losing their
                // data.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    PluginDeviceDatabase::class.java,
                    "plugin_device_database"
                ).fallbackToDestructiveMigration().build().also { INSTANCE = it }
            }
        }
    }
}
