package com.drabevan.module.homeconfiguration

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import com.drabevan.module.homeconfiguration.DashboardFromMain.barView
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shown
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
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
 * a panel another user shared with them.
 */
@RunWith(RobolectricTestRunner::class)
class PanelManagerFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    /** The panel manager's tiles, opened from the page's add button. */
    private fun HomePageFragment.panelManagerRows(): RecyclerView {
        runUntil { childFragmentManager.fragments.isNotEmpty() }
        barView(R.id.fl_iv_plus).performClick()
        requireActivity().tapPopupRow(getString(R.string.homepage_board_edit_management))
        return shown(HomePanelBoardManagerFragment::class.java).requireView().findViewById(R.id.recyclerview)
    }

    private fun RecyclerView.row(name: String): View {
        var row: View? = null
        runUntil { row = (0 until childCount).map { getChildAt(it) }.firstOrNull { name in it.texts() }; row != null }
        return row!!
    }

    @Test
    fun aMemberRemovesAPanelSharedWithThemInThePanelManager() {
        // The home's owner made a panel and shared it with a member, who logs in on their phone.
        val owner = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, owner, "House")
        createPanel("Evening", home)
        val member = AppSession.logIn(server)
        DashboardHandlers.panelsOf(server, owner).single().add("sharedTos", JsonArray().apply { add(member) })
        choose(home, "House")
        val rows = DashboardFromMain.open().panelManagerRows()

        // The shared panel's mark removes it (the member's own panels have an edit mark there).
        rows.row("Evening").findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        fun sharedTos() = DashboardHandlers.panelsOf(server, owner).single().getAsJsonArray("sharedTos").map { it.asString }
        runUntil { sharedTos().isEmpty() }
        assertEquals(emptyList<String>(), sharedTos())
        val tiles = rows.adapter as HomePanelBoardManagerAdapter
        runUntil { tiles.data.none { it.name == "Evening" } }
        assertEquals(listOf("Evening"), DashboardHandlers.panelsOf(server, owner).map { it["name"].asString })
    }
}
