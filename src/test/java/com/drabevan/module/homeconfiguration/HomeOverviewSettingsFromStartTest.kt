package com.drabevan.module.homeconfiguration

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import cloud.SpecHandlers
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shown
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.adapter.HomeOverviewAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.HomeAllCardFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeOverviewSettingFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The overview settings from the app's start (log-in, Main, the home page's light card, the
 * whole-home light page's settings): they open on the category of the home's lights; from the
 * overview (all cards) page, its "other" row's popup opens them too.
 */
@RunWith(RobolectricTestRunner::class)
class HomeOverviewSettingsFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
            SpecHandlers.setCategories(server, """[{"category":"Lighting","categoryName":"Lighting","types":["Light"]}]""")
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
        runUntil { tabs.tabCount == 1 }
        val title = tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!.findViewById<TextView>(R.id.tv2)
        assertEquals(tabs.context.getString(R.string.device_type_light), title.text.toString())
    }

    @Test
    fun theOverviewsOtherRowOpensTheStatisticsSettings() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        // A home with a device and no panel: the empty page's device statistics link opens the overview.
        val page = DashboardFromMain.open()
        runUntil { ALinkConfigManager.instance.qlinkCategory.isNotEmpty() }
        var tip: View? = null
        runUntil { tip = page.view?.all()?.firstOrNull { it.id == R.id.button_tips_text && it.isShown }; tip != null }
        tip!!.performClick()
        val rows = page.shown(HomeAllCardFragment::class.java).requireView().findViewById<RecyclerView>(R.id.rv_overview)
        // the "other" row (type 8) offers the statistics settings in its popup
        val other = { (rows.adapter as HomeOverviewAdapter).data.indexOfFirst { it.itemType == 8 } }
        runUntil { other() >= 0 && rows.findViewHolderForAdapterPosition(other().also { rows.scrollToPosition(it) }) != null }
        rows.findViewHolderForAdapterPosition(other())!!.itemView.performClick()
        page.requireActivity().tapPopupRow(page.getString(R.string.view_statistical_set))

        var settings: HomeOverviewSettingFragment? = null
        runUntil { settings = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<HomeOverviewSettingFragment>().firstOrNull(); settings?.view?.isShown == true }
        val tabs = settings!!.requireView().findViewById<TabLayout>(R.id.tab_category)
        runUntil { tabs.tabCount == 1 }
        assertEquals(page.getString(R.string.device_type_light), tabs.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv2).text.toString())
    }
}
