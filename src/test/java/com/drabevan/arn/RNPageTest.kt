/*
 * Every test opens the hub's page through DevicePageFromMain against one CloudServer shared by the
 * class, then calls native modules directly with promises built by promise(). JUnit creates a new
 * instance for each test method, so the answers list starts empty in every test. Its indexes
 * follow the order in which promises are settled. The Matter test reads the hub's resources on the
 * cloud to see what each module call wrote there.
 */
package com.drabevan.arn

import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.arn.base.BaseReactFragment
import com.drabevan.arn.pkgs.ahcore.LHNoModelModule
import com.drabevan.arn.pkgs.ahcore.StorageModule
import com.drabevan.arn.pkgs.ahcore.UserModule
import com.drabevan.arn.pkgs.ahmatter.AHMatterModule
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.facebook.react.bridge.BridgeReactContext
import com.facebook.react.bridge.DynamicFromObject
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A device's RN page opened from Main's Device tab (DevicePageFromMain): the container starts with the
 * plugin's bundle and the device's id and renders the installed bundle, and the native modules answer
 * the page's calls: storage, the signed-in user, the Matter module (its route messages: the tests of the pages
 * they open, e.g. GatewayReplaceTest, MatterShareTest).
 */
@RunWith(RobolectricTestRunner::class)
class RNPageTest {
    companion object {
        lateinit var server: CloudServer

        @BeforeClass
        @JvmStatic
        fun cloud() {
            // One server serves all three tests, so devices and plugins added by one test stay on
            // it for the next.
            server = CloudSetup.start()
        }
    }

    private val answers = mutableListOf<Any?>()
    /**
     * A resolve records only its first argument. A reject records the string "rejected", so a
     * rejection still takes a slot in answers.
     */
    private fun promise() = PromiseImpl({ answers += it.firstOrNull() }, { answers += "rejected" })

    @Test
    fun aDevicesRowOpensItsRNPageWhichRendersItsBundleAndWhoseStorageAndUserAnswer() {
        val hub = DevicePageFromMain(server)
        // open returns the engine's start failure, or null. The stack trace is inspected below.
        val engine = hub.open()
        assertEquals(DevicePageFromMain.BUNDLE, hub.page.getStringExtra("bundle_id"))
        assertEquals(hub.did, hub.page.getStringExtra("did"))
        // ArnBridge's current device id has to be the hub's once the container has started with
        // its intent.
        assertEquals(hub.did, ArnBridge.getInstance().currentDid)
        // the installed plugin is the page's bundle, and its rendering reached the engine's start
        assertTrue(LumiReactNativeManager.getInstance().bundleManager.findBundleByBundleIdFromLocal(DevicePageFromMain.BUNDLE)!!
            .executableBundleFilePath.endsWith("${DevicePageFromMain.BUNDLE}/index.android.bundle"))
        val started = engine!!.stackTrace.map { it.className }
        // The failure has to pass through both RNStandardViewRender and SoLoader, which shows
        // rendering got as far as loading the native engine. The message lists the classes found
        // if it did not.
        assertTrue(started.toString(), "com.facebook.soloader.SoLoader" in started && "com.drabevan.arn.load.render.RNStandardViewRender" in started)

        StorageModule().set("brightness", DynamicFromObject("70"), DynamicFromObject(null), promise())
        StorageModule().get("brightness", promise())
        StorageModule().get("colour", promise())
        // get of a key never set answers an empty string, not null. set answers "true".
        assertEquals(listOf<Any?>("true", "70", ""), answers)
        assertEquals(hub.user, UserModule().getUserId())
    }

    @Test
    fun thePagesMatterModuleOpensTheHubsCommissioningWindowAndRemovesAnEcosystem() {
        val hub = DevicePageFromMain(server)
        hub.open()
        val resources = CameraHandlers.resourcesOf(server, hub.did)
        // Seeds one ecosystem entry, vendor 4937 with fabric "2", under the resource the removal
        // reads.
        resources["13.201.700"] = JSON.toJSONString(mapOf("list" to listOf(
            mapOf("vendor_id" to 4937, "manufacturer" to "Home A", "fabric" to "2", "node_id" to "11"))))
        val matter = AHMatterModule()
        assertTrue(matter.isSupportMatter())
        matter.openCommissioningWindow(JavaOnlyMap.of("did", hub.did), promise())
        runUntil { answers.isNotEmpty() }
        assertEquals(0, JSON.parseObject(answers.single() as String).getIntValue("code"))
        // Opening the window answers code 0 and writes "1" to the resource checked here.
        assertEquals("1", resources["4.200.85"])

        // an ecosystem the page names by its vendor: the hub is asked to remove that one
        matter.removeFabric(JavaOnlyMap.of("did", hub.did, "vendorId", "4937"), promise())
        runUntil { answers.size == 2 }
        assertEquals(0, JSON.parseObject(answers[1] as String).getIntValue("code"))
        // Vendor 4937 matches the seeded entry, so its fabric "2" is what the hub is asked to
        // remove.
        assertEquals("2", JSON.parseObject(resources["13.300.85"]).getString("fabric"))
        matter.removeFabric(JavaOnlyMap.of("did", hub.did, "vendorId", "24582"), promise())
        runUntil { answers.size == 3 }
        // Vendor 24582 is not in the seeded list, so the module answers code -1.
        assertEquals(-1, JSON.parseObject(answers[2] as String).getIntValue("code"))
    }

    @Test
    fun withNoPageInFrontTheScreenCallsStillAnswerFalse() {
        (ArnBridge.getInstance().currentFragmentRf.get() as BaseReactFragment?)?.let { ArnBridge.getInstance().onFragmentViewDestroy(it) }
        val ui = LHNoModelModule(BridgeReactContext(RuntimeEnvironment.getApplication()))
        ui.setScreenBrightness(0.5f, promise())
        ui.keepScreenNotLock(true, promise())
        runUntil { answers.size == 2 }
        // With no page in front, both screen calls resolve false rather than rejecting.
        assertEquals(listOf<Any?>(false, false), answers)
    }
}
