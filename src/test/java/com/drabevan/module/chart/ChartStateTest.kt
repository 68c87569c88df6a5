/*
 * Records three door states (1, 0 and 1) at a quarter, half and three quarters of today so far. It
 * then opens the state chart page and waits until its list holds at least four rows. The final
 * assertion requires exactly four: the chart row at the top and one row per recorded change.
 */
package com.drabevan.module.chart

import androidx.recyclerview.widget.RecyclerView
import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.module.chart.ChartPage.open
import com.drabevan.module.chart.fragment.StateChartFragment
import com.drabevan.module.chart.utils.FormatUtils
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The state timeline of a door sensor: the page lists the day's state changes the cloud holds
 * (after the chart row at the top).
 */
@RunWith(RobolectricTestRunner::class)
class ChartStateTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }

        /**
         * Each status entry pairs a data key with its event values, colours and descriptions; only
         * the first entry's key gets values here, and nothing is recorded under the second.
         */
        private const val DOOR = """{"dataKey":"[\"3.1.85\"]","curve":"{\"curveType\":\"status\"}",
            "status":"[{\"dataKey\":\"3.1.85\",\"events\":[{\"event\":\"1\",\"color\":\"#FFE53935\",\"desc\":\"Open\"},{\"event\":\"0\",\"color\":\"#FF43A047\",\"desc\":\"Closed\"}]},{\"dataKey\":\"8.0.2045\",\"events\":[{\"event\":\"1\",\"color\":\"#FF9E9E9E\",\"desc\":\"Offline\"}]}]"}"""
    }

    @Test
    fun stateTimelineListsTheDaysChanges() {
        val did = ChartPage.device(server)
        // States at a quarter, half and three quarters of today so far.
        val now = System.currentTimeMillis()
        val dayStart = FormatUtils.todayStart()
        // Every value lies strictly between the day's start and now, so all three belong to
        // today's list.
        listOf("1", "0", "1").forEachIndexed { i, v -> ChartHandlers.record(server, did, "3.1.85", dayStart + (now - dayStart) * (i + 1) / 4, v) }

        val fragment = open<StateChartFragment>(did, DOOR) {
            (it.requireView().findViewById<RecyclerView>(R.id.recycler_view_states).adapter?.itemCount ?: 0) >= 4
        }
        // Exactly four, so no change is listed twice and none is dropped.
        assertEquals(4, fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_states).adapter!!.itemCount)
    }
}
