package com.drabevan.module.camera.aqara.album

import com.drabevan.module.camera.databinding.LmCameraFragmentVideoLogBinding
import kotlinx.coroutines.delay

// Follows playback position every 16 ms unless the user is dragging the seek bar.
private suspend fun pollSeekBarPosition(binding: LmCameraFragmentVideoLogBinding, fragment: AlbumPlayerContainerFragment) {
  // Never exits by itself; only cancellation during delay stops it.
  while (true) {
    delay(16L)
    // Skips updates while dragging so the thumb is not pulled back.
    if (!fragment.isControling) {
      if (fragment.mCurFragment != null && fragment.mCurFragment!!.isPlaying()) {
        val curFragment: AlbumPlayerFragment = fragment.mCurFragment!!
        binding.seekBar.setProgress(curFragment.getCurrentPosition())
      }
    }
  }
}
