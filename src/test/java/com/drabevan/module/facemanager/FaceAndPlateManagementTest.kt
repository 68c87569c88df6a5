/*
 * Robolectric tests that drive a camera's face page against a cloud server started once for the
 * class. Each test seeds faces through FaceRepository, opens the page from the device settings
 * with openFaces, and waits on fragments and lists with runUntil. It then clicks through the page
 * and checks both the views and what the cloud returns. await turns a repository Flowable into its
 * first settled response, and list finds a RecyclerView in any top-level fragment. The guide test
 * builds its own bare FragmentActivity instead of going through the settings.
 */
package com.drabevan.module.facemanager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.TIME
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.FaceActivity
import com.drabevan.module.facemanager.ui.dialog.FaceManagerGuideDialog
import com.drabevan.module.facemanager.ui.fragment.face.AddFaceFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.permission.utils.PermissionUtils
import android.widget.TextView
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.device.ui.DeviceSettingFromMain
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.shadows.ShadowDialog

/**
 * A camera's own face page from the camera's settings (log-in, Main, the home page's monitoring card, the camera, its
 * mode grid's More, the settings' faces row; from the album only the full-library warnings open the home's faces and
 * the camera's plates: FacesAndPlatesFromStartTest and PlatesFromStartTest run their jobs there): the face page shows
 * the camera's faces as the cloud holds them, and its Add opens the Add face page; a home's face is synced to the camera.
 */
