package com.drabevan.module.player;

/**
 * What a video decoder/renderer reports to its player. The players listen under different names (the
 * MediaCodec player: onRenderStart/onVideoSizeChanged/onFrameRendered; V2: onVideoStart/onVideoSize/
 * onVideoFrame; V3: onVideoStart/onVideoSizeChanged/onVideoTimestamp), so each event falls through to the
 * next name until one is overridden.
 */
public interface VideoRendererListener {

    default void onFirstFrameRendered() {
        onRenderStart();
    }

    default void onRenderStart() {
        onVideoStart();
    }

    default void onVideoStart() {
    }

    default void onVideoSizeChanged(int width, int height) {
        onVideoSize(width, height);
    }

    default void onVideoSize(int width, int height) {
    }

    default void onFrameRendered(long presentationTimeUs) {
        onVideoFrame(presentationTimeUs);
    }

    default void onVideoFrame(long presentationTimeUs) {
        onVideoTimestamp(presentationTimeUs);
    }

    default void onVideoTimestamp(long presentationTimeUs) {
    }
}
