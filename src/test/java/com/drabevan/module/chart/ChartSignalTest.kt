/*
 * Records link quality values for a new device and opens the zigbee signal page. The first test
 * checks the drawn curve, the latest value and its band. The second opens the page with an empty
 * dataKey list, and the page still reads device_lqi. The third picks a day three days back in the
 * floating menu's calendar dialog and checks that day's values replace today's. The cloud server
 * is shared by the class.
 */
package com.drabevan.module.chart

import android.view.View
import android.widget.TextView
import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.module.chart.ChartPage.open
import com.evririo.aqaralife.AppSession.runUntil
import com.drabevan.module.chart.fragment.ZigbeeSignalFragment
import com.drabevan.module.chart.utils.FormatUtils
import com.drabevan.commonui.materialcalendarview.MaterialCalendarView
import com.drabevan.module.chart.widget.menubutton.FloatingActionMenu
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/**
 * The zigbee signal strength page: the day's link quality from the cloud is drawn, and the latest value shown
 * with its band; a date chosen in its floating menu's calendar draws that day's.
 */
@RunWith(RobolectricTestRunner::class)
class ChartSignalTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun signalStrengthShowsTheDaysLqiAndTheLatestValue() {
        val did = ChartPage.device(server)
        // Values at a quarter, half and three quarters of today so far.
        val now = System.currentTimeMillis()
        val dayStart = FormatUtils.todayStart()
        // With now at noon the three points fall at 03:00, 06:00 and 09:00, so 90 is the latest
        // value.
        listOf("120", "180", "90").forEachIndexed { i, v -> ChartHandlers.record(server, did, "device_lqi", dayStart + (now - dayStart) * (i + 1) / 4, v) }

        val fragment = open<ZigbeeSignalFragment>(did, ChartPage.ZIGBEE) {
            // Ready only when the first data set holds all three entries, not just when data
            // exists.
            it.signalChart.data?.let { d -> d.dataSetCount > 0 && d.getDataSetByIndex(0).entryCount >= 3 } == true
        }
        // The latest value's text can update after the chart is drawn, so it is waited on
        // separately.
        runUntil { fragment.currentSignalText.text.toString() == "90" }
        assertEquals("90", fragment.currentSignalText.text.toString())
        // 60..95 is the middle band.
        assertEquals(fragment.getString(R.string.chart_signal_medium), fragment.signalLevelText.text.toString())
        // With values present, the empty view stays hidden.
        assertEquals(View.GONE, fragment.emptyView.visibility)
    }

    @Test
    fun aSignalPageAskedForWithNoDataKeyShowsTheLatestLqi() {
        // the page reads its own key (device_lqi); the config names none
        val did = ChartPage.device(server)
        ChartHandlers.record(server, did, "device_lqi", System.currentTimeMillis() - 60_000L, "90")
        val fragment = open<ZigbeeSignalFragment>(did, """{"dataKey":"[]","curve":"{\"curveType\":\"zigbee\"}"}""") {
            it.currentSignalText.text.toString() == "90"
        }
        assertEquals("90", fragment.currentSignalText.text.toString())
    }

    @Test
    fun aDateChosenInTheMenusCalendarDrawsThatDaysLqi() {
        val did = ChartPage.device(server)
        val now = System.currentTimeMillis()
        // Three days back at the noon hour, keeping the current minutes and seconds; the second
        // value is an hour later on the same day.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3); set(Calendar.HOUR_OF_DAY, 12) }
        ChartHandlers.record(server, did, "device_lqi", day.timeInMillis, "150")
        ChartHandlers.record(server, did, "device_lqi", day.timeInMillis + 3_600_000L, "40")
        ChartHandlers.record(server, did, "device_lqi", now - 60_000L, "90")
        // Same shape as the date switch test's reader: an empty list until the chart has a first
        // data set.
        fun ys(fragment: ZigbeeSignalFragment) = fragment.signalChart.data?.getDataSetByIndex(0)?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } } ?: emptyList()
        // Waits for today's value so the switch below starts from a loaded page.
        val fragment = open<ZigbeeSignalFragment>(did, ChartPage.ZIGBEE) { 90f in ys(it) }

        // the floating menu's date button opens the calendar; the day is tapped in its month
        val menu = fragment.requireParentFragment().requireView().findViewById<FloatingActionMenu>(R.id.fm_menu)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.tag == "date_choose" }.performClick()
        runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // When three days back falls in the previous month, the calendar is paged left once before
        // the day is looked for.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) dialog.findViewById<View>(R.id.btn_leftpager).performClick()
        val calendar = dialog.findViewById<MaterialCalendarView>(R.id.calendarView)
        // Flattens the calendar's view tree depth first, root included, so the day cells can be
        // searched as one list.
        fun cells(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cells(g.getChildAt(it)) } } ?: emptyList())
        // Only enabled TextViews whose text is the day number are considered, and the first match
        // is tapped.
        cells(calendar).first { it is TextView && it.isEnabled && it.text.toString() == day.get(Calendar.DAY_OF_MONTH).toString() }.performClick()

        runUntil { ys(fragment).containsAll(listOf(150f, 40f)) }
        // The chosen day's two values are drawn and today's 90 is gone, so the day replaced the
        // data and did not add to it.
        assertTrue("${ys(fragment)}", ys(fragment).containsAll(listOf(150f, 40f)) && 90f !in ys(fragment))
        // Picking a day also closes the calendar dialog.
        assertTrue(!dialog.isShowing)
    }
}
