/*
 * Starts the camera framework before each test and registers the test on the default EventBus.
 * CameraSDKAutoInitialization then adds the camera module's push callback. Raw messages are fed to
 * LumiCorePushManager.onMessage, and the DevicePropChangeEvents gathered by onEvent are counted.
 * Teardown unregisters from EventBus, removes all PushManager callbacks and releases the core, so
 * a callback added by one test's init is gone before the next.
 */
package com.drabevan.module.camera.push

import com.drabevan.module.camera.startCameraFramework
import android.app.Application
import com.drabevan.external.LumiCoreManager
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import com.drabevan.external.LumiCorePushManager
import com.drabevan.external.manager.push.PushManager
import com.drabevan.module.camera.event.DevicePropChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A device push as the core hands it on (LumiCorePushManager, after the camera SDK's initialization added the
 * camera module's callback): a res_subscribe push reaches the EventBus as a device property change, which the
 * camera view models subscribe to; other push types post nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraPushTest {
    /**
     * Asserted right after onMessage with no waiting, so events are expected to be posted on the
     * calling thread.
     */
    private val received = mutableListOf<DevicePropChangeEvent>()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        startCameraFramework(app)
    }

    /**
     * With EventBus's default POSTING mode, this runs on the posting thread and appends straight
     * to received.
     */
    @Subscribe
    fun onEvent(event: DevicePropChangeEvent) {
        received += event
    }

    @After
    fun stop() {
        EventBus.getDefault().unregister(this)
        PushManager.getInstance().removeAllCallBack()
        LumiCoreManager.getInstance().release(app)
    }

    @Test
    fun aResSubscribePushBecomesADevicePropertyChange() {
        // Registers before init and the messages, so no posted event is missed.
        EventBus.getDefault().register(this)
        CameraSDKAutoInitialization().init(null)
        // The push body sits in the result field of a type "res" envelope. Its subjectId, attr and
        // value arrive as did, attr and value.
        val result = """{"pushType":"res_subscribe","subjectId":"lumi.cam.1","attr":"set_video","value":"0","timeStamp":1700000000000}"""
        LumiCorePushManager.getInstance().onMessage("""{"type":"res","result":$result}""")
        // A dev_online push must post nothing, which is why exactly one event is expected.
        LumiCorePushManager.getInstance().onMessage("""{"type":"res","result":{"pushType":"dev_online","subjectId":"lumi.cam.1"}}""")

        assertEquals(1, received.size)
        assertEquals(Triple("lumi.cam.1", "set_video", "0"), received[0].let { Triple(it.did, it.attr, it.value) })
    }

    @Test
    fun aPushThatIsNeitherJsonNorBase64IsDroppedAndTheNextStillArrives() {
        EventBus.getDefault().register(this)
        CameraSDKAutoInitialization().init(null)
        // This message is dropped, yet the res_subscribe message after it must still produce one
        // event.
        LumiCorePushManager.getInstance().onMessage("LUMI@hello")
        val result = """{"pushType":"res_subscribe","subjectId":"lumi.cam.1","attr":"set_video","value":"1","timeStamp":1700000000000}"""
        LumiCorePushManager.getInstance().onMessage("""{"type":"res","result":$result}""")

        assertEquals(1, received.size)
    }

}
