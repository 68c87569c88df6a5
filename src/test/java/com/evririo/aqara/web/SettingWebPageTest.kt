/*
 * Drives the app from a device page's router message to the settings web activity and checks the
 * URL its web view loads. The cloud server started once for the class supplies the device id and
 * the base URL; the routed message starts the activity, MainTabs.follow opens it, and the test
 * waits for a web fragment with a view and then for a recorded load.
 */
package com.evririo.aqara.web

import android.net.Uri
import cloud.CloudServer
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.drabevan.module.web.ui.WebFragment
import com.evririo.aqara.web.commonpage.SettingWebActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.facebook.react.bridge.JavaOnlyMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older sibling's settings web page as a user reaches it: a device's page opened from Main (Device tab, the
 * device's row, its plugin) asks for the device's log (OpenDeviceLogPage); the page opens on the device's history.
 */
@RunWith(RobolectricTestRunner::class)
class SettingWebPageTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun aDevicePageOpensTheDevicesHistoryPage() {
        val did = DevicePageFromMain(server).also { it.open() }.did
        // The params also carry a model and a page name, but only the device id is checked in the
        // loaded URL.
        ServiceModule().router(JavaOnlyMap.of("pageName", "OpenDeviceLogPage",
            "params", JavaOnlyMap.of("did", did, "model", "lumi.gateway", "pageName", "Hub")))

        val page = MainTabs.follow(SettingWebActivity::class.java)
        runUntil { page.supportFragmentManager.fragments.any { it is WebFragment && it.getWebView() != null } }
        val web = page.supportFragmentManager.fragments.filterIsInstance<WebFragment>().single()
        // The web view exists before it loads anything, so this second wait is needed before its
        // last loaded URL can be parsed.
        runUntil { shadowOf(web.getWebView()!!).lastLoadedUrl != null }
        val loaded = Uri.parse(shadowOf(web.getWebView()!!).lastLoadedUrl)
        val cloud = Uri.parse(System.getProperty("app.cloud.url"))
        // Only host and port are compared with the app.cloud.url setting; the path is checked by
        // its ending alone.
        assertEquals(cloud.authority, loaded.authority)
        assertTrue(loaded.toString(), loaded.path!!.endsWith("/deviceHistory"))
        assertEquals(did, loaded.getQueryParameter("subjectId"))
    }
}
