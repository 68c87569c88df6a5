/*
 * Plain state holder for the camera player's bottom control bar: four flags say which controls may
 * be used, three say what is currently active (video paused, recording, voice call), and two ints
 * give visibility for the voice-call and pause controls. CameraBottomControllerViewBinder reads
 * every getter here and copies each value onto a CameraPlayerControllerView, so a change only
 * shows after the item is rebound.
 */
package com.drabevan.module.camera;

public class CameraBottomControllerEntity {
    /**
     * The four *Enable flags control whether a control can be used; they start false, so every
     * control is disabled until its setter is called.
     */
    private boolean voiceCallEnable;
    private boolean recordVideoEnable;
    private boolean screenshotEnable;
    private boolean videoPauseEnable;
    /**
     * These three flags hold the current state rather than availability: the binder passes them to
     * setVideoPause, setVideoRecording and setVoiceCalling.
     */
    private boolean videoPause;
    private boolean recordingVideo;
    private boolean voiceCalling;
    /**
     * Both visibility ints start at 0 and are handed to the controller view unchanged; nothing
     * here checks their range.
     */
    private int voiceCallVisibility;
    private int videoPauseVisibility;

    public int getVideoPauseVisibility() {
        return videoPauseVisibility;
    }

    public int getVoiceCallVisibility() {
        return voiceCallVisibility;
    }

    public boolean isRecordVideoEnable() {
        return recordVideoEnable;
    }

    public boolean isRecordingVideo() {
        return recordingVideo;
    }

    public boolean isScreenshotEnable() {
        return screenshotEnable;
    }

    public boolean isVideoPause() {
        return videoPause;
    }

    public boolean isVideoPauseEnable() {
        return videoPauseEnable;
    }

    public boolean isVoiceCallEnable() {
        return voiceCallEnable;
    }

    public boolean isVoiceCalling() {
        return voiceCalling;
    }

    public void setRecordVideoEnable(boolean recordVideoEnable) {
        this.recordVideoEnable = recordVideoEnable;
    }

    public void setRecordingVideo(boolean recordingVideo) {
        this.recordingVideo = recordingVideo;
    }

    public void setScreenshotEnable(boolean screenshotEnable) {
        this.screenshotEnable = screenshotEnable;
    }

    public void setVideoPause(boolean videoPause) {
        this.videoPause = videoPause;
    }

    public void setVideoPauseEnable(boolean videoPauseEnable) {
        this.videoPauseEnable = videoPauseEnable;
    }

    public void setVideoPauseVisibility(int videoPauseVisibility) {
        this.videoPauseVisibility = videoPauseVisibility;
    }

    public void setVoiceCallEnable(boolean voiceCallEnable) {
        this.voiceCallEnable = voiceCallEnable;
    }

    public void setVoiceCallVisibility(int voiceCallVisibility) {
        this.voiceCallVisibility = voiceCallVisibility;
    }

    public void setVoiceCalling(boolean voiceCalling) {
        this.voiceCalling = voiceCalling;
    }
}
