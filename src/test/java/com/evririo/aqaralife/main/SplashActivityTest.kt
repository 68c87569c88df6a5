/*
 * Runs SplashActivity twice in one test under Robolectric, after CloudSetup.start has run once for
 * the class. The first launch must show the guide and hide the splash content. Tapping the guide
 * action must open the log-in screen, store the guide as completed and finish the launcher. The
 * second launch reads that stored flag, so it depends on the first launch's tap and finishes
 * without showing the guide.
 */
package com.evririo.aqaralife.main

import android.content.Intent
import android.view.View
import com.drabevan.module.login.ui.activity.LoginWrapperActivity
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.evririo.aqaralife.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The launcher as the app starts it: the first launch shows the guide, whose action marks the guide
 * seen and goes on to log-in (no one is logged in); the next launch does not show the guide again.
 */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    companion object {
        @JvmStatic @BeforeClass
        fun cloud() {
            CloudSetup.start()
        }
    }

    /**
     * A getter, so each use reads the current Robolectric application instead of one captured when
     * the test object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstLaunchShowsTheGuideWhoseActionOpensLogInAndTheNextLaunchSkipsIt() {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the views exist when they are looked up.
        val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val guide = first.findViewById<View>(R.id.layout_guide_content)
        // The test waits here through runUntil before asserting, so the assertion sees the guide
        // once it has become visible.
        runUntil { guide.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(View.GONE, first.findViewById<View>(R.id.layout_splash_content).visibility)

        first.findViewById<View>(R.id.tv_guide_action).performClick()
        var started: Intent? = null
        // nextStartedActivity takes the queued intent off the queue, so the lambda keeps it in
        // started; a second call would return null.
        runUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(LoginWrapperActivity::class.java.name, started!!.component!!.className)
        // The flag is read inside runBlocking; it is the value the second launch below relies on.
        assertTrue(runBlocking { LaunchGuidePrefs.isGuideCompleted(app) })
        assertTrue(first.isFinishing)

        // A new controller in the same application, so the guide flag saved by the first launch's
        // tap still holds.
        val next = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        runUntil { next.isFinishing }
        assertTrue(next.isFinishing)
        // Checked as "not VISIBLE" rather than equal to GONE, so both GONE and INVISIBLE pass.
        assertFalse(next.findViewById<View>(R.id.layout_guide_content).visibility == View.VISIBLE)
    }
}
