/*
 * Declares a single availability check that each play-state implementation answers.
 */
package com.drabevan.module.player.block;

public interface ExtraPlayState {
    boolean isAvailable();
}
