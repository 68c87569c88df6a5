package com.drabevan.module.position

import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.arn.DevicePageFromMain
import com.drabevan.arn.pkgs.ahcore.ServiceModule
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.ui.fragment.room.ChangeRoomFragment
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.facebook.react.bridge.JavaOnlyMap
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A device moved to another room as a user moves it from the app's start: a device's page (Main, the
 * Device tab, the device's row, its plugin) asks for the room chooser (its DevicePosition message), the
 * room is tapped there and the device is in it.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeRoomTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private fun spaceOf(user: String, did: String) = server.stateOf<Map<String, List<JsonObject>>>("device.devices") { mutableMapOf() }[user]!!
        .first { it["deviceId"].asString == did }.getAsJsonObject("space")["spaceId"].asString

    @Test
    fun aDevicesPageMovesItToTheRoomChosen() {
        val device = DevicePageFromMain(server).also { it.open() }
        val home = spaceOf(device.user, device.did)
        SpaceHandlers.addRoom(server, device.user, home, "Kitchen")
        val bedroom = SpaceHandlers.addRoom(server, device.user, home, "Bedroom")

        ServiceModule().router(JavaOnlyMap.of("pageName", "DevicePosition", "params", JavaOnlyMap.of("did", device.did, "curPos", home)))
        val screen = openedScreen().screen<ChangeRoomFragment>()
        val rows = screen.getAdapter()
        runUntil { rows.data.any { (it as? PositionViewBean<*>)?.mainInfo == "Bedroom" } }
        val index = rows.data.indexOfFirst { (it as? PositionViewBean<*>)?.mainInfo == "Bedroom" }
        rows.recyclerView.scrollToPosition(index)
        var row: android.view.View? = null
        runUntil { row = rows.recyclerView.findViewHolderForAdapterPosition(index)?.itemView; row != null }
        row!!.performClick()

        runUntil { spaceOf(device.user, device.did) == bedroom }
        assertEquals(bedroom, spaceOf(device.user, device.did))
    }
}
