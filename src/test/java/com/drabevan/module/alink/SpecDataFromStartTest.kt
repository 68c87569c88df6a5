package com.drabevan.module.alink

import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import cloud.SpecHandlers
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.Group
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * For tests: a dimmer's card on the home page, built from the spec the cloud serves (the level function 8
 * with its current-level trait 1, in percent, and its minimum-level trait 2, which the dimmer does not
 * offer) and the level the dimmer reports.
 */
object SpecDeviceCard {
    const val DID = "lumi.dimmer.1"
    const val LEVEL_PATH = "1.8.1"

    /** Serves the spec, puts the dimmer's card on a panel "Living room" of the home and has the dimmer report [level]. */
    fun add(server: CloudServer, home: String, level: String) {
        SpecHandlers.setSpec(server, """{"funcList":[{"funcId":8,"funcCode":"LevelControl",
            "traits":[{"traitId":1,"traitCode":"CurrentLevel","params":{"4":"%"}},{"traitId":2,"traitCode":"MinLevel"}]}],"typeToFuncs":{"Dimmer":[8]}}""")
        val dimmer = EndPointEx().apply {
            deviceId = DID; subjectModel = "lumi.dimmer.v1"; endpointId = 1; deviceTypes = "Dimmer"
            endpointName = "Dimmer"; positionId = home; positionName = "Living room"; paths.add(LEVEL_PATH)
        }
        createPanel("Living room", home, PanelBoardEntity(type = Group.DEVICE_ENDPOINT_PANEL.typeName, name = "Dimmer",
            uiStyle = UIStyle(cardStyle = "switch_midd_panel")).apply { subjects = mutableListOf(dimmer) })
        CameraHandlers.setTrait(server, DID, LEVEL_PATH, level)
    }

    /** Main's start loads the spec (its Device tab asks for it); then the home page is opened and the card found. */
    fun openFromMain(): BaseDeviceCardWidget {
        AppSession.routerOnThisApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { aqaraSpecFunctionMap.containsKey(8) }
        return DashboardFromMain.open().shownCards("Living room").all().filterIsInstance<BaseDeviceCardWidget>().single()
    }
}

/**
 * The card and trait spec data from the app's start: the spec the cloud serves is loaded when Main
 * starts, and a device card on the home page is built from it (its functions and traits, with the
 * trait's unit), so the card shows the device's value as the spec describes it; of the spec's traits the
 * card holds only those the device's paths name.
 */
@RunWith(RobolectricTestRunner::class)
class SpecDataFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @Test
    fun aDeviceCardShowsItsValueAsTheSpecDescribesIt() {
        val home = SpaceHandlers.addHome(server, AppSession.logIn(server), "House")
        choose(home, "House")
        SpecDeviceCard.add(server, home, "40")

        val card = SpecDeviceCard.openFromMain()
        // The dimmer's level with the spec's unit, then its room.
        runUntil { card.tv_cardState?.text?.toString() == "40% | Living room" }
        assertEquals("40% | Living room", card.tv_cardState?.text?.toString())
        assertEquals(listOf("CurrentLevel"), card.currentDeviceInfo!!.traitList.map { it.traitCode }.distinct())
    }
}
