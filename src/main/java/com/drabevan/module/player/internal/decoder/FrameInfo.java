/*
 * Mutable record of one decoded output: the decoder's buffer index, an optional data buffer, its
 * presentation time, and end-of-stream and discard flags.
 */
package com.drabevan.module.player.internal.decoder;

import java.nio.ByteBuffer;

public class FrameInfo {
    public int index;
    public ByteBuffer buffer;
    public long presentationTimeUs;
    public boolean endOfStream;
    public boolean discard;

    public Decoder owner;

    public FrameInfo() {
        this.clear();
    }

    /**
     * Resets to the empty state: index -1, matching Decoder.INVALID_INDEX, and time -1. owner is
     * left unchanged.
     */
    public void clear() {
        this.index = -1;
        this.buffer = null;
        this.presentationTimeUs = -1;
        this.endOfStream = false;
        this.discard = false;
    }

    public int getIndex() {
        return index;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getPresentationTimeUs() {
        return presentationTimeUs;
    }

    public boolean isEndOfStream() {
        return endOfStream;
    }

    public boolean shouldDiscard() {
        return discard;
    }
}
