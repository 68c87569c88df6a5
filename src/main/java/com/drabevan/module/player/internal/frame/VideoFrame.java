/*
 * Video frame type adding fps, key-frame, size and GOP queries; flags default to 0 unless
 * overridden.
 */
package com.drabevan.module.player.internal.frame;

/**
 * 视频帧
 */
public interface VideoFrame extends Frame {

    @Override
    default int getFlag() {
        return 0;
    }

    int getFps();

    boolean isIFrame();

    int getVideoHeight();

    int getVideoWidth();

    boolean isSameGop(VideoFrame videoFrame);
}
