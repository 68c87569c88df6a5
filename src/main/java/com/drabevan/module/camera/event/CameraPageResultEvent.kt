/*
 * Tells a camera page which device did and source to show, and whether to show live or playback at
 * a timestamp. The factories set isPlayback, and the live one fixes playbackTimestamp at 0.
 * toString shortens sourceId for logs.
 */
package com.drabevan.module.camera.event

/**
 * 摄像机页面结果事件
 */
data class CameraPageResultEvent(
  /**
   * 设备ID
   */
  val did: String,

  /**
   * SourceChannel标识
   */
  val sourceId: String,

  /**
   * 是否切换到回放模式
   */
  val isPlayback: Boolean,

  /**
   * 回放模式下的时间戳
   * 仅在isPlayback=true时有效
   */
  val playbackTimestamp: Long,
) {
  companion object {
    /**
     * 创建直播模式的事件
     */
    @JvmStatic
    fun createLiveEvent(did: String, sourceId: String): CameraPageResultEvent {
      // A timestamp of 0L is used here because playbackTimestamp is read only when isPlayback is
      // true.
      return CameraPageResultEvent(
        did = did,
        sourceId = sourceId,
        isPlayback = false,
        playbackTimestamp = 0L
      )
    }

    /**
     * 创建回放模式的事件
     */
    @JvmStatic
    fun createPlaybackEvent(
      did: String,
      sourceId: String,
      playbackTimestamp: Long
    ): CameraPageResultEvent {
      return CameraPageResultEvent(
        did = did,
        sourceId = sourceId,
        isPlayback = true,
        playbackTimestamp = playbackTimestamp
      )
    }
  }

  override fun toString(): String {
    // Only the first 8 characters of sourceId are printed, always followed by "..."; for example
    // "abcdefghij" prints as "abcdefgh...". Equality still compares the full value.
    return "CameraPageResultEvent(did='$did', sourceId='${sourceId.take(8)}...', isPlayback=$isPlayback, playbackTimestamp=$playbackTimestamp)"
  }
}
