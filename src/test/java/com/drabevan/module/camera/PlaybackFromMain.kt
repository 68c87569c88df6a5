package com.drabevan.module.camera

import android.view.ViewGroup
import com.evririo.aqaralife.AppSession.runUntil

/**
 * A camera page's playback tab from the app's start, for tests: the tab tapped on the camera page
 * (CameraFromMain.openCamera), its playback page once shown.
 */
object PlaybackFromMain {
    /** Taps the playback tab (the second of the page's tabs) of [page]: the playback page, once shown. */
    fun openPlayback(page: CameraFragment): CameraPlaybackFragment {
        page.requireView().findViewById<ViewGroup>(R.id.tab_btn_layout).getChildAt(1).performClick()
        var playback: CameraPlaybackFragment? = null
        runUntil { playback = page.childFragmentManager.fragments.filterIsInstance<CameraPlaybackFragment>().firstOrNull(); playback?.view != null }
        return playback ?: throw AssertionError("no playback tab shown")
    }
}
