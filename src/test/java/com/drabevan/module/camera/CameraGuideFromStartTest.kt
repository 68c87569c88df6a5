/*
 * Drives a newly added camera's first-run guide under Robolectric against one cloud server started
 * for the whole class. Each test logs in, adds a home and chooses it, marks its camera as newly
 * added, and opens the camera container from the camera list. A local shown helper polls the
 * container's child fragments until a given guide page is resumed with a view. Each step then taps
 * that page's forward control to reach the next page. The first test checks that the run ends on
 * the camera page, with resources written to the cloud and the guide no longer due; the second
 * checks the pre-install page's skip.
 */
package com.drabevan.module.camera

import android.view.View
import androidx.fragment.app.Fragment
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.common.service.manager.GuideManager
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.setting.detection.DetectionSettingFragment
import com.drabevan.module.camera.widget.guide.GuideFinishFragment
import com.drabevan.module.camera.widget.guide.GuideInstall1Fragment
import com.drabevan.module.camera.widget.guide.GuideInstall2Fragment
import com.drabevan.module.camera.widget.guide.GuideInstall3Fragment
import com.drabevan.module.camera.widget.guide.GuideInstall4Fragment
import com.drabevan.module.camera.widget.guide.GuideSetting2Fragment
import com.drabevan.module.camera.widget.guide.GuideWelcomeFragment
import com.drabevan.module.camera.widget.guide.preinstall.G400PreInstallFragment
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A newly added camera's install guide from the app's start (home page, monitoring card, the camera's card):
 * the camera page first shows the guide; its install steps, detection step and last page lead back to the
 * camera page, the detection choices written to the camera, and the guide is not shown again.
 */
@RunWith(RobolectricTestRunner::class)
class CameraGuideFromStartTest {
    companion object {
        /**
         * Started once in cloud() before any test runs and used by every test, each of which adds
         * its own user and home to it.
         */
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String
    /**
     * Its did and model are read by the guide flag, the cloud lookup and the guide check below,
     * and its name matches the row name given to openContainer.
     */
    private val hall = Camera("lumi.cam.hall", "lumi.camera.agl006", "Hall")

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun aNewCamerasGuideRunsToItsEndAndOpensTheCameraPage() {
        // The camera was just added (what the device access leaves for its first opening).
        GuideManager.setNewNetAccess(RuntimeEnvironment.getApplication(), hall.did)
        val container = CameraFromMain.openContainer(CameraFromMain.openList(server, home, hall), "Hall")
        // Returns the most recently added fragment of that class that has a view and is resumed,
        // polling with runUntil so that pages reached by asynchronous transitions are found; if
        // none qualifies when runUntil returns, the AssertionError names the missing page.
        fun <T : Fragment> shown(cls: Class<T>): T {
            var page: T? = null
            runUntil { page = container.childFragmentManager.fragments.filterIsInstance(cls).lastOrNull()?.takeIf { it.view != null && it.isResumed }; page != null }
            return page ?: throw AssertionError("${cls.simpleName} not shown")
        }
        // Looks the id up only inside that page's own view, so a view with the same id in another
        // page is never clicked.
        fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

        // Each page is awaited before its tap, so these lines follow the guide's order; the
        // forward id differs by page (btn_next on the first install page, btnNext on the ones
        // after it).
        shown(GuideWelcomeFragment::class.java).tap(R.id.tv_install)
        shown(GuideInstall1Fragment::class.java).tap(R.id.btn_next)
        shown(GuideInstall2Fragment::class.java).tap(R.id.btnNext)
        shown(GuideInstall3Fragment::class.java).tap(R.id.btnNext)
        shown(GuideInstall4Fragment::class.java).tap(R.id.btnNext)
        shown(GuideSetting2Fragment::class.java).tap(R.id.btnNext)
        shown(GuideFinishFragment::class.java).tap(R.id.btnNext)
        // The finish page's tap must lead back to a resumed camera page in the same container.
        shown(CameraFragment::class.java)
        // Non-empty resources for the camera's did mean the guide's detection choices reached the
        // cloud.
        assertTrue(CameraHandlers.resourcesOf(server, hall.did).isNotEmpty())
        // Completing the guide clears the flag set at the start, so the guide would not be shown
        // again for this camera.
        assertFalse(GuideManager.isNeedShowGuide(hall.model, RuntimeEnvironment.getApplication(), hall.did))
    }

    @Test
    fun aNewG400sPreInstallPageSkipsToTheDetectionStep() {
        // A separate camera with its own did and a different model; for this model the welcome
        // page's install tap is expected to lead to the pre-install page rather than the first
        // install step.
        val step = Camera("lumi.cam.step", "lumi.camera.agl013", "Step")
        GuideManager.setNewNetAccess(RuntimeEnvironment.getApplication(), step.did)
        val container = CameraFromMain.openContainer(CameraFromMain.openList(server, home, step), "Step")
        fun <T : Fragment> shown(cls: Class<T>): T {
            var page: T? = null
            runUntil { page = container.childFragmentManager.fragments.filterIsInstance(cls).lastOrNull()?.takeIf { it.view != null && it.isResumed }; page != null }
            return page ?: throw AssertionError("${cls.simpleName} not shown")
        }
        shown(GuideWelcomeFragment::class.java).requireView().findViewById<View>(R.id.tv_install).performClick()
        // The pre-install page's skip goes straight on to the detection step.
        shown(G400PreInstallFragment::class.java).requireView().findViewById<View>(R.id.btn_skip).performClick()
        // Only checks that the detection page is shown; this test does not finish the guide.
        shown(DetectionSettingFragment::class.java)
    }
}
