package com.drabevan.module.facemanager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.FaceHandlers
import cloud.SpaceHandlers
import cloud.AlbumHandlers
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.aqara.album.AlbumGalleryFilterFragment
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.carmanager.repository.CarRepository
import com.drabevan.module.carmanager.ui.fragment.CarListAdapter
import com.drabevan.module.carmanager.ui.fragment.CarManagerFragment
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.fragment.face.AddFaceFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.facemanager.ui.fragment.face.FaceRecognitionSupportFragment
import com.drabevan.module.facemanager.ui.fragment.face.UnknownFaceFragment
import com.drabevan.module.permission.utils.PermissionUtils
import com.drabevan.module.facemanager.ui.fragment.face.FamilyFaceManagerFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.drabevan.external.http.ApiResponseWithJava
import io.reactivex.Flowable
import me.yokeyword.fragmentation.SupportHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Face and plate management from the app's start (log-in, Main, the home page's monitoring card, the camera's card, its
 * playback tab, the album its files button opens, a clip played): the clip's chip of a face or plate the camera saw opens
 * that face's (plate's) album; its name tapped while the library is full warns, and the warning's manage button opens
 * the home's faces (the camera's plates), where one is removed; the faces' supported devices page goes back to them by its
 * back arrow; a face or plate named from its album keeps that name in the cloud.
 */
