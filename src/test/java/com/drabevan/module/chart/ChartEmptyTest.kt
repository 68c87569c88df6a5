package com.drabevan.module.chart

import android.view.View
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
        @JvmStatic @BeforeClass
        fun cloud() {
            CloudSetup.start()
        }
    }

    @Test
    fun aDeviceWithoutHistoryShowsTheEmptyState() {
        val fragment = open<ZigbeeSignalFragment>("lumi.none${System.nanoTime()}", ChartPage.ZIGBEE) { it.emptyView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.emptyView.visibility)
    }
}
