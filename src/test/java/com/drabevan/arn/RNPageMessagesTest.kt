package com.drabevan.arn

import android.app.Application
import android.view.View
import com.drabevan.arn.container.LumiRNMainActivity
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.drabevan.sdk.device.function.matter.ecology.DeviceMatterPairMainActivity
import com.drabevan.sdk.device.function.replace.gateway.GatewayReplaceActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.reactnative.LumiReactNativeBridgeService
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device page's route messages (the Service module's router, as the page's JS calls it) reach the
 * bridge service, which opens the native page each one asks for with the device's id: gateway
 * replacement and Matter pairing.
 */
@RunWith(RobolectricTestRunner::class)
class RNPageMessagesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun cloud() {
            CloudSetup.start()
        }
    }

    private fun route(pageName: String) = ServiceModule().router(
        JavaOnlyMap.of("pageName", pageName, "params", JavaOnlyMap.of("did", "lumi.demo.gw3"))
    )

    @Test
    fun pageMessagesOpenGatewayReplacementAndMatterPairing() {
        val app = RuntimeEnvironment.getApplication() as Application
        runUntil { LumiReactNativeManager.getInstance().bundleManager.baseBundle != null }
        LumiReactNativeBridgeService.startReactNativePageWithBundleId("aqara.demo.hub", "lumi.gateway.demo03", "lumi.demo.gw3")
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(LumiRNMainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        runUntil { page.findViewById<View>(R.id.error_layout)!!.visibility == View.VISIBLE }

        route("OpenGatewayReplacePage")
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val replace = shadowOf(app).nextStartedActivity
        assertEquals(GatewayReplaceActivity::class.java.name, replace.component!!.className)
        assertEquals("lumi.demo.gw3", replace.getStringExtra("did"))

        route("OpenDeviceMatterPairPage")
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val pair = shadowOf(app).nextStartedActivity
        assertEquals(DeviceMatterPairMainActivity::class.java.name, pair.component!!.className)
        assertEquals("lumi.demo.gw3", pair.getStringExtra("did"))
    }
}
