/*
 * Contract for a recorder that starts, stops and reports its duration.
 */
package com.drabevan.module.player;

public interface IVideoRecorder {
    void start();
    void stop();
    long getDuration();
}
