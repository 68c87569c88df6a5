/*
 * Adds Room migrations through the repository configuration builder. When the database being built
 * is named "home.db", migrations 2→3 and 3→4 are registered on its builder. Any other name leaves
 * the builder unchanged.
 */
package com.drabevan.module.homeconfiguration.base

import android.content.Context
import androidx.room.RoomDatabase
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.di.module.DatabaseModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.module.homeconfiguration.model.dao.MIGRATION_2_3
import com.drabevan.module.homeconfiguration.model.dao.MIGRATION_3_4

class HomeRepositoryConfig : IRepositoryConfiguration {
    override fun applyOptions(context: Context, builder: RepositoryConfigModule.Companion.Builder) {
        builder.roomConfiguration(object : DatabaseModule.RoomConfiguration {
            override fun configRoom(context: Context, builder: RoomDatabase.Builder<*>, dbName: String) {
                when (dbName) {
                    "home.db" -> {
                        // Registering both steps lets a version-2 database move to 4 by running
                        // 2→3 and then 3→4.
                        builder.addMigrations(MIGRATION_2_3, MIGRATION_3_4)
                    }
                }
            }
        })
    }
}
