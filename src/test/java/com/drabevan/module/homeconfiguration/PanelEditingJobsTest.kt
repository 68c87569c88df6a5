/*
 * Drives the panel, card-list and paging view models against a cloud server started once per
 * class, with a fresh user and home for each test. Before each test it logs in, adds a home and
 * makes it the current position through the routed position service. Answers published as LiveData
 * are read with await, which waits for the first finished answer newer than the value already
 * held. Answers returned as Rx Singles are read with answer. Panels are checked by reading them
 * straight from the repository rather than through the view model under test.
 */
package com.drabevan.module.homeconfiguration

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cloud.CloudServer
import cloud.DeviceHandlers
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.position.ISupportPosition
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.module.homeconfiguration.model.entity.CreateBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.EndPointEx
import com.drabevan.module.homeconfiguration.model.entity.HomeSceneEntity
import com.drabevan.module.homeconfiguration.model.entity.PanelBoardEntity
import com.drabevan.module.homeconfiguration.model.entity.UIStyle
import com.drabevan.module.homeconfiguration.viewmodel.HomeCardListViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelPagingViewModel
import com.drabevan.module.homeconfiguration.viewmodel.HomePanelViewModel
import com.evririo.aqara.service.bean.HomeEntity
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
import org.robolectric.RobolectricTestRunner

/**
 * Editing the dashboard through the panel view model against the cloud stand-in: no panel from a room
 * that is not there, a panel made from a theme, a panel saved, renamed and deleted, a panel shared with a member, a card's
 * name and style changed on its panel, and the cards a home offers to choose from.
 */
