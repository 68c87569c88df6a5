package com.drabevan.module.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import cloud.ChartHandlers
import cloud.CloudServer
import com.drabevan.lib.chart.curvechart.CurveChart
import com.drabevan.lib.chart.curvechart.CurveNoDashYAxisRender
import com.drabevan.lib.chart.curvechart.SingleCurveMarkerView
import com.drabevan.lib.chart.curvechart.listener.DefaultChartGestureListener
import com.drabevan.module.chart.ChartPage.open
import com.drabevan.module.chart.fragment.AnalogCurveChartFragment
import com.drabevan.module.chart.utils.FormatUtils
import com.evririo.aqaralife.CloudSetup
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.utils.ViewPortHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The curve chart of a device value, asked for by the device's page opened from Main (see ChartPage): today's values the cloud holds are drawn.
 */
@RunWith(RobolectricTestRunner::class)
class ChartCurveTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun curveOfTodayShowsTheCloudHistory() {
        val did = ChartPage.device(server)
        // Values at a quarter, half and three quarters of today so far.
        val now = System.currentTimeMillis()
        val dayStart = FormatUtils.todayStart()
        listOf("2150", "2230", "2400").forEachIndexed { i, v -> ChartHandlers.record(server, did, "0.1.85", dayStart + (now - dayStart) * (i + 1) / 4, v) }

        val fragment = open<AnalogCurveChartFragment>(did, TEMPERATURE) {
            (it.requireView().findViewById<CurveChart>(R.id.lc_chart).data?.entryCount ?: 0) >= 3
        }
        val set = fragment.requireView().findViewById<CurveChart>(R.id.lc_chart).data.getDataSetByIndex(0)
        val ys = (0 until set.entryCount).map { set.getEntryForIndex(it).y }
        assertTrue("chart values $ys", ys.containsAll(listOf(2150f, 2230f, 2400f)))
    }

    /** A value tapped on the curve shows its marker there: drawing the chart draws the marker's text. */
    @Test
    fun aTappedValueDrawsItsMarkerOnTheCurve() {
        val did = ChartPage.device(server)
        val now = System.currentTimeMillis()
        val dayStart = FormatUtils.todayStart()
        listOf("2150", "2230", "2400").forEachIndexed { i, v -> ChartHandlers.record(server, did, "0.1.85", dayStart + (now - dayStart) * (i + 1) / 4, v) }
        val chart = open<AnalogCurveChartFragment>(did, TEMPERATURE) {
            (it.requireView().findViewById<CurveChart>(R.id.lc_chart).data?.entryCount ?: 0) >= 3
        }.requireView().findViewById<CurveChart>(R.id.lc_chart)
        val set = chart.data.getDataSetByIndex(0)
        val at = (0 until set.entryCount).map { set.getEntryForIndex(it) }.map { chart.getPixelForValues(it.x, it.y, YAxis.AxisDependency.LEFT) }
            .first { chart.viewPortHandler.isInBounds(it.x.toFloat(), it.y.toFloat()) }
        // The curve's highlighter lets a tap through once its window is open (on the second), so the tap is repeated until a value is highlighted.
        repeat(3) {
            if (!chart.valuesToHighlight()) {
                val t = SystemClock.uptimeMillis()
                chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
                chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        }
        assertTrue("no value highlighted by a tap at $at", chart.valuesToHighlight())

        val canvas = Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)
        val marker = (chart.marker as SingleCurveMarkerView).textView.text.toString()
        val drawn = shadowOf(canvas).let { c -> (0 until c.textHistoryCount).map { c.getDrawnTextEvent(it).text.trim() } }
        assertTrue("marker '$marker' not among the drawn texts $drawn", marker.isNotBlank() && marker.lines().map { it.trim() }.filter { it.isNotEmpty() }.all { it in drawn })
    }

    /** The curve's own y axis (not forced) labels 0 to 100 in five steps, none above the axis. */
    @Test
    fun curveAxisLabelsStayWithinTheAxisRange() {
        val axis = YAxis(YAxis.AxisDependency.LEFT).apply { setLabelCount(5) }
        CurveNoDashYAxisRender(ViewPortHandler(), axis, null).computeAxis(0f, 100f, false)
        assertEquals(listOf(0f, 25f, 50f, 75f, 100f), axis.mEntries.take(axis.mEntryCount))
    }

    /** A gesture listener set on the curve chart after it is built gets the chart's taps. */
    @Test
    fun curveChartHandsGesturesToTheListenerSetOnIt() {
        val chart = CurveChart(RuntimeEnvironment.getApplication())
        var tapped = false
        chart.setOnChartGestureListener(object : DefaultChartGestureListener() {
            override fun onChartSingleTapped(me: MotionEvent?) {
                tapped = true
            }
        })
        chart.onChartGestureListener?.onChartSingleTapped(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0))
        assertTrue(tapped)
    }

    private val TEMPERATURE = """{"dataKey":"[\"0.1.85\"]","pageTitle":"Temperature",
        "curve":"{\"curveType\":\"curve\",\"serviceType\":\"S_SENSOR_TEMPERATURE\"}"}"""
}
