package com.drabevan.module.facemanager

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cloud.AlbumHandlers
import cloud.CloudServer
import cloud.FaceHandlers
import cloud.SpaceHandlers
import com.drabevan.commonui.dialog.SecondaryConfirmationDialog
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.TIME
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.PlaybackFromMain
import com.drabevan.module.camera.aqara.album.AlbumGalleryFilterFragment
import com.drabevan.module.camera.ui.dialog.DoorbellWarningDialogFragment
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.carmanager.repository.CarRepository
import com.drabevan.module.carmanager.ui.fragment.CarListAdapter
import com.drabevan.module.carmanager.ui.fragment.CarManagerFragment
import com.drabevan.module.carmanager.ui.fragment.CarManagerGuideFragment
import com.drabevan.module.carmanager.ui.fragment.CreateCarGroupFragment
import com.drabevan.module.carmanager.ui.fragment.ImageFragment
import com.drabevan.module.carmanager.viewmodel.CarManagerViewModel
import com.drabevan.module.facemanager.image.AESCodec
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.player.zoomlayout.ZoomImageView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A camera's plates from the app's start (log-in, Main, the home page's monitoring card, the camera's card, its playback
 * tab, the album its files button opens, a clip played, the plate's chip under it): the plate's album shows its picture;
 * with the camera's plate library full, its name tapped warns and the warning opens the camera's plates, whose help
 * opens the car guide and whose add button warns while the library is full and, once a plate is removed, names a plate
 * the camera saw as a new group.
 */
@RunWith(RobolectricTestRunner::class)
class PlatesFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var user: String
    private lateinit var home: String
    private val gate = Camera("lumi.cam.gate", "lumi.camera.gwpgl1", "Gate")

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

    /** The album of the plate [id] that its chip under a clip of the gate camera opens, once it knows the plate. */
    private fun plateAlbum(id: Long): AlbumGalleryFilterFragment {
        val name = AlbumHandlers.addClip(server, gate.did, System.currentTimeMillis() - 60_000, 20, ByteArray(64), longArrayOf(id))
        val (activity, player) = PlaybackFromMain.openAlbumClip(server, home, gate, name)
        val chips = player.requireView().findViewById<RecyclerView>(com.drabevan.module.camera.R.id.rv_face_list)
        runUntil { chips.findViewHolderForAdapterPosition(0) != null }
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val album = activity.shown<AlbumGalleryFilterFragment>()
        runUntil { album.albumViewModel.carInfoMap.containsKey(id) }
        return album
    }

    /**
     * The gate camera holding a full library of named plates and one it saw: the plate's album, its name tapped, the
     * warning's manage button: the camera's plates, listed (in edit mode, as the warning opens them).
     */
    private fun fullPlates(): Pair<CarManagerFragment, RecyclerView> {
        repeat(FULL_LIBRARY) { FaceHandlers.addPlate(server, user, gate.did, "AB-$it") }
        val album = plateAlbum(FaceHandlers.addPlateSighting(server, user, gate.did))
        album.requireView().findViewById<TextView>(R.id.tv_name).performClick()
        val activity = album.requireActivity()
        activity.shown<DoorbellWarningDialogFragment>().requireView()
            .findViewById<View>(com.drabevan.module.camera.R.id.camera_doorbell_warning_dialog_confirm).performClick()
        val plates = activity.shown<CarManagerFragment>()
        val rows = plates.requireView().findViewById<RecyclerView>(R.id.car_recyclerView)
        runUntil { rows.adapter!!.itemCount == FULL_LIBRARY && rows.findViewHolderForAdapterPosition(0) != null }
        return plates to rows
    }

    @Test
    fun aPlatesPictureIsShownFromItsAlbum() {
        // The camera's picture of the plate, encrypted as it uploads it.
        val key = "0123456789abcdef".toByteArray()
        val picture = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val seen = FaceHandlers.addPlateSighting(server, user, gate.did, AESCodec.encrypt(picture, key), android.util.Base64.encodeToString(key, android.util.Base64.NO_WRAP))
        val album = plateAlbum(seen)

        // The album's one plate tapped: its picture.
        val plates = album.requireView().findViewById<RecyclerView>(com.drabevan.module.camera.R.id.rv_face_car)
        runUntil { plates.findViewHolderForAdapterPosition(0) != null }
        plates.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val shown = album.requireActivity().shown<ImageFragment>().requireView().findViewById<ZoomImageView>(R.id.zoomImageView)
        // The camera's picture, decrypted, in place of the album's placeholder (cropped to the page as the album's pictures are).
        runUntil { (shown.drawable as? BitmapDrawable)?.bitmap?.width == shown.width }
        assertEquals(shown.height, shown.drawable.intrinsicHeight)
    }

    @Test
    fun thePlatesHelpOpensTheCarGuide() {
        val (plates, _) = fullPlates()
        // Done leaves the edit mode the page opened in, which shows the help.
        plates.requireView().findViewById<View>(R.id.tv_manager).performClick()
        val help = plates.requireView().findViewById<View>(R.id.iv_faq)
        assertEquals(View.VISIBLE, help.visibility)
        help.performClick()
        assertTrue(plates.requireActivity().shown<CarManagerGuideFragment>().isVisible)
    }

    @Test
    fun aGroupsRowOpensTheGroupsAlbum() {
        val (plates, rows) = fullPlates()
        val first = fragments(plates.requireActivity().supportFragmentManager.fragments).filterIsInstance<AlbumGalleryFilterFragment>().single()
        // Out of edit mode, a group's row opens the album of the group's plates, named after the group.
        plates.requireView().findViewById<View>(R.id.tv_manager).performClick()
        val name = ((rows.adapter as CarListAdapter).data[0].userData as CarInfoGroup).carInfoList.single().carName
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var album: AlbumGalleryFilterFragment? = null
        runUntil {
            album = fragments(plates.requireActivity().supportFragmentManager.fragments).filterIsInstance<AlbumGalleryFilterFragment>().firstOrNull { it !== first }
            album?.view?.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name
        }
        assertEquals(name, album!!.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun onceAPlateIsRemovedAPlateTheCameraSawIsNamedAsANewGroup() {
        val (plates, rows) = fullPlates()
        FaceHandlers.addPlateSighting(server, user, gate.did)
        val add = plates.requireView().findViewById<TextView>(R.id.tvAddAndImport)
        // Done, then add with the library full: the plate terms agreed (they also open the car guide, left by back), the
        // add only warns, and the warning's delete button puts the page back in edit mode.
        plates.requireView().findViewById<View>(R.id.tv_manager).performClick()
        add.performClick()
        var terms: View? = null
        runUntil { terms = ShadowDialog.getLatestDialog()?.findViewById(R.id.privacy_btn_submit); terms != null }
        terms!!.performClick()
        var warning: Fragment? = null
        runUntil { warning = plates.parentFragmentManager.findFragmentByTag("confirm"); warning?.view != null }
        warning!!.requireView().findViewById<View>(R.id.confirm_text).performClick()
        plates.requireActivity().onBackPressed()
        runUntil { plates.isVisible }
        assertEquals(View.VISIBLE, plates.requireView().findViewById<View>(R.id.llDelete).visibility)

        // A named plate removed to make room; the list is loaded again.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        plates.requireView().findViewById<TextView>(R.id.tvDelete).performClick()
        runUntil { plates.childFragmentManager.findFragmentByTag("import_face")?.view != null }
        (plates.childFragmentManager.findFragmentByTag("import_face") as SecondaryConfirmationDialog)
            .requireView().findViewById<TextView>(R.id.tv_confirm).performClick()
        runUntil { rows.adapter!!.itemCount == FULL_LIBRARY - 1 && add.isEnabled }

        // Add again (the button takes no second tap within its filter's window): the new group's page lists the two
        // plates the camera saw.
        Thread.sleep(TIME)
        add.performClick()
        val group = plates.requireActivity().shown<CreateCarGroupFragment>()
        val page = group.requireView()
        val seen = page.findViewById<RecyclerView>(R.id.rv_face)
        runUntil { seen.childCount == 2 && ViewModelProvider(group)[CarManagerViewModel::class.java].limitEntityLiveData.value != null }
        // The library has room for one more named plate: the second one ticked is refused.
        seen.getChildAt(0).findViewById<CheckBox>(R.id.smart_scene_log_select_status).performClick()
        seen.getChildAt(1).findViewById<CheckBox>(R.id.smart_scene_log_select_status).performClick()
        assertEquals(group.getString(R.string.manager_tips_of_protect), ShadowToast.getTextOfLatestToast())
        val first = ((seen.adapter as CarListAdapter).data[0].userData as CarInfoGroup).carInfoList.single().carId
        page.findViewById<TextView>(R.id.et_name).text = "Family car"
        page.findViewById<TextView>(R.id.tv_save).performClick()
        // A group of one plate is confirmed first.
        runUntil { group.childFragmentManager.findFragmentByTag("create_car_group")?.view != null }
        group.childFragmentManager.findFragmentByTag("create_car_group")!!.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()

        // The cloud holds the first plate named, the other one still unnamed; the camera's plates list it among the named groups.
        runUntil { !group.isAdded }
        assertEquals(listOf(first), await(CarRepository().queryDeviceCarInfo(gate.did)).filter { it.carName == "Family car" }.map { it.carId })
        runUntil { (rows.adapter as CarListAdapter).data.any { (it.userData as CarInfoGroup).carInfoList.first().carName == "Family car" } }
        assertEquals(FULL_LIBRARY, rows.adapter!!.itemCount)
    }
}

/** How many named plates a camera may hold (the cloud's limit). */
private const val FULL_LIBRARY = 30
