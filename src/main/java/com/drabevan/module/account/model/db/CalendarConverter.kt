package com.drabevan.module.account.model.db

import androidx.room.TypeConverter

import java.util.Calendar

class CalendarConverter {

    @TypeConverter
    fun CalenarToLong(calendar: Calendar?):Long{
        // Null is stored as 0 and reads back as the epoch, not null.
        return calendar?.timeInMillis?:0
    }

    @TypeConverter
    fun longToCalendar(long:Long):Calendar{
        // Negative values are kept as they are, for dates before 1970.
        val x=long
        val calendar=Calendar.getInstance()
        calendar.timeInMillis=x
        return calendar
    }

}
