/*
 * Pulls a CameraEntity from the "config" argument once the view exists, holds helpers that switch
 * the host window between a full-screen hidden-bar style and a normal bar style, and routes
 * AndroidExtensions view lookups to one AndroidExtensionsImpl per fragment. Subclasses that read
 * cameraEntity need super.onViewCreated to have run first.
 */
package com.drabevan.module.camera.widget.guide

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_VISIBLE
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
import com.cytavel.kace.AndroidExtensions
import com.cytavel.kace.AndroidExtensionsBase
import com.cytavel.kace.AndroidExtensionsImpl
import com.drabevan.api.camera.CameraEntity
import com.drabevan.camera.log.AppLog
import com.drabevan.external.base.ui.fragment.BaseFragment

abstract class BaseXFragment : BaseFragment(), AndroidExtensions {

    /**
     * Filled from the "config" argument in onViewCreated; left as it is when the arguments or that
     * key are missing.
     */
    var cameraEntity: CameraEntity? = null
    var isLockOrientation: Boolean = false

    private val showNav = 1280 // 显示Nav
    private val hideNav = 7942 // 隐藏Nav
    private var isLandscape = true
    private fun exitImmersiveMode() {
        // Returns early while detached, so the window calls below never run without a host
        // activity.
        activity ?: return
        activity?.window?.decorView?.systemUiVisibility = SYSTEM_UI_FLAG_VISIBLE
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun updateStatusBarAndNavigationBarStyle() {
        // isLandscape picks the branch: true hides the bars with the full-screen flag and a
        // transparent navigation bar, while false restores them and paints the navigation bar
        // black.
        if (isLandscape) {
            activity?.apply {
                window?.decorView?.systemUiVisibility = hideNav
                window?.addFlags(FLAG_FULLSCREEN)
                this.window?.navigationBarColor = Color.TRANSPARENT
            }
        } else {
            activity?.apply {
                window?.decorView?.systemUiVisibility = showNav
                window?.clearFlags(FLAG_FULLSCREEN)
                window?.navigationBarColor = Color.BLACK
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        if (null != bundle && bundle.containsKey("config")) {
            cameraEntity = bundle.getParcelable("config")
            if (cameraEntity != null) {
                AppLog.d(javaClass,"GROUP_CAMERA","cameraEntity = " +cameraEntity+"  did=${cameraEntity?.did}")
            }
        }
    }


    /* 以下是AndroidExtensions实现*/
    private val androidExtensionsImpl = AndroidExtensionsImpl()

    final override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, type: Class<T>): T? {
        return androidExtensionsImpl.findViewByIdCached(owner, id, type)
    }
}
