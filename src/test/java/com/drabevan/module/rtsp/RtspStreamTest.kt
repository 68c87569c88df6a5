package com.drabevan.module.rtsp

import android.app.Application
import com.drabevan.module.p2p.entity.FrameEntity
import com.drabevan.module.p2p.entity.P2pFrameHeader
import com.drabevan.module.player.internal.datasource.BufferPools
import com.evririo.aqaralife.AppSession.runUntil
import lancamera.StandInRtspSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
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

    @Test
    fun talkAudioIsStampedOnTheRtpClock() {
        // The camera's talk port takes RTP over UDP; 20 ms frames of 16 kHz audio advance the stamp by 320.
        val camera = DatagramSocket(54323, InetAddress.getLoopbackAddress()).apply { soTimeout = 5000 }
        val client = MyLocalRtspClient(null)
        try {
            client.startClient("rtsp://127.0.0.1:1/none", "127.0.0.1")
            for (ms in listOf(20L, 40L)) {
                val header = P2pFrameHeader().apply { setUnuse_int(ms) }
                assertTrue(client.sendAudio(FrameEntity().apply { frameHeader = header; frame = BufferPools.Item(640) }))
            }
            val stamps = (1..2).map {
                val packet = DatagramPacket(ByteArray(2048), 2048)
                camera.receive(packet)
                ByteBuffer.wrap(packet.data, 4, 4).int
            }
            assertEquals(listOf(320, 640), stamps)
        } finally {
            client.socket?.close()
            client.release()
            camera.close()
        }
    }
}