@RunWith(RobolectricTestRunner::class)
class FacesAndPlatesFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String
    private val door = Camera("lumi.cam.faces", "lumi.camera.gwpgl1", "Door")
    private val gate = Camera("lumi.cam.plates", "lumi.camera.gwpgl1", "Gate")

    @Before
    fun logInWithAHome() {
        user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): T {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        runUntil { subscriber.valueCount() > 0 }
        return subscriber.values().first().data
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        var found: T? = null
        runUntil { found = fragments(supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull(); found?.view != null }
        return found ?: throw AssertionError("no ${T::class.java.simpleName} shown")
    }

    /**
     * A clip of the camera showing the face (or plate) [id], played from the camera's album from the start; the face's
     * (or plate's) chip under it tapped: its album, once it knows the name; the name tapped with the library full, and
     * the warning's manage button tapped: the screen it leaves the user on.
     */
    private fun manageFromAlbum(camera: Camera, id: Long, plate: Boolean): FragmentActivity {
        val album = albumFromClip(camera, id, plate)
        album.requireView().findViewById<TextView>(R.id.tv_name).performClick()
        val activity = album.requireActivity()
        activity.shown<DoorbellWarningDialogFragment>().requireView()
            .findViewById<View>(com.drabevan.module.camera.R.id.camera_doorbell_warning_dialog_confirm).performClick()
        return activity
    }

    /** The album of the face (plate) [id] that its chip under a clip of [camera] opens, once the album knows its name. */
    private fun albumFromClip(camera: Camera, id: Long, plate: Boolean): AlbumGalleryFilterFragment {
        val name = AlbumHandlers.addClip(server, camera.did, System.currentTimeMillis() - 60_000, if (plate) 20 else 7, ByteArray(64), longArrayOf(id))
        val (activity, player) = PlaybackFromMain.openAlbumClip(server, home, camera, name)
        val chips = player.requireView().findViewById<RecyclerView>(com.drabevan.module.camera.R.id.rv_face_list)
        runUntil { chips.findViewHolderForAdapterPosition(0) != null }
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val album = activity.shown<AlbumGalleryFilterFragment>()
        runUntil { (if (plate) album.albumViewModel.carInfoMap else album.albumViewModel.faceInfoMap).containsKey(id) }
        return album
    }

    /** The name of [album] tapped, under the library's limit: its rename dialog, once shown. */
    private fun renameDialog(album: AlbumGalleryFilterFragment): Fragment {
        album.requireView().findViewById<TextView>(R.id.tv_name).performClick()
        var rename: Fragment? = null
        runUntil { rename = album.childFragmentManager.findFragmentByTag("renameDialog"); rename?.view != null }
        return rename ?: throw AssertionError("no rename dialog shown")
    }

    /** Taps the first row of [rows], then the page's delete and its confirmation. */
    private fun deleteFirst(page: Fragment, rows: RecyclerView, delete: Int) {
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        page.requireView().findViewById<TextView>(delete).performClick()
        runUntil { page.childFragmentManager.findFragmentByTag("import_face")?.view != null }
        (page.childFragmentManager.findFragmentByTag("import_face") as SecondaryConfirmationDialog)
            .requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
    }

    /** The home's faces as the full library's warning opens them (in edit mode), once they list its [FULL] faces. */
    private fun fullHomesFaces(seen: Long = FaceHandlers.addSighting(server, user, door.did)): FamilyFaceManagerFragment {
        repeat(FULL) { FaceHandlers.addFace(server, user, home, door.did, "Face $it") }
        val family = manageFromAlbum(door, seen, plate = false).shown<FamilyFaceManagerFragment>()
        val rows = family.requireView().findViewById<RecyclerView>(R.id.rv_face)
        runUntil { rows.adapter!!.itemCount == FULL && rows.findViewHolderForAdapterPosition(0) != null }
        return family
    }

    private fun faceNames(rows: RecyclerView) = (rows.adapter as FaceListAdapter).data.map { (it.userData as FaceInfoGroup).faceInfoList.first().faceName }

    @Test
    fun aFullFaceLibraryLeadsToTheHomesFacesWhereOneIsRemoved() {
        val family = fullHomesFaces()
        val rows = family.requireView().findViewById<RecyclerView>(R.id.rv_face)
        // The page opens in edit mode: the first face ticked, deleted and confirmed.
        val removed = faceNames(rows)[0]
        deleteFirst(family, rows, R.id.tv_delete)

        runUntil { rows.adapter!!.itemCount == FULL - 1 }
        val left = await(FaceRepository().queryUserFaceList(home)).map { it.faceName }
        assertEquals(FULL - 1, left.size)
        assertFalse(removed in left)
    }

    @Test
    fun aFaceRemovedMakesRoomForOnePickedFromThePhotosNamedAndListed() {
        val family = fullHomesFaces()
        val page = family.requireView()
        val rows = page.findViewById<RecyclerView>(R.id.rv_face)
        deleteFirst(family, rows, R.id.tv_delete)
        runUntil { rows.adapter!!.itemCount == FULL - 1 }

        // The add button (edit mode left on the removal), its privacy terms agreed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_IMAGE)
        page.findViewById<View>(R.id.tv_add_and_import).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.privacy_button_confirm).performClick()
        val activity = family.requireActivity()
        val add = activity.shown<AddFaceFragment>().requireView()
        // The picture tile: the chooser's album entry, a photo picked, then cropped (the crop app writes its output).
        add.findViewById<View>(R.id.rl_upload_container).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_album).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(activity.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        photo.copyTo(File(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        // Named through the name dialog, then completed.
        add.findViewById<View>(R.id.tv_face_name).performClick()
        val naming = ShadowDialog.getLatestDialog()
        naming.findViewById<TextView>(R.id.account).text = "Eve"
        naming.findViewById<View>(R.id.right_button).performClick()
        val complete = add.findViewById<TextView>(R.id.public_toolbar_right)
        runUntil { complete.isEnabled }
        complete.performClick()

        runUntil { rows.adapter!!.itemCount == FULL && "Eve" in faceNames(rows) }
        assertTrue("Eve" in await(FaceRepository().queryUserFaceList(home)).map { it.faceName })
    }

    @Test
    fun theHomesFacesListTheUnknownFacesWhereOneIsRemoved() {
        val seen = FaceHandlers.addSighting(server, user, door.did)
        val family = fullHomesFaces(seen)
        // Edit mode left, then the unknown faces' tip.
        family.requireView().findViewById<View>(R.id.tv_edit_cancel).performClick()
        family.requireView().findViewById<View>(R.id.tv_has_no_name_tip).performClick()
        val unknown = family.requireActivity().shown<UnknownFaceFragment>()
        val rows = unknown.requireView().findViewById<RecyclerView>(R.id.rv_faces)
        runUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf(seen), (rows.adapter as FaceListAdapter).data.map { (it.userData as FaceInfoGroup).faceInfoList.first().faceId })

        // Edit, select all, delete and confirm: the sighting leaves the camera, its named faces stay.
        unknown.requireView().findViewById<View>(R.id.iv_edit).performClick()
        unknown.requireView().findViewById<CheckBox>(R.id.cb_select_all).isChecked = true
        unknown.requireView().findViewById<TextView>(R.id.tv_delete).performClick()
        runUntil { unknown.childFragmentManager.findFragmentByTag("import_face")?.view != null }
        (unknown.childFragmentManager.findFragmentByTag("import_face") as SecondaryConfirmationDialog)
            .requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        runUntil { rows.adapter!!.itemCount == 0 }
        val left = await(FaceRepository().queryDeviceFaceInfo(door.did))
        assertFalse(left.any { it.faceId == seen })
        assertEquals(FULL, left.size)
    }

    @Test
    fun theSupportedDevicesPagesBackArrowReturnsToTheHomesFaces() {
        val family = fullHomesFaces()
        family.requireView().findViewById<View>(R.id.btn_support_list).performClick()
        val activity = family.requireActivity()
        val support = activity.shown<FaceRecognitionSupportFragment>()
        support.requireView().findViewById<View>(R.id.public_toolbar_back).performClick()
        runUntil { !support.isAdded }
        assertFalse(support.isAdded || activity.isFinishing)
        assertSame(family, SupportHelper.getTopFragment(family.parentFragmentManager))
    }

    @Test
    fun aFullPlateLibraryLeadsToTheCamerasPlatesWhereOneIsDeleted() {
        repeat(FULL) { FaceHandlers.addPlate(server, user, gate.did, "AB-$it") }
        val seen = FaceHandlers.addPlateSighting(server, user, gate.did)

        val plates = manageFromAlbum(gate, seen, plate = true).shown<CarManagerFragment>()
        val rows = plates.requireView().findViewById<RecyclerView>(R.id.car_recyclerView)
        runUntil { rows.adapter!!.itemCount == FULL && rows.findViewHolderForAdapterPosition(0) != null }
        val removed = ((rows.adapter as CarListAdapter).data[0].userData as CarInfoGroup).carInfoList.first().carName
        deleteFirst(plates, rows, R.id.tvDelete)

        var left: List<String?> = emptyList()
        runUntil { left = await(CarRepository().queryDeviceCarInfo(gate.did)).map { it.carName }; left.size == FULL }
        assertFalse(removed in left)
    }

    @Test
    fun aPlateIsNamedFromItsAlbumAndAnInvalidNameShowsTheNameError() {
        val seen = FaceHandlers.addPlateSighting(server, user, gate.did)
        val album = albumFromClip(gate, seen, plate = true)
        val rename = renameDialog(album)
        val text = rename.requireView().findViewById<TextView>(com.drabevan.module.camera.R.id.layout_edit_text)
        val confirm = rename.requireView().findViewById<TextView>(com.drabevan.module.camera.R.id.tv_confirm_dialog_confirm)

        // A name with a character names may not hold: the code's format error, the dialog stays.
        text.text = "Gate/1"
        confirm.performClick()
        assertEquals(album.getString(com.drabevan.module.camera.R.string.name_format_error), ShadowToast.getTextOfLatestToast())
        assertTrue(rename.isAdded)
        text.text = "Family car"
        confirm.performClick()
        var named: List<String?> = emptyList()
        runUntil { named = await(CarRepository().queryDeviceCarInfo(gate.did)).map { it.carName }; named == listOf("Family car") }
        assertEquals(listOf("Family car"), named)
    }

    @Test
    fun aFaceRenamedFromItsAlbumIsSavedUnderTheNewName() {
        val ida = FaceHandlers.addFace(server, user, home, door.did, "Ida Penn")
        val album = albumFromClip(door, ida, plate = false)
        val rename = renameDialog(album).requireView()
        rename.findViewById<TextView>(com.drabevan.module.camera.R.id.layout_edit_text).text = "Ida Vance"
        rename.findViewById<TextView>(com.drabevan.module.camera.R.id.tv_confirm_dialog_confirm).performClick()

        var named: List<String?> = emptyList()
        runUntil { named = await(FaceRepository().queryUserFaceList(home)).map { it.faceName }; named == listOf("Ida Vance") }
        assertEquals(listOf("Ida Vance"), named)
        val name = album.requireView().findViewById<TextView>(R.id.tv_name)
        runUntil { name.text.toString() == "Ida Vance" }
        assertEquals("Ida Vance", name.text.toString())
    }
}

/** How many named faces a home, or named plates a camera, may hold (the cloud's limit). */
private const val FULL = 30
