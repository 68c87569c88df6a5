/*
 * Implements ExtraPlayState with an availability check that unconditionally returns false.
 */
package com.drabevan.module.player.block;

public class PwdExtraPlayState implements ExtraPlayState {
    @Override
    public boolean isAvailable() {
        return false;
    }
}
