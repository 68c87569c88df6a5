package com.drabevan.module.chart

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.drabevan.module.chart.activity.ChartActivityV2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The chart page as the RN bridge opens it, for the chart tests (one test class a job: the app's singletons live once per JVM). */
object ChartPage {
    const val ZIGBEE = """{"dataKey":"[\"device_lqi\"]","curve":"{\"curveType\":\"zigbee\"}"}"""

    /** Opens the device's chart page through LumiChartManager and waits until its chart fragment is ready. */
    inline fun <reified F : Fragment> open(did: String, config: String, crossinline ready: (F) -> Boolean): F {
        LumiChartManager.instance.goToChartByCurveJson("Sensor", did, "lumi.model", config, null)
        var intent: Intent? = null
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        val activity = Robolectric.buildActivity(ChartActivityV2::class.java, intent).setup().get()
        var fragment: F? = null
        runUntil {
            fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<F>().firstOrNull()
            fragment?.view != null && ready(fragment!!)
        }
        return fragment ?: throw AssertionError("no ${F::class.java.simpleName} on the chart page")
    }

    /** Runs the main looper (its clock too) until the condition holds, at most 15 s. */
    fun runUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }
}
