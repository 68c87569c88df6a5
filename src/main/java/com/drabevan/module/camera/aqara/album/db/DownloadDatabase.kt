/*
 * Defines the Room database that stores download tasks and hands out one shared instance of it;
 * callers get it through getDatabase, then reach the download_task table via downloadDao.
 */
package com.drabevan.module.camera.aqara.album.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.drabevan.module.camera.aqara.album.db.entity.DownloadDao
import com.drabevan.module.camera.aqara.album.db.entity.DownloadTask

@Database(entities = [DownloadTask::class], version = 1, exportSchema = false)
abstract class DownloadDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        private const val databaseName = "download_database"

        @Volatile
        private var INSTANCE: DownloadDatabase? = null

        fun getDatabase(context: Context): DownloadDatabase {
            // The volatile read skips the lock once the instance is built, and the second check
            // under the lock stops two threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    DownloadDatabase::class.java,
                    databaseName
                )
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
