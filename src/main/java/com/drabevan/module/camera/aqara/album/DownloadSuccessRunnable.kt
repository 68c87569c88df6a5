/*
 * Runnable that shows the fragment's spinView; it touches a view, so it must run on the main
 * thread.
 */
package com.drabevan.module.camera.aqara.album

import android.view.View

internal class DownloadSuccessRunnable(val fragment: AlbumPlayerContainerFragment): Runnable {
    override fun run() {
        fragment.viewBinding.spinView.visibility = View.VISIBLE
    }
}
