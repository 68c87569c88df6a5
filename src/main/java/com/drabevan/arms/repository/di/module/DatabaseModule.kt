package com.drabevan.arms.repository.di.module

import android.content.Context
import androidx.room.RoomDatabase

object DatabaseModule {
    /**
     * Sees every Room database builder (with its file name) before the repository manager builds it.
     */
    interface RoomConfiguration {
        fun configRoom(context: Context, builder: RoomDatabase.Builder<*>, dbName: String)
    }
}
