package com.drabevan.module.chart

import androidx.lifecycle.ViewModelProvider
import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.module.chart.ChartPage.open
import com.evririo.aqaralife.AppSession.runUntil
import com.drabevan.module.chart.fragment.ElectricStatisticsFragment
import com.drabevan.module.chart.utils.FormatUtils
import com.drabevan.module.chart.viewmodel.EletricChartViewModel
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The electricity statistics of a plug: the week's chart is the meter's rise per day from the cloud's
 * statistics (Wh), shown in kWh.
 */
@RunWith(RobolectricTestRunner::class)
class ChartElectricTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }

        private const val PLUG = """{"dataKey":"[\"0.13.85\"]","curve":"{\"curveType\":\"electric\"}"}"""
    }

    @Test
    fun weekShowsTheDailyRise() {
        val did = ChartPage.device(server)
        // Readings at a quarter, half and three quarters of today so far.
        val now = System.currentTimeMillis()
        val dayStart = FormatUtils.todayStart()
        listOf("1500", "2000", "3500").forEachIndexed { i, v -> ChartHandlers.record(server, did, "0.13.85", dayStart + (now - dayStart) * (i + 1) / 4, v) }

        val fragment = open<ElectricStatisticsFragment>(did, PLUG) { true }
        val model = ViewModelProvider(fragment.requireParentFragment()).get(EletricChartViewModel::class.java)
        runUntil { model.chartSummaryLogList.curList?.isNotEmpty() == true }
        // The week's day buckets: today's holds the meter's rise, 3500 - 1500 Wh.
        assertEquals(1, model.chartSummaryLogList.curList.size)
        assertEquals(2f, model.chartSummaryLogList.curSumValue, 0.001f)
    }

    /** The 30 days chosen after the year come in day buckets: readings 20, 10 and 0 days back are three. */
    @Test
    fun thirtyDaysAfterTheYearShowDays() {
        val did = ChartPage.device(server)
        val now = System.currentTimeMillis()
        listOf(20, 10, 0).forEach { d -> ChartHandlers.record(server, did, "0.13.85", now - 60_000L - d * 86_400_000L, "${1000 + d}") }

        val fragment = open<ElectricStatisticsFragment>(did, PLUG) { true }
        val model = ViewModelProvider(fragment.requireParentFragment()).get(EletricChartViewModel::class.java)
        runUntil { model.chartSummaryLogList.curList?.isNotEmpty() == true }
        val week = model.chartSummaryLogList
        model.changeTimeUnit(3)
        model.changeTimeUnit(2)
        runUntil { model.chartSummaryLogList !== week && model.chartSummaryLogList.curList?.isNotEmpty() == true }
        assertEquals(3, model.chartSummaryLogList.curList.size)
    }
}
