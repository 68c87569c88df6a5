package com.drabevan.module.homeconfiguration

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.alink.aqaraSpecFunctionMap
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evririo.aqara.service.bean.HomeEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.HomeMainFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomeAllCardFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.drabevan.module.homeconfiguration.ui.adapter.PopupWindowEnumsAdapter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * The home page from the app's start, for tests: Main, then the home page opened by the module's
 * container route with its main fragment (as the start registers it), and the views a user taps there.
 */
object DashboardFromMain {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The screens opened through this helper; a test ends without closing them. */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Makes the home current, as the home switcher does (the position service). */
    fun choose(homeId: String, name: String = homeId) {
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        positions.setCurrentPosition(HomeEntity().apply { setHomeId(homeId); setHomeName(name) }, null) {}
        runUntil { getPositionId() == homeId }
        assertEquals(homeId, getPositionId())
    }

    /** A panel made as the panel editor saves it (HomePanelRepository.createPanel). */
    fun createPanel(name: String, positionId: String, vararg cards: PanelBoardEntity): PanelBoardEntity {
        val reply = HomePanelRepository().createPanel(
            PanelBoardEntity(name = name, positionId = positionId, childNodes = cards.toMutableList())
        ).blockingGet()
        assertTrue(reply.message, reply.isSuccess)
        return reply.data
    }

    /** A panel of a room's device cards, made as the panel manager's room panel makes it (the room chooser's create). */
    fun roomPanel(homeId: String, roomId: String) {
        // The cloud's answer is handed over on the main thread, which waits here as a screen does.
        var reply: com.drabevan.external.http.ApiResponseWithJava<*>? = null
        CoroutineScope(Dispatchers.IO).launch { reply = HomePanelRepository().createBoardFromRooms(CreateBoardEntity(homeId, listOf(roomId))).first { !it.isLoading } }
        runUntil { reply != null }
        assertTrue(reply!!.message, reply!!.isSuccess)
    }

    /** The card of the named device in a panel's card list. */
    fun RecyclerView.deviceCard(name: String): BaseDeviceCardWidget {
        var card: BaseDeviceCardWidget? = null
        runUntil { card = all().filterIsInstance<BaseDeviceCardWidget>().firstOrNull { it.tv_name?.text?.toString() == name }; card != null }
        return card!!
    }

    /** Opens the home page from Main for the logged-in user's current home; returns its page once shown. */
    fun open(): HomePageFragment {
        // The device has room for the theme pack the home page downloads first.
        ShadowStatFs.registerStats(app.filesDir, 1 shl 16, 1 shl 16, 1 shl 16)
        AppSession.routerOnThisApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        // Main's start loads the spec the device cards are built from.
        runUntil { aqaraSpecFunctionMap.isNotEmpty() }
        ARouter.getInstance().build("/homepage/main_activity")
            .withString("router_fragment_target_path", "/homepage/main_activity/fragment").navigation(main)
        val host = next(HomeMainActivity::class.java).supportFragmentManager.fragments.first { it is HomeMainFragment }
        var page: HomePageFragment? = null
        runUntil { page = host.childFragmentManager.fragments.firstOrNull { it is HomePageFragment } as HomePageFragment?; page?.view != null }
        return page!!
    }

    /**
     * Closes the screens the test opened, as the system would when the app is left (call it after
     * each test): their pages would otherwise still take the next test's events (the bus keeps
     * observers of screens that are not destroyed).
     */
    fun close() {
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Destroys the opened screens that finished, as the system does once it has left them. */
    fun destroyFinished() {
        opened.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); opened -= it }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The activity the app started last, set up as the system would. */
    fun <T : Activity> next(cls: Class<T>): T {
        var intent: Intent? = null
        runUntil { intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().also { opened += it }.get()
    }

    /** The fragment of the given class the host page shows next (a page the home page opens full-screen). */
    fun <T : Fragment> HomePageFragment.shown(cls: Class<T>): T {
        var found: T? = null
        runUntil { found = parentFragmentManager.fragments.filterIsInstance(cls).firstOrNull(); found?.view != null }
        return found!!
    }

    /** The overview, opened from the empty page's device statistics link (a home with devices and no panel). */
    fun HomePageFragment.openOverview(): HomeAllCardFragment {
        var tip: View? = null
        runUntil { tip = view?.all()?.firstOrNull { it.id == R.id.button_tips_text && it.isShown }; tip != null }
        tip!!.performClick()
        return shown(HomeAllCardFragment::class.java)
    }

    /** The card list of the named panel, once its cards are laid out. */
    fun HomePageFragment.shownCards(panel: String): RecyclerView {
        var list: RecyclerView? = null
        runUntil {
            list = childFragmentManager.fragments.filterIsInstance<HomePanelFragment>()
                .firstOrNull { (it.arguments?.getSerializable("panelEntity") as PanelBoardEntity?)?.name == panel }
                ?.view?.findViewById(R.id.recyclerview)
            (list?.childCount ?: 0) > 0
        }
        return list!!
    }

    /** The view with the id in the page's own bar (not one inside a card). */
    fun HomePageFragment.barView(id: Int): View = requireView().findViewById(id)

    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    fun View.texts() = all().mapNotNull { (it as? TextView)?.takeIf { t -> t.isShown }?.text?.toString() }.filter { it.isNotEmpty() }

    /** Taps the row that reads [text] in the option popup shown last (the home page's lists of panels, homes and actions). */
    fun Activity.tapPopupRow(text: String) {
        var list: RecyclerView? = null
        runUntil {
            list = windows().reversed().flatMap { it.all() }.filterIsInstance<RecyclerView>().firstOrNull {
                it.id == R.id.popup_enums_list && it.context.activity() === this && it.isShown &&
                    (it.adapter as PopupWindowEnumsAdapter).data.any { row -> row.name == text }
            }
            list != null
        }
        val rows = (list ?: throw AssertionError("no popup row $text")).adapter as PopupWindowEnumsAdapter
        val index = rows.data.indexOfFirst { it.name == text }
        list!!.scrollToPosition(index)
        var row: View? = null
        runUntil {
            row = list!!.findViewHolderForAdapterPosition(index)?.itemView
            if (row == null) {
                // A popup window not laid out yet is laid out as the system would on its next frame.
                val root = list!!.rootView
                val spec = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.AT_MOST) }
                root.measure(spec(app.resources.displayMetrics.widthPixels), spec(app.resources.displayMetrics.heightPixels))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
            }
            row != null
        }
        row!!.performClick()
    }

    /** The shown view with the id in any window (screens, dialogs, popups), the one opened last first. */
    fun shownView(id: Int): View {
        var found: View? = null
        runUntil { found = windows().reversed().flatMap { it.all() }.firstOrNull { it.id == id && it.isShown }; found != null }
        return found ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} shown")
    }

    private fun android.content.Context.activity(): Activity? =
        this as? Activity ?: (this as? android.content.ContextWrapper)?.baseContext?.activity()

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).toList()
    }
}
