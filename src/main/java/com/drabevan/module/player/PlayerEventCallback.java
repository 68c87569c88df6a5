package com.drabevan.module.player;

/**
 * Told when a player context's player starts, stops or fails.
 */
public interface PlayerEventCallback {
    void onStart();

    void onStop();

    void onError();
}
