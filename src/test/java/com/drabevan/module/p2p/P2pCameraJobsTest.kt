package com.drabevan.module.p2p

import com.drabevan.module.camera.startCameraFramework
import android.app.Application
import android.os.Looper
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.external.LumiCoreManager
import com.drabevan.module.p2p.entity.FrameEntity
import com.drabevan.module.p2p.entity.P2pConnectorRespond
import com.drabevan.module.p2p.entity.P2pConnectorV2
import com.drabevan.module.p2p.entity.PpcsIotType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ppcs.device.StandInCamera
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The camera's P2P link as the live view drives it (P2pConnectorV2 over the cloud handshake and the P2P SDK):
 * live video and audio arrive decrypted, a command is answered, the SD-card record list is read; a wrong
 * device password and an offline camera fail with the codes the screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class P2pCameraJobsTest {
    private lateinit var server: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val connectors = mutableListOf<P2pConnectorV2>()

    @Before
    fun start() {
        server = startCameraFramework(app)
    }

    @After
    fun stop() {
        connectors.forEach { it.forceCloseHandlerThread() }
        LumiCoreManager.getInstance().release(app)
    }

    private fun connector(did: String): P2pConnectorV2 = P2pConnectorV2(did).also { connectors += it }

    /**
     * Polls for up to 15 s, idling the main looper each round so posted callbacks run, then
     * sleeping 20 ms; on timeout it throws an AssertionError naming the awaited condition.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun bytes(frame: FrameEntity): ByteArray {
        // duplicate gives an independent position, so reading leaves the frame's own buffer
        // untouched; the copy spans position to limit.
        val b = frame.frame.buffer.duplicate()
        return ByteArray(b.remaining()).also { b.get(it) }
    }

    @Test
    fun liveViewReceivesDecryptedFramesAndTheCameraAnswersCommands() {
        val frames = CopyOnWriteArrayList<FrameEntity>()
        val c = connector("lumi.cam.live")
        c.addFrameEntityEventListener(object : P2pConnectorV2.FrameEntityEventListener {
            override fun clearData() {}
            override fun addFrame(entity: FrameEntity) { frames += entity }
        })
        c.startConnect("", 0)
        waitFor("a key frame and an audio frame") { frames.any { it.frameHeader.isIFrame } && frames.any { it.isAudioFrame } }

        val key = bytes(frames.first { it.frameHeader.isIFrame })
        assertEquals(listOf<Byte>(0, 0, 0, 1, 0x67), key.take(5))
        // Takes the key frame's last 600 bytes; every one after the first must have bit 0x80 set,
        // which the assertion message treats as proof of decryption.
        val slice = key.drop(key.size - 600)
        assertTrue("slice bytes decrypted", slice.drop(1).all { (it.toInt() and 0x80) != 0 })
        assertEquals(0xFF.toByte(), bytes(frames.first { it.isAudioFrame })[0])

        val camera = StandInCamera.get(CameraHandlers.p2pIdOf("lumi.cam.live"))
        // The camera logs commands in order: authentication, then stream start, must be the first
        // two.
        assertEquals(listOf(PpcsIotType.PPCS_IOTYPE_AUTH_REQ, PpcsIotType.PPCS_IOTYPE_STREAM_START_REQ), camera.commands.take(2))
        val reply = P2pCameraApiV2.getInstance().sendPtzPosition(c.handleSession, "left")
        assertTrue(reply.isSuccess)
        assertTrue(camera.commands.contains(PpcsIotType.PPCS_IOTYPE_CTRL_PTZ_REQ))

        val days = P2pCameraApiV2.getInstance().getRecordList(c.handleSession)
        val slots = days.flatMap { it.recordBeans }
        assertTrue(slots.isNotEmpty())
        // Every slot must already have ended (its seconds are turned into ms before the comparison
        // with now) and must have a length of 60.
        assertTrue(slots.all { it.endTimeSecond * 1000 <= System.currentTimeMillis() && it.len == 60L })
    }

    @Test
    fun aWrongPasswordAndAnOfflineCameraFailWithTheirCodes() {
        CameraHandlers.setDevicePassword(server, "lumi.cam.locked", "1234")
        val failures = CopyOnWriteArrayList<P2pConnectorRespond>()
        val listener = object : P2pConnectorV2.ConnectionStateListener {
            override fun onSuccess(respond: P2pConnectorRespond) {}
            override fun onError(e: Exception) { failures += (e as P2pConnectException).respond }
            override fun onConnectionStateChange(state: Int) {}
        }
        // Password 0000 is used against the 1234 set for this device; one listener collects both
        // failures, so index 0 is this one and index 1 the offline one.
        connector("lumi.cam.locked").apply { addConnectionStateListener(listener) }.startConnect("0000", 0)
        waitFor("the password failure") { failures.isNotEmpty() }
        assertEquals(CameraHandlers.PASSWORD_ERROR, failures[0].code)

        StandInCamera.get(CameraHandlers.p2pIdOf("lumi.cam.off")).setOnline(false)
        connector("lumi.cam.off").apply { addConnectionStateListener(listener) }.startConnect("", 0)
        waitFor("the offline failure") { failures.size > 1 }
        assertEquals(1, failures[1].code)
        assertEquals("Url: p2p_connect Respond error: Not Online", failures[1].errorMsg)
    }

}
