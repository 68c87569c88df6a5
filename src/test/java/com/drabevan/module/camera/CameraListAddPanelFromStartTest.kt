package com.drabevan.module.camera

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cloud.CloudServer
import cloud.DashboardHandlers
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownCards
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.drabevan.module.homeconfiguration.ui.fragment.HomePageFragment
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The camera list's tip from the app's start (log-in, Main, the home page's monitoring card, the camera list): its
 * action adds the whole-home camera panel to the home page (the home's new panel holds it as its card, in the cloud
 * and on the home page, and the tip closes); a request the cloud refuses is told by the tip's toast, and the tip stays.
 */
@RunWith(RobolectricTestRunner::class)
class CameraListAddPanelFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    private fun openList() = CameraFromMain.openList(server, home, Camera("lumi.cam.door", "lumi.camera.agl003", "Front door"))

    /** The tip's action (its underlined line), while the list shows the tip. */
    private fun CameraListActivity.tipAction(): TextView? {
        val offer = getString(R.string.com_could_add_to_home)
        return window.decorView.all().firstOrNull { it is TextView && it.isShown && it.text.startsWith(offer) } as TextView?
    }

    /** The user's panels in the cloud besides the one holding the monitoring card the list was opened from. */
    private fun newPanels(): List<JsonObject> = DashboardHandlers.panelsOf(server, user).filter { it.get("name").asString != "Cameras" }

    @Test
    fun theTipAddsTheWholeHomeCameraPanelToTheHomePage() {
        val list = openList()
        runUntil { list.tipAction() != null }
        list.tipAction()!!.performClick()

        runUntil { newPanels().isNotEmpty() }
        val panel = newPanels().single()
        assertEquals(home, panel.get("positionId").asString)
        val card = panel.getAsJsonArray("childNodes").single().asJsonObject
        assertEquals("house_camera_panel", card.get("type").asString)
        assertEquals("house_camera_big_panel", card.getAsJsonObject("uiStyle").get("cardStyle").asString)
        assertEquals(home, card.getAsJsonArray("subjects")[0].asJsonObject.get("positionId").asString)
        runUntil { list.tipAction() == null }
        assertEquals(null, list.tipAction())

        // The home page (still open under the list) shows the new panel with the camera card counting the camera.
        val page = FragmentManager.findFragment<HomePageFragment>(shownView(com.drabevan.module.homeconfiguration.R.id.viewpager_panel_list))
        val cards = page.shownCards(page.getString(com.drabevan.module.homeconfiguration.R.string.demo_panel_name))
        val count = list.getString(com.drabevan.card.R.string.camera_count, 1)
        runUntil { cards.all().any { it is TextView && it.isShown && it.text.toString() == count } }
        assertTrue(cards.all().any { it is TextView && it.isShown && it.text.toString() == count })
    }

    @Test
    fun aRefusedRequestIsToldByTheTip() {
        val list = openList()
        runUntil { list.tipAction() != null }
        // The home is removed from another phone: the cloud refuses a panel for it.
        SpaceHandlers.removeSpace(server, user, home)
        list.tipAction()!!.performClick()

        runUntil { ShadowToast.getTextOfLatestToast() == "home not found" }
        assertEquals("home not found", ShadowToast.getTextOfLatestToast())
        assertTrue(newPanels().isEmpty())
        assertTrue(list.tipAction() != null)
    }
}
