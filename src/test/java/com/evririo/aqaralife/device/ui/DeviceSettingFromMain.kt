package com.evririo.aqaralife.device.ui

import android.graphics.SurfaceTexture
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewRootImpl
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.camera.setting.SettingDetectionFragment
import com.drabevan.module.camera.setting.SettingPageLocalActivity
import com.drabevan.module.camera.ui.dialog.wheel.WheelView
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.drabevan.module.homeconfiguration.DashboardFromMain.shownView
import com.drabevan.module.player.surface.TextureRenderView
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil

/**
 * A camera's settings page from the app's start, for tests: a user logged in with a home holding the camera, the
 * home page's monitoring card, the camera's page and its mode grid's More; the pages its rows open, their pickers and
 * the camera card's video.
 */
object DeviceSettingFromMain {
    /** Logs a new user in with a home of [camera] and opens the camera's settings page; returns the page and the home. */
    fun open(server: CloudServer, camera: Camera): Pair<DeviceSettingActivity, String> {
        val home = SpaceHandlers.addHome(server, AppSession.logIn(server), "House")
        DashboardFromMain.choose(home, "House")
        val page = CameraFromMain.openCamera(CameraFromMain.openList(server, home, camera), camera.name)
        var more: View? = null
        runUntil {
            val grid = page.requireView().all().filterIsInstance<RecyclerView>().firstOrNull { list ->
                (list.adapter as? BaseQuickAdapter<*, *>)?.data?.any { (it as? CameraModeEntity)?.type == "mode_local_more_key" } == true
            }
            val index = (grid?.adapter as BaseQuickAdapter<*, *>?)?.data?.indexOfFirst { (it as? CameraModeEntity)?.type == "mode_local_more_key" } ?: -1
            if (index >= 0) grid!!.scrollToPosition(index)
            more = grid?.findViewHolderForAdapterPosition(index)?.itemView
            more != null
        }
        more!!.findViewById<View>(R.id.btn_mode).performClick()
        return DashboardFromMain.next(DeviceSettingActivity::class.java) to home
    }

    /** The rows the page lists, in its order. */
    fun rows(page: DeviceSettingActivity): List<String> =
        page.findViewById<LinearLayout>(com.evririo.aqaralife.R.id.device_setting_rows).all().filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the page's row named by [label]. */
    fun tap(page: DeviceSettingActivity, label: Int) {
        val name = page.getString(label)
        page.findViewById<LinearLayout>(com.evririo.aqaralife.R.id.device_setting_rows).all()
            .first { it is TextView && it.text.toString() == name }.performClick()
    }

    /** Opens [camera]'s settings page and taps its Detection row: the detection page, once shown. */
    fun openDetection(server: CloudServer, camera: Camera): SettingDetectionFragment {
        tap(open(server, camera).first, com.evririo.aqaralife.R.string.device_setting_detection)
        return shownPage(DashboardFromMain.next(SettingPageLocalActivity::class.java))
    }

    /** The page of class [T] that [host] shows (a page of its own or of a page's children), once its view is made. */
    inline fun <reified T : Fragment> shownPage(host: FragmentActivity): T {
        var page: T? = null
        runUntil {
            page = host.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<T>().lastOrNull { it.isVisible }
            page != null
        }
        return page ?: throw AssertionError("no ${T::class.java.simpleName} shown")
    }

    /** In the picker shown last, drags its wheel to [item] as a finger does and taps confirm. */
    fun pick(item: String) {
        val wheel = shownView(R.id.wheel_view) as WheelView
        runUntil { wheel.height > 0 }
        val index = wheel.adapter.indexOf(item)
        if (index < 0) throw AssertionError("no $item to pick")
        val dy = ((wheel.currentItem - index) * (wheel.height / 5)).toFloat()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to dy, MotionEvent.ACTION_UP to dy).forEach { (action, y) ->
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, action, wheel.width / 2f, wheel.height / 2f + y, 0))
        }
        shownView(R.id.dialog_confirm_btn).performClick()
    }

    /**
     * The page's window is shown and the camera card's video view gets its surface, as a device's window server does
     * (see CameraFromMain.showVideo), until [shown] holds.
     */
    fun showVideo(page: Fragment, shown: () -> Boolean) {
        (page.requireView().rootView.parent as ViewRootImpl).dispatchAppVisibility(true)
        var view: TextureRenderView? = null
        runUntil { view = page.requireView().all().firstOrNull { it is TextureRenderView } as TextureRenderView?; view != null }
        val texture = SurfaceTexture(0)
        view!!.setSurfaceTexture(texture)
        view!!.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, view!!.width, view!!.height)
        runUntil(shown)
    }
}
