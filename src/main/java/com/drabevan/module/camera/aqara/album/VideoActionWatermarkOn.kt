package com.drabevan.module.camera.aqara.album

private class VideoActionWatermarkOn(private val fragment: AlbumPlayerContainerFragment) : (List<String>) -> Unit {
  /**
   * Ignores the list; any call turns the watermark action on.
   */
  public override fun invoke(it: List<String>) {
    fragment.doWatermarkAction(true)
  }
}
