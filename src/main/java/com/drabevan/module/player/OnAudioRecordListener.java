/*
 * Callbacks for audio capture: start, each pooled frame, stop, and an integer error code.
 */
package com.drabevan.module.player;

import com.drabevan.module.player.internal.datasource.BufferPools;

public interface OnAudioRecordListener {
    void onAudioFrame(BufferPools.Item frame);

    void onAudioStart();

    void onAudioStop();

    void onError(int error);
}
