package com.drabevan.module.homeconfiguration

import android.view.View
import android.content.ContextWrapper
import android.os.Looper
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.HomeMainFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import cloud.DeviceHandlers
import androidx.recyclerview.widget.RecyclerView
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.barView
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.DashboardFromMain.deviceCard
import com.drabevan.module.homeconfiguration.DashboardFromMain.openOverview
import com.drabevan.module.homeconfiguration.DashboardFromMain.roomPanel
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.ui.adapter.HomeOverviewAdapter
import androidx.appcompat.widget.SwitchCompat
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.evririo.aqaralife.MainTabs
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.external.LumiCorePushManager
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.ui.card.SceneMiddCardWidget
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.plugin.ui.PluginContainerActivity
import com.google.android.material.tabs.TabLayout
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home dashboard from the app's start (log-in, Main, the home page): the theme pack is
 * downloaded and applied and the current home's panels are shown with their cards; another panel
 * is chosen from the page's bar, another home from its home menu; a scene runs from its card; the
 * security card changes the home's mode; on a room's panel, a device card shows the state the cloud
 * pushes, and its switch turns the device on, as the Device tab then shows (and a device switched there
 * shows on its card), and a tap on a device card opens the device as the Device tab does; a home with
 * devices and no panel opens the overview, which counts the devices by their state and lists them by room.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardFromStartTest {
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

    private fun sceneCard() = PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Movie night").apply {
        subjects = mutableListOf(HomeSceneEntity(sceneId = "scene.movie", sceneName = "Movie night", positionId = home))
    }

    private fun securityCard() =
        PanelBoardEntity(type = Group.SECURITY_GUARD_PANEL.typeName, name = "Security", uiStyle = UIStyle(cardStyle = "security_guard_panel"))

    private fun View.securityModes() = all().filter { it.id == R.id.iv_security }.map { it.parent as View }

    @Test
    fun theCurrentHomesPanelsAreShownWithTheirCards() {
        createPanel("Living room", home, securityCard(), sceneCard())
        createPanel("Bedroom", home)

        val page = DashboardFromMain.open()
        val cards = page.shownCards("Living room")
        val homeName = page.barView(R.id.tv_home_name) as TextView
        runUntil { homeName.text.isNotEmpty() }
        assertEquals("House", homeName.text.toString())
        val tabs = page.barView(R.id.tabLayout) as TabLayout
        assertEquals(listOf("Living room", "Bedroom"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.texts().single() })
        // The scene card, and the security card with the home's modes (home, away, night, disarm).
        assertTrue(cards.all().any { it is SceneMiddCardWidget } && "Movie night" in cards.texts())
        runUntil { cards.securityModes().size == 4 }
        assertEquals(4, cards.securityModes().size)
    }

    @Test
    fun anotherPanelIsChosenFromThePageBar() {
        createPanel("Living room", home, sceneCard())
        createPanel("Bedroom", home, sceneCard())
        val page = DashboardFromMain.open()
        val tabs = page.barView(R.id.tabLayout) as TabLayout
        fun tabNames() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.texts().single() }
        runUntil { tabNames().size == 2 }

        // The add button's list names the panels: choosing one shows it.
        page.barView(R.id.fl_iv_plus).performClick()
        page.requireActivity().tapPopupRow("Bedroom")
        val pager = page.barView(R.id.viewpager_panel_list) as ViewPager2
        runUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)

    }

    @Test
    fun anotherHomeIsChosenFromThePageHomeMenu() {
        createPanel("Living room", home)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        createPanel("Porch", cabin)
        val page = DashboardFromMain.open()
        val tabs = page.barView(R.id.tabLayout) as TabLayout
        fun tabNames() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.texts().single() }
        runUntil { tabNames() == listOf("Living room") }

        // The home name's menu lists the user's homes: choosing one shows its panels.
        var homeName: TextView? = null
        runUntil { homeName = page.requireView().all().lastOrNull { it.id == R.id.tv_home_name && it.hasOnClickListeners() } as TextView?; homeName != null }
        homeName!!.performClick()
        page.requireActivity().tapPopupRow("Cabin")
        runUntil { tabNames() == listOf("Porch") }
        assertEquals("Cabin", homeName!!.text.toString())
    }

    @Test
    fun aSceneRunsFromItsCard() {
        createPanel("Living room", home, sceneCard())
        val card = DashboardFromMain.open().shownCards("Living room").all().first { it is SceneMiddCardWidget }
        card.performClick()
        runUntil { DashboardHandlers.sceneRuns(server).containsValue("scene.movie") }
        assertTrue(DashboardHandlers.sceneRuns(server).containsValue("scene.movie"))
    }

    @Test
    fun theSecurityCardChangesTheHomesMode() {
        createPanel("Living room", home, securityCard())
        val cards = DashboardFromMain.open().shownCards("Living room")
        runUntil { cards.securityModes().size == 4 }
        // Home, away, night, disarm: away is tapped.
        cards.securityModes()[1].performClick()
        fun enabled() = DashboardHandlers.securityOf(server, home).map { it.asJsonObject }.filter { it["enable"].asInt == 1 }.map { it["name"].asString }
        runUntil { "away" in enabled() }
        assertEquals(listOf("basic", "away"), enabled())
    }

    /** A room "Studio" of the home with a Light, an Outlet and a ContactSensor, and its panel if asked; returns the devices' ids. */
    private fun studio(panel: Boolean = true): List<String> {
        val studio = SpaceHandlers.addRoom(server, user, home, "Studio")
        val ids = listOf("Drafting Lamp" to "Light", "Espresso Plug" to "Outlet", "Door Sensor" to "ContactSensor")
            .map { (name, type) -> DeviceHandlers.addDevice(server, user, studio, name, type) }
        if (panel) roomPanel(home, studio)
        return ids
    }

    private val BaseDeviceCardWidget.isOn get() = iv_switch?.takeIf { it.isShown }?.tag as Boolean?

    @Test
    fun aDeviceCardShowsTheStateTheCloudPushes() {
        val (lamp) = studio()
        val card = DashboardFromMain.open().shownCards("Studio").deviceCard("Drafting Lamp")
        runUntil { card.isOn == false }

        // The cloud's push of the lamp switched on, as the push channel hands it to the core.
        LumiCorePushManager.getInstance().onMessage(
            """{"type":"res_subscribe","result":{"subjectId":"$lamp","path":"2.132.32920.0","value":1,"timeStamp":${System.currentTimeMillis()}}}"""
        )
        runUntil { card.isOn == true }
        assertEquals(true, card.isOn)
    }

    @Test
    fun aDeviceCardsSwitchTurnsItOnAndTheDeviceTabAgrees() {
        val (lamp, plug) = studio()
        val page = DashboardFromMain.open()
        fun card(name: String) = page.shownCards("Studio").deviceCard(name)
        // Both switches show, off.
        runUntil { card("Drafting Lamp").isOn == false && card("Espresso Plug").isOn == false }
        assertEquals(listOf(false, false), listOf(card("Drafting Lamp").isOn, card("Espresso Plug").isOn))
        card("Drafting Lamp").iv_switch!!.performClick()
        runUntil { DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff") == "true" }
        assertEquals("true", DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff"))
        // The card reads the lamp back from the cloud.
        runUntil { card("Drafting Lamp").isOn == true }
        assertEquals(true, card("Drafting Lamp").isOn)

        // The Device tab shows the lamp on; the plug switched on there shows on its card once the home page is pulled down.
        MainTabs.chooseHome(home)
        val main = MainTabs.open(com.evririo.aqaralife.R.id.tab_device)
        fun switch(name: String): SwitchCompat {
            val rows = main.findViewById<RecyclerView>(com.evririo.aqaralife.R.id.home_recycler)
            var row: View? = null
            runUntil { row = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { name in it.texts() }; row != null }
            return row!!.findViewById(com.evririo.aqaralife.R.id.device_switch)
        }
        runUntil { switch("Drafting Lamp").isChecked }
        assertTrue(switch("Drafting Lamp").isChecked)
        switch("Espresso Plug").performClick()
        runUntil { DeviceHandlers.traitValue(server, user, plug, "Output", "OnOff") == "true" }
        assertEquals("true", DeviceHandlers.traitValue(server, user, plug, "Output", "OnOff"))
        page.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        runUntil { card("Espresso Plug").isOn == true }
        assertEquals(true, card("Espresso Plug").isOn)
    }

    @Test
    fun aDeviceCardsTapOpensItsDeviceAsTheDeviceTabDoes() {
        val (lamp) = studio()
        val card = DashboardFromMain.open().shownCards("Studio").deviceCard("Drafting Lamp")
        runUntil { card.isOn == false }
        card.findViewById<View>(R.id.layout_card_container).performClick()
        // The light's plugin, not installed yet, opens on its detail page for the lamp, as the Device tab's row opens it.
        val detail = MainTabs.nextStarted()
        assertEquals(PluginContainerActivity.PAGE_DETAIL, detail.getStringExtra(PluginContainerActivity.EXTRA_PAGE))
        assertEquals("com.demo.light.panel", detail.getStringExtra(PluginContainerActivity.EXTRA_PLUGIN_ID))
        assertEquals(lamp, detail.getStringExtra(PluginContainerActivity.EXTRA_DID))
    }

    @Test
    fun theOverviewCountsTheHomesDevicesByTheirState() {
        val (lamp, _, sensor) = studio(panel = false)
        // The lamp is on, the sensor offline.
        DeviceHandlers.writePath(server, user, lamp, "2.132.32920", "1")
        DeviceHandlers.writePath(server, user, sensor, "2.128.32901", "0")
        val rows = DashboardFromMain.open().openOverview().requireView().findViewById<RecyclerView>(R.id.rv_overview)
        fun boards() = (rows.adapter as HomeOverviewAdapter).data.filter { it.itemType != 8 }.associate { it.itemType to it.childNodes.map { c -> c.name } }
        // Devices offline or low (0): the sensor; lights on (2): the lamp; the plug, off, counts in neither.
        runUntil { boards() == mapOf(0 to listOf("Door Sensor"), 2 to listOf("Drafting Lamp")) }
        assertEquals(mapOf(0 to listOf("Door Sensor"), 2 to listOf("Drafting Lamp")), boards())
    }

    @Test
    fun theOverviewListsTheHomesDevicesByRoom() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        val list = DashboardFromMain.open().openOverview().requireView().findViewById<RecyclerView>(R.id.all_card_list)
        runUntil { "Ceiling lamp" in list.texts() }
        assertEquals(listOf("Kitchen", "Ceiling lamp"), list.texts().filter { it != "" }.distinct().take(2))
    }

    /** The home page's screen made again (as after a rotation) shows the home page once in its restored host. */
    @Test
    fun theHomePageIsShownOnceAfterItsScreenIsMadeAgain() {
        createPanel("Living room", home)
        DashboardFromMain.open().requireActivity().recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = generateSequence(DashboardFromMain.shownView(R.id.fl_container).context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<HomeMainActivity>().first()
        val hosts = screen.supportFragmentManager.fragments.filterIsInstance<HomeMainFragment>()
        val loaded = { hosts.isNotEmpty() && hosts.all { it.view?.findViewById<View>(R.id.loading_layout)?.visibility == View.GONE } }
        runUntil(loaded)
        assertTrue(loaded())
        hosts.forEach { assertEquals(1, it.childFragmentManager.fragments.count { page -> page is HomePageFragment }) }
    }
}
