/*
 * Takes a screenshot in two stages. A background thread reads the surface view's current bitmap
 * and saves it to a file through the fragment, then hands the path to the UI thread. There the
 * saved file is loaded into the screenshot image, a saved tip is shown, and a DELAY_IGNORE message
 * is scheduled on the fragment's handler for five seconds later. Tapping the tip passes a gallery
 * jump for that path to the view model's blocking check, and hides the tip when the check returns
 * true.
 */
package com.drabevan.module.camera.aqara.album.playback

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import com.drabevan.module.camera.R.string

internal class ScreenshotThread(private val fragment: CompoundAlbumPlaybackTopFragment) : Thread() {
    override fun run() {
        super.run()
        // If the surface view or the activity is null when the thread runs, nothing is captured or
        // shown.
        fragment.mSurfaceView?.apply {
            val bitmap = bitmapOfSource
            fragment.activity?.apply {
                val path = fragment.saveBitmapToFile(this.applicationContext, bitmap!!)
                runOnUiThread { showScreenshotPreview(this, fragment, path) }
            }
        }
    }

    companion object {
        private fun showScreenshotPreview(
            activity: FragmentActivity,
            fragment: CompoundAlbumPlaybackTopFragment,
            path: String,
        ) {
            // Saving happens off the UI thread, so the activity may already be destroyed by the
            // time this runs; the UI work is skipped then.
            if (activity.isDestroyed) return
            Glide.with(fragment.binding.screenshotImage).applyDefaultRequestOptions(fragment.defOptions)
                .load(path)
                .transition(GenericTransitionOptions<Drawable>().transition(2130772056))
                .into(fragment.binding.screenshotImage)
            fragment.binding.tipText.setText(string.camera_play_screenshot_saved)
            fragment.binding.screenshotTipLayout.apply {
                visibility = View.VISIBLE
                setOnClickListener { view ->
                    if (fragment.cameraViewModel.isNeedBlockTheOperation(fragment.activity) { jumpToGalleryFromPreview(fragment, path) }
                    ) {
                        fragment.handler.removeMessages(fragment.DELAY_IGNORE)
                        fragment.binding.screenshotTipLayout.visibility = View.GONE
                    }
                }
            }
            // Removing any pending message first restarts the five-second countdown for each new
            // screenshot.
            fragment.handler.removeMessages(fragment.DELAY_IGNORE)
            fragment.handler.sendEmptyMessageDelayed(fragment.DELAY_IGNORE, 5000L)
        }

        private fun jumpToGalleryFromPreview(
            fragment: CompoundAlbumPlaybackTopFragment,
            path: String
        ) {
            fragment.jumpToGallery(path)
        }
    }
}
