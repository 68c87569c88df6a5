/*
 * Rings a doorbell camera through the ICamera service that ARouter resolves, the way the host app
 * would, and checks the call shown on the camera page. Setup logs in against the class-wide cloud
 * server, adds and chooses a home, puts the doorbell in it, and sets up the router before fetching
 * the service. ring asks the service to open the camera activity with the entity marked as an
 * incoming ring, then waits until the camera page holds a call fragment with a view. The tests
 * then work the call's quick reply, answer and hang-up, or check its layout in landscape. close
 * resets the dashboard and the audio source.
 */
package com.drabevan.module.camera

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CameraHandlers
import cloud.CameraQuickReplyHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.alibaba.android.arouter.launcher.ARouter
import com.drabevan.api.camera.CameraEntity
import com.drabevan.api.camera.ICamera
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.doorbell.DoorbellIncomingFragment
import com.drabevan.module.camera.setting.network.LanguageUtil
import com.drabevan.module.camera.ui.dialog.QuickReplyBottomDialog
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import ppcs.device.StandInCamera

/**
 * A doorbell's ring from the app's start (log-in, a home with the doorbell): the host opens the camera page for the
 * ring through the camera module's service (ICamera at its route) with the camera flagged as a ring; the page shows
 * the call over the live view of the stand-in camera: hang up, answer (the page's talk) and quick reply.
 */
@RunWith(RobolectricTestRunner::class)
class DoorbellFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    /**
     * The same did, model and name serve the cloud record, the service's entity and the name the
     * call must show.
     */
    private val door = Camera("lumi.cam.bell", "lumi.camera.agl003", "Front door")
    private lateinit var service: ICamera

    @Before
    fun logInWithTheDoorbell() {
        CameraFromMain.phoneCodecs()
        val home = SpaceHandlers.addHome(server, AppSession.logIn(server), "House")
        choose(home, "House")
        CameraHandlers.addCamera(server, home, door.did, door.model, door.name)
        // Router set up for this application before the service lookup that follows.
        AppSession.routerOnThisApplication()
        // The route is where the camera module's ICamera service is found; navigation returns the
        // service object, cast here.
        service = ARouter.getInstance().build("/lm_camera/module/camera").navigation() as ICamera
    }

    @After
    fun close() {
        DashboardFromMain.close()
        ShadowAudioRecord.clearSource()
    }

    /** The service opens the camera page for the doorbell's ring: the page, once its call shows. */
    private fun ring(): CameraFragment {
        // The isDoorbellIncoming flag is what asks for the call rather than a plain live view.
        service.jumpToAqaraCameraActivity(CameraEntity(door.did, door.model, door.name).apply { isDoorbellIncoming = true })
        val activity = DashboardFromMain.next(CameraActivity::class.java)
        var page: CameraFragment? = null
        runUntil {
            // The camera page sits in the child fragment manager of one of the activity's
            // fragments, so the search goes one manager deeper and keeps the first CameraFragment
            // found.
            page = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CameraFragment>().firstOrNull()
            // The wait ends only once the call fragment inside the page has a view, not merely
            // once the page exists.
            page?.childFragmentManager?.fragments?.any { it is DoorbellIncomingFragment && it.view != null } == true
        }
        return page ?: throw AssertionError("no camera page shown")
    }

    private fun tap(page: CameraFragment, id: Int) = page.requireView().findViewById<View>(id).performClick()

    @Test
    fun aRingShowsTheCallWhichIsAnsweredByTalkAndHungUpByLeaving() {
        CameraFromMain.microphoneHearsATone()
        // A quick-reply file stored in the cloud for the doorbell, whose text the reply list must
        // show.
        CameraQuickReplyHandlers.addFile(server, door.did, "bell_file", "Please leave it at the door", 1, 2)
        val page = ring()
        assertEquals(door.name, page.requireView().findViewById<TextView>(R.id.tv_device_name).text.toString())
        val answer = page.requireView().findViewById<View>(R.id.btn_answer)
        // Answer stays disabled until the video is shown further down.
        assertFalse(answer.isEnabled)
        // While the call shows, a second ring opens no second page.
        assertTrue(service.isDoorbellIncomingActive(door.did))
        // A repeat ring while the first call is active must start no activity at all, which the
        // next line checks.
        service.jumpToAqaraCameraActivity(CameraEntity(door.did, door.model, door.name).apply { isDoorbellIncoming = true })
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        CameraFromMain.showVideo(page)
        runUntil { answer.isEnabled }
        assertTrue(page.requireView().findViewById<View>(R.id.btn_quick_reply).isEnabled)
        // Quick reply: the doorbell's replies listed, one chosen is sent to the doorbell (its index and the app's language).
        tap(page, R.id.btn_quick_reply)
        var reply: TextView? = null
        runUntil {
            val sheet = page.childFragmentManager.fragments.filterIsInstance<QuickReplyBottomDialog>().firstOrNull()
            // The first TextView in the sheet's reply list is taken as the reply.
            reply = sheet?.view?.findViewById<RecyclerView>(R.id.rv_quick_reply)?.all()?.filterIsInstance<TextView>()?.firstOrNull()
            reply != null
        }
        assertEquals("Please leave it at the door", reply!!.text.toString())
        (reply!!.parent as View).performClick()
        // The expected value puts 2 in the bits from 16 upward and adds the language code: 2 shl
        // 16 is 131072, so a language code of 1 would give the string 131073.
        val voice = ((2 shl 16) + LanguageUtil.getLanguageCode()).toString()
        runUntil { CameraHandlers.resourcesOf(server, door.did)["quick_reply_preset_voice"] == voice }
        assertEquals(voice, CameraHandlers.resourcesOf(server, door.did)["quick_reply_preset_voice"])

        val camera = StandInCamera.get(CameraHandlers.p2pIdOf(door.did))
        tap(page, R.id.btn_answer)
        runUntil { camera.talkFrames > 0 }
        assertTrue(camera.talkFrames > 0)

        tap(page, R.id.btn_hang_up)
        // Hang-up finishes the activity at once; the service's incoming state is checked only
        // after the finished activity is destroyed.
        assertTrue(page.requireActivity().isFinishing)
        DashboardFromMain.destroyFinished()
        assertFalse(service.isDoorbellIncomingActive(door.did))
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeTheCallShowsOverThePage() {
        val page = ring()
        val container = page.requireView().findViewById<View>(R.id.fl_fragments_container)
        assertTrue(container.isShown)
        assertEquals(door.name, container.findViewById<TextView>(R.id.tv_device_name).text.toString())
    }
}
