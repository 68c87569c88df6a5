package com.drabevan.module.chart

import android.view.View
import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.module.chart.ChartPage.open
import com.evririo.aqaralife.AppSession.runUntil
import com.drabevan.module.chart.fragment.ZigbeeSignalFragment
import com.drabevan.module.chart.utils.FormatUtils
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The zigbee signal strength page: the day's link quality from the cloud is drawn, and the latest value shown
 * with its band.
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
        listOf("120", "180", "90").forEachIndexed { i, v -> ChartHandlers.record(server, did, "device_lqi", dayStart + (now - dayStart) * (i + 1) / 4, v) }

        val fragment = open<ZigbeeSignalFragment>(did, ChartPage.ZIGBEE) {
            it.signalChart.data?.let { d -> d.dataSetCount > 0 && d.getDataSetByIndex(0).entryCount >= 3 } == true
        }
        runUntil { fragment.currentSignalText.text.toString() == "90" }
        assertEquals("90", fragment.currentSignalText.text.toString())
        // 60..95 is the middle band.
        assertEquals(fragment.getString(R.string.chart_signal_medium), fragment.signalLevelText.text.toString())
        assertEquals(View.GONE, fragment.emptyView.visibility)
    }
}
