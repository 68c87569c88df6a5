/*
 * Receives audio frames with their length and timestamp, plus audio format changes.
 */
package com.drabevan.module.player;

import java.nio.ByteBuffer;

public interface AudioRendererListener {

    void onAudioFrame(ByteBuffer audioBuf, int bufferLen, long timestamp);

    void onAudioFormatChanged(int sampleRate, int channel);

}
