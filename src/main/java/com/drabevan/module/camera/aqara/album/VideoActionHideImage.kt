/*
 * When invoked with an image view, hides it and reveals the controller layout held by the captured
 * binding.
 */
package com.drabevan.module.camera.aqara.album

import android.view.View
import android.widget.ImageView
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding

private class VideoActionHideImage(private val binding: LmCameraFragmentVideoLogBinding) : (ImageView) -> Unit {
  public override fun invoke(it: ImageView) {
    // Hides the image, then shows layoutController.
    it.setVisibility(View.GONE)
    // This layout comes from the binding given at construction, not from the view passed in.
    binding.layoutController.setVisibility(View.VISIBLE)
  }
}
