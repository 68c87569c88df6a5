/*
 * Plugs database migrations into the shared repository setup. When a Room builder is configured,
 * the name is checked, and only the database called "position.db" gets migrations 1→2 and 2→3. Any
 * other database the repository builds is left untouched by this configuration.
 */
package com.drabevan.module.position.config

import android.content.Context
import androidx.room.RoomDatabase
import com.drabevan.arms.repository.base.IRepositoryConfiguration
import com.drabevan.arms.repository.di.module.DatabaseModule
import com.drabevan.arms.repository.di.module.RepositoryConfigModule
import com.drabevan.module.position.model.MIGRATION_1_2
import com.drabevan.module.position.model.MIGRATION_2_3

class PositionRepositoryConfig : IRepositoryConfiguration {

    override fun applyOptions(context: Context, builder: RepositoryConfigModule.Companion.Builder) {
        builder.roomConfiguration(object : DatabaseModule.RoomConfiguration {
            override fun configRoom(
                context: Context,
                builder: RoomDatabase.Builder<*>,
                dbName: String
            ) {
                // The name check scopes the migrations to this module's database, so other
                // modules' Room builders never receive them.
                if (dbName == "position.db") {
                    // Room chains registered migrations, so a version-1 database runs
                    // MIGRATION_1_2 and then MIGRATION_2_3.
                    builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                }
            }
        })
    }
}
