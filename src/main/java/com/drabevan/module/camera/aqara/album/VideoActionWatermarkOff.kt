package com.drabevan.module.camera.aqara.album

private class VideoActionWatermarkOff(private val fragment: AlbumPlayerContainerFragment) : (List<String>) -> Unit {
  /**
   * Ignores the list; any call turns the watermark action off.
   */
  public override fun invoke(it: List<String>) {
    fragment.doWatermarkAction(false)
  }
}
