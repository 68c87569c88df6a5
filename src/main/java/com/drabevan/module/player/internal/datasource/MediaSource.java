/*
 * Contract for a per-track frame buffer. Producers call pushFrame, and consumers call getFrame by
 * track index and then recycleFrame when done. State moves between STATE_BUFFERING and
 * STATE_READY, with listeners for state, audio presence and each delivered frame.
 */
package com.drabevan.module.player.internal.datasource;

import com.drabevan.module.player.internal.frame.Frame;

/**
 * 媒体源
 */

public interface MediaSource {

    /**
     * 媒体源状态
     */
    int STATE_BUFFERING = 2;
    int STATE_READY = 1;

    interface MediaSourceStateListener {
        void onStateChanged(int newState);
    }

    interface HasAudioListener {
        void onHasAudioChanged(boolean hasAudio);
    }

    public interface MediaSourceFrameListener {
        void onFrame(Frame frame);
    }

    void clearData();

    /**
     * In NormalMediaSource, repeated calls return the same frame until recycleFrame frees that
     * track's slot.
     */
    Frame getFrame(int trackIndex);

    void recycleFrame(int trackIndex);

    /**
     * 释放资源
     */
    void release();

    /**
     * 设置容量（以帧数为单位）
     */
    void setCapacity(int videoFrameCount, int audioFrameCount);

    int getTrackCount();

    /**
     * 添加帧数据
     */
    void pushFrame(Frame frame);

    int getFrameRate();

    void addStateListener(MediaSourceStateListener listener);

    void setState(int state);

    int getState();

    void addHasAudioListener(HasAudioListener listener);

    boolean hasAudio();

    void removeStateListener(MediaSourceStateListener listener);

    void removeHasAudioListener(HasAudioListener listener);

    void setFrameListener(MediaSourceFrameListener listener);
}
