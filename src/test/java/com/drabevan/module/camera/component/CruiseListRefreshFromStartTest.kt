package com.drabevan.module.camera.component

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cloud.CameraHandlers
import cloud.CloudServer
import cloud.SpaceHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.model.entity.CruiseEntity
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.choose
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil
import com.evririo.aqaralife.CloudSetup
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A pan-tilt camera's cruise list from the app's start (log-in, Main, the home page's monitoring card, the camera's
 * card, the mode grid's cruise button): pulled down, it asks the cloud again and lists a cruise made elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
class CruiseListRefreshFromStartTest {
    companion object {
        private lateinit var server: CloudServer

        @JvmStatic @BeforeClass
        fun cloud() {
            server = CloudSetup.start()
        }
    }

    @After
    fun close() = DashboardFromMain.close()

    private fun cruise(did: String, id: Int, name: String) {
        CameraHandlers.cruisesOf(server)[id] = JsonObject().apply {
            addProperty("did", did); addProperty("id", id); addProperty("name", name); add("positionList", JsonArray()); addProperty("type", 0)
        }
    }

    private fun names(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as? CruiseEntity)?.name }

    @Test
    fun thePulledCruiseListListsACruiseMadeElsewhere() {
        val user = AppSession.logIn(server)
        val home = SpaceHandlers.addHome(server, user, "House")
        choose(home, "House")
        val yard = Camera("lumi.cam.cruises", "lumi.camera.gwpagl01", "Yard")
        cruise(yard.did, 801, "Round")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, yard), "Yard")
        // the mode grid's cruise button; its first use shows the cruises' guide, whose button opens the list
        var grid: RecyclerView? = null
        runUntil {
            grid = page.requireView().all().filterIsInstance<RecyclerView>().firstOrNull { list ->
                (list.adapter as? BaseQuickAdapter<*, *>)?.data?.any { (it as? CameraModeEntity)?.type == "ptz_cruise_enable" } == true
            }
            grid != null
        }
        val index = (grid!!.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as? CameraModeEntity)?.type == "ptz_cruise_enable" }
        grid!!.scrollToPosition(index)
        runUntil { grid!!.findViewHolderForAdapterPosition(index) != null }
        grid!!.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.btn_mode).performClick()
        shownView(R.id.btn_confirm).performClick()
        val list = shownView(R.id.rv_list) as RecyclerView
        runUntil { names(list) == listOf("Round") }
        // a cruise made elsewhere (another phone) is listed once the list is pulled down
        cruise(yard.did, 802, "Night")
        val refresh = shownView(R.id.refresh_view) as SwipeRefreshLayout
        val down = SystemClock.uptimeMillis()
        var t = down
        var y = 20f
        fun send(action: Int) = refresh.dispatchTouchEvent(MotionEvent.obtain(down, t, action, refresh.width / 2f, y, 0))
        send(MotionEvent.ACTION_DOWN)
        repeat(20) { t += 30; y += 30; send(MotionEvent.ACTION_MOVE) }
        send(MotionEvent.ACTION_UP)
        assertTrue("the pull did not refresh", refresh.isRefreshing)
        // the spinner's move into place ends (Robolectric draws nothing, so no view animation runs): its end hands the
        // refresh on to the list, as SwipeRefreshLayout does
        (SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
            .get(refresh) as Animation.AnimationListener).onAnimationEnd(null)
        runUntil { names(list).contains("Night") && !refresh.isRefreshing }
        assertTrue(names(list).containsAll(listOf("Round", "Night")))
        assertFalse(refresh.isRefreshing)
    }
}
