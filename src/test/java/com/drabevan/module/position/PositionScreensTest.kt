package com.drabevan.module.position

import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.IPosition
import com.drabevan.module.position.model.entity.result.PositionViewBean
import com.drabevan.module.position.ui.PositionActivity
import com.drabevan.module.position.ui.fragment.home.HomeManagerFragment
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
 * The home and room screens as the app opens them, through the /position/IPosition provider: its
 * PositionActivity hosts the screen its route names, which shows and changes what the cloud holds.
 */
@RunWith(RobolectricTestRunner::class)
class PositionScreensTest {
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
    fun homeManagerListsTheUsersHomes() {
        val user = AppSession.logIn(server)
        SpaceHandlers.addHome(server, user, "Flat")
        SpaceHandlers.addHome(server, user, "Cabin")

        position.goHomeManager()
        val screen = openedScreen().screen<HomeManagerFragment>()
        runUntil { screen.getAdapter().data.size == 2 }

        assertEquals(listOf("Flat", "Cabin"), screen.getAdapter().data.map { it.mainInfo })
    }

}
