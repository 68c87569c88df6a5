package com.drabevan.module.homeconfiguration

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cloud.DashboardHandlers
import com.google.android.material.tabs.TabLayout
import com.drabevan.module.homeconfiguration.ui.card.SceneMiddCardWidget
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.HomeMainFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelFragment
import com.evririo.aqara.service.bean.HomeEntity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * The home dashboard from the app's start: after log-in, Main opens the home page (the module's
 * container route with its main fragment, as the start registers it); the theme pack is downloaded
 * and applied, and the current home's panels are shown with their cards.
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

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var user: String
    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        // The device has room for the theme pack the home page downloads.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 16, 1 shl 16, 1 shl 16)
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        positions.setCurrentPosition(HomeEntity().apply { setHomeId(home); setHomeName("House") }, null) {}
        runUntil { getPositionId() == home }
    }

    private fun createPanel(name: String, vararg cards: PanelBoardEntity): PanelBoardEntity {
        val reply = HomePanelRepository().createPanel(PanelBoardEntity(name = name, positionId = home, childNodes = cards.toMutableList())).blockingGet()
        assertTrue(reply.message, reply.isSuccess)
        return reply.data
    }

    /** Main, then the home page as the start's route opens it; returns its page fragment once shown. */
    private fun openDashboard(): HomePageFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ARouter.getInstance().build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/main_activity/fragment").navigation(main)
        var intent: Intent? = null
        runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(HomeMainActivity::class.java.name, intent!!.component!!.className)
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.first { it is HomeMainFragment }
        var page: HomePageFragment? = null
        runUntil { page = host.childFragmentManager.fragments.firstOrNull { it is HomePageFragment } as HomePageFragment?; page?.view != null }
        return page!!
    }

    private fun HomePageFragment.panelFragments() = childFragmentManager.fragments.filterIsInstance<HomePanelFragment>()

    private fun sceneCard() = PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Movie night").apply {
        subjects = mutableListOf(HomeSceneEntity(sceneId = "scene.movie", sceneName = "Movie night", positionId = home))
    }

    private fun securityCard() =
        PanelBoardEntity(type = Group.SECURITY_GUARD_PANEL.typeName, name = "Security", uiStyle = UIStyle(cardStyle = "security_guard_panel"))

    /** The cards the named panel shows, once its list is laid out. */
    private fun HomePageFragment.shownCards(panel: String): RecyclerView {
        var list: RecyclerView? = null
        runUntil {
            list = panelFragments().firstOrNull { (it.arguments?.getSerializable("panelEntity") as PanelBoardEntity?)?.name == panel }
                ?.view?.findViewById(R.id.recyclerview)
            (list?.childCount ?: 0) > 0
        }
        return list!!
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts() = all().mapNotNull { (it as? TextView)?.takeIf { t -> t.isShown }?.text?.toString() }.filter { it.isNotEmpty() }

    @Test
    fun theCurrentHomesPanelsAreShownWithTheirCards() {
        createPanel("Living room", securityCard(), sceneCard())
        createPanel("Bedroom")

        val page = openDashboard()
        val cards = page.shownCards("Living room")
        fun homeName() = page.requireView().all().filter { it.id == R.id.tv_home_name }.map { (it as TextView).text.toString() }
        runUntil { "House" in homeName() }
        assertTrue(homeName().toString(), "House" in homeName())
        assertEquals(listOf("Living room", "Bedroom"), page.requireView().findViewById<TabLayout>(R.id.tabLayout).let { tabs ->
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tab_name).text.toString() }
        })
        // The security card with the home's modes, and the scene card.
        assertTrue(cards.texts().toString(), cards.all().any { it is SceneMiddCardWidget })
        assertTrue(cards.texts().contains("Movie night"))
        runUntil { cards.all().count { it.id == R.id.iv_security } == 4 }
        assertEquals(4, cards.all().count { it.id == R.id.iv_security })
    }

    @Test
    fun aSceneRunsFromItsCard() {
        createPanel("Living room", sceneCard())
        val card = openDashboard().shownCards("Living room").all().first { it is SceneMiddCardWidget }
        card.performClick()
        runUntil { DashboardHandlers.sceneRuns(server).containsValue("scene.movie") }
        assertTrue(DashboardHandlers.sceneRuns(server).containsValue("scene.movie"))
    }

    @Test
    fun theSecurityCardChangesTheHomesMode() {
        createPanel("Living room", securityCard())
        val cards = openDashboard().shownCards("Living room")
        runUntil { cards.all().count { it.id == R.id.iv_security } == 4 }
        // Home, away, night, disarm: away is tapped.
        val modes = cards.all().filter { it.id == R.id.iv_security }.map { it.parent as View }
        modes[1].performClick()
        fun enabled() = DashboardHandlers.securityOf(server, home).map { it.asJsonObject }.filter { it["enable"].asInt == 1 }.map { it["name"].asString }
        runUntil { "away" in enabled() }
        assertEquals(listOf("basic", "away"), enabled())
    }
}
