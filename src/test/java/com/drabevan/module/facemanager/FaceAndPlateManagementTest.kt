package com.drabevan.module.facemanager

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.FaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.external.http.ApiResponseWithJava
import com.drabevan.external.utils.TIME
import com.drabevan.module.carmanager.bean.CarInfoGroup
import com.drabevan.module.carmanager.repository.CarRepository
import com.drabevan.module.carmanager.ui.fragment.CarListAdapter
import com.drabevan.module.carmanager.ui.fragment.CarManagerGuideFragment
import com.drabevan.module.carmanager.ui.fragment.CarPrivacyAgreementDialog
import com.drabevan.module.carmanager.ui.fragment.CreateCarGroupFragment
import com.drabevan.module.carmanager.ui.fragment.ImageFragment
import com.drabevan.module.facemanager.image.AESCodec
import com.drabevan.module.player.zoomlayout.ZoomImageView
import com.drabevan.module.carmanager.viewmodel.CarManagerViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabevan.module.carmanager.ui.fragment.CarManagerFragment
import com.drabevan.module.facemanager.model.bean.FaceInfoGroup
import com.drabevan.module.facemanager.model.repository.FaceRepository
import com.drabevan.module.facemanager.ui.FaceActivity
import com.drabevan.module.facemanager.ui.fragment.face.FaceListAdapter
import com.drabevan.module.facemanager.ui.fragment.face.FaceManagerFragment
import com.drabevan.module.facemanager.ui.fragment.face.FaceStatusFragment
import com.drabevan.module.facemanager.ui.fragment.face.SyncDeviceFragment
import android.widget.CheckBox
import android.widget.TextView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Face and plate management of a camera as the camera screens open them, through
 * LumiFaceManagerSDK (from the app's start only the album's full-library warnings open the home's faces and the
 * camera's plates: FacesAndPlatesFromStartTest adds, removes and lists unknown faces there; the camera's own face
 * page with its sync is opened by nothing in the tree): the face host activity shows the camera's faces, the plate
 * screen its plates, each as the cloud holds them for that camera; a home's face is synced to a camera;
 * plates the camera saw are named into a group.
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

    @Test
    fun cameraPlateManagementListsThePlatesOnTheCamera() {
        AppSession.logIn(server)
        CameraHandlers.addCamera(server, "home-plates", "lumi.cam.car", "lumi.camera.gwpgl1", "Gate")
        val cars = CarRepository()
        val plate = await(cars.checkImageValid("u3", "k3", "AB-123")).data!!.toLong()
        await(cars.addDeviceCar("lumi.cam.car", arrayOf(plate)))

        val activity = Robolectric.buildActivity(FaceActivity::class.java, Intent().putExtra("device_id", "lumi.cam.car").putExtra("jump_source", 1)).setup().get()
        activity.start(LumiFaceManagerSDK.getCarManagementFragmentByDeviceId("lumi.cam.car", "lumi.camera.gwpgl1", 0, false))
        runUntil { activity.supportFragmentManager.fragments.any { it is CarManagerFragment } }
        runUntil { (list(activity, R.id.car_recyclerView)?.adapter?.itemCount ?: 0) > 0 }

        val shown = (list(activity, R.id.car_recyclerView)!!.adapter as CarListAdapter).data
            .map { (it.userData as CarInfoGroup).carInfoList.first().carName }
        assertEquals(listOf("AB-123"), shown)
    }

    /** The camera's plate management (the user agreed to its privacy terms before), once its plate limit is known. */
    private fun plateManagement(did: String): Pair<FaceActivity, CarManagerFragment> {
        CarPrivacyAgreementDialog.setCarPrivacyAgreeState("lumi.camera.gwpgl1", true)
        val activity = Robolectric.buildActivity(FaceActivity::class.java, Intent().putExtra("device_id", did).putExtra("jump_source", 1)).setup().get()
        val screen = LumiFaceManagerSDK.getCarManagementFragmentByDeviceId(did, "lumi.camera.gwpgl1", 0, false) as CarManagerFragment
        activity.start(screen)
        runUntil { screen.view != null && ViewModelProvider(screen)[CarManagerViewModel::class.java].limitEntityLiveData.value != null }
        return activity to screen
    }

    @Test
    fun aPlateTheCameraSawIsNamedAsANewGroup() {
        val user = AppSession.logIn(server)
        val plate = FaceHandlers.addPlateSighting(server, user, "lumi.cam.group")
        val (activity, screen) = plateManagement("lumi.cam.group")

        activity.findViewById<android.view.View>(R.id.tvAddAndImport).performClick()
        var group: CreateCarGroupFragment? = null
        runUntil { group = activity.supportFragmentManager.fragments.filterIsInstance<CreateCarGroupFragment>().firstOrNull(); (group?.view?.findViewById<RecyclerView>(R.id.rv_face)?.childCount ?: 0) > 0 }
        // The plates it may still name are counted from the camera's limit, once known.
        runUntil { ViewModelProvider(group!!)[CarManagerViewModel::class.java].limitEntityLiveData.value != null }
        val page = group!!.requireView()
        page.findViewById<RecyclerView>(R.id.rv_face).getChildAt(0).findViewById<CheckBox>(R.id.smart_scene_log_select_status).performClick()
        page.findViewById<TextView>(R.id.et_name).text = "Family car"
        page.findViewById<TextView>(R.id.tv_save).performClick()
        // A group of one plate is confirmed first.
        runUntil { group!!.childFragmentManager.findFragmentByTag("create_car_group")?.view != null }
        group!!.childFragmentManager.findFragmentByTag("create_car_group")!!.requireView().findViewById<TextView>(R.id.tv_confirm).performClick()

        runUntil { group!!.isRemoving || !group!!.isAdded }
        val named = await(CarRepository().queryDeviceCarInfo("lumi.cam.group")).data!!
        assertEquals(listOf(plate to "Family car"), named.map { it.carId to it.carName })
        runUntil { (list(activity, R.id.car_recyclerView)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Family car"), (list(activity, R.id.car_recyclerView)!!.adapter as CarListAdapter).data
            .map { (it.userData as CarInfoGroup).carInfoList.first().carName })
    }

    @Test
    fun aPlatesPictureIsShownFromTheGroupPage() {
        val user = AppSession.logIn(server)
        // The camera's picture of the plate, encrypted as it uploads it.
        val key = "0123456789abcdef".toByteArray()
        val picture = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 32, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        FaceHandlers.addPlateSighting(server, user, "lumi.cam.image", AESCodec.encrypt(picture, key), android.util.Base64.encodeToString(key, android.util.Base64.NO_WRAP))
        val (activity, _) = plateManagement("lumi.cam.image")

        activity.findViewById<android.view.View>(R.id.tvAddAndImport).performClick()
        var group: CreateCarGroupFragment? = null
        runUntil { group = activity.supportFragmentManager.fragments.filterIsInstance<CreateCarGroupFragment>().firstOrNull(); (group?.view?.findViewById<RecyclerView>(R.id.rv_face)?.childCount ?: 0) > 0 }
        group!!.requireView().findViewById<RecyclerView>(R.id.rv_face).getChildAt(0).performClick()

        var shown: ZoomImageView? = null
        runUntil { shown = activity.supportFragmentManager.fragments.filterIsInstance<ImageFragment>().firstOrNull()?.view?.findViewById(R.id.zoomImageView); shown?.drawable != null }
        // The camera's 64x32 picture, decrypted (scaled to the page as Glide fits it).
        assertEquals(shown!!.drawable.intrinsicWidth, 2 * shown!!.drawable.intrinsicHeight)
    }

    @Test
    fun plateManagementsHelpOpensTheCarGuide() {
        AppSession.logIn(server)
        val activity = Robolectric.buildActivity(FaceActivity::class.java, Intent().putExtra("device_id", "lumi.cam.guide").putExtra("jump_source", 1)).setup().get()
        val screen = LumiFaceManagerSDK.getCarManagementFragmentByDeviceId("lumi.cam.guide", "lumi.camera.gwpgl1", 0, false) as CarManagerFragment
        activity.start(screen)
        runUntil { screen.view != null }

        screen.requireView().findViewById<android.view.View>(R.id.iv_faq).performClick()
        var guide: CarManagerGuideFragment? = null
        runUntil { guide = activity.supportFragmentManager.fragments.filterIsInstance<CarManagerGuideFragment>().firstOrNull(); guide?.view != null }
        assertTrue(guide!!.isVisible)
    }
}
