/*
 * Drives the home page under Robolectric against one cloud server started for the whole class,
 * then checks the cloud's own panel records after taps on the screen. Each test logs in through
 * AppSession, adds a home, creates panels, chooses the home and opens the page. panelManagerRows
 * reaches the panel manager's list through the plus button's popup. runUntil keeps the app running
 * between each tap and the read that follows. The first test shows that removing a shared panel
 * only empties its sharedTos. The second removes a card in the editor, saves, and reads the saved
 * names from the nested childNodes.
 */
package com.drabevan.module.homeconfiguration

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.barView
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shown
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelEditAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelBoardManagerFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The panel manager from the app's start (log-in, Main, the home page's add button): a member removes
 * a panel another user shared with them; a panel's editor, opened from its tile, removes a card by its
 * close mark and saves the panel.
 */
@RunWith(RobolectricTestRunner::class)
class PanelManagerFromStartTest {
    /**
     * Both tests share this one server, so each test adds its own home rather than relying on a
     * clean cloud.
     */
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * JUnit runs this after every test, including a failed one.
     */
    @After
    fun close() = DashboardFromMain.close()

    /** The panel manager's tiles, opened from the page's add button. */
    private fun HomePageFragment.panelManagerRows(): RecyclerView {
        // The page's child fragments must exist before the plus button is tapped. runUntil pumps
        // the app until they do.
        runUntil { childFragmentManager.fragments.isNotEmpty() }
        barView(R.id.fl_iv_plus).performClick()
        // The popup row is matched by its displayed text, so the lookup follows the string
        // resource in the current locale.
        requireActivity().tapPopupRow(getString(R.string.homepage_board_edit_management))
        return shown(HomePanelBoardManagerFragment::class.java).requireView().findViewById(R.id.recyclerview)
    }

    private fun RecyclerView.row(name: String): View {
        var row: View? = null
        // Only laid-out children are scanned, not the adapter's data. A tile counts once it is
        // attached and one of its texts contains the name, so the loop retries until it appears.
        runUntil { row = (0 until childCount).map { getChildAt(it) }.firstOrNull { name in it.texts() }; row != null }
        return row!!
    }

    /**
     * Builds a scene panel with one subject in the given home. The subject's id is "scene." plus
     * the name, so "Good night" gives "scene.Good night".
     */
    private fun scene(name: String, home: String) = PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = name).apply {
        subjects = mutableListOf(HomeSceneEntity(sceneId = "scene.$name", sceneName = name, positionId = home))
    }

    @Test
    fun aMemberRemovesAPanelSharedWithThemInThePanelManager() {
        // The home's owner made a panel and shared it with a member, who logs in on their phone.
        val owner = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, owner, "House")
        createPanel("Evening", home)
        val member = AppSession.logIn(server)
        // The share is written on the server directly. single() requires the owner to have exactly
        // one panel at this point.
        DashboardHandlers.panelsOf(server, owner).single().add("sharedTos", JsonArray().apply { add(member) })
        choose(home, "House")
        val rows = DashboardFromMain.open().panelManagerRows()

        // The shared panel's mark removes it (the member's own panels have an edit mark there).
        rows.row("Evening").findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        fun sharedTos() = DashboardHandlers.panelsOf(server, owner).single().getAsJsonArray("sharedTos").map { it.asString }
        // The cloud's sharedTos is polled, because the removal reaches it asynchronously.
        runUntil { sharedTos().isEmpty() }
        assertEquals(emptyList<String>(), sharedTos())
        val tiles = rows.adapter as HomePanelBoardManagerAdapter
        runUntil { tiles.data.none { it.name == "Evening" } }
        // The owner still has the panel, so the member's removal only unshared it.
        assertEquals(listOf("Evening"), DashboardHandlers.panelsOf(server, owner).map { it["name"].asString })
    }

    @Test
    fun aCardIsRemovedInThePanelsEditorByItsCloseMark() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        // Cards come back in the order they were passed, and the later name checks treat
        // childNodes[1] as the "Good morning" card.
        val morning = createPanel("Living room", home, scene("Good night", home), scene("Good morning", home)).childNodes[1]
        val rows = DashboardFromMain.open().panelManagerRows()
        // The panel is the user's own here, so its mark opens the editor in HomeMainActivity.
        rows.row("Living room").findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        val editor = DashboardFromMain.next(HomeMainActivity::class.java)

        // The editor's list shows the panel's cards, each with its close mark.
        var list: RecyclerView? = null
        // The editor's list is found by its adapter type anywhere in the window's view tree.
        runUntil { list = editor.window.decorView.all().firstOrNull { (it as? RecyclerView)?.adapter is HomePanelEditAdapter } as RecyclerView?; list != null }
        val cards = list!!.adapter as HomePanelEditAdapter
        var card: View? = null
        runUntil {
            val index = cards.data.indexOfFirst { (it as? PanelBoardEntity)?.layoutEntityId == morning.layoutEntityId }
            // Adapter positions count header rows before the data. For example, data index 1 with
            // one header is position 2. The holder stays null until that row is laid out, which is
            // why this step sits inside runUntil.
            card = if (index < 0) null else list!!.findViewHolderForAdapterPosition(index + cards.headerLayoutCount)?.itemView
            card != null
        }
        card!!.findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        // mTvRight saves the edited panel to the cloud.
        editor.findViewById<View>(R.id.mTvRight).performClick()

        // Collects names from the top-level groups and from their children one level down. Nodes
        // with a missing or JSON-null name are skipped.
        fun names() = DashboardHandlers.panelsOf(server, user).single()["childNodes"].asJsonArray.flatMap { group ->
            listOf(group.asJsonObject) + (group.asJsonObject["childNodes"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList())
        }.mapNotNull { it["name"]?.takeIf { name -> !name.isJsonNull }?.asString }
        runUntil { "Good morning" !in names() }
        // Only names starting with "Good" are compared, so panel and group names do not count.
        assertEquals(listOf("Good night"), names().filter { it.startsWith("Good") })
    }
}
