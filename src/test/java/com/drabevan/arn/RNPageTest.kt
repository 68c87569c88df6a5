package com.drabevan.arn

import android.app.Application
import android.view.View
import android.widget.TextView
import cloud.CloudServer
import com.drabevan.arn.container.LumiRNMainActivity
import com.drabevan.arn.pkgs.ahcore.StorageModule
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.reactnative.LumiReactNativeBridgeService
import com.facebook.react.bridge.DynamicFromObject
import com.facebook.react.bridge.PromiseImpl
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device's RN page opened as the plugin launcher opens it (bundle id, model, did through the
 * bridge service's route), for a device whose bundle neither the phone nor the cloud holds: the page
 * shows the cloud's refusal instead of rendering (React Native's engine itself is native code that
 * does not run on the JVM host, so no test here renders a bundle), and the open page's native
 * modules answer the page's storage calls.
 */
@RunWith(RobolectricTestRunner::class)
class RNPageTest {
    companion object {
        lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun aDevicePageOpensWithItsIdsAndItsNativeModulesAnswer() {
        val app = RuntimeEnvironment.getApplication() as Application
        AppSession.logIn(server)
        runUntil { LumiReactNativeManager.getInstance().bundleManager.baseBundle != null }

        LumiReactNativeBridgeService.startReactNativePageWithBundleId("aqara.demo.lamp", "lumi.light.demo02", "lumi.demo.did2")
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LumiRNMainActivity::class.java.name, intent.component!!.className)
        assertEquals("lumi.demo.did2", intent.getStringExtra("did"))
        assertEquals("lumi.light.demo02", intent.getStringExtra("model"))
        assertEquals("aqara.demo.lamp", intent.getStringExtra("bundle_id"))

        val activity = Robolectric.buildActivity(LumiRNMainActivity::class.java, intent).setup().get()
        val error = activity.findViewById<View>(R.id.error_layout)
        runUntil { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Bundle(aqara.demo.lamp) not found on remote server.(30001)",
            activity.findViewById<TextView>(R.id.error_message).text.toString())
        assertEquals("lumi.demo.did2", ArnBridge.getInstance().currentDid)

        val answers = mutableListOf<Any?>()
        fun promise() = PromiseImpl({ answers += it.firstOrNull() }, { answers += "rejected" })
        StorageModule().set("brightness", DynamicFromObject("70"), DynamicFromObject(null), promise())
        StorageModule().get("brightness", promise())
        StorageModule().get("colour", promise())
        assertEquals(listOf<Any?>("true", "70", ""), answers)
    }
}
