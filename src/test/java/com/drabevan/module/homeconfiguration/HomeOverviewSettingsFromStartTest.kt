package com.drabevan.module.homeconfiguration

import android.view.View
import android.widget.TextView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import cloud.SpecHandlers
import com.drabevan.module.alink.ALinkConfigManager
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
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
 * whole-home light page's settings): they open on the category of the home's lights.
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
}
