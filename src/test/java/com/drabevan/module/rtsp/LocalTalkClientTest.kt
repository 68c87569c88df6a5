package com.drabevan.module.rtsp

import android.app.Application
import lancamera.StandInLanCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Talk-back with a camera on the local network (LocalTalkClient over TCP, packets checked by their CRC): the
 * talk channel is taken, kept alive by heartbeats and given back; while one phone talks another is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalTalkClientTest {

    @Test
    fun oneClientTalksAtATime() {
        val camera = StandInLanCamera.start()
        val first = LocalTalkClient("127.0.0.1")
        assertTrue(first.startVoice())
        assertEquals(first.timestamp, camera.talker)
        assertTrue(first.heartbeat())

        val second = LocalTalkClient("127.0.0.1").apply { timestamp = first.timestamp + 1 }
        assertFalse(second.startVoice())

        first.stopVoice()
        assertNull(camera.talker)
        assertTrue(second.startVoice())
        second.stopVoice()
    }
}
