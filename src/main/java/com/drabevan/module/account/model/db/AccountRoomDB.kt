package com.drabevan.module.account.model.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.drabevan.module.account.model.entity.UserInfo

/**
 * The account store's database ("account.db"): the signed-in users' profiles.
 */
@Database(entities = [UserInfo::class], version = 1, exportSchema = false)
@TypeConverters(CalendarConverter::class)
abstract class AccountRoomDB : RoomDatabase() {
    abstract fun userDao(): AccountDao
}
