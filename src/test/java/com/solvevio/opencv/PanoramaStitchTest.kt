package com.solvevio.opencv

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Stitching a camera's sweep into a panorama (the usage example: shots added from their files, projected onto the
 * camera's cylinder, aligned and saved): two overlapping shots of one scene become one wider picture of it; shots
 * that show nothing in common give no panorama.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanoramaStitchTest {
    private val dir = RuntimeEnvironment.getApplication().filesDir

    /** A scene around the camera: grey by view angle [theta] and height on the cylinder [h], no repeats within a turn. */
    private fun scene(theta: Double, h: Double): Int =
        (128 + 50 * sin(5 * theta) + 40 * sin(11 * theta + 4 * h) + 30 * cos(9 * h - 3 * theta)).toInt().coerceIn(0, 255)

    /** A flat shot of [w] x [h] pixels with focal length [f], looking at [theta0]; saved as PNG. */
    private fun shot(name: String, theta0: Double, f: Double, w: Int = 320, h: Int = 200, scene: (Double, Double) -> Int = ::scene): String {
        val px = IntArray(w * h) { i ->
            val x = i % w - w / 2.0
            val y = i / w - h / 2.0
            val g = scene(theta0 + atan(x / f), y / sqrt(x * x + f * f))
            0xff shl 24 or (g shl 16) or (g shl 8) or g
        }
        val file = File(dir, name)
        file.outputStream().use { Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    @Test
    fun twoOverlappingShotsAreStitchedIntoOnePanorama() {
        val example = PanoramaStitcherUsageExample(RuntimeEnvironment.getApplication())
        assertTrue(example.isStitcherReady)
        // The example's focal length 310.7 is for 1280-pixel-wide shots: 77.7 for these 320-pixel ones.
        val f = 310.69922 * 320 / 1280
        example.addImagePath(shot("p0.png", 0.0, f))
        example.addImagePath(shot("p1.png", 0.9, f))
        val out = File(dir, "panorama.jpg")
        example.setOutputPath(out.path)

        assertTrue(example.stitchImages())
        val pano = BitmapFactory.decodeFile(out.path)
        // Each shot spans 2*atan(160/f) of view, 174 pixels on the cylinder; the second is turned 0.9 rad (70 pixels).
        val shotWidth = 2 * f * atan(160 / f)
        assertEquals(shotWidth + 0.9 * f, pano.width.toDouble(), 4.0)
        assertEquals(200, pano.height)
        // The panorama shows the scene at each angle, also where only the second shot saw it.
        for (x in listOf(20, pano.width / 2, pano.width - 20)) {
            for (y in listOf(60, 100, 140)) {
                val want = scene((x - shotWidth / 2) / f, (y - 100) / f)
                val got = pano.getPixel(x, y) and 0xff
                assertTrue("at $x,$y: $got, scene $want", abs(got - want) <= 24)
            }
        }
    }

    @Test
    fun aResetStitcherStaysReadyAndAReleasedOneRefusesToStitch() {
        val example = PanoramaStitcherUsageExample(RuntimeEnvironment.getApplication())
        example.resetStitcher()
        assertTrue(example.isStitcherReady)
        example.release()
        example.addImagePath(shot("r.png", 0.0, 77.7))
        assertFalse(example.stitchImages())
    }

    @Test
    fun shotsWithNothingInCommonGiveNoPanorama() {
        val example = PanoramaStitcherUsageExample(RuntimeEnvironment.getApplication())
        example.addImagePath(shot("a.png", 0.0, 77.7))
        example.addImagePath(shot("b.png", 0.0, 77.7) { t, h -> (128 + 90 * sin(40 * h + 3 * t) * cos(31 * t)).toInt() })
        example.setOutputPath(File(dir, "none.jpg").path)
        assertFalse(example.stitchImages())
        assertFalse(File(dir, "none.jpg").exists())

        val stitcher = LMCACameraPanoramaStitcher()
        assertTrue(stitcher.addImageFromPath(File(dir, "a.png").path))
        assertNull("one shot is no panorama", stitcher.panorama)
    }
}
