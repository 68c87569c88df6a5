package com.drabevan.module.facemanager

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CloudServer
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.TIME
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.FaceActivity
import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment
import android.widget.TextView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Face management of a camera as the camera screens open it, through LumiFaceManagerSDK (from the app's start only
 * the album's full-library warnings open the home's faces and the camera's plates: FacesAndPlatesFromStartTest and
 * PlatesFromStartTest run their jobs there; the camera's own face page with its sync is opened by nothing in the
 * tree): the face host activity shows the camera's faces as the cloud holds them; a home's face is synced to a camera.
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

    @Before
    fun router() = AppSession.routerOnThisApplication()

    private fun <T> await(flow: Flowable<ApiResponseWithJava<T>>): ApiResponseWithJava<T> {
        val subscriber = flow.filter { !it.isLoading }.take(1).test()
        runUntil { subscriber.valueCount() > 0 }
        return subscriber.values().first()
    }

    /** Starts the activity the router asked for, as the system would. */
    private fun openedFaceActivity(): FaceActivity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        runUntil { app.peekNextStartedActivity() != null }
        val intent: Intent = app.nextStartedActivity
        assertEquals(FaceActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FaceActivity::class.java, intent).setup().get()
    }

    private fun list(activity: FaceActivity, id: Int): RecyclerView? =
        activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(id) }

    @Test
    fun cameraFaceManagementListsTheFacesOnTheCamera() {
        AppSession.logIn(server)
        CameraHandlers.addCamera(server, "home-faces", "lumi.cam.face", "lumi.camera.gwpgl1", "Door")
        val faces = FaceRepository()
        assertEquals(ApiResponseWithJava.Status.SUCCESS, await(faces.sendFaceInfo2Device("lumi.cam.face", "u1", "k1", "Alice")).status)
        await(faces.sendFaceInfo2Device("lumi.cam.other", "u2", "k2", "Bob"))

        LumiFaceManagerSDK.goFaceManagementByDeviceId("lumi.cam.face", "lumi.camera.gwpgl1", "home-faces")
        val activity = openedFaceActivity()
        runUntil { activity.supportFragmentManager.fragments.any { it is FaceManagerFragment } }
        runUntil { (list(activity, R.id.rv_face)?.adapter?.itemCount ?: 0) > 0 }

        val shown = (list(activity, R.id.rv_face)!!.adapter as FaceListAdapter).data
            .map { (it.userData as FaceInfoGroup).faceInfoList.first().faceName }
        assertEquals(listOf("Alice"), shown)
    }

    @Test
    fun aHomeFaceSyncedToTheCameraShowsItsStatus() {
        AppSession.logIn(server)
        CameraHandlers.addCamera(server, "home-sync", "lumi.cam.sync", "lumi.camera.gwpgl1", "Hall")
        await(FaceRepository().sendFaceInfo2Family("home-sync", "u6", "k6", "Dana"))

        LumiFaceManagerSDK.goFaceManagementByDeviceId("lumi.cam.sync", "lumi.camera.gwpgl1", "home-sync")
        val activity = openedFaceActivity()
        runUntil { activity.supportFragmentManager.fragments.any { it is FaceManagerFragment && it.view != null } }
        activity.findViewById<android.view.View>(R.id.tv_sync).performClick()

        // Step 1: the home's face ticked; step 2: the camera (chosen already) started.
        var sync: SyncDeviceFragment? = null
        runUntil { sync = activity.supportFragmentManager.fragments.filterIsInstance<SyncDeviceFragment>().firstOrNull(); (sync?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.childCount ?: 0) > 0 }
        val rows = sync!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.getChildAt(0).performClick()
        val next = sync!!.requireView().findViewById<TextView>(R.id.tv_next_step)
        next.performClick()
        Thread.sleep(TIME) // the button takes no second tap within its filter's window
        next.performClick()

        var status: FaceStatusFragment? = null
        runUntil { status = activity.supportFragmentManager.fragments.filterIsInstance<FaceStatusFragment>().firstOrNull(); status?.view != null }
        assertEquals(status!!.getString(R.string.lumi_fm_title_success), status!!.requireView().findViewById<TextView>(R.id.desc_text).text.toString())
        assertEquals(listOf("Dana"), await(FaceRepository().queryDeviceFaceInfo("lumi.cam.sync")).data!!.map { it.faceName })
    }
}
