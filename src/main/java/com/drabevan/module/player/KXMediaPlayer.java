/*
 * Wraps one internal media-codec player and forwards every Player call to it, returning fixed
 * defaults while none exists. initPlayer picks the V2 or V3 implementation and hands it the audio
 * listener and event handler built in the constructor. release drops the player so a later
 * initPlayer can build a fresh one. Messages posted to the handler reach the registered size, info
 * or error listener on the handler's looper thread. Audio frames are copied into the native audio
 * process only while a recording runs and recording is enabled.
 */
package com.drabevan.module.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drabevan.camera.log.AppLog;
import com.drabevan.module.PLAYER_TYPE;
import com.drabevan.module.p2p.entity.SeekParameter;
import com.drabevan.module.player.internal.InternalMediaCodecPlayerV2;
import com.drabevan.module.player.internal.InternalMediaCodecPlayerV3;
import com.drabevan.module.player.internal.datasource.MediaSource;
import com.drabevan.module.player.internal.loader.Loader;

import java.nio.ByteBuffer;

import jni.AudioProcessV2;

public class KXMediaPlayer implements Player {

    public final EventHandler eventHandler;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnVideoSizeChangeListener videoSizeChangeListener;
    public AudioProcessV2 audioProcess;

    /**
     * 是否关闭视频录制
     * 让录制无效化
     */
    public boolean recorderDisabled = true;

    public AudioRendererListener audioRendererListener;


    /**
     * Set by the recorder's startRecord and cleared by its stopRecord; onAudioFrame writes frames
     * only while it is true.
     */
    public boolean recording = false;

    /**
     * Returns null whenever recording is disabled, so callers must null-check before starting a
     * recording.
     */
    public Recorder getRecorder() {
        if (recorderDisabled) {
            return null;
        }
        return recorder;
    }


    /**
     * These fields hold the sample rate and channel count last reported by onAudioFormatChanged,
     * not a picture size. They stay 0 until the first format change, and startRecord passes them
     * to initDefault.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Remembers the last rotation given to setVideoRotation so that initPlayer can apply it to a
     * player created later.
     */
    public int mode = 0;

    /**
     * Null until initPlayer runs and again after release; every forwarding method checks it before
     * delegating.
     */
    public com.drabevan.module.player.Player player;