@RunWith(RobolectricTestRunner::class)
class FaceAndPlateManagementTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * Runs after each test, so every test opens its screens afresh from the app's start.
     */
    @After
    fun close() = DashboardFromMain.close()

    /**
     * Responses still loading are dropped, and take(1) completes on the first settled one, whether
     * it succeeded or failed. test() subscribes at once, and runUntil pumps until that value
     * lands. The whole response is returned so a caller can check its status as well as its data.
     */
    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        runUntil { subscriber.valueCount() > 0 }
        return subscriber.values().first()
    }

    /** The camera's settings opened from the app's start and their faces row tapped: the face page it opens. */
    private fun openFaces(camera: Camera, withFaces: (home: String) -> Unit): FaceActivity {
        // withFaces runs after the settings open but before the faces row is tapped, so the seeded
        // faces are already in the cloud when the face page first loads.
        val (settings, home) = DeviceSettingFromMain.open(server, camera)
        withFaces(home)
        DeviceSettingFromMain.tap(settings, com.evririo.aqaralife.R.string.device_setting_faces)
        val activity = DashboardFromMain.next(FaceActivity::class.java)
        assertEquals(home, activity.intent.getStringExtra("homeId"))
        return activity
    }

    /**
     * Searches only the activity's top-level fragments, not their children. It yields null until
     * one of them has a view holding the id, which is why callers wait on it.
     */
    private fun list(activity: FaceActivity, id: Int): RecyclerView? =
        activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(id) }

    @Test
    fun cameraFaceManagementListsTheFacesOnTheCameraAndItsAddOpensAddFace() {
        // Alice is seeded on this camera and Bob on another. The list must hold only Alice, so the
        // page shows this camera's faces and not every face in the cloud.
        val activity = openFaces(Camera("lumi.cam.face", "lumi.camera.gwpgl1", "Door")) {
            val faces = FaceRepository()
            assertEquals(ApiResponseWithJava.Status.SUCCESS, await(faces.sendFaceInfo2Device("lumi.cam.face", "u1", "k1", "Alice")).status)
            await(faces.sendFaceInfo2Device("lumi.cam.other", "u2", "k2", "Bob"))
        }
        runUntil { activity.supportFragmentManager.fragments.any { it is FaceManagerFragment } }
        // The fragment can exist before its adapter has loaded, so the wait runs until the list
        // holds at least one item.
        runUntil { (list(activity, R.id.rv_face)?.adapter?.itemCount ?: 0) > 0 }

        // Each adapter item carries a FaceInfoGroup as userData, and the name is read from its
        // first face.
        val shown = (list(activity, R.id.rv_face)!!.adapter as FaceListAdapter).data
            .map { (it.userData as FaceInfoGroup).faceInfoList.first().faceName }
        assertEquals(listOf("Alice"), shown)

        // Add, the camera online and its face terms agreed: the Add face page for this camera.
        activity.findViewById<android.view.View>(R.id.tv_add_and_import).performClick()
        var agree: android.view.View? = null
        // The latest dialog is looked up again on every pass, because the privacy dialog appears
        // only after the click is handled.
        runUntil { agree = ShadowDialog.getLatestDialog()?.findViewById(R.id.privacy_button_confirm); agree != null }
        agree!!.performClick()
        var add: AddFaceFragment? = null
        runUntil { add = activity.supportFragmentManager.fragments.filterIsInstance<AddFaceFragment>().firstOrNull(); add?.view != null }
        // The Add face page must be bound to the camera the face page was opened for.
        assertEquals("lumi.cam.face", add!!.mDid)
    }

    @Test
    fun aHomeFaceSyncedToTheCameraShowsItsStatus() {
        // Dana is added to the home, not to the camera, so only a sync can put her on the camera.
        val activity = openFaces(Camera("lumi.cam.sync", "lumi.camera.gwpgl1", "Hall")) { home ->
            await(FaceRepository().sendFaceInfo2Family(home, "u6", "k6", "Dana"))
        }
        // Waiting for the view as well as the fragment ensures the sync button can be found.
        runUntil { activity.supportFragmentManager.fragments.any { it is FaceManagerFragment && it.view != null } }
        activity.findViewById<android.view.View>(R.id.tv_sync).performClick()

        // Step 1: the home's face ticked; step 2: the camera (chosen already) started.
        var sync: SyncDeviceFragment? = null
        // The wait runs until the sync list has laid out at least one row, so getChildAt(0) below
        // is not null.
        runUntil { sync = activity.supportFragmentManager.fragments.filterIsInstance<SyncDeviceFragment>().firstOrNull(); (sync?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        val rows = sync!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.getChildAt(0).performClick()
        val next = sync!!.requireView().findViewById<TextView>(R.id.tv_next_step)
        next.performClick()
        Thread.sleep(TIME) // the button takes no second tap within its filter's window
        next.performClick()

        var status: FaceStatusFragment? = null
        runUntil { status = activity.supportFragmentManager.fragments.filterIsInstance<FaceStatusFragment>().firstOrNull(); status?.view != null }
        // The status page's text must equal the success title, and the cloud must then list Dana
        // on the camera.
        assertEquals(status!!.getString(R.string.lumi_fm_title_success), status!!.requireView().findViewById<TextView>(R.id.desc_text).text.toString())
        assertEquals(listOf("Dana"), await(FaceRepository().queryDeviceFaceInfo("lumi.cam.sync")).data!!.map { it.faceName })
    }

    /** The face pages' guides open as the phone is turned: the screen made again shows them, and their buttons close them. */
    @Test
    fun theFaceGuidesOutliveARecreatedScreen() {
        // setup() takes the bare activity through create, start and resume, so dialogs can be
        // shown on it.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        FaceManagerGuideDialog({}, {}).show(screen.get().supportFragmentManager, "face_guide")
        // Two guide dialogs of the same simple name from different packages are shown under
        // separate tags, so each can be found again after recreation.
        com.drabevan.module.position.ui.dialog.FaceManagerGuideDialog({}, {}).show(screen.get().supportFragmentManager, "home_face_guide")
        // Idling runs the pending fragment commits, so both dialogs exist before the activity is
        // rebuilt.
        shadowOf(Looper.getMainLooper()).idle()
        // After recreate, the dialogs are looked up again by tag in the rebuilt activity's
        // fragment manager.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = screen.get().supportFragmentManager
        fragments.findFragmentByTag("face_guide")!!.requireView().findViewById<View>(R.id.fmg_i_know).performClick()
        fragments.findFragmentByTag("home_face_guide")!!.requireView().findViewById<View>(R.id.dialog_tv_add_tips_i_know_pair).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both buttons must dismiss their dialogs, leaving the manager with no fragments at all.
        assertEquals(emptyList<Any>(), fragments.fragments)
        // Ends the activity's lifecycle so it does not outlive the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aPhotoRemovedOnAddFaceIsNotUploaded() {
        val activity = openFaces(Camera("lumi.cam.drop", "lumi.camera.gwpgl1", "Porch")) {
            await(FaceRepository().sendFaceInfo2Device("lumi.cam.drop", "u8", "k8", "Finn"))
        }
        runUntil { (list(activity, R.id.rv_face)?.adapter?.itemCount ?: 0) > 0 }
        // The image permissions the app asks for are granted first, so tapping the album entry
        // reaches the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionUtils.PERMISSIONS_IMAGE)
        activity.findViewById<android.view.View>(R.id.tv_add_and_import).performClick()
        var agree: android.view.View? = null
        runUntil { agree = ShadowDialog.getLatestDialog()?.findViewById(R.id.privacy_button_confirm); agree != null }
        agree!!.performClick()
        var add: AddFaceFragment? = null
        runUntil { add = activity.supportFragmentManager.fragments.filterIsInstance<AddFaceFragment>().firstOrNull(); add?.view != null }
        val page = add!!.requireView()
        // A photo picked from the album and cropped, a name given: complete is enabled.
        page.findViewById<android.view.View>(R.id.rl_upload_container).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_album).performClick()
        // The album tap starts the picker for a result, which is answered here with the URI of a
        // real file.
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A 64 by 64 RGB PNG is written into the cache directory to stand in for the picked photo.
        val photo = File(activity.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The crop intent names its output URI, and copying the photo there acts as the crop's
        // result.
        photo.copyTo(File(crop.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
        page.findViewById<android.view.View>(R.id.tv_face_name).performClick()
        val naming = ShadowDialog.getLatestDialog()
        naming.findViewById<TextView>(R.id.account).text = "Gil"
        // Confirming the name dialog with a non-empty name, together with the cropped photo, is
        // what enables complete.
        naming.findViewById<android.view.View>(R.id.right_button).performClick()
        val complete = page.findViewById<TextView>(R.id.public_toolbar_right)
        runUntil { complete.isEnabled }

        // The photo removed: complete is off, and a tap on it uploads nothing.
        page.findViewById<android.view.View>(R.id.tv_delete_face).performClick()
        // Removing the photo must disable complete at once, with no waiting.
        assertFalse(complete.isEnabled)
        complete.performClick()
        // Idling lets any upload the tap might have started reach the fragment manager before the
        // check below.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No upload dialog under its tag means the tap started no upload.
        assertNull(add!!.childFragmentManager.findFragmentByTag("upload_dialog"))
    }
}
