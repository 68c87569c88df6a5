/*
 * Common sample contract: flags, presentation time, data buffer, MIME type and frame number.
 * getType returns one of the TYPE_ constants, and duplicate and recycle manage the buffer.
 */
package com.drabevan.module.player.internal.frame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

public interface Frame {

    int TYPE_UNKNOWN = 0;
    int TYPE_VIDEO = 1;
    int TYPE_AUDIO = 2;

    int getFlag();

    long getPresentationTimeUs();

    ByteBuffer getSampleData();

    String getMimeType();

    Frame duplicate();

    void recycle();

    @Type
    int getType();

    int getFrameNo();

    @Retention(RetentionPolicy.SOURCE)
    @interface Type{
    }
}
