/*
 * Turns a day picked in the calendar dialog into a local-midnight timestamp, stores it on the
 * album view model and passes it to the playback fragment.
 */
package com.drabevan.module.camera

import com.drabevan.commonui.materialcalendarview.CalendarDay
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.camera.aqara.album.AlbumViewModel
import com.drabevan.module.camera.ui.CalendarDialogFragment
import java.util.Calendar

class AlbumCalendarDateListener(
    private val albumViewModel: AlbumViewModel,
    private val fragment: CameraPlaybackFragment
) : CalendarDialogFragment.OnDateSelectedListener {
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.clear()
        // Calendar months start at 0, so the day's month is shifted down by one (March, 3, becomes
        // 2); clear() above leaves the time at midnight.
        calendar.set(date.year, date.month - 1, date.day)
        val isChanged = (albumViewModel.currentSelectDateInMs != calendar.timeInMillis)
        albumViewModel.currentSelectDateInMs = calendar.timeInMillis
        // Re-selecting the same day refreshes explicitly
        if (!isChanged) {
            albumViewModel.refreshByCurrentSelectDateInMs()
        }
        albumViewModel.firstRefresh = true
        fragment.updateCalendar(calendar.timeInMillis)
    }

    override fun onDialogDateLive() = Unit
}
