package com.drabevan.module.camera.addevent

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cloud.CameraLinkHandlers
import cloud.CloudServer
import com.drabevan.commonui.cell.CommonCell
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.drabevan.module.camera.R
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.texts
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A camera's event linkage from the app's start (log-in, Main, the home page's monitoring card, the camera list, a
 * G2H Pro's camera page, its mode grid's Linkage button): a door sensor's "opened" event is linked to the camera (add,
 * event, the sensor, its event, save), the cloud keeps it and the camera's linkage list shows it with its device;
 * a linkage is switched off from its row, the cloud holds it off and the reloaded list shows it off; adding a
 * linkage the cloud holds already is refused: the add page stays open, without its add-failure message; a linkage is
 * renamed from its row; one deleted from its row offers Cancel, which keeps it, and Delete, which the cloud and the list
 * then no longer hold. A G5's Linkage button opens the linkage guide first, whose next leads through its pages to the
 * camera's linkage list of the newer form, where a linkage is renamed too.
 */
@RunWith(RobolectricTestRunner::class)
class LinkageFromStartTest {
    companion object {
        private lateinit var server: CloudServer
        private const val MODEL = "lumi.camera.acn003"

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private fun Activity.shown(id: Int): View {
        var view: View? = null
        runUntil { view = window.decorView.all().lastOrNull { it.id == id && it.isShown }; view != null }
        return view!!
    }

    private fun Activity.tap(text: String) {
        var row: View? = null
        runUntil { row = window.decorView.all().lastOrNull { it is TextView && it.isShown && it.text.toString() == text }; row != null }
        generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun close() = DashboardFromMain.close()

    /** The camera's linkage list, opened from its camera page's mode grid. */
    private fun openLinkages(did: String, model: String = MODEL): Activity {
        val home = SpaceHandlers.addHome(server, AppSession.logIn(server), "House")
        choose(home, "House")
        val camera = CameraFromMain.openCamera(CameraFromMain.openList(server, home, Camera(did, model, "Porch")), "Porch")
        val page = camera.requireActivity()
        page.tap(page.getString(R.string.camera_mode_associate))
        return page
    }

    /** Waits (running the main looper) until [condition] holds, and fails if it never does. */
    private fun waitFor(condition: () -> Boolean) {
        runUntil(condition)
        assertTrue(condition())
    }

    @Test
    fun linkageAdded() {
        val did = "lumi.cam.link1"
        CameraLinkHandlers.addLinkSubject(server, did, "lumi.door.1", "Front door", "lumi.sensor_magnet.v2", "door.open", "Door opened", "door.close", "Door closed")
        val page = openLinkages(did)
        page.shown(R.id.btn_add_event).performClick()
        page.tap(page.getString(R.string.lm_event))
        page.tap("Front door")
        page.tap("Door opened")
        page.tap(page.getString(R.string.common_save))
        waitFor { CameraLinkHandlers.linksOf(server, did).isNotEmpty() }
        val link = CameraLinkHandlers.linksOf(server, did).single()
        assertEquals("lumi.door.1" to "door.open", link.get("subjectId").asString to link.get("eventDefinitionId").asString)
        waitFor { page.shown(R.id.rv_items).texts().containsAll(listOf("Door opened", "Front door")) }
    }

    /** The cloud holds a linkage of the back door's "opened" event for the camera [did]. */
    private fun backDoorLinked(did: String) = CameraLinkHandlers.linksOf(server, did).add(JsonObject().apply {
        addProperty("eventId", "link.x"); addProperty("eventDefinitionId", "door.open"); addProperty("eventName", "Door opened")
        addProperty("subjectId", "lumi.door.2"); addProperty("subjectName", "Back door"); addProperty("color", "#4660FF")
        addProperty("linkState", 1); addProperty("linkEventType", 1)
    })

    /** Renames the listed linkage of [did] to [name] from its row's rename: the cloud keeps the name and the list shows it. */
    private fun renameLinkage(page: Activity, did: String, name: String) {
        page.shown(R.id.rename_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edittex).setText(name)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { CameraLinkHandlers.linksOf(server, did).single().get("eventName").asString == name }
        waitFor { name in page.shown(R.id.rv_items).texts() }
    }

    @Test
    fun linkageSwitchedOff() {
        val did = "lumi.cam.link2"
        backDoorLinked(did)
        val page = openLinkages(did)
        runUntil { "Back door" in page.shown(R.id.rv_items).texts() }
        val row = page.shown(R.id.commonCell) as CommonCell
        row.ivCellRight.performClick()
        waitFor { CameraLinkHandlers.linksOf(server, did).single().get("linkState").asInt == 0 }
        waitFor {
            val icon = (page.shown(R.id.commonCell) as CommonCell).ivCellRight.drawable
            icon != null && shadowOf(icon).createdFromResId == R.mipmap.icon_commun_switch_unselected
        }
    }

    @Test
    fun linkageHeldAlreadyRefused() {
        val did = "lumi.cam.link3"
        CameraLinkHandlers.addLinkSubject(server, did, "lumi.door.3", "Side door", "lumi.sensor_magnet.v2", "door.open", "Door opened")
        CameraLinkHandlers.linksOf(server, did).add(JsonObject().apply {
            addProperty("eventId", "link.y"); addProperty("eventDefinitionId", "door.open"); addProperty("eventName", "Door opened")
            addProperty("subjectId", "lumi.door.3"); addProperty("subjectName", "Side door"); addProperty("color", "#4660FF")
            addProperty("linkState", 1); addProperty("linkEventType", 1)
        })
        val page = openLinkages(did)
        waitFor { "Side door" in page.shown(R.id.rv_items).texts() }
        page.shown(R.id.fab_add_event).performClick()
        page.tap(page.getString(R.string.lm_event))
        page.tap("Side door")
        page.tap("Door opened")
        val adds = server.seen.count { it.endsWith("link/event/subject/add") }
        page.tap(page.getString(R.string.common_save))
        waitFor { server.seen.count { it.endsWith("link/event/subject/add") } > adds }
        shadowOf(Looper.getMainLooper()).idle()
        // The cloud's "held already" answer keeps the add page open, without the page's own add-failure message.
        assertTrue(page.getString(R.string.common_save) in page.window.decorView.texts())
        assertNotEquals(page.getString(R.string.add_failure), ShadowToast.getTextOfLatestToast())
        assertEquals(1, CameraLinkHandlers.linksOf(server, did).size)
    }

    @Test
    fun linkageRenamed() {
        val did = "lumi.cam.link4"
        backDoorLinked(did)
        val page = openLinkages(did)
        renameLinkage(page, did, "Garage door")
    }

    @Test
    fun aLinkageDeletedFromItsRowIsKeptOnCancelAndGoneOnDelete() {
        val did = "lumi.cam.link6"
        backDoorLinked(did)
        val page = openLinkages(did)
        waitFor { "Back door" in page.shown(R.id.rv_items).texts() }
        val ask = { page.shown(R.id.delete_item).performClick(); shadowOf(Looper.getMainLooper()).idle(); ShadowDialog.getLatestDialog() }
        val tap = { dialog: Dialog, word: Int -> dialog.window!!.decorView.all().first { it is TextView && it.text.toString() == page.getString(word) }.performClick() }
        val dialog = ask()
        assertTrue(dialog.window!!.decorView.texts().containsAll(listOf(page.getString(R.string.camera_cancel), page.getString(R.string.delete))))
        tap(dialog, R.string.camera_cancel)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertEquals(1, CameraLinkHandlers.linksOf(server, did).size)
        tap(ask(), R.string.delete)
        waitFor { CameraLinkHandlers.linksOf(server, did).isEmpty() }
        waitFor { "Back door" !in page.window.decorView.texts() }
    }

    @Test
    fun aG5sLinkageGuideLeadsToItsListWhereALinkageIsRenamed() {
        val did = "lumi.cam.link5"
        backDoorLinked(did)
        val page = openLinkages(did, "lumi.camera.agl003")
        // The guide's four pages, next on each; on the last it reads finish and closes the guide.
        repeat(4) { page.shown(R.id.btnNext).performClick() }
        waitFor { "Back door" in page.shown(R.id.rv_items).texts() }
        renameLinkage(page, did, "Garage door")
    }
}