    public KXMediaPlayer() {
        audioRendererListener = new AudioRendererListener() {

            @Override
            public void onAudioFormatChanged(int sampleRates, int channel) {
                videoWidth = sampleRates;
                videoHeight = channel;
            }

            @Override
            public void onAudioFrame(ByteBuffer audioBuffer, int size, long timestamp) {
                // ByteBuffer.array() needs a buffer with an accessible backing array, and the
                // frame is read from index 0 for size bytes.
                if (recording) {
                    if (recorderDisabled) {
                        return;
                    }
                    //直接使用ByteBuffer内部的byte数组
                    audioProcess.writeTrack(audioBuffer.array(), 0, size);
                }
            }
        };
        // The handler binds to the constructing thread's looper if that thread has one, otherwise
        // to the main looper, and listener callbacks run on that thread. If neither looper exists,
        // eventHandler stays null and the internal player receives null.
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            eventHandler = new EventHandler(this, looper);
        } else {
            eventHandler = null;
        }
        // startRecord, stopRecord and readAudio all need audioProcess to be non-null, and this
        // constructor creates it only when recording is enabled at this point.
        if (!recorderDisabled) {
            audioProcess = new AudioProcessV2();
        }
    }

    public Recorder recorder = new Recorder() {
        @Override
        public boolean startRecord() {
            recording = true;
            // Uses the sample rate and channel count from the last format change, which are 0 if
            // no format change has arrived yet.
            audioProcess.initDefault(videoWidth, videoHeight, 0, 0);
            audioProcess.clearRecordBuffer();
            audioProcess.startTrack();
            return audioProcess.startRecord() == 0;
        }

        @Override
        public boolean stopRecord() {
            // The flag is cleared before the track is closed, so onAudioFrame skips writeTrack for
            // any frame that arrives after this point.
            recording = false;
            audioProcess.release();
            audioProcess.closeTrack2();
            return audioProcess.closeRecord2() == 0;
        }

        @Override
        public int readAudio(byte[] buffer, int offset, int len) {
            // Passes the caller's buffer, offset and length straight to readRecord and returns its
            // result unchanged.
            return audioProcess.readRecord(buffer, offset, len);
        }
    };

    public void setOnVideoSizeChangeListener(OnVideoSizeChangeListener videoSizeChangeListener) {
        this.videoSizeChangeListener = videoSizeChangeListener;
    }

    /**
     * Always builds the V2 player. It does nothing if a player already exists, so call release
     * first to change implementation.
     */
    public void initPlayer(Context context) {
        AppLog.INSTANCE.i(KXMediaPlayer.class, "GROUP_CAMERA_PLAYER", "initPlayer type=" + PLAYER_TYPE.PLAYER_DEFAULT);
        if (player == null) {
            player = new InternalMediaCodecPlayerV2(context, audioRendererListener, eventHandler);
            player.setVideoRotation(mode);
        }
    }

    /**
     * Builds V3 only for PLAYER_V3; any other type, including null, gets V2. The saved rotation is
     * then applied to the new player.
     */
    public void initPlayer(Context context, PLAYER_TYPE type) {
        AppLog.INSTANCE.i(KXMediaPlayer.class, "GROUP_CAMERA_PLAYER", "initPlayer type=" + type);
        if (player == null) {
            if (type == PLAYER_TYPE.PLAYER_V3) {
                player = new InternalMediaCodecPlayerV3(context, audioRendererListener, eventHandler);
            } else {
                player = new InternalMediaCodecPlayerV2(context, audioRendererListener, eventHandler);
            }
            player.setVideoRotation(mode);
        }
    }

    public void setOnInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Clearing the reference makes the getters return their defaults and lets initPlayer create a
     * new player.
     */
    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public Loader getLoader() {
        if (player != null) {
            return player.getLoader();
        }
        return null;
    }

    @Override
    public void setPlayMode(int mode) {
        if (player != null) {
            player.setPlayMode(mode);
        }
    }

    @Override
    public void seek(SeekParameter parameter) {
        if (player != null) {
            player.seek(parameter);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public MediaSource getMediaSource() {
        if (player != null) {
            return player.getMediaSource();
        }
        return null;
    }

    /**
     * The rotation is stored even when no player exists, so initPlayer can apply it once the
     * player is built.
     */
    @Override
    public void setVideoRotation(int degree) {
        this.mode = degree;
        if (player != null) {
            player.setVideoRotation(degree);
        }
    }

    @Override
    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    @Override
    public void setAudioStreamType(int streamType) {
        if (player != null) {
            player.setAudioStreamType(streamType);
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void setScaleMode(int mode) {
        if (player != null) {
            player.setScaleMode(mode);
        }
    }

    /**
     * 播放
     */
    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public boolean setAudioEnabled(boolean enabled) {
        if (player != null) {
            return player.setAudioEnabled(enabled);
        }
        return false;
    }

    /**
     * 销毁播放
     */
    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void stop(long position) {
        if (player != null) {
            player.stop(position);
        }
    }

    @Override
    public String getPlayUrl() {
        if (player != null) {
            return player.getPlayUrl();
        }
        return null;
    }

    /**
     * 播放状态
     *
     * @return 返回状态
     */
    @Override
    public int getState() {
        // Returns 100 when no player exists; otherwise it returns the internal player's state.
        if (player != null) {
            return player.getState();
        }
        return 100;
    }

    /**
     * 获取当前视频类型
     */
    @Override
    public int getPlayerType() {
        if (player != null) {
            return player.getPlayerType();
        }

        return 0;
    }

    @Override
    public void setOption(int category, Object option) {
        if (player != null) {
            player.setOption(category, option);
        }
    }

    @Override
    public void prepare(String url) {
        if (player != null) {
            player.prepare(url);
        }
    }


    /**
     * Receives EVENT_INFO messages. Its what is the message's arg1, its arg1 is the message's
     * arg2, and its obj is the message's obj. The handler ignores the boolean result.
     */
    public interface OnInfoListener {
        boolean onInfo(KXMediaPlayer mp, int what, int arg1, Object obj);
    }

    /**
     * Interface definition to call when error occur.
     */
    public interface OnErrorListener {
        /**
         * Invoked for message code 100 (EVENT_SETTING_C), not for the EVENT_ERROR codes; the
         * handler ignores its result.
         */
        boolean onError(KXMediaPlayer mp, int what, int arg1, Object obj);
    }

    public interface OnVideoSizeChangeListener {
        /**
         * Invoked for message code 5 with the message's arg1 and arg2, passed on as received.
         */
        void onVideoSizeChanged(KXMediaPlayer mp, int sampleRates, int channel);
    }

    /**
     * As an inner class, the handler reads the outer listener fields each time a message is
     * handled, so listeners set after construction still receive events. Some codes share a value:
     * EVENT_PREPARED, EVENT_VERSION and EVENT_DEFAULT are all 1.
     */
    public class EventHandler extends Handler {
        public static final int EVENT_IDLE = 0;
        public static final int EVENT_PREPARED = 1;
        public static final int EVENT_RENDER_START = 711;
        public static final int EVENT_STARTED = 2;
        public static final int EVENT_BUFFER_START = 701;
        public static final int EVENT_BUFFER_END = 702;
        public static final int EVENT_NETWORK_SPEED = 703;
        public static final int EVENT_TRACK_CHANGED = 704;
        public static final int EVENT_VIDEO_SIZE_CHANGED = 705;
        public static final int EVENT_AUDIO_SIZE_CHANGED = 706;
        public static final int EVENT_SUBTITLE = 707;
        public static final int EVENT_METADATA = 708;
        public static final int EVENT_SEEK_FAILED = 709;
        public static final int EVENT_LOOP = 710;
        public static final int EVENT_RENDER_END = 712;
        public static final int EVENT_RENDER_FAILED = 713;
        public static final int EVENT_STOPPED = 4;
        public static final int EVENT_PAUSED = 3;
        public static final int EVENT_COMPLETED = 5;

        public static final int EVENT_SEEK_COMPLETE = 6;
        public static final int EVENT_BUFFERING = 7;
        public static final int EVENT_PROGRESS = 8;
        public static final int EVENT_RELEASED = 9;

        public static final int EVENT_SETTING_A = 98;
        public static final int EVENT_SETTING_B = 99;
        public static final int EVENT_SETTING_C = 100;

        public static final int EVENT_INFO = 200;
        public static final int EVENT_INFO_EXTRA = 201;
        public static final int EVENT_INFO_MORE = 202;


        public static final int EVENT_ERROR_A = 210;
        public static final int EVENT_ERROR_B = 211;
        public static final int EVENT_ERROR_C = 10000;

        public static final int EVENT_VERSION = 1;
        public static final int EVENT_DEFAULT = 1;

        public static final int ERROR_CODE_A = -1010;

        public static final int ERROR_CODE_B = -1004;

        public static final int ERROR_CODE_C = -110;

        public static final int ERROR_CODE_D = -2000;

        public KXMediaPlayer owner;

        public EventHandler(KXMediaPlayer owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }

        /**
         * obtainMessage shifts the arguments: event becomes Message.what, what becomes arg1, and
         * arg1 becomes arg2. For example, sendEvent(200, 3, 7, o) makes handleMessage call
         * infoListener.onInfo(owner, 3, 7, o).
         */
        public void sendEvent(int event, int what, int arg1, Object obj) {
            sendMessage(obtainMessage(event, what, arg1, obj));
        }

        @Override
        public void handleMessage(Message message) {

            // Only codes 5, 200 and 100 are dispatched; any other code is ignored, and an event
            // with no registered listener is dropped.
            switch (message.what) {
                // what 5 carries the video size in arg1 and arg2
                case KXMediaPlayer.EventHandler.EVENT_COMPLETED:
                    if (videoSizeChangeListener != null) {
                        videoSizeChangeListener.onVideoSizeChanged(owner, message.arg1, message.arg2);
                    }
                    return;
                case KXMediaPlayer.EventHandler.EVENT_INFO:
                    if (infoListener != null) {
                        infoListener.onInfo(owner, message.arg1, message.arg2, message.obj);
                    }
                    return;

                case KXMediaPlayer.EventHandler.EVENT_SETTING_C:
                    if (errorListener != null) {
                        errorListener.onError(owner, message.arg1, message.arg2, message.obj);
                    }
                    return;

            }


        }
    }

}
