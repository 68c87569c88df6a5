/*
 * Declares the playback, audio and lifecycle calls a camera player must provide.
 */
package com.drabevan.module.camera.player;

public interface ICameraPlayer {

    void pause();

    void mute();

    void unmute();

    void retry();

    void initialize();

    void setDid(String id);

    void release();

    void stop();

    void start();
}
