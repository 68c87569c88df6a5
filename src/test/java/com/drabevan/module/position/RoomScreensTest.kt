package com.drabevan.module.position

import cloud.CloudServer
import cloud.DeviceHandlers
import android.view.View
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.api.position.ISupportPosition
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.fragment.home.HomeManagerFragment
import com.drabevan.module.position.ui.fragment.room.ChangeRoomFragment
import com.drabevan.module.position.ui.fragment.room.RoomManagerFragment
import com.evririo.aqara.service.bean.RoomsEntity
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A position screen as the app opens it through the /position/IPosition provider (PositionActivity
 * hosting the screen its route names): the rooms of a home, listed by the room manager. One test a class: the
 * module's repositories are process-wide, as in the app.
 */
@RunWith(RobolectricTestRunner::class)
class RoomScreensTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private val position get() = ARouter.getInstance().build("/position/IPosition").navigation() as IPosition

    @Before
    fun router() = AppSession.routerOnThisApplication()

    @Test
    fun roomManagerListsAHomesRooms() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "Flat")
        SpaceHandlers.addRoom(server, user, home, "Kitchen")
        SpaceHandlers.addRoom(server, user, home, "Bedroom")

        // The app holds the user's homes (and their rooms) once it has started.
        val support = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        val homes = support.startWatchPositionTable(true).filter { !it.isLoading }.take(1).test()
        runUntil { homes.valueCount() > 0 }

        position.goRoomManager("""{"homeId":"$home","homeName":"Flat"}""")
        val screen = openedScreen().screen<RoomManagerFragment>()
        runUntil { screen.getAdapter().data.size == 2 }

        assertEquals(listOf("Kitchen", "Bedroom"), screen.getAdapter().data.map { (it as PositionViewBean<*>).mainInfo })
    }
}
