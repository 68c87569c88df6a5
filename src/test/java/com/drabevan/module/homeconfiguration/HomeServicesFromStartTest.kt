package com.drabevan.module.homeconfiguration

import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.drabevan.module.homeconfiguration.base.BaseCardWidget
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.card.RoomHeaterCoolerBigCardWidget
import com.drabevan.module.homeconfiguration.ui.card.RoomLightBigPanel
import com.drabevan.module.homeconfiguration.ui.HomeMainActivity
import com.drabevan.module.homeconfiguration.ui.fragment.homesevice.HomeServiceLightAdapter
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The whole-home services from the app's start (log-in, Main, the home page): the home's light card
 * opens the whole-home light page, whose room row switches the room's lights on; the home's
 * air-conditioner card opens the whole-home air-conditioner page, whose room row switches the room's
 * air conditioners on and whose whole-home row raises the set temperature of the home's air conditioners
 * that are on; the light page's room row opens the room's page, which shows each of the room's lights; the home's
 * light card on the home page shows the home's light state and its switch turns every lamp of the home on; the
 * home's temperature card shows no warning and its + raises the set temperature of the air conditioners that are on.
 */
@RunWith(RobolectricTestRunner::class)
class HomeServicesFromStartTest {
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

    /**
     * The home page (Main's) with a panel holding the home's card of the service, its window shown as a
     * device's window server shows it.
     */
    private fun shownHomeCards(group: Group): RecyclerView {
        createPanel("Living room", home, PanelBoardEntity(type = group.typeName, name = "Whole home").apply {
            subjects = mutableListOf(HomeServiceEntity(positionId = home))
        })
        val cards = DashboardFromMain.open().shownCards("Living room")
        (cards.rootView.parent as ViewRootImpl).dispatchAppVisibility(true)
        return cards
    }

    @Test
    fun theLightPagesRoomRowSwitchesTheRoomsLightsOn() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        val lamp = DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        val row = openServicePage(home, Group.LIGHT_CONTROL_PANEL, kitchen)
        var switch: View? = null
        runUntil { switch = row.findViewById<View>(R.id.iv_on_off)?.takeIf { it.hasOnClickListeners() }; switch != null }
        switch!!.performClick()
        runUntil { DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff") == "true" }
        assertEquals("true", DeviceHandlers.traitValue(server, user, lamp, "Output", "OnOff"))
    }

    @Test
    fun theRoomsPageShowsEachOfTheRoomsLights() {
        val bedroom = SpaceHandlers.addRoom(server, user, home, "Bedroom")
        DeviceHandlers.addDevice(server, user, bedroom, "Ceiling lamp", "Light")
        DeviceHandlers.addDevice(server, user, bedroom, "Bed lamp", "Light")
        DeviceHandlers.addDevice(server, user, bedroom, "Desk outlet", "Outlet")
        val row = openServicePage(home, Group.LIGHT_CONTROL_PANEL, bedroom)
        var tapped: View = row
        while (tapped.id != R.id.light_card_bg) tapped = tapped.parent as View
        tapped.performClick()
        var list: RecyclerView? = null
        runUntil {
            list = row.rootView.all().filterIsInstance<RecyclerView>()
                .firstOrNull { (it.adapter as? HomeServiceLightAdapter)?.data.orEmpty().any { card -> card.itemType == 0 } }
            list != null
        }
        val cards = (list!!.adapter as HomeServiceLightAdapter).data.toList()
        cards.forEachIndexed { index, card ->
            if (card.itemType != 0) return@forEachIndexed
            list!!.scrollToPosition(index + 1)
            runUntil { list!!.findViewHolderForAdapterPosition(index + 1)?.itemView?.texts()?.contains(card.name.orEmpty()) == true }
            assertTrue(card.name, list!!.findViewHolderForAdapterPosition(index + 1)!!.itemView.texts().contains(card.name.orEmpty()))
        }
        // The room's outlet is no light: the page does not list it.
        assertFalse(cards.any { it.name == "Desk outlet" })
    }

    @Test
    fun theAirConditionerPagesRoomRowSwitchesTheRoomsAirConditionersOn() {
        val bedroom = SpaceHandlers.addRoom(server, user, home, "Bedroom")
        val ac = DeviceHandlers.addDevice(server, user, bedroom, "Air conditioner", "AirConditioner")
        val row = openServicePage(home, Group.TEMPERATURE_CONTROL_PANEL, bedroom)
        var switch: View? = null
        runUntil { switch = row.findViewById<View>(R.id.iv_switch_sign)?.takeIf { it.hasOnClickListeners() }; switch != null }
        switch!!.performClick()
        runUntil { DeviceHandlers.traitValue(server, user, ac, "Output", "OnOff") == "true" }
        assertEquals("true", DeviceHandlers.traitValue(server, user, ac, "Output", "OnOff"))
    }

