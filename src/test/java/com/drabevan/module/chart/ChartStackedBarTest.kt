package com.drabevan.module.chart

import androidx.lifecycle.ViewModelProvider
import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.module.chart.ChartPage.open
import com.evririo.aqaralife.AppSession.runUntil
import com.drabevan.module.chart.fragment.StackedBarChartFragment
import com.drabevan.module.chart.utils.FormatUtils
import com.drabevan.module.chart.viewmodel.StackedBarChartViewModel
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stacked bars of a button's events: the page counts the day's presses of the configured
 * events from the cloud's per-event frequencies (events of other kinds are not counted).
 */
@RunWith(RobolectricTestRunner::class)
class ChartStackedBarTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }

        private const val BUTTON = """{"dataKey":"[\"13.1.85\"]","curve":"{\"curveType\":\"events\"}",
            "events":"[{\"event\":\"1\",\"color\":\"#FF1E88E5\",\"desc\":\"Single\"},{\"event\":\"2\",\"color\":\"#FFFB8C00\",\"desc\":\"Double\"}]"}"""
    }

    @Test
    fun barsCountTheDaysEvents() {
        val did = ChartPage.device(server)
        // Presses spread over today so far; "16" (long press) is not an event of the chart.
        val now = System.currentTimeMillis()
        val dayStart = FormatUtils.todayStart()
        listOf("1", "2", "1", "16").forEachIndexed { i, v -> ChartHandlers.record(server, did, "13.1.85", dayStart + (now - dayStart) * (i + 1) / 5, v) }

        val fragment = open<StackedBarChartFragment>(did, BUTTON) { true }
        val model = ViewModelProvider(fragment.requireParentFragment()).get(StackedBarChartViewModel::class.java)
        runUntil { model.currentSummaryCount == 3L }
        assertEquals(3L, model.currentSummaryCount)
    }

    /** The year counts the presses of its months, not those of the day shown before it. */
    @Test
    fun yearCountsTheYearsEvents() {
        val did = ChartPage.device(server)
        val now = System.currentTimeMillis()
        listOf(40, 10, 0).forEach { d -> ChartHandlers.record(server, did, "13.1.85", now - 60_000L - d * 86_400_000L, "1") }

        val fragment = open<StackedBarChartFragment>(did, BUTTON) { true }
        val model = ViewModelProvider(fragment.requireParentFragment()).get(StackedBarChartViewModel::class.java)
        runUntil { model.currentSummaryCount == 1L }
        model.changeTimeUnit(3)
        runUntil { model.currentSummaryCount == 3L }
        assertEquals(3L, model.currentSummaryCount)
    }
}
