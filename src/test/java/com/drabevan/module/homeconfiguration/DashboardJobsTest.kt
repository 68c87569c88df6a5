package com.drabevan.module.homeconfiguration

import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.createPanel
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeSceneCardRepository
import com.drabevan.card.service.ICardService
import com.drabevan.external.LumiCorePushManager
import com.drabevan.module.alink.model.entitis.Trait
import com.drabevan.module.homeconfiguration.base.BaseDeviceCardWidget
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.service.CardService
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home dashboard's rules through the module's own view models, repositories and cards against the
 * cloud stand-in: a scene that no card holds not run, a device card taking a trait change the cloud
 * pushes, and the card service the card module looks up.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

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
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home)
        // The cards' shared view models start afresh, as when the home page refreshes.
        CardCreatorManager.panelRefreshViewModelStore.clear()
    }

    private fun sceneCard(sceneId: String, name: String) = PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = name).apply {
        subjects = mutableListOf(HomeSceneEntity(sceneId = sceneId, sceneName = name, positionId = home))
    }

    @Test
    fun aSceneNoCardHoldsIsNotRun() {
        createPanel("Living room", home, sceneCard("scene.movie", "Movie night"))
        val unknown = runCatching { HomeSceneCardRepository().executeScene("scene.unknown", "").blockingGet() }
        assertFalse(unknown.getOrNull()?.isSuccess == true)
    }

    @Test
    fun aDeviceCardTakesATraitChangeThePushBrings() {
        val lamp = EndPointEx().apply {
            deviceId = "lumi.light.1"
            deviceName = "Lamp"
            traitList = mutableListOf(Trait().apply { deviceId = "lumi.light.1"; path = "1.4.1"; value = "0" })
        }
        val card = PanelBoardEntity(type = Group.DEVICE_ENDPOINT_PANEL.typeName, name = "Lamp", uiStyle = UIStyle(cardStyle = "switch_midd_panel"))
            .apply { subjects = mutableListOf(lamp) }
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val widget = card.createBaseCardWidget(activity) as BaseDeviceCardWidget
        widget.updateData(card)
        activity.setContentView(widget)
        runUntil { widget.isAttachedToWindow }

        // The cloud's push of the lamp's new value, as the push channel hands it to the core.
        LumiCorePushManager.getInstance().onMessage(
            """{"type":"res_subscribe","result":{"subjectId":"lumi.light.1","path":"1.4.1.0","value":1,"timeStamp":${System.currentTimeMillis()}}}"""
        )
        runUntil { widget.currentDeviceInfo?.traitList?.first()?.value == "1" }
        assertEquals("1", widget.currentDeviceInfo!!.traitList.first().value)
    }

    @Test
    fun theCardServiceIsFoundByItsRoute() {
        val service = ARouter.getInstance().build("/card_service/ICardService").navigation() as ICardService
        assertTrue(service is CardService)
    }
}
