/*
 * Checks dashboard rules through the module's own repositories against a cloud server started once
 * for the class, with a user logged in and a new home "House" made current before each test. One
 * test saves a panel holding a scene card and then asks to run a different scene; the other looks
 * up the card service by its route.
 */
package com.drabevan.module.homeconfiguration

import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeSceneCardRepository
import com.drabevan.card.service.ICardService
import com.drabevan.module.homeconfiguration.service.CardService
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home dashboard's rules through the module's own repositories against the cloud stand-in: a
 * scene that no card holds is not run; the card service the card module looks up.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        // Each test gets its own login and home, and choose waits until the position service
        // reports that home, so the repositories work on it.
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home)
    }

    private fun sceneCard(sceneId: String, name: String) = PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = name).apply {
        subjects = mutableListOf(HomeSceneEntity(sceneId = sceneId, sceneName = name, positionId = home))
    }

    @Test
    fun aSceneNoCardHoldsIsNotRun() {
        createPanel("Living room", home, sceneCard("scene.movie", "Movie night"))
        // A thrown error and an unsuccessful reply both count as not run: on failure getOrNull
        // gives null, and null == true is false.
        val unknown = runCatching { HomeSceneCardRepository().executeScene("scene.unknown", "").blockingGet() }
        assertFalse(unknown.getOrNull()?.isSuccess == true)
    }

    @Test
    fun theCardServiceIsFoundByItsRoute() {
        // The route must resolve to this module's CardService itself, not just any ICardService.
        val service = ARouter.getInstance().build("/card_service/ICardService").navigation() as ICardService
        assertTrue(service is CardService)
    }
}
