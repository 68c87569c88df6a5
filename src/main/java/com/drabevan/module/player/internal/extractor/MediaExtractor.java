/*
 * Declares a pull-style sample reader. A caller selects a track, then reads the current sample's
 * data, time, flags, MIME type and format, and calls advance to move on. Track queries, flush and
 * release complete the contract.
 */
package com.drabevan.module.player.internal.extractor;

import android.media.MediaFormat;

import com.drabevan.module.player.internal.frame.Frame;

import java.nio.ByteBuffer;

public interface MediaExtractor {

    void advance();

    void flush();

    MediaFormat getCurrentMediaFormat();

    MediaFormatInfo getCurrentMediaFormatInfo();

    String getCurrentMediaMimeType();

    int getSampleFlags();

    long getSampleTime();

    int getSampleTrackIndex();

    int getTrackCount();

    MediaFormat getTrackFormat(int index);

    Frame peekCurrentFrame();

    int readSampleData(ByteBuffer byteBuffer, int offset);

    void release();

    void selectTrack(int track);
}
