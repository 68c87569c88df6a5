package com.drabevan.module.camera

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The camera list's order edited from the app's start (log-in, Main, the home page's monitoring card, the camera
 * list's edit button): a camera's row dragged by its handle below the next one and confirmed; the cloud keeps the
 * new order and the list shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CameraListOrderFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    private lateinit var home: String

    @Before
    fun logInWithAHome() {
        val user = AppSession.logIn(server)
        home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
    }

    @After
    fun close() = DashboardFromMain.close()

    @Test
    fun aCameraDraggedBelowTheNextIsListedThere() {
        val list = CameraFromMain.openList(
            server, home,
            Camera("lumi.cam.door", "lumi.camera.agl003", "Front door"),
            Camera("lumi.cam.yard", "lumi.camera.gwpagl01", "Yard")
        )
        list.window.decorView.findViewById<View>(R.id.edit_iv).performClick()
        val rows = shownView(R.id.rv_camera_edit_list) as RecyclerView
        runUntil { rows.childCount == 2 && rows.getChildAt(1).top > 0 }
        // The first row's handle is held and moved down a row and a quarter (past the second row), then let go.
        val first = rows.getChildAt(0)
        val handle = first.findViewById<View>(R.id.iv_handle)
        val x = (handle.left + handle.width / 2).toFloat()
        var y = (first.top + first.height / 2).toFloat()
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int) {
            rows.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        touch(MotionEvent.ACTION_DOWN)
        repeat(5) { y += first.height / 4f; touch(MotionEvent.ACTION_MOVE) }
        touch(MotionEvent.ACTION_UP)
        shownView(R.id.btn_confirm).performClick()
        runUntil { CameraFromMain.cardNames(list) == listOf("Yard", "Front door") }
        assertEquals(listOf("Yard", "Front door"), CameraFromMain.cardNames(list))
    }
}
