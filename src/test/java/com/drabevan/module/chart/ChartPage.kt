package com.drabevan.module.chart

import android.content.Intent
import androidx.fragment.app.Fragment
import cloud.CloudServer
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.drabevan.module.chart.activity.ChartActivityV2
import com.evririo.aqaralife.AppSession.runUntil
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The chart page as a user reaches it, for the chart tests (one test class a job: the app's singletons live once
 * per JVM): a device's page opened from Main (DevicePageFromMain: log-in, Device tab, the device's row, its RN
 * plugin), which asks for the chart as its script does, through the Service module's router (OpenDeviceCurveChartPage).
 */
object ChartPage {
    const val ZIGBEE = """{"dataKey":"[\"device_lqi\"]","curve":"{\"curveType\":\"zigbee\"}"}"""

    /** A new user's device whose page is open; returns the device's id. */
    fun device(server: CloudServer): String = DevicePageFromMain(server).also { it.open() }.did

    /** The device page asks for its chart with [config]; waits until the chart page's fragment [F] is ready. */
    inline fun <reified F : Fragment> open(did: String, config: String, crossinline ready: (F) -> Boolean): F {
        ServiceModule().router(JavaOnlyMap.of("pageName", "OpenDeviceCurveChartPage",
            "params", JavaOnlyMap.of("did", did, "model", "lumi.sensor", "title", "Sensor", "curve", config)))
        var intent: Intent? = null
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
        assertEquals(ChartActivityV2::class.java.name, intent?.component?.className)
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
