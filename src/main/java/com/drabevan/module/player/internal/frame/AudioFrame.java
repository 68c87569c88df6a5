/*
 * Audio frame type whose flags default to 0 unless an implementing class overrides getFlag.
 */
package com.drabevan.module.player.internal.frame;

/**
 * 音频帧
 */
public interface AudioFrame extends Frame {

    @Override
    default int getFlag() {
        return 0;
    }

}
