package com.drabevan.module.player;

import com.drabevan.module.player.internal.frame.Frame;

/**
 * Records the frames a player receives into an MP4 file. The two recorders take a frame under two names
 * (onFrame, writeFrame): each falls through to the one a recorder writes.
 */
public interface VideoRecorder {
    void startRecording();

    void stopRecording();

    void setFilePath(String path);

    String getFilePath();

    long getDuration();

    default int onFrame(Frame frame) {
        return writeFrame(frame);
    }

    default int writeFrame(Frame frame) {
        return onFrame(frame);
    }
}
