package com.drabevan.module.homeconfiguration

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.openOverview
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.adapter.HomeOverviewAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.HomeOverviewSettingFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The overview settings from the app's start (log-in, Main, the home page's light card, the
 * whole-home light page's settings): they open on the category of the home's lights; from the
 * overview (all cards) page, its "other" row's popup opens them too, with a tab per device category the
 * cloud gives, each listing the home's devices of that category; a device's usage chosen and its statistics
 * switched off there are kept by the cloud and shown so when the settings are opened again.
 */
@RunWith(RobolectricTestRunner::class)
class HomeOverviewSettingsFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun theLightPagesSettingsOpenOnTheLights() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        // Main's start loads the device categories.
        AppSession.routerOnThisApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { ALinkConfigManager.instance.qlinkCategory.isNotEmpty() }
        openServicePage(home, Group.LIGHT_CONTROL_PANEL, kitchen).rootView.findViewById<View>(R.id.room_add).performClick()

        val tabs = DashboardFromMain.next(HomeMainActivity::class.java).findViewById<TabLayout>(R.id.tab_category)
        runUntil { tabs.tabCount == 5 && tabs.selectedTabPosition == 0 }
        val title = tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.tv2)
        assertEquals(tabs.context.getString(R.string.device_type_light), title.text.toString())
    }

    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv2).text.toString() }

    /** The row of the settings' shown category page that names the device. */
    private fun HomeOverviewSettingFragment.row(device: String): CommonCell {
        var cell: CommonCell? = null
        runUntil {
            cell = requireView().all().filterIsInstance<CommonCell>().firstOrNull { it.getGlobalVisibleRect(Rect()) && it.tvCellLeft.text.toString() == device }
            cell != null
        }
        return cell!!
    }

    /** The settings from the home page (a home with devices and no panel): the empty page's device statistics link opens the overview, its "other" row's popup the settings. */
    private fun openSettings(): HomeOverviewSettingFragment {
        val page = DashboardFromMain.open()
        runUntil { ALinkConfigManager.instance.qlinkCategory.isNotEmpty() }
        val rows = page.openOverview().requireView().findViewById<RecyclerView>(R.id.rv_overview)
        // the "other" row (type 8) offers the statistics settings in its popup
        val other = { (rows.adapter as HomeOverviewAdapter).data.indexOfFirst { it.itemType == 8 } }
        runUntil { other() >= 0 && rows.findViewHolderForAdapterPosition(other().also { rows.scrollToPosition(it) }) != null }
        rows.findViewHolderForAdapterPosition(other())!!.itemView.performClick()
        page.requireActivity().tapPopupRow(page.getString(R.string.view_statistical_set))
        var settings: HomeOverviewSettingFragment? = null
        runUntil { settings = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<HomeOverviewSettingFragment>().firstOrNull(); settings?.view?.isShown == true }
        return settings!!
    }

    @Test
    fun aDevicesStatisticsAreSwitchedOffInTheSettingsFromTheOverviewsOtherRow() {
        val studio = SpaceHandlers.addRoom(server, user, home, "Studio")
        val lamp = DeviceHandlers.addDevice(server, user, studio, "Drafting Lamp", "Light")
        val plug = DeviceHandlers.addDevice(server, user, studio, "Espresso Plug", "Outlet")
        val settings = openSettings()
        val tabs = settings.requireView().findViewById<TabLayout>(R.id.tab_category)
        // The cloud's categories of its device types; the lamp is listed under the lights, the plug under the outlets.
        runUntil { tabs.tabCount == 5 }
        assertEquals(listOf(R.string.device_type_light, R.string.device_type_airconditioner, R.string.home_statistics_security, R.string.common_switch, R.string.homekit_outlet).map { settings.getString(it) }, tabs.titles())
        val lampRow = settings.row("Drafting Lamp")
        tabs.getTabAt(4)!!.select()
        runUntil { !lampRow.isShown }
        // The plug's usage chosen in its sheet: a light.
        (settings.row("Espresso Plug").parent as View).findViewById<View>(R.id.overviewCategoryTv).performClick()
        val sheet = DashboardFromMain.shownView(R.id.ll_sheets_container) as ViewGroup
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvItem).text == "Light" }.performClick()
        runUntil { DeviceHandlers.readPath(server, user, plug, "2.130.32929") == "Light" }
        assertEquals("Light", DeviceHandlers.readPath(server, user, plug, "2.130.32929"))

        // The lamp's statistics switched off are written to the cloud, and both are shown so when the settings are opened again.
        tabs.getTabAt(0)!!.select()
        assertTrue(settings.row("Drafting Lamp").ivCellRightSelected)
        settings.row("Drafting Lamp").ivCellRight.performClick()
        runUntil { DeviceHandlers.readPath(server, user, lamp, "2.130.33012") == "0" }
        assertEquals("0", DeviceHandlers.readPath(server, user, lamp, "2.130.33012"))
        settings.requireView().findViewById<View>(R.id.iv_back).performClick()
        runUntil { settings.requireActivity().isFinishing }
        DashboardFromMain.destroyFinished()
        val again = openSettings()
        assertFalse(again.row("Drafting Lamp").ivCellRightSelected)
        assertEquals("Light", (again.row("Espresso Plug").parent as View).findViewById<TextView>(R.id.overviewCategoryTv).text.toString())
    }
}
