package com.drabevan.module.camera.aqara.album

import android.view.View
import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun hideTimerAfterDelay(binding: LmCameraFragmentVideoLogBinding, fragment: AlbumPlayerContainerFragment) {
  delay(3000L)
  // Views may only be changed on the main thread; 8 is View.GONE.
  withContext(Dispatchers.Main) {
    binding.groupContainer?.setVisibility(8)
    fragment._mActivity.findViewById<View>(2131428291).setVisibility(8)
  }
}
