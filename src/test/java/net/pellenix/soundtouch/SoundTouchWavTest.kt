/*
 * Writes a 16-bit mono WAV file by hand and runs SoundTouchWav on it with tempo 1.5 and pitch +12
 * semitones, then reads the output's samples after a 44-byte header. It also passes the same tone
 * directly through SoundTouchJni, checks that a missing input is refused, and runs the examples,
 * expecting no error logs under their tag. Length and pitch are compared within tolerances of 2%
 * of 16384 samples and 3% of 880 Hz.
 */
package net.pellenix.soundtouch

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * Changing a recording's tempo and pitch (SoundTouch over a WAV file, as the examples drive it): a 440 Hz tone
 * played 1.5 times as fast and an octave higher comes out two thirds as long at 880 Hz; the examples' sample and
 * buffer paths run through without an error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundTouchWavTest {
    private val dir = RuntimeEnvironment.getApplication().filesDir

    /**
     * 44-byte header, little-endian: RIFF size of 36 plus the data bytes, a 16-byte fmt chunk with
     * PCM format 1, one channel, a byte rate of rate*2, block align 2 and 16 bits per sample. For
     * example, 16384 samples give 32768 data bytes.
     */
    private fun wav(file: File, rate: Int, samples: ShortArray) {
        val b = ByteBuffer.allocate(44 + samples.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + samples.size * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples.size * 2)
        samples.forEach { b.putShort(it) }
        file.writeBytes(b.array())
    }

    /** Frequency by the rising zero crossings of the middle half. */
    private fun frequency(s: ShortArray, rate: Int): Double {
        // Counts only the samples from one quarter to three quarters of the way through, then
        // divides the rising crossings by that span in seconds. For example, 440 Hz at 16000 Hz
        // over 8192 samples gives 225 crossings, and 225*16000/8192 ≈ 439.5.
        val from = s.size / 4
        val to = s.size * 3 / 4
        val rising = (from until to - 1).count { s[it] < 0 && s[it + 1] >= 0 }
        return rising * rate.toDouble() / (to - from)
    }

    @Test
    fun aWavFilesTempoAndPitchAreChanged() {
        val rate = 16000
        val input = File(dir, "tone.wav")
        // 16384 samples: whole 1024-byte blocks, as the processor reads them.
        wav(input, rate, ShortArray(16384) { (sin(2 * PI * 440 * it / rate) * 12000).toInt().toShort() })
        val output = File(dir, "tone-fast-high.wav")

        SoundTouchWav.setProcessingParams(1.5f, 12f, 1f)
        assertTrue(SoundTouchWav.processWavFile(input.path, output.path))

        val data = ByteBuffer.wrap(output.readBytes()).order(ByteOrder.LITTLE_ENDIAN).apply { position(44) }.asShortBuffer()
        val out = ShortArray(data.remaining()).also { data.get(it) }
        // Expects about 16384/1.5 ≈ 10923 samples, within ±328.
        assertEquals(16384 / 1.5, out.size.toDouble(), 16384 * 0.02)
        assertEquals(880.0, frequency(out, rate), 880 * 0.03)
    }

    @Test
    fun shortSamplesAreShiftedAnOctaveUp() {
        val rate = 16000
        val tone = ShortArray(16384) { (sin(2 * PI * 440 * it / rate) * 12000).toInt().toShort() }
        val soundTouch = SoundTouchJni()
        soundTouch.setChannelCount(1)
        soundTouch.setSampleRateHz(rate)
        soundTouch.setBytesPerSample(2)
        soundTouch.setPitchSemitones(12f)
        soundTouch.putShorts(tone, tone.size)
        soundTouch.flushSamples()
        val chunk = ShortArray(2048)
        // Pulls chunks of up to 2048 samples until receiveShorts returns 0; each chunk is copied
        // because the buffer is reused on the next call.
        val out = generateSequence { soundTouch.receiveShorts(chunk, chunk.size).takeIf { it > 0 }?.let { chunk.copyOf(it) } }
            .toList().flatMap { it.asList() }.toShortArray()
        soundTouch.release()

        // Only the pitch is changed here, so the length stays close to the input's 16384 samples.
        assertEquals(16384.0, out.size.toDouble(), 16384 * 0.02)
        assertEquals(880.0, frequency(out, rate), 880 * 0.03)
    }

    @Test
    fun aMissingWavFileIsRefusedAndNotCreated() {
        val missing = File(dir, "missing.wav")
        assertFalse(SoundTouchWav.processWavFile(missing.path, File(dir, "missing-out.wav").path))
        // The refused call must not have created the input file as a side effect.
        assertFalse(missing.exists())
    }

    @Test
    fun theExamplesRunWithoutAnError() {
        SoundTouchJniExample.runAllExamples()
        // Compares against an empty list so that a failure prints the error messages themselves.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag(SoundTouchJniExample.TAG).filter { it.type == android.util.Log.ERROR }.map { it.msg })
    }
}
