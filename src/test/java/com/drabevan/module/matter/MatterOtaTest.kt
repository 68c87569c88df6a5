package com.drabevan.module.matter

import androidx.fragment.app.FragmentActivity
import chip.devicecontroller.NetworkCredentials
import chip.devicecontroller.StandInMatterDevice
import com.drabevan.lib.matter.DeviceControllerManager
import com.drabevan.module.matter.api.IDeviceControllerInitListener
import com.drabevan.module.matter.helper.DeviceControllerInitHelper
import com.drabevan.module.matter.ota.AqaraOtaManager
import com.drabevan.module.matter.request.bean.FirmwareInfo
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A Matter device's firmware upgrade served by the app: the device fetches the image and applies it. */
@RunWith(RobolectricTestRunner::class)
class MatterOtaTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startCloud() {
            CloudSetup.start()
        }
    }

    @Test
    fun imageServedToTheDeviceWithProgressUntilApplied() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var initCode: Int? = null
        DeviceControllerInitHelper.INSTANCE.initDeviceController(activity, "home.ota", object : IDeviceControllerInitListener {
            override fun initComplete(code: Int, msg: String?) {
                initCode = code
            }
        })
        runUntil { initCode != null }
        // Init must report code 0 before the controller below is used.
        assertEquals(0, initCode)
        val device = StandInMatterDevice(4447, 0x2001, 3840, 20202021L, "Bulb").advertise()
        val controller = DeviceControllerManager.getDeviceController(activity)
        controller.establishPaseConnection(21L, 3840, 20202021L)
        controller.commissionDevice(21L, NetworkCredentials())
        // Checked with no wait, so these direct controller calls are expected to have taken effect
        // by the time they return.
        assertTrue(device.isCommissioned)

        // Each of the 2500 bytes is the low byte of its index times 7, e.g. index 40 gives 280,
        // stored as 24, so misordered or missing chunks would not match.
        val image = ByteArray(2500) { (it * 7).toByte() }
        val file = File(activity.cacheDir, "bulb-2.ota").apply { writeBytes(image) }
        val progress = CopyOnWriteArrayList<Int>()
        var completed = false
        var failure: String? = null
        AqaraOtaManager.getInstance().setOtaCallback(object : AqaraOtaManager.AqaraOtaCallback {
            override fun onFirmwareInfoQueried(firmwareInfo: FirmwareInfo?) {}
            override fun onFirmwareDownloadComplete(firmwareFile: File) {}
            override fun onFirmwareDownloadFailed(code: Long, message: String) {}
            override fun onFirmwareDownloadProgress(bytesRead: Long, contentLength: Long) {}
            override fun onCurrentVersionQueried(currentVersion: Long?) {}
            override fun onApply() {}
            override fun onProgressUpdate(percent: Int, imageOffset: Long, imageSize: Long) {
                progress.add(percent)
            }
            override fun onUpdateComplete() {
                completed = true
            }
            override fun onUpdateFailed(errorCode: Long, errorMessage: String) {
                failure = errorMessage
            }
        })
        // runBlocking lets the test call the suspend start function; the outcome still comes
        // through the callback, hence the wait for either result after it.
        runBlocking { AqaraOtaManager.getInstance().startOtaUpdateWithLocalFile(activity, file, 2L, "2", 21L, 0) }
        runUntil { completed || failure != null }

        assertNull(failure)
        assertTrue(completed)
        assertEquals(100, progress.last())
        // The device must hold exactly the file's bytes, and the attribute at endpoint 0, cluster
        // 0x28, id 9 must equal the 2 passed as the new version.
        assertArrayEquals(image, device.receivedImage)
        assertEquals(2L, device.get(0, 0x28, 9))
    }
}
