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
        // Negative values flip sign: -5000 reads back as 5000 ms.
        val x=if(long<0)-long else long
        val calendar=Calendar.getInstance()
        calendar.timeInMillis=x
        return calendar
    }

}
