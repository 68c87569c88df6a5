package com.drabevan.module.player

import android.os.Looper
import com.drabevan.module.camera.utils.CameraLocalStoreUtil
import com.drabevan.module.p2p.entity.FrameEntity
import com.drabevan.module.p2p.entity.P2pConnectorV2
import com.drabevan.module.player.internal.frame.p2p.P2PAudioFrame
import com.drabevan.module.player.internal.frame.p2p.P2PVideoFrame
import com.evririo.aqaralife.App
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Recording the live stream as the player does it (frames from the P2P link into Mp4Recorder): a stretch of
 * the stand-in camera's stream becomes an MP4 file (muxed, then published to the camera's folder) whose video
 * and audio tracks hold the recorded frames; a
 * recording stopped before the minimum length is dropped with the "too short" failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class Mp4RecordingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun cloud() {
            CloudSetup.start()
        }
    }

    private val results = CopyOnWriteArrayList<String>()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The lambda fixes the output path; minMs is the shortest recording the recorder keeps.
     */
    private fun record(did: String, minMs: Int, path: String, whileRecording: (Mp4Recorder) -> Unit): Mp4Recorder {
        val recorder = Mp4Recorder(did, minMs) { path }
        recorder.setEventListener(object : BasePlayer.OnVideoRecorderEventListener {
            override fun onStartRecord() {}
            override fun onSuccessRecord(filepath: String) { results += "ok:$filepath" }
            override fun onFailRecord(cause: Int, err: String) { results += "fail:$cause" }
        })
        val link = P2pConnectorV2(did)
        link.addFrameEntityEventListener(object : P2pConnectorV2.FrameEntityEventListener {
            override fun clearData() {}
            // The player's media source hands the recorder a copy of each frame it takes in.
            override fun addFrame(entity: FrameEntity) {
                recorder.writeFrame((if (entity.isVideoFrame) P2PVideoFrame(entity) else P2PAudioFrame(entity)).duplicate())
            }
        })
        // The recorder starts before the link connects; the finally block stops it, waits up to 5
        // s for it to finish, and closes the link even if the caller's wait throws.
        recorder.start()
        link.startConnect("", 0)
        try {
            whileRecording(recorder)
        } finally {
            recorder.stopRecording()
            recorder.join(5_000)
            link.forceCloseHandlerThread()
        }
        return recorder
    }

    /** The boxes of an MP4 file under a path of box types, e.g. moov/trak. */
    private fun boxes(data: ByteBuffer, path: List<String>): List<ByteBuffer> {
        val found = mutableListOf<ByteBuffer>()
        val b = data.duplicate()
        // Each box begins with a 4-byte size that includes its 8-byte header, then a 4-byte type;
        // the body is the bytes after the header up to start + size, and a match recurses into the
        // body for the rest of the path.
        while (b.remaining() >= 8) {
            val start = b.position()
            val size = b.int
            val type = ByteArray(4).also { b.get(it) }.toString(Charsets.US_ASCII)
            val body = b.duplicate().apply { limit(start + size) }.slice()
            if (type == path[0]) found += if (path.size == 1) listOf(body) else boxes(body, path.drop(1))
            b.position(start + size)
        }
        return found
    }

    @Test
    fun aStretchOfTheStreamIsSavedAsAnMp4File() {
        val out = CameraLocalStoreUtil.getCameraDir("lumi.cam.rec") + "/clip.mp4"
        val recorder = record("lumi.cam.rec", 1000, out) { r ->
            waitFor("two seconds recorded") { r.duration >= 2000 }
        }
        waitFor("the file published") { results.isNotEmpty() }
        assertEquals(listOf("ok:$out"), results)
        val mp4 = ByteBuffer.wrap(File(recorder.tempPath).readBytes())
        val traks = boxes(mp4, listOf("moov", "trak"))
        assertEquals(2, traks.size)
        // In hdlr, the handler type sits at byte 8 of the body, after version/flags and a
        // predefined field.
        val handlers = traks.map { t -> boxes(t, listOf("mdia", "hdlr")).single().let { ByteArray(4).apply { it.position(8); it.get(this) } }.toString(Charsets.US_ASCII) }
        assertEquals(listOf("vide", "soun"), handlers)

        val video = boxes(traks[0], listOf("mdia", "minf", "stbl")).single()
        // stsd entries start at byte 8, after version/flags and the entry count; inside avc1, 78
        // bytes of fixed visual sample entry fields come before its child boxes.
        val avcC = boxes(video, listOf("stsd")).single().let { boxes(it.position(8).slice(), listOf("avc1")).single() }
            .let { boxes(it.position(78).slice(), listOf("avcC")).single() }
        // Byte 8 of the avcC body is the first byte of its first parameter set, which must match
        // the 0x67 the live key frame carries after its start code.
        assertEquals(0x67, avcC.get(8).toInt() and 0xff)
        // In stsz the sample count is at byte 8; in stss the entry count is at byte 8, so exactly
        // one sync sample is expected.
        val samples = boxes(video, listOf("stsz")).single().getInt(8)
        assertTrue("about 15 frames a second for 2 s, got $samples", samples >= 25)
        assertEquals(1, boxes(video, listOf("stss")).single().getInt(8))
        // mdhd (version 0) holds its duration at byte 16; it may fall short of the recorder's
        // duration by at most 100.
        val videoMs = boxes(traks[0], listOf("mdia", "mdhd")).single().getInt(16)
        assertTrue(videoMs >= recorder.duration - 100)
        assertTrue(boxes(traks[1], listOf("mdia", "minf", "stbl", "stsz")).single().getInt(8) > 0)
    }

    @Test
    fun aRecordingShorterThanTheMinimumIsDropped() {
        val out = File(CameraLocalStoreUtil.getCameraDir("lumi.cam.short"), "short.mp4")
        val recorder = record("lumi.cam.short", 60_000, out.absolutePath) { r ->
            waitFor("recording under way") { r.duration > 0 }
        }
        waitFor("the result") { results.isNotEmpty() }
        // With a 60 s minimum and recording stopped as soon as the duration exceeds 0, the
        // recorder reports cause 1, and neither the published file nor the temp file remains.
        assertEquals(listOf("fail:1"), results)
        assertFalse(out.exists() || File(recorder.tempPath).exists())
    }
}
