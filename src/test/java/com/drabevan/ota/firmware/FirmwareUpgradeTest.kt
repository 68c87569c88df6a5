/*
 * Tests the firmware upgrade screen as it is reached from a device's page, against a cloud server
 * started once for the whole class. `upgradeScreen` opens the device page and registers a firmware
 * record for that device on the server, with its current version, the offered version and whether
 * the install fails. It then sends the router message, catches the activity start that message
 * records and builds that activity from the recorded intent. Each test polls the detail text until
 * the screen reaches the state it expects. It then reads the screen's labels and the server's
 * firmware record.
 */
package com.drabevan.ota.firmware

import android.app.Activity
import android.view.View
import android.widget.TextView
import cloud.CloudServer
import cloud.ConnectHandlers
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A device's firmware upgrade as a user reaches it: the device's page (Main, Device tab, its row, its
 * plugin; DevicePageFromMain) asks for the upgrade screen, which shows the new version and upgrades
 * with progress to success, shows a failed upgrade as failed with the device's reason, and an up-to-date
 * device as up to date.
 */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpgradeTest {
    /**
     * One server is shared by all three tests; each test adds its own device and firmware record
     * to it.
     */
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /** The device page's upgrade entry (its JS's route message) opens the upgrade screen for the device. */
    private fun upgradeScreen(version: String, offered: String, failing: Boolean): Pair<Activity, com.google.gson.JsonObject> {
        // The device page is opened first because the firmware record below is keyed by its `did`.
        val page = DevicePageFromMain(server)
        page.open()
        // The returned record is the server's live object, so the tests read it after the upgrade
        // to see whether the device's version changed.
        val firmware = ConnectHandlers.addFirmware(server, page.did, "", version, offered, "Faster pairing", failing)
        ServiceModule().router(JavaOnlyMap.of("pageName", "OpenDeviceOTAPage", "params", JavaOnlyMap.of("did", page.did)))
        val app = RuntimeEnvironment.getApplication()
        // The start is only recorded, not performed, so the test waits until an intent is queued
        // and then launches the activity itself from that intent, keeping its extras.
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LumiUpgradeFirmwareActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LumiUpgradeFirmwareActivity::class.java, intent).setup().get() to firmware
    }

    /**
     * Converts the label to a String so that it can be compared with `getString` results.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theNewFirmwareIsShownAndTheUpgradeRunsToSuccess() {
        val (screen, firmware) = upgradeScreen("1.0.0", "1.1.0", failing = false)
        // The version check answers asynchronously; until it does, the detail text holds something
        // else and the version labels are not yet filled.
        runUntil { screen.text(R.id.lumi_ota_tv_detail) == screen.getString(R.string.ota_fw_usable_ver_text) }
        assertEquals(screen.getString(R.string.ota_main_fw_ver, "1.1.0"), screen.text(R.id.lumi_ota_tv_version_info))
        assertEquals(screen.getString(R.string.ota_fw_version) + "\nFaster pairing", screen.text(R.id.lumi_ota_tv_version_upgrade))

        screen.findViewById<View>(R.id.lumi_ota_btn_action).performClick()
        // the progress ring while the device downloads and installs
        runUntil { screen.findViewById<View>(R.id.lumi_ota_ll_info).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lumi_ota_rpb_progressbar).visibility)
        runUntil { screen.text(R.id.lumi_ota_tv_detail) == screen.getString(R.string.ota_upg_success) }
        // After success the version line switches to the current-version wording with the offered
        // version, and the server record now holds 1.1.0.
        assertEquals(screen.getString(R.string.ota_main_version, "1.1.0"), screen.text(R.id.lumi_ota_tv_version_info))
        assertEquals("1.1.0", firmware.get("firmwareVersion").asString)
    }

    @Test
    fun aFailedUpgradeShowsTheFailureAndTheDeviceKeepsItsVersion() {
        val (screen, firmware) = upgradeScreen("2.0.0", "2.1.0", failing = true)
        runUntil { screen.text(R.id.lumi_ota_tv_detail) == screen.getString(R.string.ota_fw_usable_ver_text) }
        screen.findViewById<View>(R.id.lumi_ota_btn_action).performClick()
        runUntil { screen.text(R.id.lumi_ota_tv_detail) == screen.getString(R.string.ota_upgrade_failed) }
        // The reason shown carries the device's error code, which the server produces when the
        // record was added with `failing = true`.
        assertEquals("Firmware check failed on the device(1302)", screen.text(R.id.lumi_ota_tv_error))
        assertEquals("2.0.0", firmware.get("firmwareVersion").asString)
    }

    @Test
    fun anUpToDateDeviceShowsSo() {
        // Current and offered versions are equal (3.0.0), so the screen reports the latest version
        // and the action button becomes the check button instead of an upgrade.
        val (screen, _) = upgradeScreen("3.0.0", "3.0.0", failing = false)
        runUntil { screen.text(R.id.lumi_ota_tv_detail) == screen.getString(R.string.ota_fw_latest_ver_text) }
        assertEquals(screen.getString(R.string.ota_main_version, "3.0.0"), screen.text(R.id.lumi_ota_tv_version_info))
        assertEquals(screen.getString(R.string.zigbee_last_page_check), screen.text(R.id.lumi_ota_btn_action))
    }
}
