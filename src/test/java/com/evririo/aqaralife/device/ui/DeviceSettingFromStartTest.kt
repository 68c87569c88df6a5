package com.evririo.aqaralife.device.ui

import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.device.IDeviceSettings
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.ota.firmware.LumiUpgradeFirmwareActivity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A camera's settings page from the app's start (log-in, Main, the home page's monitoring card, the camera, its mode
 * grid's More): it lists the camera's setting pages as the camera module's config gives them to the model, and the
 * firmware upgrade, which opens for the camera; other models get the rows their config gives them. The device-settings
 * service (which the More asks in the home channel) opens the page and the upgrade for the device it is given.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceSettingFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    private fun names(vararg labels: Int) = labels.map { RuntimeEnvironment.getApplication().getString(it) }

    @Test
    fun theCameraPagesMoreListsItsSettings() {
        val (page, _) = DeviceSettingFromMain.open(server, Camera("lumi.cam.set1", "lumi.camera.gwpagl01", "Yard"))
        assertEquals(names(
            R.string.device_setting_detection_events, R.string.device_setting_detection, R.string.device_setting_night_vision,
            R.string.device_setting_flip, R.string.device_setting_homing_point, R.string.device_setting_sleep_point,
            R.string.device_setting_rtsp, R.string.device_setting_security_guard, R.string.device_setting_faces,
            R.string.device_setting_firmware_upgrade
        ), DeviceSettingFromMain.rows(page))

        DeviceSettingFromMain.tap(page, R.string.device_setting_firmware_upgrade)
        val upgrade = DashboardFromMain.next(LumiUpgradeFirmwareActivity::class.java)
        assertEquals("lumi.cam.set1", upgrade.intent.getStringExtra("did"))
    }

    /** Rows by the model: a G5 has no PTZ points but fences; a camera with no face detection no faces; other devices only the firmware. */
    @Test
    fun eachModelGetsTheRowsItsConfigGives() {
        val labels = { model: String -> DeviceSettingRows.of("d1", model).map { it.label } }
        assertEquals(listOf(
            R.string.device_setting_detection_events, R.string.device_setting_detection, R.string.device_setting_night_vision,
            R.string.device_setting_flip, R.string.device_setting_rtsp, R.string.device_setting_security_guard,
            R.string.device_setting_fence, R.string.device_setting_fence_effect, R.string.device_setting_faces,
            R.string.device_setting_firmware_upgrade
        ), labels("lumi.camera.agl003"))
        assertEquals(listOf(
            R.string.device_setting_detection_events, R.string.device_setting_detection, R.string.device_setting_night_vision,
            R.string.device_setting_flip, R.string.device_setting_rtsp, R.string.device_setting_security_guard,
            R.string.device_setting_firmware_upgrade
        ), labels("lumi.camera.gwagl02"))
        assertEquals(listOf(R.string.device_setting_firmware_upgrade), labels("lumi.plug.maeu01"))
    }

    @Test
    fun theServiceOpensTheDevicesSettingsAndUpgrade() {
        AppSession.routerOnThisApplication()
        val service = ARouter.getInstance().build("/app/IDeviceSettings").navigation() as IDeviceSettings
        service.startDeviceSettingsActivity("lumi.cam.svc", "lumi.camera.agl003", null)
        val page = DashboardFromMain.next(DeviceSettingActivity::class.java)
        assertEquals(listOf("lumi.cam.svc", "lumi.camera.agl003"), listOf(page.intent.getStringExtra("did"), page.intent.getStringExtra("model")))
        service.startUpgradeFirmwareActivity(page, "lumi.cam.svc", false, false)
        assertEquals("lumi.cam.svc", DashboardFromMain.next(LumiUpgradeFirmwareActivity::class.java).intent.getStringExtra("did"))
    }
}
