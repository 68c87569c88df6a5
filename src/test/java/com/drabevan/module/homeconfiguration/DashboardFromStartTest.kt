package com.drabevan.module.homeconfiguration

import android.view.View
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
import com.drabevan.module.homeconfiguration.DashboardFromMain.shown
import com.drabevan.module.homeconfiguration.ui.fragment.HomeAllCardFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.external.LumiCorePushManager
import com.drabevan.module.alink.SpecDeviceCard
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.ui.card.SceneMiddCardWidget
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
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
 * security card changes the home's mode; a device card shows the value the cloud pushes; a home
 * with devices and no panel opens the overview, which lists the devices by room.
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

    @Test
    fun aDeviceCardShowsTheValueTheCloudPushes() {
        SpecDeviceCard.add(server, home, "40")
        val card = SpecDeviceCard.openFromMain()
        runUntil { card.tv_cardState?.text?.toString() == "40% | Living room" }

        // The cloud's push of the dimmer's new level, as the push channel hands it to the core.
        LumiCorePushManager.getInstance().onMessage(
            """{"type":"res_subscribe","result":{"subjectId":"${SpecDeviceCard.DID}","path":"${SpecDeviceCard.LEVEL_PATH}.0","value":70,"timeStamp":${System.currentTimeMillis()}}}"""
        )
        runUntil { card.tv_cardState?.text?.toString() == "70% | Living room" }
        assertEquals("70% | Living room", card.tv_cardState?.text?.toString())
    }

    @Test
    fun theOverviewListsTheHomesDevicesByRoom() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        // A home with a device and no panel: the empty page offers the device statistics.
        val page = DashboardFromMain.open()
        var tip: View? = null
        runUntil { tip = page.view?.all()?.firstOrNull { it.id == R.id.button_tips_text && it.isShown }; tip != null }
        tip!!.performClick()
        val list = page.shown(HomeAllCardFragment::class.java).requireView().findViewById<RecyclerView>(R.id.all_card_list)
        runUntil { "Ceiling lamp" in list.texts() }
        assertEquals(listOf("Kitchen", "Ceiling lamp"), list.texts().filter { it != "" }.distinct().take(2))
    }
}
