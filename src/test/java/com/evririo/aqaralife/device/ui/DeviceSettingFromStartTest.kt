package com.evririo.aqaralife.device.ui

import android.view.View
import android.widget.TextView
import cloud.CameraHandlers
import cloud.CloudServer
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.common.service.device.IDeviceSettings
import com.drabevan.module.camera.CameraActivity
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.setting.CameraHomingPointSettingFragment
import com.drabevan.module.camera.setting.CameraIrWarmLightSettingFragment
import com.drabevan.module.camera.setting.CameraPeriodSettingFragment
import com.drabevan.module.camera.setting.CameraRtspSettingFragment
import com.drabevan.module.camera.setting.CameraSecurityGuardSettingFragment
import com.drabevan.module.camera.setting.PreviewCameraFragment
import com.drabevan.module.camera.setting.SettingDetectingEventFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.ota.firmware.LumiUpgradeFirmwareActivity
import com.google.gson.JsonParser
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import lancamera.StandInRtspSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * A camera's settings page from the app's start (log-in, Main, the home page's monitoring card, the camera, its mode
 * grid's More): it lists the camera's setting pages as the camera module's config gives them to the model, and the
 * firmware upgrade, which opens for the camera; other models get the rows their config gives them. The device-settings
 * service (which the More asks in the home channel) opens the page and the upgrade for the device it is given. The
 * camera's pages: the detection period and the night-vision timer set on the period page, the detection page's
 * sensitivity and its events sub-pages, a homing point taken from where the camera points, RTSP switched on and the
 * security guard.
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

    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * The detection period row opens the period page with the period both its points hold; a new end time and days
     * saved are written to both points (the combination's two resource ids the page is handed), and the detection page
     * reads them back and shows them.
     */
    @Test
    fun theDetectionPeriodIsChangedOnBothItsPoints() {
        val cam = Camera("lumi.cam.per1", "lumi.camera.gwpagl01", "Yard")
        val resources = CameraHandlers.resourcesOf(server, cam.did)
        val period = """{"starttime":"22:00","endtime":"06:30","repeat":[0,1,1,1,1,1,0]}"""
        resources["14.107.85"] = period
        resources["14.115.85"] = period
        val detection = DeviceSettingFromMain.openDetection(server, cam)
        detection.requireView().tap(R.id.detect_period_item)
        val page = DeviceSettingFromMain.shownPage<CameraPeriodSettingFragment>(detection.requireActivity())
        val workdays = page.getString(R.string.day_working_day)
        runUntil { page.requireView().texts().contains(workdays) }
        assertEquals(listOf("22:00", "06:30", workdays), listOf(R.id.period_start_value, R.id.period_end_value, R.id.period_repeat_value)
            .map { page.requireView().findViewById<TextView>(it).text.toString() })

        page.requireView().tap(R.id.period_end_item)
        DeviceSettingFromMain.pick("07:00")
        page.requireView().tap(R.id.period_repeat_item)
        val everyDay = page.getString(R.string.common_label_every_day)
        DeviceSettingFromMain.pick(everyDay)
        page.tvToolbarRight!!.performClick()
        val saved = """{"starttime":"22:00","endtime":"07:00","repeat":[1,1,1,1,1,1,1]}"""
        runUntil { resources["14.107.85"] == saved }
        assertEquals(listOf(saved, saved), listOf(resources["14.107.85"], resources["14.115.85"]))
        val shown = detection.requireView().findViewById<TextView>(R.id.period_value)
        val expected = everyDay + "\n 22:00-" + detection.getString(R.string.camera_setting_period_next_day) + "07:00"
        runUntil { detection.isVisible && shown.text.toString() == expected }
        assertEquals(expected, shown.text.toString())
    }

    /**
     * The night-vision page's warm-light timer (its row shown where the page is opened with the timer, as only its
     * newInstance opens it) opens the period page on the point it names, read from the camera: the new start time is
     * written to that point alone and shown on the timer row.
     */
    @Test
    fun theWarmLightTimerIsChangedOnItsOwnPoint() {
        val cam = Camera("lumi.cam.per2", "lumi.camera.gwpagl01", "Porch")
        val resources = CameraHandlers.resourcesOf(server, cam.did)
        resources["ir_cut"] = "3"
        resources["4.190.700"] = """{"starttime":"19:00","endtime":"23:00","repeat":[1,1,1,1,1,1,1]}"""
        val (settings, _) = DeviceSettingFromMain.open(server, cam)
        ARouter.getInstance().build("/lm_camera/AQARA_CAMERA_ACTIVITY")
            .withString("router_fragment_target_path", "/device/camera_setting_page")
            .withString("page", "/lm_camera/AQARA_CAMERA_IR_WARM_LIGHT_SETTING_FRAGMENT")
            .withString("did", cam.did).withString("model", cam.model)
            .withBoolean(CameraIrWarmLightSettingFragment.IS_SUPPORT_TIMER_KEY, true)
            .navigation(settings)
        val host = DashboardFromMain.next(CameraActivity::class.java)
        val nightVision = DeviceSettingFromMain.shownPage<CameraIrWarmLightSettingFragment>(host)
        val timer = nightVision.requireView().findViewById<View>(R.id.ll_ir_warm_light_time)
        runUntil { timer.isShown }
        timer.performClick()
        val page = DeviceSettingFromMain.shownPage<CameraPeriodSettingFragment>(host)
        runUntil { page.requireView().texts().contains("23:00") }
        page.requireView().tap(R.id.period_start_item)
        DeviceSettingFromMain.pick("18:30")
        page.tvToolbarRight!!.performClick()
        runUntil { resources["4.190.700"]!!.contains("18:30") }
        assertEquals("""{"starttime":"18:30","endtime":"23:00","repeat":[1,1,1,1,1,1,1]}""", resources["4.190.700"])
        assertFalse(resources.containsKey("14.107.85"))
        val shown = nightVision.requireView().findViewById<TextView>(R.id.tv_ir_warm_light_time)
        runUntil { nightVision.isVisible && shown.text.contains("18:30-23:00") }
        assertEquals(nightVision.getString(R.string.common_label_every_day) + " 18:30-23:00", shown.text.toString())
    }

    /**
     * The detection page's sensitivity row opens its picker: the sensitivity chosen is written to the camera's two
     * points and shown. Its cloud recording row opens the events sub-page with that type's notice, which opens again
     * after going back.
     */
    @Test
    fun theDetectionPagesSensitivityAndCloudRecordingNotice() {
        val cam = Camera("lumi.cam.det1", "lumi.camera.gwpagl01", "Yard")
        val resources = CameraHandlers.resourcesOf(server, cam.did)
        val detection = DeviceSettingFromMain.openDetection(server, cam)
        detection.requireView().tap(R.id.sensitivity_item)
        DeviceSettingFromMain.pick(detection.getString(R.string.str_sensitivity_high))
        val high = detection.getString(R.string.camera_home_setting_item_detection_value_high)
        val shown = detection.requireView().findViewById<TextView>(R.id.sensitivity_value)
        // The row shows the value once the cloud's answer to the write is back.
        runUntil { shown.text.toString() == high }
        assertEquals(listOf("2", "2"), listOf(resources["14.104.85"], resources["14.136.85"]))
        assertEquals(high, shown.text.toString())

        repeat(2) {
            detection.requireView().tap(R.id.detection_cloud_item)
            val events = DeviceSettingFromMain.shownPage<SettingDetectingEventFragment>(detection.requireActivity())
            val notice = events.requireView().findViewById<TextView>(R.id.tv_notice)
            runUntil { notice.isShown }
            assertEquals(events.getString(R.string.camera_setting_cloud_record_notice), notice.text.toString())
            detection.requireActivity().onBackPressed()
            runUntil { detection.isVisible }
        }
    }

    /**
     * A homing point set at the camera's current position: the homing page's current-position choice, its set
     * position (the preview with the camera's card and controller), the preview's save taking where the camera points,
     * and the homing page's save writing that point to the camera.
     */
    @Test
    fun aHomingPointIsSetWhereTheCameraPoints() {
        CameraFromMain.phoneCodecs()
        val cam = Camera("lumi.cam.home1", "lumi.camera.gwpagl01", "Yard")
        val resources = CameraHandlers.resourcesOf(server, cam.did)
        resources["PTZ_home_point"] = """{"mode":0,"x":999,"y":999}"""
        resources["ptz_position"] = """{"x":120,"y":45}"""
        val (settings, _) = DeviceSettingFromMain.open(server, cam)
        DeviceSettingFromMain.tap(settings, R.string.device_setting_homing_point)
        val host = DashboardFromMain.next(CameraActivity::class.java)
        val page = DeviceSettingFromMain.shownPage<CameraHomingPointSettingFragment>(host)
        runUntil { page.requireView().findViewById<View>(R.id.iv_right_default).isShown }
        page.requireView().tap(R.id.camera_home_point_current)
        page.requireView().tap(R.id.constraintLayout_set_pointer)
        val preview = DeviceSettingFromMain.shownPage<PreviewCameraFragment>(host)
        DeviceSettingFromMain.showVideo(preview) { preview.tvToolbarRight!!.isEnabled }
        preview.tvToolbarRight!!.performClick()
        runUntil { page.isVisible && page.tvToolbarRight!!.isEnabled }
        page.tvToolbarRight!!.performClick()
        runUntil { resources["PTZ_home_point"]!!.contains("120") }
        val point = JsonParser.parseString(resources["PTZ_home_point"]).asJsonObject
        assertEquals(listOf(1, 120, 45), listOf("mode", "x", "y").map { point.get(it).asInt })
    }

    /**
     * RTSP switched on (after its tip's OK): the page's loading waits for the address the camera reports once its RTSP
     * is on, then closes, and the page shows the address (without its user and password) and its host.
     */
    @Test
    fun rtspSwitchedOnShowsTheCamerasAddress() {
        val cam = Camera("lumi.cam.rtsp1", "lumi.camera.gwpagl01", "Yard")
        val (settings, _) = DeviceSettingFromMain.open(server, cam)
        DeviceSettingFromMain.tap(settings, R.string.device_setting_rtsp)
        val page = DeviceSettingFromMain.shownPage<CameraRtspSettingFragment>(DashboardFromMain.next(CameraActivity::class.java))
        page.requireView().tap(R.id.iv_rtsp_switch)
        DashboardFromMain.shownView(R.id.cancel_view).performClick()
        val address = StandInRtspSource.start().url(cam.did)
        runUntil { page.requireView().texts().contains(address) }
        assertTrue(page.requireView().texts().containsAll(listOf(address, "127.0.0.1")))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The security guard switched on is kept by the cloud: the page shows it on (its guarded events), and so does the page opened again. */
    @Test
    fun theSecurityGuardSwitchedOnIsKept() {
        val (settings, _) = DeviceSettingFromMain.open(server, Camera("lumi.cam.guard1", "lumi.camera.gwpagl01", "Yard"))
        val open = {
            DeviceSettingFromMain.tap(settings, R.string.device_setting_security_guard)
            DeviceSettingFromMain.shownPage<CameraSecurityGuardSettingFragment>(DashboardFromMain.next(CameraActivity::class.java))
        }
        val page = open()
        page.requireView().tap(R.id.security_guard_switch)
        runUntil { page.requireView().findViewById<View>(R.id.event_item_recycler_view).isShown }
        val again = open().requireView().findViewById<View>(R.id.event_item_recycler_view)
        runUntil { again.isShown }
        assertTrue(again.isShown)
    }
}
