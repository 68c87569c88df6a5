/*
 * Opens the zigbee signal page for a freshly created device with nothing recorded. The open call
 * already waits for the empty view to become visible, so the assertion restates that condition
 * once the page is there.
 */
package com.drabevan.module.chart

import android.view.View
import cloud.CloudServer
import com.drabevan.module.chart.ChartPage.open
import com.drabevan.module.chart.fragment.ZigbeeSignalFragment
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A device with no history: the chart page shows its empty state.
 */
@RunWith(RobolectricTestRunner::class)
class ChartEmptyTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun aDeviceWithoutHistoryShowsTheEmptyState() {
        // A wait that never sees the empty view times out inside runUntil rather than reaching the
        // assertion.
        val fragment = open<ZigbeeSignalFragment>(ChartPage.device(server), ChartPage.ZIGBEE) { it.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.emptyView.visibility)
    }
}
