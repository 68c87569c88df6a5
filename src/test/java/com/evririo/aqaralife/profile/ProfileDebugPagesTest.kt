package com.evririo.aqaralife.profile

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.drabevan.commonui.cell.CommonCell
import com.evririo.aqaralife.AppSession.runUntil
import cloud.CloudServer
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.plugin.web.PluginWebConfig
import com.evririo.aqaralife.plugin.web.PluginWebDebugActivity
import com.evririo.aqaralife.plugin.web.PluginWebDebugPage
import com.evririo.aqaralife.plugin.web.PluginWebSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper

/**
 * The plugin web debug pages from the debug row of Main's Profile tab (after log-in; the developer card that holds
 * it is hidden by the tab, the row is still the pages' only entry): the plugin web settings page
 * saves the host typed into its input popup (without scheme and trailing slash) and shows it; the debug
 * page started from there loads the debug host's page, writes a control the page sends to the device's
 * spec in the cloud, and hands the device's polled state back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDebugPagesTest {

    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /** Taps the Profile tab's debug row [row] of a signed-in user's Main. */
    private fun tapRow(row: Int) {
        AppSession.logIn(server)
        MainTabs.open(R.id.tab_profile).findViewById<View>(row).performClick()
    }

    @Test
    fun typedHostIsSavedAndShown() {
        tapRow(R.id.profile_row_plugin_web_debug)
        val activity = MainTabs.follow(PluginWebSettingActivity::class.java)
        val ipCell = activity.findViewById<CommonCell>(R.id.ip_address_cell)
        ipCell.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.etInput).setText("http://devbox.local:8081/")
        popup.findViewById<TextView>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("devbox.local:8081", PluginWebConfig.hostIp)
        assertTrue(ipCell.tvCellLeft.text.toString(), ipCell.tvCellLeft.text.contains("devbox.local:8081"))
    }

    @Test
    fun debugPageWritesThePagesControlAndHandsBackTheDevicesState() {
        PluginWebConfig.saveHostIp("devbox.local:8081")
        PluginWebConfig.saveDeviceId("lumi.spec.${System.nanoTime()}")
        tapRow(R.id.profile_row_plugin_web_debug)
        val settings = MainTabs.follow(PluginWebSettingActivity::class.java)
        settings.findViewById<View>(R.id.start_remote_debug_button).performClick()
        val page = MainTabs.follow(PluginWebDebugActivity::class.java)
        val web = shadowOf(page.findViewById<WebView>(R.id.web_view))
        assertEquals(PluginWebConfig.createDebugPageUrl(PluginWebConfig.DEBUG_MODE_REMOTE), web.lastLoadedUrl)

        // the page sets a value through its bridge: written to the device's spec in the cloud
        val bridge = web.getJavascriptInterface("ReactNativeWebView") as PluginWebDebugPage.PluginWebJavascriptBridge
        bridge.postMessage("""{"type":"specControl","specPath":"1.5.1","value":"42"}""")
        runUntil { web.lastEvaluatedJavascript?.contains("specWrite") == true }
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains("\"success\":true"))

        // once loaded, the page gets the device's state polled from the cloud
        web.webViewClient.onPageFinished(page.findViewById(R.id.web_view), web.lastLoadedUrl)
        runUntil { web.lastEvaluatedJavascript?.contains("__a2uiStateUpdate(") == true }
        val update = web.lastEvaluatedJavascript
        assertTrue(update, update.contains("\"specPath\":\"1.5.1\"") && update.contains("\"value\":\"42\""))
    }
}
