/*
 * Declares a decoder contract covering extractor binding, input feeding, output dequeue, rendering
 * and the prepare, start, stop, flush and release lifecycle, plus sentinel constants for an
 * invalid index and time bounds.
 */
package com.drabevan.module.player.internal.decoder;

import com.drabevan.module.player.internal.extractor.MediaExtractor;

public interface VDecoder {
    int INVALID_INDEX = -1;
    long MIN_TIME_US = Long.MIN_VALUE;
    long MAX_TIME_US = Long.MAX_VALUE;

    void setExtractor(MediaExtractor extractor);

    FrameInfo dequeueOutput();

    boolean isStarted();

    void renderFrame(FrameInfo info, long systemNanoTime);

    boolean feedInput();

    String getDescription();

    void flush();

    boolean prepare();

    void release();

    void start();

    void stop();

}
