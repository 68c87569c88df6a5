package com.drabevan.module.camera.component

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.external.model.entity.LifeHelperItemViewBean
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.component.cruise.view.CenterMenuItemBean
import com.drabevan.module.camera.component.cruise.view.CruiseEditFragment
import com.drabevan.module.camera.component.cruise.view.CruiseListFragment
import com.drabevan.module.camera.component.cruise.view.PresetPositionEntityWrap
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.camera.model.entity.PresetPositionEntity
import com.drabevan.module.camera.setting.spanorama.PanoramaManager
import com.drabevan.external.LumiCorePushManager
import com.drabevan.commonui.dialog.CustomAlertDialog
import java.time.Duration
import java.io.File
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.CameraFragment
import com.drabevan.module.camera.R
import com.drabevan.module.camera.ShadowRenderedTextureView
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * A pan-tilt camera's presets and cruises from the app's start (log-in, Main, the home page's monitoring card, the
 * camera list, the camera's page): the PTZ row's preset button saves where the camera points (with the live picture)
 * and lists the camera's presets, a tapped one is run; a cruise over two of them is made from the mode grid's cruise
 * button (the cruise list's add, the cruise's name and stops, save) and kept by the cloud, and run from the list; a
 * panorama is made over the camera's sweep (turned shot by shot as it reports each turn done) and shown, or ends in
 * an error when the camera reports one, and a tap on a saved panorama points the camera there.
 */
@RunWith(RobolectricTestRunner::class)
class PtzFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    private val yard = Camera("lumi.cam.ptz", "lumi.camera.gwpagl01", "Yard")

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        // Each test starts from a camera with no presets or cruises (the cloud lives as long as the class).
        CameraHandlers.presetsOf(server, yard.did).clear()
        CameraHandlers.cruisesOf(server).values.removeIf { it["did"].asString == yard.did }
    }

    @After
    fun close() = DashboardFromMain.close()

    /** A preset the camera saved before: [id], [name], pointing at [position]. */
    private fun savedPreset(id: Int, name: String, position: String) {
        val preset = JsonObject()
        preset.addProperty("did", yard.did)
        preset.addProperty("id", id)
        preset.addProperty("name", name)
        preset.addProperty("position", position)
        preset.addProperty("type", 1)
        CameraHandlers.presetsOf(server, yard.did)[id] = preset
    }

    /** The camera page's mode grid button [id] of the PTZ row, once shown. */
    private fun ptzButton(page: CameraFragment, id: Int): View {
        var button: View? = null
        runUntil { button = page.requireView().all().firstOrNull { it.id == id && it.isShown }; button != null }
        return button!!
    }

    /** The row of [list] whose item is [row], scrolled to and laid out. */
    private fun rowOf(list: RecyclerView, row: (Any?) -> Boolean): View {
        var view: View? = null
        runUntil {
            val index = (list.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst(row)
            if (index >= 0) list.scrollToPosition(index)
            view = if (index < 0) null else list.findViewHolderForAdapterPosition(index)?.itemView
            view != null
        }
        return view!!
    }

    /** The button of the mode [type] in the camera page's mode grid, scrolled to. */
    private fun modeButton(page: CameraFragment, type: String): View {
        var grid: RecyclerView? = null
        runUntil {
            grid = page.requireView().all().filterIsInstance<RecyclerView>().firstOrNull { list ->
                (list.adapter as? BaseQuickAdapter<*, *>)?.data?.any { (it as? CameraModeEntity)?.type == type } == true
            }
            grid != null
        }
        return rowOf(grid!!) { (it as? CameraModeEntity)?.type == type }.findViewById(R.id.btn_mode)
    }

    /** The device's report that it turned to [turn] (a res_subscribe push of "ptz_position"), as the push service hands it on. */
    private fun reportTurned(did: String, turn: JsonObject) {
        val value = JsonObject().apply {
            addProperty("index", turn["index"].asString); addProperty("result", "1"); addProperty("x", turn["x"].asString); addProperty("y", turn["y"].asString)
        }.toString()
        val result = JsonObject().apply {
            addProperty("pushType", "res_subscribe"); addProperty("subjectId", did); addProperty("attr", "ptz_position"); addProperty("value", value)
        }
        LumiCorePushManager.getInstance().onMessage("""{"type":"res","result":$result}""")
    }

    @Test
    @Config(shadows = [ShadowRenderedTextureView::class])
    fun aPanoramaIsMadeOverTheCamerasSweep() {
        CameraFromMain.phoneCodecs()
        val hall = Camera("lumi.cam.pano", "lumi.camera.agl010", "Hall")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, hall), "Hall")
        CameraFromMain.showVideo(page)
        modeButton(page, "panorama_positioning").performClick()
        shownView(R.id.btn_bottom).performClick()
        // The camera is turned to each shot, from the far right (tagged 0) to the far left, and reports each turn done;
        // the live picture is shot there and the camera turned on, after the last shot to its end.
        val resources = CameraHandlers.resourcesOf(server, hall.did)
        fun turn() = resources["ptz_position"]?.let { JsonParser.parseString(it).asJsonObject }
        val turns = (0 until PanoramaManager.PIC_MAX_COUNT).map { step ->
            runUntil { turn()?.get("index")?.asString == "$step" }
            turn()!!.also { reportTurned(hall.did, it) }["x"].asInt
        }
        assertEquals(listOf(140, 70, 0, -70, -140), turns)
        runUntil { turn()?.get("index")?.asString == "end" }
        // The shots are stitched into the camera's panorama, which the dialog shows.
        val saved = File(PanoramaManager.getSavePanoramaPath(hall.did, page.requireContext()), "panorama_finish.jpg")
        val picture = shownView(R.id.image_view) as ImageView
        runUntil { picture.drawable is BitmapDrawable }
        val panorama = BitmapFactory.decodeFile(saved.path)
        val shown = (picture.drawable as BitmapDrawable).bitmap
        assertEquals(panorama.width to panorama.height, shown.width to shown.height)
    }

    @Test
    fun aSweepTheCameraReportsFailedEndsInAnError() {
        val hall = Camera("lumi.cam.pano3", "lumi.camera.agl010", "Hall")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, hall), "Hall")
        modeButton(page, "panorama_positioning").performClick()
        val create = shownView(R.id.btn_bottom) as Button
        create.performClick()
        assertFalse(create.isEnabled)
        val resources = CameraHandlers.resourcesOf(server, hall.did)
        runUntil { resources["ptz_position"] != null }
        // The camera cannot turn: the sweep ends with the error, and the panorama can be made again.
        reportTurned(hall.did, JsonObject().apply { addProperty("index", "error"); addProperty("x", "140"); addProperty("y", "0") })
        runUntil { create.isEnabled }
        assertEquals(page.getString(R.string.module_camera_spec_mode_auto_create_panolama_error), ShadowToast.getTextOfLatestToast())
        assertEquals(page.getString(R.string.module_camera_spec_mode_auto_create_yelayout_qiu_binded_recreate), create.text.toString())
    }

    /** A panorama made again (the prompt's confirm) that the camera never answers ends in the error after three minutes. */
    @Test
    fun aPanoramaMadeAgainThatTheCameraNeverAnswersEndsInAnError() {
        val hall = Camera("lumi.cam.pano4", "lumi.camera.agl010", "Hall")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, hall), "Hall")
        modeButton(page, "panorama_positioning").performClick()
        val create = shownView(R.id.btn_bottom) as Button
        create.performClick()
        val resources = CameraHandlers.resourcesOf(server, hall.did)
        runUntil { resources["ptz_position"] != null }
        reportTurned(hall.did, JsonObject().apply { addProperty("index", "error"); addProperty("x", "140"); addProperty("y", "0") })
        runUntil { create.isEnabled }
        resources.remove("ptz_position")
        create.performClick()
        runUntil { ShadowDialog.getLatestDialog() is CustomAlertDialog }
        (ShadowDialog.getLatestDialog() as CustomAlertDialog).tvDialogRight.performClick()
        runUntil { resources["ptz_position"] != null }
        assertFalse(create.isEnabled)
        val toasts = ShadowToast.shownToastCount()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        runUntil { create.isEnabled }
        assertTrue(create.isEnabled)
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(page.getString(R.string.module_camera_spec_mode_auto_create_panolama_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theCameraIsPointedFromItsSavedPanorama() {
        val hall = Camera("lumi.cam.pano2", "lumi.camera.agl010", "Hall")
        // A panorama made before, kept in the camera's panorama folder.
        val saved = File(PanoramaManager.getSavePanoramaPath(hall.did, RuntimeEnvironment.getApplication()), "panorama_finish.jpg")
        saved.parentFile!!.mkdirs()
        saved.outputStream().use { Bitmap.createBitmap(IntArray(400 * 100) { 0xff000000.toInt() or it }, 400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, hall), "Hall")
        modeButton(page, "panorama_positioning").performClick()
        val picture = shownView(R.id.image_view) as ImageView
        runUntil { picture.drawable is BitmapDrawable && picture.width > 0 }
        // A tap halfway between the middle and the right edge turns the camera half its sweep to the right (x falls to the right).
        val x = picture.width * 0.75f
        val y = picture.height * 0.5f
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { picture.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        val resources = CameraHandlers.resourcesOf(server, hall.did)
        runUntil { resources["ptz_position"] != null }
        assertEquals("{\"x\":-92,\"y\":0}", resources["ptz_position"])
    }

    @Test
    fun aCruiseIsMadeOverTwoPresets() {
        savedPreset(601, "Gate", "{\"x\":10,\"y\":0}")
        savedPreset(602, "Garden", "{\"x\":-40,\"y\":5}")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        modeButton(page, "ptz_cruise_enable").performClick()
        // The first use shows the cruises' guide; its button opens the cruise list, whose add opens a new cruise.
        shownView(R.id.btn_confirm).performClick()
        shownView(R.id.iv_add).performClick()
        var edit: CruiseEditFragment? = null
        runUntil { edit = fragments(page.requireActivity().supportFragmentManager).filterIsInstance<CruiseEditFragment>().firstOrNull(); edit?.view != null }
        val rows = edit!!.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // Its name,
        rowOf(rows) { (it as? LifeHelperItemViewBean)?.action == edit!!.CRUISE_NAME_ACTION_ID }.performClick()
        (shownView(com.drabevan.commonui.R.id.tv_dialog_edit_data) as EditText).setText("Patrol")
        shownView(com.drabevan.commonui.R.id.tv_dialog_picker_one_confirm).performClick()
        // its stops: both presets ticked in the preset chooser,
        rowOf(rows) { it is CenterMenuItemBean && it.action == edit!!.ADD_POSITION_MENU_ACTION_ID }.performClick()
        val presets = shownView(R.id.list_view) as RecyclerView
        listOf("Gate", "Garden").forEach { name ->
            rowOf(presets) { ((it as? PresetPositionEntityWrap)?.data as? PresetPositionEntity)?.name == name }.performClick()
        }
        shownView(R.id.dialog_tv_confirm).performClick()
        // and saved.
        edit!!.requireView().findViewById<View>(R.id.public_toolbar_right).performClick()
        val cruises = CameraHandlers.cruisesOf(server)
        runUntil { synchronized(cruises) { cruises.values.any { it["did"].asString == yard.did } } }
        val cruise = cruises.values.first { it["did"].asString == yard.did }
        assertEquals("Patrol", cruise["name"].asString)
        assertEquals(listOf("Gate", "Garden"), cruise["positionList"].asJsonArray.map { it.asJsonObject["name"].asString })
    }

    @Test
    fun aCruiseIsRunFromTheCruiseList() {
        savedPreset(701, "Gate", "{\"x\":10,\"y\":0}")
        val cruise = JsonObject()
        cruise.addProperty("did", yard.did)
        cruise.addProperty("id", 702)
        cruise.addProperty("name", "Round")
        cruise.add("positionList", com.google.gson.JsonArray())
        cruise.addProperty("type", 0)
        CameraHandlers.cruisesOf(server)[702] = cruise
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        modeButton(page, "ptz_cruise_enable").performClick()
        shownView(R.id.btn_confirm).performClick()
        val list = shownView(R.id.rv_list) as RecyclerView
        rowOf(list) { (it as? CruiseEntity)?.name == "Round" }.performClick()
        runUntil { CameraHandlers.resourcesOf(server, yard.did)["ptz_current_cruise"] == "702" }
        assertEquals("702", CameraHandlers.resourcesOf(server, yard.did)["ptz_current_cruise"])
    }

    @Test
    fun aCruiseIsDeletedFromItsRowsSlideMenu() {
        val cruise = JsonObject()
        cruise.addProperty("did", yard.did)
        cruise.addProperty("id", 703)
        cruise.addProperty("name", "Patrol")
        cruise.add("positionList", com.google.gson.JsonArray())
        cruise.addProperty("type", 1)
        CameraHandlers.cruisesOf(server)[703] = cruise
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        modeButton(page, "ptz_cruise_enable").performClick()
        // The cruises' guide, then the cruise list's edit button: the cruises' page, its rows with their slide menus.
        shownView(R.id.btn_confirm).performClick()
        shownView(R.id.iv_edit).performClick()
        var cruises: CruiseListFragment? = null
        runUntil { cruises = fragments(page.requireActivity().supportFragmentManager).filterIsInstance<CruiseListFragment>().firstOrNull(); cruises?.view != null }
        val rows = cruises!!.requireView().findViewById<RecyclerView>(R.id.rv_content)
        var row: View? = null
        runUntil { row = rows.findViewHolderForAdapterPosition(0)?.itemView; row?.tag != null }
        assertEquals("Patrol", row!!.findViewById<TextView>(R.id.tv_title).text.toString())
        // The row's delete button in its slide menu, confirmed: the cloud no longer holds the cruise.
        row!!.findViewById<View>(R.id.action_menu).performClick()
        var confirm: Fragment? = null
        runUntil { confirm = cruises!!.childFragmentManager.findFragmentByTag("deleteDialog"); confirm?.view != null }
        confirm!!.requireView().findViewById<View>(R.id.tv_confirm).performClick()
        runUntil { synchronized(CameraHandlers.cruisesOf(server)) { !CameraHandlers.cruisesOf(server).containsKey(703) } }
        assertFalse(CameraHandlers.cruisesOf(server).containsKey(703))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    @Config(shadows = [ShadowRenderedTextureView::class])
    fun theCamerasPositionIsSavedAsAPreset() {
        CameraFromMain.phoneCodecs()
        // Where the camera points now, as it reports it.
        CameraHandlers.resourcesOf(server, yard.did)["ptz_position"] = "{\"x\":25,\"y\":-3}"
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        CameraFromMain.showVideo(page)
        ptzButton(page, R.id.btn_mode2).performClick()
        shownView(R.id.btn_confirm).performClick()
        // The list's add shows the live picture with a name; the name is changed and the position saved.
        shownView(R.id.iv_add).performClick()
        (shownView(R.id.et_name) as EditText).setText("Porch")
        shownView(R.id.btn_save_position).performClick()
        val presets = CameraHandlers.presetsOf(server, yard.did)
        runUntil { synchronized(presets) { presets.values.any { it["name"].asString == "Porch" } } }
        assertEquals("{\"x\":25,\"y\":-3}", presets.values.first { it["name"].asString == "Porch" }["position"].asString)
    }

    @Test
    fun aPresetIsChosenFromThePresetListAndRun() {
        savedPreset(501, "Gate", "{\"x\":10,\"y\":0}")
        savedPreset(502, "Garden", "{\"x\":-40,\"y\":5}")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        ptzButton(page, R.id.btn_mode2).performClick()
        // The first use shows the presets' guide; its button opens the list.
        shownView(R.id.btn_confirm).performClick()
        val list = shownView(R.id.rv_list) as RecyclerView
        var garden: View? = null
        runUntil { garden = list.all().firstOrNull { it.id == R.id.tv_title && (it as TextView).text.toString() == "Garden" }; garden != null }
        list.findContainingItemView(garden!!)!!.performClick()
        runUntil { CameraHandlers.resourcesOf(server, yard.did)["ptz_current_position"] == "502" }
        assertEquals("502", CameraHandlers.resourcesOf(server, yard.did)["ptz_current_position"])
    }
}
