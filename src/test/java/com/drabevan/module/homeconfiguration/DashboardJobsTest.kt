package com.drabevan.module.homeconfiguration

import androidx.lifecycle.Observer
import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.card.uiModel.securtiy.SecurityEntity
import com.drabevan.card.uiModel.securtiy.SecurityGuardUiModel
import com.drabevan.card.viewModel.CardSecurityViewModel
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.evririo.aqara.service.bean.HomeEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository
import com.drabevan.module.homeconfiguration.model.repository.cordrepository.HomeSceneCardRepository
import com.drabevan.module.homeconfiguration.ui.card.SceneMiddCardWidget
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home dashboard's jobs through the module's own view models, repositories and cards against the
 * cloud stand-in: the current home's panels and their cards, switching home, running a scene from its
 * card, changing the security mode from the security card, a device card taking a trait change the
 * cloud pushes, and the card service the card module looks up.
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

    /** Makes the home current, as the home switcher does (the position service). */
    private fun choose(homeId: String) {
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        positions.setCurrentPosition(HomeEntity().apply { setHomeId(homeId); setHomeName(homeId) }, null) {}
        runUntil { getPositionId() == homeId }
        assertEquals(homeId, getPositionId())
    }

    private fun sceneCard(sceneId: String, name: String) = PanelBoardEntity(type = Group.SCENE_PANEL.typeName, name = name).apply {
        subjects = mutableListOf(HomeSceneEntity(sceneId = sceneId, sceneName = name, positionId = home))
    }

    private fun securityCard() = PanelBoardEntity(
        type = Group.SECURITY_GUARD_PANEL.typeName, name = "Security", uiStyle = UIStyle(cardStyle = "security_guard_panel")
    )

    /** A panel made as the panel editor saves it (HomePanelRepository.createPanel). */
    private fun createPanel(name: String, positionId: String, vararg cards: PanelBoardEntity): PanelBoardEntity {
        val reply = HomePanelRepository().createPanel(
            PanelBoardEntity(name = name, positionId = positionId, childNodes = cards.toMutableList())
        ).blockingGet()
        assertTrue(reply.message, reply.isSuccess)
        return reply.data
    }

    private fun <T> HomePanelViewModel.await(live: androidx.lifecycle.LiveData<ApiResponseWithJava<T>>, start: () -> Unit): ApiResponseWithJava<T> {
        // The value held from an earlier request is not this request's answer.
        val earlier = live.value
        var result: ApiResponseWithJava<T>? = null
        val observer = Observer<ApiResponseWithJava<T>> { if (!it.isLoading && it !== earlier) result = it }
        live.observeForever(observer)
        start()
        runUntil { result != null }
        live.removeObserver(observer)
        return result ?: throw AssertionError("no answer")
    }

    @Test
    fun currentHomeShowsItsPanelsAndTheirCards() {
        val living = createPanel("Living room", home, securityCard(), sceneCard("scene.movie", "Movie night"))
        createPanel("Bedroom", home)
        createPanel("Elsewhere", SpaceHandlers.addHome(server, "nobody", "Other"))

        val vm = HomePanelViewModel()
        val panels = vm.await(vm.panelList) { vm.queryPanelList(getPositionId()) }
        assertEquals(listOf("Living room", "Bedroom"), panels.data.map { it.name })

        val panel = vm.await(vm.panelData) { vm.queryPanel(living.layoutEntityId!!, fromServer = false) }.data
        assertEquals(listOf(Group.SECURITY_GUARD_PANEL.typeName, Group.SCENE_PANEL.typeName), panel.childNodes.map { it.type })
        // The security card becomes the card module's guard card; the scene card its own widget.
        assertTrue(CardCreatorManager.createCardUiModel(panel.childNodes[0]) is SecurityGuardUiModel)
        val sceneWidget = panel.childNodes[1].createBaseCardWidget(app)
        assertTrue(sceneWidget is SceneMiddCardWidget)
        assertEquals("Movie night", panel.childNodes[1].getSubjectList<HomeSceneEntity>().single().sceneName)
    }

    @Test
    fun switchingHomeShowsTheOtherHomesPanels() {
        createPanel("Living room", home)
        val cabin = SpaceHandlers.addHome(server, "", "Cabin")
        createPanel("Porch", cabin)

        val vm = HomePanelViewModel()
        choose(cabin)
        val panels = vm.await(vm.panelList) { vm.queryPanelList(getPositionId()) }
        assertEquals(listOf("Porch"), panels.data.map { it.name })
    }

    @Test
    fun aSceneRunsFromItsCard() {
        val panel = createPanel("Living room", home, sceneCard("scene.movie", "Movie night"))
        val card = panel.childNodes.single()
        val widget = card.createBaseCardWidget(app) as SceneMiddCardWidget
        widget.updateData(card)

        widget.performClick()
        runUntil { widget.lastTriggerCode != null }

        val result = HomeSceneCardRepository().querySceneResult(widget.lastTriggerCode!!).blockingGet()
        assertEquals("scene.movie", result.data)
        // A scene that no card of the user's holds is not run.
        val unknown = runCatching { HomeSceneCardRepository().executeScene("scene.unknown", "").blockingGet() }
        assertFalse(unknown.getOrNull()?.isSuccess == true)
    }

    @Test
    fun theSecurityCardChangesTheHomesMode() {
        val panel = createPanel("Living room", home, securityCard())
        val card = CardCreatorManager.createCardUiModel(panel.childNodes.single()) as SecurityGuardUiModel
        val vm: CardSecurityViewModel = card.viewModel
        runUntil { vm.data?.size == 4 }
        card.consumeData(vm.data!!)
        assertTrue("only the basic zone is armed at first", card.isClosed() || card.isBasicSecurity())

        val away = vm.data!!.first { it.serialNum == 2 }
        var reply: ApiResponseWithJava<String>? = null
        vm.querySecuritySelect(away.linkageId, home, isActivated = true, compulsory = false) { reply = it }
        runUntil { reply != null }
        assertTrue(reply!!.isSuccess)

        vm.updateData(refresh = true, dataKey = home)
        runUntil { vm.data?.first { it.serialNum == 2 }?.enable == 1 }
        card.consumeData(vm.data!!)
        assertFalse(card.isClosed())
        assertEquals(away.linkageId, card.closeableSecurity?.linkageId)
        assertNotNull(vm.data!!.firstOrNull { it.serialNum == 1 && it.enable == 0 } as SecurityEntity?)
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
