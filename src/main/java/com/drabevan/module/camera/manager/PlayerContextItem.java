/*
 * Pairs a PlayerContext with an atomic reference count. retain and release move the count up or
 * down by one and return the new value. The count starts at zero and is not kept from going
 * negative.
 */
package com.drabevan.module.camera.manager;

import com.drabevan.module.player.PlayerContext;

import java.util.concurrent.atomic.AtomicInteger;

public class PlayerContextItem<T> {
    public PlayerContext playerContext;
    public AtomicInteger refCount = new AtomicInteger();

    public PlayerContextItem(PlayerContext playerContext) {
        this.playerContext = playerContext;
    }

    public int retain(){
        return refCount.incrementAndGet();
    }

    public int release(){
        return refCount.decrementAndGet();
    }

    public PlayerContext getPlayerContext() {
        return playerContext;
    }

}
