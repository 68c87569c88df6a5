package com.drabevan.sdk.device.function.replace

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.ConnectHandlers
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.drabevan.sdk.device.function.R
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Replacing a gateway from its own page (Main, Device tab, its row, its plugin; DevicePageFromMain),
 * whose message opens the replacement: guide, pick the old gateway, confirm, and the result once its
 * sub-devices moved.
 */
@RunWith(RobolectricTestRunner::class)
class GatewayReplaceTest {

    companion object {
        private lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun oldGatewaysSubDevicesMoveToTheNewOne() {
        val page = DevicePageFromMain(server)
        page.open()
        val now = ConnectHandlers.addGateway(server, page.did, "lumi.gateway.m3", "New hub", true)
        val old = ConnectHandlers.addGateway(server, "lumi.gw.old", "lumi.gateway.m3", "Old hub", true,
            "lumi.sensor.1", "lumi.sensor.2")
        ConnectHandlers.addGateway(server, "lumi.gw.other", "lumi.camera.g3", "Camera hub", true)
        val activity = replaceWithTheOneOldGatewayOffered(page.did)
        val view = { id: Int -> activity.findViewById<View>(id) }

        val success = activity.getString(R.string.replace_gateway_and_recover_succeed)
        runUntil { (view(R.id.tv_title) as? TextView)?.text?.toString() == success }
        assertEquals(success, (view(R.id.tv_title) as TextView).text.toString())
        assertEquals(listOf("lumi.sensor.1", "lumi.sensor.2"), now.getAsJsonArray("subDevices").map { it.asString })
        assertEquals(0, old.getAsJsonArray("subDevices").size())
    }

    /** While the cloud still replaces, the result page's spinner turns. */
    @Test
    fun theResultPageSpinsWhileTheReplacementRuns() {
        val page = DevicePageFromMain(server)
        page.open()
        // a model of its own, so the other case's hubs are not offered here, nor these there
        ConnectHandlers.addGateway(server, page.did, "lumi.gateway.m2", "New hub", true)
        ConnectHandlers.addGateway(server, "lumi.gw.old2", "lumi.gateway.m2", "Old hub", true, "lumi.sensor.3")
        val activity = replaceWithTheOneOldGatewayOffered(page.did)
        val view = { id: Int -> activity.findViewById<View>(id) }

        // the loading state, before the first poll (a second later) finds the replacement done:
        // its spinner has turned (the test's clock runs the turns at once)
        val spinner = { view(R.id.iv_loading) }
        runUntil { spinner()?.visibility == View.VISIBLE && spinner()!!.rotation > 0f }
        assertEquals(View.VISIBLE, spinner()!!.visibility)
        assertTrue(spinner()!!.rotation > 0f)
    }

    /**
     * The gateway's message opens the replacement: past the guide, the one old gateway offered is picked and
     * confirmed. Returns the replacement screen.
     */
    private fun replaceWithTheOneOldGatewayOffered(did: String): GatewayReplaceActivity {
        ServiceModule().router(JavaOnlyMap.of("pageName", "OpenGatewayReplacePage", "params", JavaOnlyMap.of("did", did)))
        val app = RuntimeEnvironment.getApplication()
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GatewayReplaceActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GatewayReplaceActivity::class.java, intent).setup().get()
        val view = { id: Int -> activity.findViewById<View>(id) }

        runUntil { view(R.id.tvBtnGotIt) != null }
        view(R.id.tvBtnGotIt).performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.recycler) }
        runUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list().adapter!!.itemCount)
        list().measure(0, 0); list().layout(0, 0, 1080, 1920)
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        view(R.id.tv_next).performClick()
        runUntil { view(R.id.tv_replace_confirm_sure) != null }
        view(R.id.tv_replace_confirm_sure).performClick()
        return activity
    }
}
