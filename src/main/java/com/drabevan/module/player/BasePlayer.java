/*
 * Declares the API shared by the camera-style players: abstract methods for preparing, playing,
 * seeking, pausing, recording, talk, quality and capability checks, plus one listener field per
 * event kind. Each setter stores a single listener and replaces the previous one, and subclasses
 * raise events through these fields. The option maps, load mode and password-cancel flag are plain
 * state kept for subclasses.
 */
package com.drabevan.module.player;

import android.graphics.SurfaceTexture;
import android.util.Log;

import com.drabevan.module.p2p.entity.SeekParameter;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePlayer {

    public static final int RECORD_STATE_IDLE = 1;
    public static final int RECORD_STATE_RECORDING = 2;
    public static final int RECORD_STATE_PAUSED = 3;

    public static final int ZOOM_MODE_FIT = 1;
    public static final int ZOOM_MODE_FILL = 2;
    public static final int ZOOM_MODE_CROP = 3;
    public static final int ZOOM_MODE_STRETCH = 4;

    /**
     * These are static but not final, so each instance's state and mode take whatever values they
     * hold when it is created.
     */
    public static int STATE_IDLE = 0;
    public static int STATE_PREPARING = 1;

    public static int LOAD_MODE_NORMAL = 1;
    public static int LOAD_MODE_FAST = 2;
    public static int LOAD_MODE_SLOW = 3;

    public int state = STATE_IDLE;

    public int mode = LOAD_MODE_NORMAL;


    /**
     * Both maps start empty; the setters keep the caller's map itself, so later changes by the
     * caller show up here, and passing null leaves the field null.
     */
    public Map<Integer, Integer> options = new HashMap<>();
    public Map<Integer, Integer> extraOptions = new HashMap<>();

    /**
     * One listener per kind, null until its setter runs; setting it again replaces the old one
     * rather than adding another.
     */
    public OnPreparedListener preparedListener;
    public OnInfoListener infoListener;
    public OnErrorListener errorListener;
    public OnVideoSizeChangedListener videoSizeChangedListener;
    public OnVideoRecorderEventListener videoRecorderListener;
    public OnVoiceCallConnectStateChangeListener voiceCallListener;
    public OnRecordButtonStateListener recordButtonListener;
    public PathGenerator pathGenerator;

    /**
     * Kept apart from mode: it starts at 0, and setLoadMode accepts only 0.
     */
    public int loadMode = 0;

    public interface OnPreparedListener {
        void onPrepared(BasePlayer player);
    }

    public void setPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(BasePlayer player);
    }

    /**
     * Unlike the other listeners, this one has no field here, so each subclass decides where to
     * store it.
     */
    public abstract void setSeekCompleteListener(OnSeekCompleteListener listener);

    public interface OnInfoListener {
        void onInfo(BasePlayer player, int type, int extra, Object obj);
    }

    public void setInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public interface OnErrorListener {
        void onError(BasePlayer player, int errorCode, String errorDescription, Object obj);
    }

    public void setErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }


    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(BasePlayer player, int width, int height);
    }

    public interface OnRecordButtonStateListener {
        void onRecordStart();

        void onRecordStop();
    }

    public interface OnVideoRecorderEventListener {
        void onStartRecord();

        void onSuccessRecord(String filepath);

        void onFailRecord(int cause, String err);
    }

    public void setVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public interface OnVoiceCallConnectStateChangeListener {
        void onVoiceCallConnectStateChanged(int state);
    }

    public void setVoiceCallListener(OnVoiceCallConnectStateChangeListener listener) {
        voiceCallListener = listener;
    }


    /**
     * Supplies a path string on demand, so the path is computed when a subclass asks for it, not
     * when the generator is set.
     */
    public interface PathGenerator {
        String getPath();
    }

    public void setPathGenerator(PathGenerator pathGenerator) {
        this.pathGenerator = pathGenerator;
    }


    public void setOptions(Map<Integer, Integer> options) {
        this.options = options;
    }


    public void setExtraOptions(Map<Integer, Integer> extraOptionsMap) {
        this.extraOptions = extraOptionsMap;
    }

    public abstract void setSurfaceTexture(SurfaceTexture surfaceTexture);

    public abstract void setRenderMode(int renderMode);

    public abstract void startPreview();

    /**
     * prepare reports success as a boolean; the context's wrapper syncs its state, and may start a
     * password query, only when it returns true.
     */
    public abstract boolean prepare();

    public abstract void startPlayback();

    public abstract boolean isBuffering();

    public abstract boolean isRecording();

    public void setRecordButtonListener(OnRecordButtonStateListener recordButtonListener) {
        this.recordButtonListener = recordButtonListener;
    }

    public void setVideoRecorderListener(OnVideoRecorderEventListener listener) {
        videoRecorderListener = listener;
    }

    public abstract void stop();

    public abstract void close();

    public abstract void reset();

    public abstract void seekTo(SeekParameter parameter);

    public abstract void seekWithParameter(SeekParameter parameter);

    public abstract void setQuality(int quality);

    public abstract void pause();

    public abstract boolean isPaused();

    /**
     * resume reports success; the context's wrapper clears its render wait only when it returns
     * true.
     */
    public abstract boolean resume();

    public abstract boolean seekToPosition(long msec);

    public abstract long getCurrentPosition();

    public abstract int getBufferPercent();

    public abstract long getTimestamp();

    public abstract String getPlayerId();

    public abstract long getDuration();

    public abstract boolean isLive();

    public abstract boolean isLoading();

    public abstract boolean isConnected();

    public abstract boolean isSeekable();

    public abstract boolean handleEvent(int event, Object param);

    /**
     * Returns whether the change took effect; after each call the context's wrapper copies
     * isBuffering into its buffering LiveData.
     */
    public abstract boolean setTalkEnabled(boolean talkEnabled);

    public abstract boolean isMuted();

    public abstract void setMuted(boolean muted);

    public abstract boolean hasCapability(int capability);

    public abstract boolean checkCapability(int capability);

    /**
     * When called through the context's wrapper, the implementation receives the SHA-256 hash of
     * the entered text, not the text itself.
     */
    public abstract void setPassword(String password);

    /** Set when the password dialog closed without a password: the input was cancelled. */
    public boolean pwdCanceled;

    public void setPwdCanceled(boolean pwdCanceled) {
        this.pwdCanceled = pwdCanceled;
    }

    /** Whether media is playing now; a player without a media engine never plays. */
    public boolean isPlaying() {
        return false;
    }

    public abstract int getRotation();

    public abstract boolean startRecording();

    public abstract boolean stopRecording();

    public abstract void prepareAsync();

    public abstract void resetQuality();

    /** The device password the player connects with (the camera player keeps it as its data source). */
    public abstract String getPassword();

    /** Asks the device again for its SD-card record list (none here: only P2P cameras keep one). */
    public void requestTimeSlots() {
    }

    public abstract void release();

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        // Example: setLoadMode(0) stores 0, while setLoadMode(2) leaves loadMode unchanged; with
        // BuildConfig.DEBUG true it only logs, and with DEBUG false it throws RuntimeException.
        if (loadMode == 0) {
            this.loadMode = loadMode;
        } else {
            if (BuildConfig.DEBUG) {
                Log.e("BasePlayer", "setLoadMode: not support");
            } else {
                throw new RuntimeException("not support");
            }
        }
    }
}
