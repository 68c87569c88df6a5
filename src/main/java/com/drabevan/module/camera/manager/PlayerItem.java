/*
 * Entry that PlayerManager keeps for each PlayerKey: a PlayerContext, an atomic reference count
 * and two observers that feed PlayerManager's playing and voice-open sets. observe attaches both
 * observers with observeForever, which is not tied to any lifecycle. removeObservers must
 * therefore be called before the item is discarded, as PlayerManager.removePlayer does.
 */
package com.drabevan.module.camera.manager;

import com.drabevan.module.player.PlayerContext;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayerItem<T> {
    public PlayerContext playerContext;
    public PlayerManager.MyPlayingObserver playingObserver;
    public PlayerManager.MyAudioOpenObserver audioOpenObserver;
    /**
     * Starts at zero; a new item has no holders until retainPlayer is called for its key.
     */
    public AtomicInteger refCount = new AtomicInteger();

    public PlayerItem(PlayerContext playerContext) {
        this.playerContext = playerContext;
        playingObserver = new PlayerManager.MyPlayingObserver(playerContext);
        audioOpenObserver = new PlayerManager.MyAudioOpenObserver(playerContext);
    }

    public void observe() {
        playerContext.getPlayerState().renderingLiveData().observeForever(playingObserver);
        playerContext.getPlayerState().mutedLiveData().observeForever(audioOpenObserver);
    }

    public int retain() {
        return refCount.incrementAndGet();
    }

    public int release() {
        return refCount.decrementAndGet();
    }

    public PlayerContext getPlayerContext() {
        return playerContext;
    }

    public int getRefCount() {
        return refCount.get();
    }

    public void removeObservers() {
        playerContext.getPlayerState().renderingLiveData().removeObserver(playingObserver);
        playerContext.getPlayerState().mutedLiveData().removeObserver(audioOpenObserver);
    }

}
