/*
 * Runs DeviceCardViewModel against a local cloud server started by the camera framework before
 * each test, and releases the core manager after. The test adds two endpoints to one home and sets
 * a trait only on the second. It then drives the view model in a fixed order: list the cards,
 * relate each endpoint, clear the related result and query it again. Every step is followed by
 * waitFor polling the view model's LiveData until the background work has landed.
 */
package com.drabevan.module.camera.viewmodel

import android.app.Application
import android.os.Looper
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.DeviceHandlers
import com.drabevan.module.camera.startCameraFramework
import com.drabevan.external.LumiCoreManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The camera page's device cards (DeviceCardViewModel over the cloud's relate endpoints): the endpoints of the
 * home are listed for the camera, one whose firmware has no relation switch is related at once, one whose
 * firmware has the switch off asks for the guide instead, and the related list then holds only the first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceCardJobsTest {
    private lateinit var server: CloudServer
    /**
     * A getter rather than a stored value, so start and stop each read the running test's
     * application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = startCameraFramework(app)
    }

    @After
    fun stop() = LumiCoreManager.getInstance().release(app)

    /**
     * Polls condition and idles the main looper between checks so posted LiveData updates are
     * delivered, with a 10 ms sleep to let the background cloud calls move on; throws
     * AssertionError naming what after 10 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aHomeEndpointIsRelatedToTheCameraWhenItsFirmwareAllows() {
        val door = DeviceHandlers.addDevice(server, "u-9", "home-dc", "Door", "ContactSensor")
        val hallId = DeviceHandlers.addDevice(server, "u-9", "home-dc", "Hall", "Switch")
        // Only Hall gets this trait, with value "0"; Door has none, and that alone decides the two
        // different outcomes of enableRelateWithCheck below.
        CameraHandlers.setTrait(server, hallId, "2.148.33025", "0")
        val vm = DeviceCardViewModel().apply { initViewModel("home-dc") }

        vm.queryAllDeviceCard("lumi.cam.dc")
        waitFor("the home's cards") { vm.deviceCardLiveData.value?.isSuccess == true }
        val cards = vm.deviceCardLiveData.value!!.data
        assertEquals(listOf("Door", "Hall"), cards.map { it.subjects[0].endpointName })
        // The related subset arrives separately from the full list and is empty while nothing has
        // been related yet.
        waitFor("the related subset") { vm.relateDeviceCardLiveData.value != null }
        assertEquals(0, vm.relateDeviceCardLiveData.value!!.data.size)

        // Door has no trait set, so it is related at once and the success toast flag turns true.
        vm.enableRelateWithCheck("lumi.cam.dc", cards[0].subjects[0])
        waitFor("the relation") { vm.showAssociateSuccessToast.value == true }

        val hall = cards[1].subjects[0]
        vm.enableRelateWithCheck("lumi.cam.dc", hall)
        // Hall is not related; the view model hands the same endpoint back through
        // needShowGuideDialog.
        waitFor("the guide") { vm.needShowGuideDialog.value != null }
        assertEquals(hall, vm.needShowGuideDialog.value)

        // Cleared first so the wait below sees the new query's answer and not the empty one
        // already read above.
        vm.relateDeviceCardLiveData.value = null
        vm.queryRelateDeviceCard("lumi.cam.dc")
        waitFor("the related cards") { vm.relateDeviceCardLiveData.value?.isSuccess == true }
        // Compared by the id addDevice returned, so only Door and not Hall is in the related list.
        assertEquals(listOf(door), vm.relateDeviceCardLiveData.value!!.data.map { it.subjects[0].deviceId })
        // Passes when changeStateLiveData was never set or holds a success; any failed change
        // fails the test.
        assertNull(vm.changeStateLiveData.value?.takeIf { !it.isSuccess })
    }
}
