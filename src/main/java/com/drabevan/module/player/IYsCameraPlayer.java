/*
 * Contract for playing from a given Date, optionally restarting, and seeking to a Date.
 */
package com.drabevan.module.player;

import java.util.Date;

public interface IYsCameraPlayer {
    void playAt(Date time, boolean isRestart);
    void seekTo(Date time);
}
