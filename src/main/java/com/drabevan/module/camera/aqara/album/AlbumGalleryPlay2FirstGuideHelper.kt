/*
 * Shows a one-time guide overlay over the activity's content view, remembering in a private
 * preferences store that it was shown. showIfFirstLaunch attaches the overlay and keeps a removal
 * closure; a tap on the overlay or tryHide runs it, and isShowing tracks whether the overlay is
 * attached.
 */
package com.drabevan.module.camera.aqara.album

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.didiglobal.booster.instrument.ShadowMMKV
import com.drabevan.module.camera.R

/**
 * 画廊首次进入 引导
 */
class AlbumGalleryPlay2FirstGuideHelper(private val activity: FragmentActivity) {
    companion object {
        private const val ALBUM_GUIDE_PREFS = "album_guide_prefs"
        private const val FIRST_SHOW_ALBUM_GUIDE = "first_show_album_guide"
    }

    private var isShowing : Boolean = false

    private var remove : (() -> Unit)? = null

    @UiThread
    fun showIfFirstLaunch() {
        val shared = ShadowMMKV.getSharedPreferences(activity, ALBUM_GUIDE_PREFS, Context.MODE_PRIVATE)
        val shown = shared.getBoolean(FIRST_SHOW_ALBUM_GUIDE, false)
        if (shown) {
            return
        }
        // Saved before the view is added, so later calls return early even if this one never
        // finishes showing the guide.
        shared.edit {
            putBoolean(FIRST_SHOW_ALBUM_GUIDE, true)
        }

        val container = activity.findViewById<ViewGroup>(android.R.id.content)
        val view = LayoutInflater.from(activity).inflate(R.layout.view_album_play_video_2_first_launch_guide, container, false)
        container?.addView(view)
        isShowing = true
        val remove: () -> Unit = {
            container?.removeView(view)
            isShowing = false
            this.remove = null
        }
        this.remove = remove
        view.setOnClickListener {
            remove()
        }
    }

    @UiThread
    fun tryHide() : Boolean {
        if (!isShowing) {
            return false
        }
        remove?.invoke()
        remove = null
        return true
    }

}