@RunWith(RobolectricTestRunner::class)
class PanelEditingJobsTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String
    private val vm by lazy { HomePanelViewModel() }

    @Before
    fun logInWithAHome() {
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        val positions = ARouter.getInstance().build("/position/PositionSupportService").navigation() as ISupportPosition
        positions.setCurrentPosition(HomeEntity().apply { setHomeId(home); setHomeName("House") }, null) {}
        // Waits until the position is in effect, so later requests are made for this home.
        runUntil { getPositionId() == home }
    }

    private fun <T> await(live: LiveData<ApiResponseWithJava<T>>, start: () -> Unit): ApiResponseWithJava<T> {
        // The value held from an earlier request is not this request's answer.
        val earlier = live.value
        var result: ApiResponseWithJava<T>? = null
        // Loading states are skipped, and the earlier value is skipped by identity, so a new
        // answer that equals the old one still counts.
        val observer = Observer<ApiResponseWithJava<T>> { if (!it.isLoading && it !== earlier) result = it }
        live.observeForever(observer)
        start()
        runUntil { result != null }
        // Removed at once, so a later await on the same LiveData cannot overwrite or reuse this
        // result.
        live.removeObserver(observer)
        return result ?: throw AssertionError("no answer")
    }

    /**
     * Names come back in panel order, which the tests below compare exactly.
     */
    private fun panelNames() = await(vm.panelList) { vm.queryPanelList(home) }.data.map { it.name }

    /**
     * Fails the test with the server's message if the save fails; the returned panel carries the
     * layoutEntityId later edits need.
     */
    private fun save(panel: PanelBoardEntity, create: Boolean) =
        await(vm.changedPanelResult) { vm.saveOrEditPanel(panel, create) }.also { assertTrue(it.message, it.isSuccess) }.data

    @Test
    fun aRoomThatIsNotThereMakesNoPanel() {
        assertFalse(await(vm.createBoardFromRoomsResult) { vm.createBoardFromRooms(CreateBoardEntity(positionId = home, roomsId = listOf("space.none"))) }.isSuccess)
        // Besides failing, the request must leave the home with no panel.
        assertEquals(emptyList<String>(), panelNames())
    }

    @Test
    fun aPanelIsMadeFromTheSecurityTheme() {
        val made = await(vm.createBoardFromThemeResult) {
            // SECURITY_GUARD lowercased gives "security_guard", the key read from the answer and
            // the theme type expected on the panel.
            vm.createFromTheme(CreateBoardEntity(positionId = home, themeType = listOf(ThemePanel.SECURITY_GUARD.name.lowercase())))
        }
        assertTrue(made.message, made.isSuccess)
        val id = made.data.getString("security_guard")
        val panel = HomePanelRepositoryReader.panel(id)
        assertEquals("security_guard", panel.themeType)
        assertEquals(listOf(Group.SECURITY_GUARD_PANEL.typeName, Group.SECURITY_RECORD_PANEL.typeName), panel.childNodes.map { it.type })
    }

    @Test
    fun panelsAreSavedRenamedAndDeleted() {
        val a = save(PanelBoardEntity(name = "Morning", positionId = home), create = true)
        val b = save(PanelBoardEntity(name = "Evening", positionId = home), create = true)
        save(PanelBoardEntity(name = "Night", positionId = home), create = true)
        assertEquals(listOf("Morning", "Evening", "Night"), panelNames())

        // create = false together with Evening's id makes this an edit, so Evening is renamed in
        // place.
        save(PanelBoardEntity(layoutEntityId = b.layoutEntityId, name = "Dinner", positionId = home), create = false)
        var done = false
        // Deletion answers through an Rx subscription rather than LiveData, so a flag is set and
        // polled.
        vm.removePanel(a.layoutEntityId!!).subscribe { _ -> done = true }
        runUntil { done }
        // Morning is gone and Dinner keeps Evening's place ahead of Night.
        assertEquals(listOf("Dinner", "Night"), panelNames())
    }

    @Test
    fun aPanelIsSharedWithAMember() {
        val panel = save(PanelBoardEntity(name = "Living room", positionId = home), create = true)
        var shared = false
        vm.setShareMembers(listOf("member.1"), panel.layoutEntityId!!, { shared = true }, {})
        runUntil { shared }

        val members = await(vm.shareMembersLiveData) { vm.getShareMembers(panel.layoutEntityId!!) }
        assertEquals(listOf("member.1"), members.data.map { it.userId })
    }

    @Test
    fun aCardIsRenamedAndRestyledOnItsPanel() {
        val lamp = PanelBoardEntity(type = Group.DEVICE_ENDPOINT_PANEL.typeName, name = "Lamp", uiStyle = UIStyle(cardStyle = "light_midd_panel"))
        val fan = PanelBoardEntity(type = Group.DEVICE_ENDPOINT_PANEL.typeName, name = "Fan")
        val panel = save(PanelBoardEntity(name = "Living room", positionId = home, childNodes = mutableListOf(lamp, fan)), create = true)
        // Taken from the saved panel, so the card carries the fields the server assigned.
        val lampCard = panel.childNodes.first()

        // As the page sends it: the panel's id with the changed card as its child.
        lampCard.name = "Reading lamp"
        lampCard.uiStyle = UIStyle(cardStyle = "switch_midd_panel")
        // Only the lamp is sent; the check below that Fan remains shows the edit changes one card
        // rather than replacing the list.
        val change = PanelBoardEntity(layoutEntityId = panel.layoutEntityId, childNodes = mutableListOf(lampCard))
        assertTrue(answer { vm.editCardByPanel(change) }.isSuccess)

        val stored = HomePanelRepositoryReader.panel(panel.layoutEntityId!!)
        assertEquals(listOf("Reading lamp", "Fan"), stored.childNodes.map { it.name })
        assertEquals("switch_midd_panel", stored.childNodes.first().uiStyle?.cardStyle)
    }

    @Test
    fun theCardChooserOffersTheHomesDevices() {
        val kitchen = SpaceHandlers.addRoom(server, user, home, "Kitchen")
        val hall = SpaceHandlers.addRoom(server, user, home, "Hall")
        DeviceHandlers.addDevice(server, user, kitchen, "Ceiling lamp", "Light")
        DeviceHandlers.addDevice(server, user, hall, "Door sensor", "Sensor")
        val other = SpaceHandlers.addHome(server, user, "Cabin")
        DeviceHandlers.addDevice(server, user, other, "Cabin lamp", "Light")

        val cards = HomeCardListViewModel()
        val offered = await(cards.cardList) { cards.queryCardList(Group.DEVICE_ENDPOINT_PANEL.typeName, home) }
        assertTrue(offered.message, offered.isSuccess)
        // A set ignores order; the Cabin lamp must be absent because it belongs to the other home.
        assertEquals(setOf("Ceiling lamp", "Door sensor"), offered.data.map { it.name }.toSet())
    }

    @Test
    fun aPanelsCardsLoadedOverSeveralPagesAreAllStyled() {
        // 101 scene cards, one more than a full page of 100, so the full load must span two pages.
        val scenes = (1..101).map { i ->
            PanelBoardEntity(type = Group.SCENE_PANEL.typeName).apply { subjects = mutableListOf(HomeSceneEntity(sceneId = "scene.$i", sceneName = "Scene $i", positionId = home)) }
        }
        val panel = save(PanelBoardEntity(name = "Scenes", positionId = home, childNodes = scenes.toMutableList()), create = true)
        val names = (1..101).map { "Scene $it" }
        // A card's style names it after its scene: the editor's full load (100 a page), then the home page's pages (40 each).
        val paging = HomePanelPagingViewModel()
        // Every one of the 101 names must come back, in order.
        assertEquals(names, await(paging.panelData) { paging.loadAllData(panel.layoutEntityId!!) }.data.childNodes.map { it.name })
        await(paging.panelData) { paging.queryByPaging(panel.layoutEntityId!!) }
        // The first page gives 40 cards and loadMore adds 40 more, so 80 names, Scene 1 to Scene
        // 80, are expected.
        assertEquals(names.take(80), await(paging.panelData) { paging.loadMore() }.data.childNodes.map { it.name })
    }

    @Test
    fun aPanelThatIsGoneLoadsAsAFailure() {
        val paging = HomePanelPagingViewModel()
        // An id with no panel behind it must yield a failed answer, not a loading state that never
        // ends.
        assertFalse(await(paging.panelData) { paging.loadAllData("dashboard.gone") }.isSuccess)
    }

    /** The answer of a request the view model hands back (observed on the main thread). */
    private fun <T> answer(request: () -> io.reactivex.Single<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        var result: ApiResponseWithJava<T>? = null
        val disposable = request().subscribe({ result = it }, {})
        runUntil { result != null }
        // Disposed once answered so the subscription does not outlive the test.
        disposable.dispose()
        return result ?: throw AssertionError("no answer")
    }

    /** Reads a panel back as the dashboard does. */
    private object HomePanelRepositoryReader {
        fun panel(id: String): PanelBoardEntity =
            com.drabevan.module.homeconfiguration.model.repository.HomePanelRepository().queryPanel(id).blockingGet().data
    }
}
