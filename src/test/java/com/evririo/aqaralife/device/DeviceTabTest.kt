package com.evririo.aqaralife.device

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.module.web.ui.WebActivity
import com.drabevan.external.utils.TIME
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.MainTabs
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.evririo.aqaralife.main.tab.DeviceListFragment
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.evririo.aqaralife.space.ui.SelectSpaceActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The Device tab from the app's start (log-in, Main, the tab tapped): the current home's devices over
 * more than one page, a row's quick switch tapped twice, an empty home, a load the cloud refuses (with and without
 * rows shown), a refresh, a tap on a row
 * (the plugin's detail, which installs and opens it, then the installed plugin's page directly, or the
 * word that none serves it), and the
 * list of another home chosen on the Profile tab.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceTabTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private fun MainActivity.rows() = findViewById<RecyclerView>(R.id.home_recycler)

    /** A tap while a load runs, or while the pull-down still shows, is ignored by the page. */
    private fun MainActivity.runUntilRefreshTakesATap() = runUntil {
        findViewById<View>(R.id.home_refresh_action).isEnabled && !findViewById<SmartRefreshLayout>(R.id.home_swipe_refresh).isRefreshing
    }

    private fun RecyclerView.names(): List<String> =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.device_name)?.text?.toString() }

    private fun RecyclerView.row(name: String): View {
        runUntil { name in names() }
        return (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.device_name)?.text == name }
    }

    @Test
    fun theHomesDevicesAreListedOverMoreThanOnePage() {
        val (user, home) = MainTabs.logInWithHome(server, "House")
        (1..25).forEach { DeviceHandlers.addDevice(server, user, home, "Lamp %02d".format(it), "Light") }
        val main = MainTabs.open(R.id.tab_device)
        val rows = main.rows()
        runUntil { "Lamp 01" in rows.names() }

        // scrolled to the end, the next page is loaded and shown
        runUntil { rows.adapter!!.itemCount >= 25.also { rows.scrollToPosition(rows.adapter!!.itemCount - 1) } && "Lamp 25" in rows.names() }
        assertTrue(rows.names().toString(), "Lamp 25" in rows.names())
        assertEquals(main.getString(R.string.home_subtitle_count, 25), main.findViewById<TextView>(R.id.home_subtitle).text.toString())
    }

    @Test
    fun aRowsQuickSwitchChangesTheDeviceAndTheRowShowsIt() {
        val (user, home) = MainTabs.logInWithHome(server, "House")
        val lamp = DeviceHandlers.addDevice(server, user, home, "Lamp", "Light")
        val main = MainTabs.open(R.id.tab_device)
        val rows = main.rows()
        fun switch() = rows.row("Lamp").findViewById<SwitchCompat>(R.id.device_switch)
        // the tab has synced the home (its count shown) and the row offers the switch
        runUntil { main.findViewById<TextView>(R.id.home_subtitle).text == main.getString(R.string.home_subtitle_count, 1) && switch().visibility == View.VISIBLE }
        val switch = switch()
        assertTrue(!switch.isChecked)
        // a throw in the list's work on the main thread (its coroutines) goes to the thread's handler, which on a
        // phone ends the app
        val thrown = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }

        switch.performClick()
        runUntil { DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff") == "true" && switch().isChecked && switch().isEnabled }
        assertEquals(ShadowToast.getTextOfLatestToast(), "true", DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff"))
        assertTrue(switch().isChecked)

        // tapped again, the second state reaches the cloud and the row shows it
        switch().performClick()
        runUntil { DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff") == "false" && !switch().isChecked && switch().isEnabled }
        assertEquals(ShadowToast.getTextOfLatestToast(), "false", DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff"))
        assertTrue(!switch().isChecked)
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun anEmptyHomeShowsTheEmptyPanelAndARefusedLoadTheErrorPanel() {
        val (user, home) = MainTabs.logInWithHome(server, "Empty")
        val main = MainTabs.open(R.id.tab_device)
        runUntil { main.findViewById<View>(R.id.home_empty_panel_bg)?.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.home_empty_message), main.findViewById<TextView>(R.id.home_empty_message_text).text.toString())
        assertEquals(main.getString(R.string.home_empty_refresh_btn), main.findViewById<TextView>(R.id.home_empty_refresh_btn).text.toString())

        // the home is gone in the cloud: the retry's load is refused and the panel says so
        SpaceHandlers.removeSpace(server, user, home)
        main.findViewById<View>(R.id.home_empty_refresh_btn).performClick()
        val button = main.findViewById<TextView>(R.id.home_empty_refresh_btn)
        runUntil { button.text == main.getString(R.string.home_empty_retry_btn) && main.findViewById<View>(R.id.home_empty_panel_bg).visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.home_empty_badge_error), main.findViewById<TextView>(R.id.home_empty_badge_text).text.toString())
        assertEquals(View.GONE, main.rows().visibility)
    }

    @Test
    fun anEmptyHomesPanelIsShownAgainWhenTheTabsViewIsMadeAnew() {
        MainTabs.logInWithHome(server, "Empty")
        val main = MainTabs.open(R.id.tab_device)
        runUntil { main.findViewById<View>(R.id.home_empty_panel_bg)?.visibility == View.VISIBLE }

        // the tab's view is destroyed and made again, as on a return from the back stack
        val tab = main.supportFragmentManager.fragments.first { it is DeviceListFragment }
        main.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        main.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        runUntil { main.findViewById<View>(R.id.home_empty_panel_bg)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.home_empty_panel_bg)?.visibility)
        assertEquals(main.getString(R.string.home_empty_message), main.findViewById<TextView>(R.id.home_empty_message_text).text.toString())
    }

    @Test
    fun theRefreshListsADeviceAddedMeanwhileAndARefusedOneKeepsTheListWithTheCloudsMessage() {
        val (user, home) = MainTabs.logInWithHome(server, "House")
        DeviceHandlers.addDevice(server, user, home, "Lamp", "Light")
        val main = MainTabs.open(R.id.tab_device)
        runUntil { main.rows().names() == listOf("Lamp") }

        DeviceHandlers.addDevice(server, user, home, "Plug", "Outlet")
        main.runUntilRefreshTakesATap()
        main.findViewById<View>(R.id.home_refresh_action).performClick()
        runUntil { main.rows().names().toSet() == setOf("Lamp", "Plug") }
        assertEquals(setOf("Lamp", "Plug"), main.rows().names().toSet())

        SpaceHandlers.removeSpace(server, user, home)
        Thread.sleep(TIME) // the button takes no second tap within its filter's window
        main.runUntilRefreshTakesATap()
        main.findViewById<View>(R.id.home_refresh_action).performClick()
        runUntil { ShadowToast.getTextOfLatestToast()?.contains("space not found") == true }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("space not found"))
        assertEquals(setOf("Lamp", "Plug"), main.rows().names().toSet())
    }

    @Test
    fun aTappedRowOpensItsPluginsDetailThenTheInstalledPluginOrSaysNoneServesIt() {
        val (user, home) = MainTabs.logInWithHome(server, "House")
        val lamp = DeviceHandlers.addDevice(server, user, home, "Lamp", "light")
        DeviceHandlers.addDevice(server, user, home, "Plug", "Outlet")
        val main = MainTabs.open(R.id.tab_device)

        // not installed yet: the market plugin for the lamp's type opens on its detail page for the lamp
        main.rows().row("Lamp").performClick()
        val detailIntent = MainTabs.nextStarted()
        assertEquals("com.demo.light.panel", detailIntent.getStringExtra(PluginContainerActivity.EXTRA_PLUGIN_ID))
        assertEquals(lamp, detailIntent.getStringExtra(PluginContainerActivity.EXTRA_DID))
        val detail = MainTabs.follow(PluginContainerActivity::class.java, detailIntent)
        // opened for a device, the detail page installs the plugin by itself and opens its page for the lamp
        val opened = MainTabs.nextStarted()
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra("url")!!.contains("did=$lamp"))
        detail.finish()

        // installed: the row opens the plugin's own page for the lamp
        main.rows().row("Lamp").performClick()
        val page = MainTabs.nextStarted()
        assertEquals(WebActivity::class.java.name, page.component?.className)
        val url = page.getStringExtra("url")!!
        assertTrue(url, url.startsWith("file:") && url.contains("did=$lamp"))

        // no plugin serves the plug's type: the tab says so
        main.rows().row("Plug").performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.main_no_plugin_available) }
        assertEquals(main.getString(R.string.main_no_plugin_available), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anotherHomeChosenOnTheProfileTabListsItsOwnDevices() {
        val (user, home) = MainTabs.logInWithHome(server, "House")
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        DeviceHandlers.addDevice(server, user, home, "Lamp", "light")
        DeviceHandlers.addDevice(server, user, cabin, "Cabin lamp", "light")
        val main = MainTabs.open(R.id.tab_device)
        runUntil { main.rows().names() == listOf("Lamp") }

        main.findViewById<View>(R.id.tab_profile).performClick()
        main.findViewById<View>(R.id.profile_row_home_select).performClick()
        val select = MainTabs.follow(SelectSpaceActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.select_space_list)
        fun cabinRow() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.select_space_item_name)?.text == "Cabin" }
        runUntil { cabinRow() != null }
        cabinRow()!!.performClick()
        select.findViewById<View>(R.id.select_space_confirm).performClick()
        runUntil { select.isFinishing }

        main.findViewById<View>(R.id.tab_device).performClick()
        runUntil { main.rows().names() == listOf("Cabin lamp") }
        assertEquals(listOf("Cabin lamp"), main.rows().names())
    }
}
