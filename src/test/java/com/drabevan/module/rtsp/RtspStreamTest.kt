package com.drabevan.module.rtsp

import android.app.Application
import com.drabevan.module.p2p.entity.FrameEntity
import com.evririo.aqaralife.AppSession.runUntil
import lancamera.StandInRtspSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Playing a LAN camera's RTSP stream (RtspConnector over the RTSP client, RTP interleaved over TCP): the
 * full-quality stream is pulled from the camera's address and its frames reach the connector's listeners, key
 * frames led by the stream's SPS and PPS, audio as AAC frames; a camera that is not there fails the connection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RtspStreamTest {
    private class Frame(val codec: Int, val key: Boolean, val data: ByteArray)

    private fun listen(connector: RtspConnector): MutableList<Frame> {
        val frames = CopyOnWriteArrayList<Frame>()
        connector.addFrameEntityListener(object : RtspConnector.FrameEntityEventListener {
            override fun addFrame(frameEntity: FrameEntity) {
                val buffer = frameEntity.frame.buffer.duplicate()
                val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
                frames += Frame(frameEntity.frameHeader.codec_id.toInt(), frameEntity.frameHeader.flags.toInt() == 1, data)
            }

            override fun clearData() {}
        })
        return frames
    }

    @Test
    fun aLanCamerasStreamIsPlayed() {
        val source = StandInRtspSource.start()
        val connector = RtspCameraApi.getInstance().getOrCreateConnector("lumi.lan.play", source.url("sd"), source.url("hd"), source.url("fhd"), "127.0.0.1")
        val frames = listen(connector)
        connector.startStream()
        try {
            runUntil { frames.count { it.key } >= 2 && frames.any { it.codec == 136 } }
        } finally {
            connector.stopPullStream()
        }
        assertEquals("fhd", source.played.last())
        val key = frames.first { it.key }
        assertEquals(78, key.codec)
        // SPS, PPS, then the key frame's slice (sent in FU-A fragments) whole.
        val sps = byteArrayOf(0, 0, 0, 1) + StandInRtspSource.SPS
        assertTrue(key.data.copyOf(sps.size).contentEquals(sps))
        assertEquals(sps.size + 4 + StandInRtspSource.PPS.size + 4 + 3000, key.data.size)
        assertEquals(0x65, key.data[sps.size + 4 + StandInRtspSource.PPS.size + 4].toInt())
        val audio = frames.first { it.codec == 136 }
        assertEquals(listOf(0xff, 0xf1), audio.data.take(2).map { it.toInt() and 0xff })
        assertEquals(7 + 24, audio.data.size)
    }

    @Test
    fun aCameraThatIsNotThereFailsTheConnection() {
        val client = MyLocalRtspClient(null)
        val respond = client.startClient("rtsp://127.0.0.1:1/none", "127.0.0.1")
        assertFalse(respond.isSuccess)
        assertFalse(client.isStarted)
        client.release()
    }
}
