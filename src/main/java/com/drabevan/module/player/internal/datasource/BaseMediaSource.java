/*
 * Shared state and listener handling for MediaSource implementations. It holds the buffering or
 * ready state, a list of state listeners, a set of has-audio listeners and one frame listener.
 * setState notifies every state listener on the caller's thread. setHasAudio notifies the
 * has-audio listeners on its first call and then only when the value changes. Subclasses supply
 * the frame storage.
 */
package com.drabevan.module.player.internal.datasource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 基础媒体源实现
 */
public abstract class BaseMediaSource implements MediaSource {

    /**
     * The field is volatile, so getState, which takes no lock, sees the value most recently
     * written by setState.
     */
    public volatile int state = STATE_BUFFERING;

    public List<MediaSourceStateListener> stateListeners = new ArrayList<>();
    public Set<HasAudioListener> hasAudioListeners = new HashSet<>();
    public MediaSourceFrameListener frameListener = null;
    public boolean hasAudio = true;
    /**
     * Null means setHasAudio has never been called. This value is compared against, not the field
     * hasAudio, which starts as true.
     */
    public Boolean lastHasAudio = null;

    @Override
    public void addStateListener(MediaSourceStateListener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void setFrameListener(MediaSourceFrameListener frameListener) {
        this.frameListener = frameListener;
    }

    @Override
    public boolean hasAudio() {
        return hasAudio;
    }

    @Override
    public void removeHasAudioListener(HasAudioListener listener) {
        hasAudioListeners.remove(listener);
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
        // 仅在值变化时通知监听者
        boolean notified = !(lastHasAudio != null && lastHasAudio == this.hasAudio);
        if (hasAudioListeners != null && notified) {
            for (HasAudioListener listener : hasAudioListeners) {
                listener.onHasAudioChanged(this.hasAudio);
            }
        }
        lastHasAudio = this.hasAudio;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void addHasAudioListener(HasAudioListener listener) {
        hasAudioListeners.add(listener);
    }

    @Override
    public void removeStateListener(MediaSourceStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public synchronized void setState(int state) {
        // The method is synchronized, so notifications from two calls never interleave, but each
        // listener runs while the lock is held.
        this.state = state;
        for (MediaSourceStateListener stateListener : stateListeners) {
            stateListener.onStateChanged(state);
        }
    }
}
