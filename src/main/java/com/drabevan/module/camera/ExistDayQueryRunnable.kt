/*
 * Asks the album view model which days have data in a one-month window that starts at local
 * midnight of the given day.
 */
package com.drabevan.module.camera

import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import java.util.Calendar
import org.threeten.bp.ZoneId

internal class ExistDayQueryRunnable(
    private val date: CalendarDay,
    private val albumViewModel: AlbumViewModel
) : Runnable {
    override fun run() {
        val startTS = date.date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.timeInMillis = startTS
        // Calendar.add clamps the day of month, so a start on 31 January gives an end at the last
        // day of February.
        calendar.add(Calendar.MONTH, 1)
        val endTs = calendar.timeInMillis

        albumViewModel.queryExistDataDayList(startTS, endTs, null, null)
    }
}
