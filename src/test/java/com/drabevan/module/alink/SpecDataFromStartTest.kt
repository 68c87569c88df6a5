package com.drabevan.module.alink

import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigCmdEntity
import com.drabevan.module.alink.model.entitis.AqaraSpecConfigFunctionEntity
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.deviceCard
import com.drabevan.module.homeconfiguration.DashboardFromMain.roomPanel
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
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
 * The card and trait spec data from the app's start: the spec the cloud serves is loaded when Main
 * starts, and a device card on the home page is built from it (its functions and traits, with the
 * traits' values), so a lamp's card shows its switch off as the spec's On/Off values describe the
 * lamp's state; of the spec's traits the card holds only those the device's paths name and its label's.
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

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun aDeviceCardShowsItsStateAsTheSpecDescribesIt() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val studio = SpaceHandlers.addRoom(server, user, home, "Studio")
        DeviceHandlers.addDevice(server, user, studio, "Drafting Lamp", "Light")
        roomPanel(home, studio)

        val card = DashboardFromMain.open().shownCards("Studio").deviceCard("Drafting Lamp")
        runUntil { card.iv_switch?.isShown == true && card.iv_switch?.tag == false }
        assertEquals(false, card.iv_switch?.tag)
        assertEquals(setOf("Reachable", "OnOff", "EndpointIcon", "EndpointRoom", "EndpointName", "EndpointStatistics", "EndpointRoomName"),
            card.currentDeviceInfo!!.traitList.mapNotNull { it.traitCode }.toSet())
    }

    /** A trait's name for its device comes from its own path, also where endpoint and trait share an id. */
    @Test
    fun aTraitIsNamedUnderItsDevicesPath() {
        ALinkConfigManager.instance.cacheLanguageMap["ql.t.lumi.plug.1.2.power"] = "Outlet power"
        val trait = Trait().apply { deviceModel = "lumi.plug"; path = "1.2.1"; traitId = 1; traitCode = "power" }
        assertEquals("Outlet power", trait.traitName)
    }

    /** A command keeps its function id when its function is built from the spec. */
    @Test
    fun aCommandKeepsItsFunctionIdInItsFunction() {
        val cmd = AqaraSpecConfigCmdEntity(cmdId = 7, cmdCode = "Toggle").apply { functionId = 132 }
        val function = AqaraSpecConfigFunctionEntity(132, "Output", cmds = listOf(cmd)).toFunc()
        assertEquals("132", function.getCmd("Toggle")!!.getFunctionId())
    }
}
