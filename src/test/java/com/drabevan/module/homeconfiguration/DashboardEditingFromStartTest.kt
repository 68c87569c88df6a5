package com.drabevan.module.homeconfiguration

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.barView
import com.drabevan.module.homeconfiguration.DashboardFromMain.shown
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelBoardManagerFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing the home dashboard from the app's start (log-in, Main, the home page): the panel manager
 * opened from the page's add button hides a panel and opens a panel's editor, where it is renamed.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardEditingFromStartTest {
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

    private fun cloudPanels() = DashboardHandlers.panelsOf(server, user)

    private fun RecyclerView.row(name: String): View {
        var row: View? = null
        runUntil { row = (0 until childCount).map { getChildAt(it) }.firstOrNull { name in it.texts() }; row != null }
        return row!!
    }

    @Test
    fun thePanelManagerHidesAPanelAndItsEditorRenamesOne() {
        createPanel("Living room", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        createPanel("Bedroom", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        val page = DashboardFromMain.open()
        runUntil { page.childFragmentManager.fragments.size >= 2 }

        page.barView(R.id.fl_iv_plus).performClick()
        page.requireActivity().tapPopupRow(page.getString(R.string.homepage_board_edit_management))
        val manager = page.shown(HomePanelBoardManagerFragment::class.java)
        val rows = manager.requireView().findViewById<RecyclerView>(R.id.recyclerview)

        rows.row("Bedroom").findViewById<View>(R.id.iv_dimmable_scene).performClick()
        runUntil { cloudPanels().any { it["name"].asString == "Bedroom" && it["isHidden"]?.asBoolean == true } }
        
        
        assertTrue(cloudPanels().single { it["name"].asString == "Bedroom" }["isHidden"].asBoolean)

        rows.row("Living room").findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        val editor = DashboardFromMain.next(HomeMainActivity::class.java)
        var title: View? = null
        runUntil { title = editor.findViewById(R.id.mTvTitle); title?.isShown == true }
        title!!.performClick()
        var input: EditText? = null
        runUntil { input = editor.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<EditText>(R.id.et_input) }; input != null }
        input!!.setText("Lounge")
        input!!.rootView.findViewById<View>(R.id.right).performClick()
        editor.findViewById<View>(R.id.mTvRight).performClick()
        runUntil { cloudPanels().any { it["name"].asString == "Lounge" } }
        assertEquals(setOf("Lounge", "Bedroom"), cloudPanels().map { it["name"].asString }.toSet())
    }
}
