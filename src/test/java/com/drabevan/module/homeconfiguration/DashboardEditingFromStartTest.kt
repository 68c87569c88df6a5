package com.drabevan.module.homeconfiguration

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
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
import com.drabevan.module.homeconfiguration.DashboardFromMain.deviceCard
import com.drabevan.module.homeconfiguration.DashboardFromMain.roomPanel
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import cloud.DeviceHandlers
import com.drabevan.module.position.openedScreen
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.screen
import com.drabevan.module.position.ui.fragment.room.ChangeRoomFragment
import android.app.Activity
import android.content.ContextWrapper
import android.widget.TextView
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.adapter.HomeCardChooseAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelBoardManagerAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.HomePanelEditAdapter
import com.drabevan.module.homeconfiguration.ui.adapter.PopupWindowEnumsAdapter
import com.drabevan.module.homeconfiguration.ui.fragment.HomePanelBoardManagerFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.drabevan.module.homeconfiguration.ui.widget.DownloadProgressButton
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.utils.skin.hepler.ThemeStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing the home dashboard from the app's start (log-in, Main, the home page): the panel manager
 * opened from the page's add button hides a panel, reorders panels by dragging one and opens a
 * panel's editor, where it is renamed, and whose group page closes a row opened at its list's end;
 * from the editor's style, a theme pack from the store is downloaded and applied; its add row makes
 * a panel from a room; the editor adds a device card picked in the card chooser and saves it, and the
 * whole-home light card from the chooser's home-service page, whose type filter lists the home's device
 * types by name and keeps one type's cards, and whose device page, opened after its video page, lists the
 * home's devices; a
 * device card on a room's panel has its own editor, from the card's long-press menu, which renames its
 * device, gives it another of the icons the cloud offers its type and moves it to another room; a card is
 * deleted from its long-press menu.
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

    @After
    fun close() = DashboardFromMain.close()

    private fun cloudPanels() = DashboardHandlers.panelsOf(server, user)

    private val app get() = org.robolectric.RuntimeEnvironment.getApplication()

    private fun RecyclerView.row(name: String): View {
        var row: View? = null
        runUntil { row = (0 until childCount).map { getChildAt(it) }.firstOrNull { name in it.texts() }; row != null }
        return row!!
    }

    /** Types [text] into the edit dialog the screen shows and confirms it. */
    private fun HomeMainActivity.enterInEditDialog(text: String) {
        var input: EditText? = null
        runUntil { input = supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<EditText>(R.id.et_input) }; input != null }
        input!!.setText(text)
        input!!.rootView.findViewById<View>(R.id.right).performClick()
    }

    /** The row reading [name] in a shown list with the id (a pager shows one such list a page). */
    private fun shownRow(listId: Int, name: String): View {
        var row: View? = null
        runUntil {
            row = DashboardFromMain.shownView(listId).rootView.all().filter { it.id == listId && it.isShown }
                .flatMap { list -> (list as RecyclerView).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
                .firstOrNull { name in it.texts() }
            row != null
        }
        return row!!
    }

    /** The panel manager, opened from the page's add button. */
    private fun HomePageFragment.panelManagerRows(): RecyclerView {
        runUntil { childFragmentManager.fragments.isNotEmpty() }
        barView(R.id.fl_iv_plus).performClick()
        requireActivity().tapPopupRow(getString(R.string.homepage_board_edit_management))
        return shown(HomePanelBoardManagerFragment::class.java).requireView().findViewById(R.id.recyclerview)
    }

    /** The editor of the named panel, opened from its row in the panel manager. */
    private fun RecyclerView.openEditor(name: String): HomeMainActivity {
        row(name).findViewById<View>(R.id.iv_home_panel_closeable).performClick()
        return DashboardFromMain.next(HomeMainActivity::class.java)
    }

    private fun HomeMainActivity.shown(id: Int): View {
        var view: View? = null
        runUntil { view = findViewById(id); view?.isShown == true }
        return view!!
    }

    @Test
    fun thePanelManagerHidesAPanelAndItsEditorRenamesOne() {
        createPanel("Living room", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        createPanel("Bedroom", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        val page = DashboardFromMain.open()
        runUntil { page.childFragmentManager.fragments.size >= 2 }
        val rows = page.panelManagerRows()

        rows.row("Bedroom").findViewById<View>(R.id.iv_dimmable_scene).performClick()
        runUntil { cloudPanels().any { it["name"].asString == "Bedroom" && it["isHidden"]?.asBoolean == true } }
        assertTrue(cloudPanels().single { it["name"].asString == "Bedroom" }["isHidden"].asBoolean)

        val editor = rows.openEditor("Living room")
        editor.shown(R.id.mTvTitle).performClick()
        editor.enterInEditDialog("Lounge")
        editor.findViewById<View>(R.id.mTvRight).performClick()
        runUntil { cloudPanels().any { it["name"].asString == "Lounge" } }
        assertEquals(setOf("Lounge", "Bedroom"), cloudPanels().map { it["name"].asString }.toSet())
    }

    /** Sends a touch event to the list at the point (x, y) of the list. */
    private fun RecyclerView.touch(action: Int, x: Float, y: Float) {
        val now = android.os.SystemClock.uptimeMillis()
        val event = android.view.MotionEvent.obtain(now, now, action, x, y, 0)
        dispatchTouchEvent(event)
        event.recycle()
        runUntil { !isLayoutRequested }
    }

    @Test
    fun thePanelManagerReordersPanelsByDraggingOne() {
        createPanel("Living room", home)
        createPanel("Bedroom", home)
        val rows = DashboardFromMain.open().panelManagerRows()
        val first = rows.row("Living room")
        runUntil { rows.row("Bedroom").left > first.left }
        val handle = first.findViewById<View>(R.id.rx_drag_handle)

        // Held on its handle, the first panel is dragged past the second one and let go.
        val x = first.left + first.width / 2f
        val y = first.top + first.height / 2f
        rows.touch(android.view.MotionEvent.ACTION_DOWN, x, y)
        handle.performLongClick()
        for (step in 1..4) rows.touch(android.view.MotionEvent.ACTION_MOVE, x + step * (first.width + 8) / 4f, y)
        rows.touch(android.view.MotionEvent.ACTION_UP, x + first.width + 8, y)
        runUntil { cloudPanels().map { it["name"].asString } == listOf("Bedroom", "Living room") }
        assertEquals(listOf("Bedroom", "Living room"), cloudPanels().map { it["name"].asString })
    }

    @Test
    fun theGroupEditorClosesARowOpenedAtTheEndOfItsList() {
        // Twenty groups of a card each (a group with no card is not kept).
        createPanel("Living room", home, *(1..20).flatMap {
            listOf(PanelBoardEntity(type = "panel_group", name = "Group $it"), PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        }.toTypedArray())
        val editor = DashboardFromMain.open().panelManagerRows().openEditor("Living room")
        runUntil {
            editor.window.decorView.all().mapNotNull { (it as? RecyclerView)?.adapter as? HomePanelEditAdapter }
                .any { list -> list.getDataList().any { it.name == "Group 20" } }
        }
        editor.shown(R.id.mTvEdit).performClick()
        val groups = DashboardFromMain.shownView(R.id.fragment_recycler) as RecyclerView
        // At the list's end, the last group's delete mark slides its row open.
        groups.scrollToPosition(19)
        val row = groups.row("Group 20")
        row.findViewById<View>(R.id.title_left).performClick()
        assertTrue(row.scrollX > 0)
        // A touch on another row closes it again.
        val other = groups.row("Group 18")
        groups.touch(android.view.MotionEvent.ACTION_DOWN, other.left + other.width / 2f, other.top + other.height / 2f)
        assertEquals(0, row.scrollX)
    }

    @Test
    fun aThemeFromTheStoreIsDownloadedAndApplied() {
        createPanel("Living room", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        val editor = DashboardFromMain.open().panelManagerRows().openEditor("Living room")
        editor.shown(R.id.mTvCoverSetting).performClick()
        DashboardFromMain.shownView(R.id.cl_style).performClick()

        // The store lists the cloud's packs; Night is downloaded, then applied.
        val store = DashboardFromMain.shownView(R.id.rv_theme) as RecyclerView
        val button = store.row("Night").findViewById<DownloadProgressButton>(R.id.theme_button)
        button.performClick()
        runUntil { button.state == 3 }
        // The button takes no second tap within half a second of the wall clock.
        Thread.sleep(600)
        button.performClick()
        DashboardFromMain.shownView(R.id.tv_confirm).performClick()
        runUntil { ThemeStyle.getInstance().getCurrentTheme() == "a3d0e7c2" }
        assertEquals("a3d0e7c2", ThemeStyle.getInstance().getCurrentTheme())
    }

    @Test
    fun thePanelManagersAddRowMakesAPanelFromARoom() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        createPanel("Living room", home)
        val page = DashboardFromMain.open()
        val rows = page.panelManagerRows()
        // The list ends with the add row once the panels are loaded.
        fun addRow() = rows.findViewHolderForAdapterPosition(
            (rows.adapter as HomePanelBoardManagerAdapter).data.indexOfFirst { it.itemType == HomePanelBoardManagerAdapter.ITEM_TYPE_PANEL_ADD })
        runUntil { addRow() != null }
        addRow()!!.itemView.performClick()

        // The guide offers a panel per room; the room chooser lists the home's rooms.
        (DashboardFromMain.shownView(R.id.rvGuide) as RecyclerView).row(page.getString(R.string.homeconfiguration_room_board)).performClick()
        (DashboardFromMain.shownView(R.id.recyclerView) as RecyclerView).row("Kitchen").performClick()
        // The cloud's answer comes once the page shows it is waiting for it.
        val hold = DashboardHandlers.holdCreates(server)
        val create = DashboardFromMain.shownView(R.id.createPanelBtn)
        create.performClick()
        val screen = generateSequence(create.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<androidx.fragment.app.FragmentActivity>().first()
        runUntil { screen.supportFragmentManager.fragments.any { it is com.drabevan.module.homeconfiguration.ui.widget.InitDialog } }
        hold.countDown()
        runUntil { cloudPanels().any { it["name"].asString == "Kitchen" } }
        assertEquals(listOf("Living room", "Kitchen"), cloudPanels().map { it["name"].asString })
    }

    /** The panel's cards in the cloud, those of its groups included. */
    private fun cloudCards() = cloudPanels().single()["childNodes"].asJsonArray.flatMap { group ->
        listOf(group.asJsonObject) + (group.asJsonObject["childNodes"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList())
    }

    /** The card chooser's [tab], opened by + Add card in the named panel's editor (which it returns). */
    private fun openChooser(panel: String, tab: Int): HomeMainActivity {
        val editor = DashboardFromMain.open().panelManagerRows().openEditor(panel)
        editor.shown(R.id.mTvAddCard).performClick()
        (DashboardFromMain.shownView(R.id.rv_group_fragment_select) as RecyclerView).row(editor.getString(tab)).performClick()
        return editor
    }

    /** The home's Studio with a Desk lamp and a Heater plug, and the chooser of a panel Living room opened on the tab. */
    private fun studioChooser(tab: Int): HomeMainActivity {
        val studio = SpaceHandlers.addRoom(server, user, home, "Studio")
        DeviceHandlers.addDevice(server, user, studio, "Desk lamp", "Light")
        DeviceHandlers.addDevice(server, user, studio, "Heater plug", "Outlet")
        createPanel("Living room", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        return openChooser("Living room", tab)
    }

    /** In the named panel's editor, the card named [card] on the card chooser's [tab] is ticked and added, and the panel is saved. */
    private fun addFromChooser(panel: String, tab: Int, card: String) {
        val editor = openChooser(panel, tab)
        shownRow(R.id.home_card_list, card).performClick()
        DashboardFromMain.shownView(R.id.text_commit).performClick()
        // The editor's list takes the card, then the panel is saved.
        runUntil {
            editor.window.decorView.all().mapNotNull { (it as? RecyclerView)?.adapter as? HomePanelEditAdapter }
                .any { list -> list.getDataList().any { it.name == card } }
        }
        editor.shown(R.id.mTvRight).performClick()
    }

    @Test
    fun theEditorAddsAChosenDeviceCardAndSavesThePanel() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        createPanel("Living room", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        // The chooser's device page lists the home's devices: the lamp is picked and added.
        addFromChooser("Living room", R.string.common_device, "Ceiling lamp")
        fun cards() = cloudCards().mapNotNull { it["name"]?.takeIf { name -> !name.isJsonNull }?.asString }
        runUntil { "Ceiling lamp" in cards() }
        assertTrue(cards().toString(), "Ceiling lamp" in cards())
    }

    @Test
    fun aRoomsPanelKeepsItsCardsWhenTheEditorAddsOne() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        roomPanel(home, kitchen)
        DeviceHandlers.addDevice(server, user, kitchen, "Desk lamp", "Light")
        // The room's panel holds its card in no group; the desk lamp's card is added beside it.
        addFromChooser("Kitchen", R.string.common_device, "Desk lamp")
        fun cards() = cloudCards().mapNotNull { it["name"]?.takeIf { name -> !name.isJsonNull }?.asString }
        runUntil { "Desk lamp" in cards() }
        assertTrue(cards().toString(), "Ceiling lamp" in cards())
    }

    @Test
    fun theChoosersHomeServicePageAddsTheWholeHomeLightCard() {
        val hall = SpaceHandlers.addRoom(server, user, home, "Hall")
        DeviceHandlers.addDevice(server, user, hall, "Hall Lamp", "Light")
        createPanel("Balcony", home, PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = "Good night"))
        // The home has a light: its home-service page offers the whole-home light card, the home its subject.
        addFromChooser("Balcony", R.string.common_home_service_t, app.getString(R.string.home_light))
        fun lights() = cloudCards().filter { it["type"]?.asString == Group.LIGHT_CONTROL_PANEL.typeName }
        runUntil { lights().isNotEmpty() }
        assertEquals(home, lights().single()["subjects"].asJsonArray[0].asJsonObject["positionId"].asString)
    }

    @Test
    fun theCardChoosersTypeFilterListsTheHomesDeviceTypesAndKeepsOne() {
        val editor = studioChooser(R.string.common_device)

        val types = DashboardFromMain.shownView(R.id.fl_types)
        val cards = generateSequence(types.parent) { it.parent }.filterIsInstance<RecyclerView>().first().adapter as HomeCardChooseAdapter
        fun shownCards() = cards.data.filter { it.itemType != -1 }.map { it.name }
        runUntil { shownCards().size == 2 }
        assertEquals(editor.getString(R.string.common_all), types.findViewById<TextView>(R.id.tv_types).text.toString())
        types.performClick()
        val rows = (DashboardFromMain.shownView(R.id.popup_enums_list) as RecyclerView).adapter as PopupWindowEnumsAdapter
        assertEquals(listOf(editor.getString(R.string.common_all), "Light", "Outlet"), rows.data.map { it.name })
        editor.tapPopupRow("Light")
        assertEquals(listOf("Desk lamp"), shownCards())
    }

    @Test
    fun theChoosersDevicePageOpenedAfterItsVideoPageListsTheHomesDevices() {
        val editor = studioChooser(R.string.common_stream_resource)

        // The device page, made off screen beside the video page, gets the cloud's answer before it is opened.
        fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        var page: Fragment? = null
        runUntil {
            page = pages(editor.supportFragmentManager).firstOrNull { it.arguments?.getString("currentGroupType") == "device_endpoint_panel" }
            page?.let { ViewModelProvider(it)[HomeCardListViewModel::class.java].cardList.value?.isSuccess } == true
        }
        (DashboardFromMain.shownView(R.id.rv_group_fragment_select) as RecyclerView).row(editor.getString(R.string.common_device)).performClick()
        val cards = page!!.requireView().findViewById<RecyclerView>(R.id.home_card_list).adapter as HomeCardChooseAdapter
        fun listed() = cards.data.filter { it.itemType != -1 }.map { it.name }.toSet()
        runUntil { listed() == setOf("Desk lamp", "Heater plug") }
        assertEquals(setOf("Desk lamp", "Heater plug"), listed())
    }

    /** A lamp in a room "Living room" of the home, on the room's panel; a long press on its card shows its menu. */
    private fun pressLampCard(): Activity {
        val living = SpaceHandlers.addRoom(server, user, home, "Living room")
        lamp = DeviceHandlers.addDevice(server, user, living, "Lamp", "Light")
        roomPanel(home, living)
        val card = DashboardFromMain.open().shownCards("Living room").deviceCard("Lamp")
        card.findViewById<View>(R.id.layout_card_container).performLongClick()
        return generateSequence(card.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
    }

    private lateinit var lamp: String

    /** The value the cloud holds at a path of the lamp. */
    private fun lampValue(path: String) = DeviceHandlers.readPath(server, user, lamp, path)

    /** The lamp card's editor, opened from the card's long-press menu. */
    private fun openLampEditor(): HomeMainActivity {
        pressLampCard().tapPopupRow(app.getString(R.string.card_menu_edit))
        return DashboardFromMain.next(HomeMainActivity::class.java)
    }

    @Test
    fun aDeviceCardIsRenamedInItsEditorFromItsMenu() {
        val editor = openLampEditor()
        val name = editor.shown(R.id.mh_edit_name_tv) as TextView
        runUntil { name.text.toString() == "Lamp" }
        name.performClick()
        editor.enterInEditDialog("Reading lamp")
        runUntil { lampValue("2.130.32915") == "Reading lamp" }
        assertEquals("Reading lamp", lampValue("2.130.32915"))
    }

    @Test
    fun aDeviceCardsIconIsChosenInItsEditor() {
        // The cloud's label icons offer a light two icons; the lamp shows the first.
        val icons = openLampEditor().shown(R.id.mh_edit_name_list_rv) as RecyclerView
        // The light's icons and the entry that opens the full list.
        runUntil { icons.childCount == 3 }
        icons.getChildAt(1).performClick()
        runUntil { lampValue("2.130.32913") == "light_2" }
        assertEquals("light_2", lampValue("2.130.32913"))
    }

    @Test
    fun aDeviceCardsEditorMovesItsDeviceToAnotherRoom() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        val editor = openLampEditor()
        // The room cell takes taps once the endpoint's label is read (its name shows then).
        val name = editor.shown(R.id.mh_edit_name_tv) as TextView
        runUntil { name.text.toString() == "Lamp" }
        editor.shown(R.id.mh_room_cv).performClick()

        // The home's room chooser: the kitchen is chosen.
        val rooms = openedScreen().screen<ChangeRoomFragment>().getAdapter()
        runUntil { rooms.data.any { (it as? PositionViewBean<*>)?.mainInfo == "Kitchen" } }
        val index = rooms.data.indexOfFirst { (it as? PositionViewBean<*>)?.mainInfo == "Kitchen" }
        rooms.recyclerView.scrollToPosition(index)
        var row: View? = null
        runUntil { row = rooms.recyclerView.findViewHolderForAdapterPosition(index)?.itemView; row != null }
        row!!.performClick()
        runUntil { lampValue("0.130.32914") == kitchen }
        assertEquals(kitchen, lampValue("0.130.32914"))
    }

    @Test
    fun aCardIsDeletedFromItsMenu() {
        // The card's menu offers its removal, which is confirmed.
        pressLampCard().tapPopupRow(app.getString(R.string.card_menu_delete))
        DashboardFromMain.shownView(R.id.tv_right).performClick()
        fun cardNames() = cloudPanels().single()["childNodes"].asJsonArray.map { it.asJsonObject["name"].asString }
        runUntil { cardNames().isEmpty() }
        assertEquals(emptyList<String>(), cardNames())
    }
}
