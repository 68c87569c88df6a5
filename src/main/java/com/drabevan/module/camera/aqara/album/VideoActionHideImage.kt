package com.drabevan.module.camera.aqara.album

import android.widget.ImageView
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding

private class VideoActionHideImage(private val binding: LmCameraFragmentVideoLogBinding) : (ImageView) -> Unit {
  public override fun invoke(it: ImageView) {
    // Hides the image (View.GONE), then shows layoutController (View.VISIBLE).
    it.setVisibility(8)
    binding.layoutController.setVisibility(0)
  }
}
