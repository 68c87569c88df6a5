package com.drabevan.module.chart

import android.content.Intent
import androidx.fragment.app.Fragment
import com.drabevan.module.chart.activity.ChartActivityV2
import com.evririo.aqaralife.AppSession.runUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
}
