package com.evririo.aqaralife.device.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cloud.CloudServer
import cloud.SpaceHandlers
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drabevan.module.camera.CameraFromMain
import com.drabevan.module.camera.CameraFromMain.Camera
import com.drabevan.module.camera.R
import com.drabevan.module.camera.component.adapter.entity.CameraModeEntity
import com.drabevan.module.homeconfiguration.DashboardFromMain
import com.drabevan.module.homeconfiguration.DashboardFromMain.all
import com.evririo.aqaralife.AppSession
import com.evririo.aqaralife.AppSession.runUntil

/**
 * A camera's settings page from the app's start, for tests: a user logged in with a home holding the camera, the
 * home page's monitoring card, the camera's page and its mode grid's More.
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
}
