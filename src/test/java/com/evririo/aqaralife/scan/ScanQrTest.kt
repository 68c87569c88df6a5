package com.evririo.aqaralife.scan

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import camerax.CameraScene
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.plugin.ui.PluginDetailFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A picture of the QR code of [text], on white with a margin, as the camera would see it held in front of it. */
fun qrPicture(text: String): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
    return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
        setPixels(IntArray(width * height) { if (matrix[it % width, it / width]) Color.BLACK else Color.WHITE }, 0, width, 0, 0, width, height)
    }
}

/**
 * The scan page as a user opens it (Main, Plugin tab, the scan icon; the camera granted): the camera's frames go
 * through the page's analyzer to the barcode scanner, and the page acts on the code it reads.
 */
@RunWith(RobolectricTestRunner::class)
class ScanQrTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Before
    fun camera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /** The camera sees nothing and is let go, as the page's own stop does (the test leaves its screens open). */
    @After
    fun cameraOff() {
        CameraScene.show(null)
        ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get().unbindAll()
    }

    /** Logged in, the Plugin tab's scan icon tapped with [picture] in front of the camera: the scan page it starts. */
    private fun scan(picture: Bitmap): PluginContainerActivity {
        AppSession.logIn(server)
        CameraScene.show(picture)
        MainTabs.open(R.id.tab_plugin).findViewById<View>(R.id.iv_scan_entry).performClick()
        return MainTabs.follow(PluginContainerActivity::class.java)
    }

    @Test
    fun aPluginsCodeOpensItsDetailPage() {
        val page = scan(qrPicture("https://link.scanapp.example/open?scene=plugin&action=detail&pluginId=com.demo.light.panel"))
        runUntil { page.supportFragmentManager.fragments.any { it is PluginDetailFragment && it.view != null } }
        runUntil { page.findViewById<TextView>(R.id.tvPluginName)?.text?.isNotEmpty() == true }
        assertEquals("Light Panel", page.findViewById<TextView>(R.id.tvPluginName).text.toString())
    }

    @Test
    fun aCodeThatNamesNoPageIsRefused() {
        val page = scan(qrPicture("no page of the app"))
        runUntil { ShadowToast.getTextOfLatestToast() == page.getString(R.string.scan_qr_fail) }
        assertEquals(page.getString(R.string.scan_qr_fail), ShadowToast.getTextOfLatestToast())
    }
}
