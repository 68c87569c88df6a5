package com.drabevan.module.homeconfiguration

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.tapPopupRow
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelShareFragment
import com.drabevan.module.homeconfiguration.ui.widget.PanelShareGuideDialog
import com.drabevan.module.position.openedScreen
import com.drabevan.module.position.ui.adpater.MembersAdapter
import com.drabevan.module.position.ui.fragment.home.HomeSettingFragment
import com.drabevan.module.position.ui.fragment.share.MemberAgreedFragment
import com.drabevan.module.position.ui.fragment.share.MemberManagerFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sharing a dashboard from the app's start: the home page's menu, the home's settings, the page of a
 * member who accepted, its dashboard cell, the guide's Got it, then the home's panel ticked and shared: the
 * cloud holds the member among the panel's shares; a home without panels shows the member that
 * there is nothing to share.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardShareFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Before
    fun router() = AppSession.routerOnThisApplication()

    @After
    fun close() = DashboardFromMain.close()

    /** The member's page the share page was opened from. */
    private lateinit var memberPage: View

    /**
     * The share page of a guest who accepted the owner's invitation to [home], opened from the
     * home page's menu, the home's settings, the member's row, the member's page and its dashboard
     * cell (after the guide).
     */
    private fun openMembersSharePage(user: String, home: String): View {
        // A guest who accepted the owner's invitation on their own phone.
        @Suppress("UNCHECKED_CAST")
        (server.stateOf<List<JsonObject>>("home.shares") { mutableListOf() } as MutableList<JsonObject>).add(JsonObject().apply {
            addProperty("shareId", "share.guest"); addProperty("positionId", home); addProperty("hostId", user)
            addProperty("guestId", "200001"); addProperty("account", "guest@example.com"); addProperty("state", 1)
            addProperty("permission", 3); addProperty("remark", "Guest"); addProperty("createTime", System.currentTimeMillis())
        })
        val page = DashboardFromMain.open()
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        runUntil { positions.getCurrentHome()?.homeId == home }
        var name: View? = null
        runUntil { name = page.view?.all()?.lastOrNull { it.id == R.id.tv_home_name && it.hasOnClickListeners() }; name != null }
        name!!.performClick()
        page.requireActivity().tapPopupRow(page.getString(R.string.home_manage_home_setting))
        val screen = openedScreen()

        // The member's row in the home's settings, the member's page, its dashboard cell.
        var settings: HomeSettingFragment? = null
        runUntil { settings = screen.supportFragmentManager.fragments.lastOrNull { it is HomeSettingFragment && it.isResumed } as HomeSettingFragment?; settings != null }
        val members = settings!!.requireView().findViewById<RecyclerView>(R.id.members_rv)
        // The list gets its adapter with the home's first member answer.
        runUntil { members.adapter != null }
        val list = members.adapter as MembersAdapter
        runUntil { list.data.any { it.shareId == "share.guest" } }
        val index = list.data.indexOfFirst { it.shareId == "share.guest" }
        members.scrollToPosition(index)
        var row: View? = null
        runUntil { row = members.findViewHolderForAdapterPosition(index)?.itemView; row != null }
        row!!.performClick()
        var agreed: View? = null
        runUntil {
            val member = screen.supportFragmentManager.fragments.lastOrNull { it is MemberManagerFragment && it.isResumed }
            agreed = member?.childFragmentManager?.fragments?.filterIsInstance<MemberAgreedFragment>()?.firstOrNull()?.view; agreed != null
        }
        memberPage = agreed!!
        memberPage.findViewById<View>(R.id.cellSharePanel).performClick()

        // The guide first (once): its button reads Got it and opens the home's panels to tick.
        val guide = shown<PanelShareGuideDialog>(screen).requireView().findViewById<TextView>(R.id.tv_confirm)
        assertEquals(screen.getString(R.string.got_it), guide.text.toString())
        guide.performClick()
        return shown<HomePanelShareFragment>(screen).requireView()
    }

    @Test
    fun aDashboardIsSharedWithAMemberFromTheMembersPage() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val panel = DashboardFromMain.createPanel("Evening", cabin)
        val share = openMembersSharePage(user, cabin)
        val panels = share.findViewById<RecyclerView>(R.id.rv_pannel_share_list)
        var cell: View? = null
        runUntil { cell = panels.findViewHolderForAdapterPosition(0)?.itemView?.findViewById(R.id.view_cell_item); cell != null }
        cell!!.performClick()
        share.findViewById<View>(R.id.tv_pannel_share_confirm).performClick()

        runUntil { sharedTos(user, panel.layoutEntityId!!).contains("200001") }
        assertEquals(listOf("200001"), sharedTos(user, panel.layoutEntityId!!))
        // Back on the member's page (the app asks for the home's shares again), the dashboard is counted.
        val count = memberPage.findViewById<CommonCell>(R.id.cellSharePanel).getTvCellLeftBottom()
        val counted = memberPage.context.getString(R.string.position_share_panel_sub_title, 1)
        runUntil { count.text.toString() == counted }
        assertEquals(counted, count.text.toString())
    }

    @Test
    fun aHomeWithoutPanelsHasNothingToShareWithAMember() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val share = openMembersSharePage(user, cabin)
        var hint: TextView? = null
        runUntil { hint = share.all().firstOrNull { it.id == R.id.tv_empty_hint && it.isShown } as TextView?; hint != null }
        assertEquals(share.context.getString(R.string.share_this_user_not_have_sharable_panel), hint!!.text.toString())
    }

    /** The fragment of type F shown anywhere on the screen (dialogs included), once its view is there. */
    private inline fun <reified F : Fragment> shown(screen: FragmentActivity): F {
        var found: F? = null
        runUntil { found = screen.supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<F>().lastOrNull { it.view != null }; found != null }
        return found!!
    }

    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }

    /** The members the cloud shares the panel with. */
    private fun sharedTos(user: String, panel: String) = DashboardHandlers.panelsOf(server, user)
        .first { it.get("layoutEntityId").asString == panel }.getAsJsonArray("sharedTos")?.map { it.asString }.orEmpty()
}
