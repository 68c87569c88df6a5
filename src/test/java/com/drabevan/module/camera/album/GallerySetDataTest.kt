package com.drabevan.module.camera.album

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/** The album's clips grouped by local day, as the cloud video list fills GallerySetData. */
@RunWith(RobolectricTestRunner::class)
class GallerySetDataTest {
    @Test
    fun aClipFromBeforeAClockChangeIsKeptUnderItsDay() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        try {
            // Summer time starts on 29 March 2026; the list is read on 31 March.
            val midnight = { day: Int -> Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, day) }.timeInMillis }
            val set = GallerySetData().apply { dayTime = midnight(31) }
            val clip = GalleryData().apply { triggerTime = midnight(27) + 12 * 3600_000L }
            set.addCameraData(listOf(clip))
            assertEquals(listOf(clip), set.dataMap[midnight(27)])
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