    @Test
    fun theAirConditionerPagesWholeHomeRowRaisesTheTemperatureOfTheHomesAirConditionersThatAreOn() {
        val bedroom = SpaceHandlers.addRoom(server, user, home, "Bedroom")
        val ac = DeviceHandlers.addDevice(server, user, bedroom, "Air conditioner", "AirConditioner")
        DeviceHandlers.writePath(server, user, ac, "2.132.32920", "1")
        val row = openServicePage(home, Group.TEMPERATURE_CONTROL_PANEL, home)
        var raise: View? = null
        runUntil { raise = row.findViewById<View>(R.id.iv_raise)?.takeIf { it.isEnabled && it.hasOnClickListeners() }; raise != null }
        raise!!.performClick()
        val raised = { DeviceHandlers.traitValue(server, user, ac, "HeaterCooler", "CoolingTemperature") == "27" }
        runUntil(raised)
        assertTrue(raised())
    }

    @Test
    fun theWholeHomeLightCardShowsTheHomeAndSwitchesItsLampsOn() {
        val bedroom = SpaceHandlers.addRoom(server, user, home, "Bedroom")
        val lamps = listOf("Ceiling lamp", "Bed lamp").map { DeviceHandlers.addDevice(server, user, bedroom, it, "Light") }
        val cards = shownHomeCards(Group.LIGHT_CONTROL_PANEL)
        var card: RoomLightBigPanel? = null
        runUntil {
            card = cards.all().filterIsInstance<RoomLightBigPanel>().firstOrNull { it.cardBean?.positionId == home }
            card?.findViewById<View>(R.id.iv_on_off)?.hasOnClickListeners() == true
        }
        assertEquals("All lights off", card!!.findViewById<TextView>(R.id.tv_card_state).text.toString())
        card!!.findViewById<View>(R.id.iv_on_off).performClick()
        val on = { lamps.all { DeviceHandlers.traitValue(server, user, it, "Output", "OnOff") == "true" } }
        runUntil(on)
        assertEquals(true, on())
    }

    @Test
    fun theWholeHomeTemperatureCardShowsNoWarningAndItsPlusRaisesTheAirConditionersThatAreOn() {
        val den = SpaceHandlers.addRoom(server, user, home, "Den")
        val cooler = DeviceHandlers.addDevice(server, user, den, "Den Cooler", "AirConditioner")
        DeviceHandlers.writePath(server, user, cooler, "2.132.32920", "1")
        val cards = shownHomeCards(Group.TEMPERATURE_CONTROL_PANEL)
        var card: RoomHeaterCoolerBigCardWidget? = null
        // The card has its recommended commands (ai/read) once its subject carries them.
        runUntil {
            card = cards.all().filterIsInstance<RoomHeaterCoolerBigCardWidget>().firstOrNull { it.cardBean?.positionId == home }
            (card?.cardBean?.subjects?.firstOrNull() as? HomeServiceEntity)?.recommendData != null
        }
        assertEquals("26", card!!.findViewById<TextView>(R.id.tv_temp).text.toString())
        assertEquals(View.GONE, card!!.findViewById<View>(R.id.tv_tips_group).visibility)
        card!!.findViewById<View>(R.id.iv_raise).performClick()
        val raised = { DeviceHandlers.traitValue(server, user, cooler, "HeaterCooler", "CoolingTemperature") == "27" }
        val shown = { card!!.findViewById<TextView>(R.id.tv_temp).text.toString() == "27" }
        runUntil { raised() && shown() }
        assertTrue(raised())
        assertTrue(shown())
    }
}

/** The home's card of the service on the home page (Main's), tapped: the service's page, once it shows the room's row. */
internal fun openServicePage(home: String, group: Group, room: String): BaseCardWidget {
    createPanel("Living room", home, PanelBoardEntity(type = group.typeName, name = "Whole home").apply {
        subjects = mutableListOf(HomeServiceEntity(positionId = home))
    })
    val cards = DashboardFromMain.open().shownCards("Living room")
    var card: View? = null
    runUntil { card = cards.all().firstOrNull { it.id == R.id.layout_card_container && it.isShown }; card != null }
    card!!.performClick()
    val page = DashboardFromMain.next(HomeMainActivity::class.java)
    // The page's window is shown as a device's window server shows it (Robolectric leaves it
    // app-invisible, and its cards follow their data only while their window is visible).
    (page.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
    var row: BaseCardWidget? = null
    runUntil {
        row = page.window.decorView.all().filterIsInstance<BaseCardWidget>().firstOrNull { it.cardBean?.positionId == room && it.isShown }
        // The whole-home row can leave a room's row below the screen, where the list makes no view for it.
        if (row == null) page.window.decorView.all().filterIsInstance<RecyclerView>().forEach { list ->
            val rows = list.adapter as? BaseQuickAdapter<*, *> ?: return@forEach
            val index = rows.data.indexOfFirst { (it as? PanelBoardEntity)?.positionId == room }
            if (index >= 0) list.scrollToPosition(index + rows.headerLayoutCount)
        }
        row != null
    }
    return row!!
}
