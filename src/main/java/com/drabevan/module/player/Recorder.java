package com.drabevan.module.player;

/**
 * The player's own microphone path (audio captured with echo cancellation against what it plays), which the
 * talk-back recorder reads from instead of its own AudioRecord.
 */
public interface Recorder {
    boolean startRecord();

    boolean stopRecord();

    int readAudio(byte[] buffer, int offset, int len);
}
