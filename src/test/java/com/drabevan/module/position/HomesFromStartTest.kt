package com.drabevan.module.position

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.commonui.cell.CommonCell
import com.drabevan.commonui.dialog.ClearableEditDialog
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.HomeMainFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.fragment.home.CreateNewHomeFragment
import com.drabevan.module.position.ui.fragment.home.HomeManagerFragment
import com.drabevan.module.position.ui.fragment.home.HomeSettingFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import com.evririo.aqaralife.main.MainActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast

/**
 * Homes as a user manages them from the home page's home menu (the app's start: log-in, Main, the home
 * page): a new home is named and saved in family management (an empty name is refused with the code's
 * message), the current home renamed and deleted in its settings.
 */
@RunWith(RobolectricTestRunner::class)
class HomesFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Before
    fun router() = AppSession.routerOnThisApplication()

    private inline fun <reified F : Fragment> PositionActivity.shown(): F {
        runUntil { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.first { it is F && it.isResumed } as F
    }

    /**
     * Main, then the home page as the start's route opens it, with the current home; its home name's
     * menu, then the row [entry] of that menu (family management, home settings, room management).
     */
    private fun fromTheHomePagesMenu(entry: Int, home: String): PositionActivity {
        val app = RuntimeEnvironment.getApplication()
        // The device has room for the theme pack the home page downloads.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 16, 1 shl 16, 1 shl 16)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ARouter.getInstance().build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/main_activity/fragment").navigation(main)
        var intent: Intent? = null
        runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        val activity = Robolectric.buildActivity(HomeMainActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.fragments.first { it is HomeMainFragment }
        var page: HomePageFragment? = null
        runUntil { page = host.childFragmentManager.fragments.firstOrNull { it is HomePageFragment } as HomePageFragment?; page?.view != null }

        // Main has the homes module load the user's homes; the home page's menu offers the current one's pages.
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        runUntil { positions.getCurrentHome()?.homeId == home }
        var name: View? = null
        runUntil { name = page?.view?.let { v -> all(v).lastOrNull { it.id == R.id.tv_home_name && it.hasOnClickListeners() } }; name != null }
        name!!.performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.popup_enums_list)
        tapRow(menu, app.getString(entry))
        return openedScreen()
    }

    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** Types into the name dialog the cell opened and confirms it. */
    private fun enterName(name: String) {
        var dialog: ClearableEditDialog? = null
        runUntil { dialog = ShadowDialog.getLatestDialog() as? ClearableEditDialog; dialog?.isShowing == true }
        dialog!!.editText.setText(name)
        dialog!!.findViewById<View>(R.id.right_button).performClick()
    }

    @Test
    fun aHomeIsCreatedInFamilyManagementAndAnEmptyNameIsRefused() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        val screen = fromTheHomePagesMenu(R.string.home_manage_family_manage, cabin)
        screen.shown<HomeManagerFragment>().requireView().findViewById<View>(R.id.iv_add_new_home).performClick()
        val create = screen.shown<CreateNewHomeFragment>().requireView()

        create.findViewById<View>(R.id.cc_home_name).performClick()
        enterName("  ")
        assertEquals(screen.getString(R.string.device_dialog_limit_character), ShadowToast.getTextOfLatestToast())
        enterName("Lake house")
        create.findViewById<View>(R.id.tv_save).performClick()

        val list = screen.shown<HomeManagerFragment>()
        runUntil { list.getAdapter().data.any { it.mainInfo == "Lake house" } }
        assertEquals(listOf("Cabin", "Lake house"), list.getAdapter().data.map { it.mainInfo })
    }

    @Test
    fun theHomeIsRenamedAndDeletedInItsSettings() {
        val user = AppSession.logIn(server)
        val cabin = SpaceHandlers.addHome(server, user, "Cabin")
        SpaceHandlers.addHome(server, user, "Flat")
        val screen = fromTheHomePagesMenu(R.string.home_manage_home_setting, cabin)

        val settings = screen.shown<HomeSettingFragment>().requireView()
        settings.findViewById<View>(R.id.cc_home_name).performClick()
        enterName("Beach cabin")
        runUntil { settings.findViewById<CommonCell>(R.id.cc_home_name).tvCellRight.text == "Beach cabin" }

        settings.findViewById<View>(R.id.tv_del).performClick()
        var dialog: SecondaryConfirmationDialog? = null
        runUntil { dialog = screen.supportFragmentManager.findFragmentByTag("delete_home") as? SecondaryConfirmationDialog; dialog?.view != null }
        dialog!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        runUntil { cloudHomes(user) == listOf("Flat") }
        assertEquals(listOf("Flat"), cloudHomes(user))
    }

    /** The names of the homes the cloud holds for the user. */
    @Suppress("UNCHECKED_CAST")
    private fun cloudHomes(user: String) = (server.state["space.homes"] as Map<String, List<JsonObject>>)[user].orEmpty()
        .filter { it.get("parentSpaceId").asString.isEmpty() }.map { it.get("name").asString }

    private fun tapRow(rows: RecyclerView, text: String) {
        runUntil { rows.measuredWidth > 0 && (0 until rows.childCount).any { hasText(rows.getChildAt(it), text) } }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { hasText(it, text) }.performClick()
    }

    private fun hasText(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString() == text
        is ViewGroup -> (0 until v.childCount).any { hasText(v.getChildAt(it), text) }
        else -> false
    }
}
