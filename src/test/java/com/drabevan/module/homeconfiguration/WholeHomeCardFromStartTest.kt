package com.drabevan.module.homeconfiguration

import android.view.View
import android.view.ViewRootImpl
import android.widget.TextView
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.model.entity.HomeServiceEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.ui.card.RoomLightBigPanel
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home page's whole-home light card from the app's start (log-in, Main, the home page): it shows
 * the home's light state and its switch turns every lamp of the home on.
 */
@RunWith(RobolectricTestRunner::class)
class WholeHomeCardFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun theWholeHomeLightCardShowsTheHomeAndSwitchesItsLampsOn() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Lantern Row")
        choose(home, "Lantern Row")
        val bedroom = SpaceHandlers.addRoom(server, user, home, "Bedroom")
        val lamps = listOf("Ceiling lamp", "Bed lamp").map { DeviceHandlers.addDevice(server, user, bedroom, it, "Light") }
        createPanel("Living room", home, PanelBoardEntity(type = Group.LIGHT_CONTROL_PANEL.typeName, name = "Whole home").apply {
            subjects = mutableListOf(HomeServiceEntity(positionId = home))
        })
        val cards = DashboardFromMain.open().shownCards("Living room")
        // The home page's window is shown as a device's window server shows it.
        (cards.rootView.parent as ViewRootImpl).dispatchAppVisibility(true)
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
}
