/*
 * Contract shared by the player's decoders: an extractor supplies samples, feedInput queues them,
 * dequeueOutput hands back decoded FrameInfo objects and renderFrame consumes them, while start,
 * stop, flush and release manage the decoder's lifecycle.
 */
package com.drabevan.module.player.internal.decoder;

import com.drabevan.module.player.internal.extractor.MediaExtractor;
import com.drabevan.module.player.internal.frame.Frame;

public interface Decoder {
    int INVALID_INDEX = -1;
    long MIN_TIME_US = Long.MIN_VALUE;
    long MAX_TIME_US = Long.MAX_VALUE;

    void setExtractor(MediaExtractor extractor);

    FrameInfo dequeueOutput();

    void renderFrame(FrameInfo frameInfo, long presentationTimeUs);


    boolean feedInput();


    String getDescription();

    void flush();

    boolean prepare();

    boolean canHandle(Frame frame);

    void release();

    void start();

    void stop();

    boolean isStarted();
}
