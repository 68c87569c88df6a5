/*
 * Records three values for one device, 3 days, 2 days and one minute back. It opens the analog
 * curve chart, which starts on the day view, and checks that only the recent value is shown. It
 * then switches to the week and waits until all three values are on the curve. The cloud server is
 * started once for the class, and ys reads the first data set's y values, or an empty list while
 * the chart has no data.
 */
package com.drabevan.module.chart

import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.module.chart.ChartPage.open
import com.evririo.aqaralife.AppSession.runUntil
import com.drabevan.module.chart.fragment.AnalogCurveChartFragment
import com.drabevan.module.chart.widget.dateradio.DatePeriodRadio
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Switching the curve page from day to week: the older values the cloud holds come in with the week.
 */
@RunWith(RobolectricTestRunner::class)
class ChartDateSwitchTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }

        /**
         * The nested curve config is a JSON string inside JSON, hence the escaped quotes; its key
         * matches the one the values are recorded under.
         */
        private const val TEMPERATURE = """{"dataKey":"[\"0.1.85\"]","pageTitle":"Temperature",
            "curve":"{\"curveType\":\"curve\",\"serviceType\":\"S_SENSOR_TEMPERATURE\"}"}"""
    }

    private fun ys(fragment: AnalogCurveChartFragment): List<Float> {
        // Returning an empty list before the chart has data lets the waits call ys from the moment
        // the page opens.
        val set = fragment.requireView().findViewById<CurveChart>(R.id.lc_chart).data?.getDataSetByIndex(0) ?: return emptyList()
        return (0 until set.entryCount).map { set.getEntryForIndex(it).y }
    }

    @Test
    fun weekBringsTheOlderValues() {
        val did = ChartPage.device(server)
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        ChartHandlers.record(server, did, "0.1.85", now - 3 * day, "1900")
        ChartHandlers.record(server, did, "0.1.85", now - 2 * day, "2000")
        ChartHandlers.record(server, did, "0.1.85", now - 60_000L, "2100")

        // The page counts as open once the one-minute-old value is drawn, so the day view has
        // loaded.
        val fragment = open<AnalogCurveChartFragment>(did, TEMPERATURE) { 2100f in ys(it) }
        assertTrue("day values ${ys(fragment)}", 1900f !in ys(fragment))

        // Radio index 1 is the week, per the test's expectation of the older values arriving.
        fragment.requireView().findViewById<DatePeriodRadio>(R.id.radio_analog).selectRadio(1, true)
        runUntil { ys(fragment).containsAll(listOf(1900f, 2000f, 2100f)) }
        assertTrue("week values ${ys(fragment)}", ys(fragment).containsAll(listOf(1900f, 2000f, 2100f)))
    }
}
